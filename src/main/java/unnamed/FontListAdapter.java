/*
 * Lists font names and draws each row's label in its own typeface, loaded from the app's fonts
 * asset folder. Names and files pair by index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravevan.pigzart.magiceffect.photolab.R;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter
{
	ArrayList< String > fontFiles = new ArrayList< String >();
	ArrayList< String > fontNames = new ArrayList< String >();
	Context 			context;
	private LayoutInflater inflater;

	public FontListAdapter(Context context, ArrayList< String > fontNames, ArrayList< String > fontFiles )
	{
		this.context = context;
		// Entries are added to the adapter's own lists, so later changes to the caller's lists
		// don't alter the rows.
		this.fontNames.addAll( fontNames );
		this.fontFiles.addAll( fontFiles );
		inflater = ( LayoutInflater ) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	@Override
	public int getCount()
	{
		// Rows are counted by names and row i reads file i, so the files list needs at least as
		// many entries as the names list.
		return fontNames.size();
	}

	@Override
	public Object getItem( int position )
	{
		return fontNames.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		if ( convertView == null )
			convertView = inflater.inflate( R.layout.text_xml, parent, false );
		ViewHolder holder = new ViewHolder();
		// A typeface is loaded on every call, recycled views included; position 0 reads "fonts/"
		// followed by the first file name.
		holder.typeface =
			Typeface.createFromAsset( context.getAssets(), "fonts/" + fontFiles.get( position ) );
		holder.label = (TextView) convertView.findViewById( R.id.rowTextView );
		convertView.setTag( holder );
		holder.label.setTypeface( holder.typeface );
		holder.label.setText( fontNames.get( position ) );
		return convertView;
	}

	public class ViewHolder
	{
		Typeface typeface;
		TextView label;
	}
}
