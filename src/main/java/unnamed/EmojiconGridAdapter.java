/*
 * ArrayAdapter that shows each Emojicon's characters in the rowTextView of the text_xml row
 * layout. A click on a row passes that row's Emojicon to the listener set with
 * setEmojiconListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bravevan.pigzart.magiceffect.photolab.R;
import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

/**
 * Rows of emojis; a row click hands its emoji to the listener.
 */
public class EmojiconGridAdapter extends ArrayAdapter< Emojicon >
{
	EmojiconPage.EmojiconListener emojiconListener;

	public EmojiconGridAdapter( Context context, Emojicon[] data )
	{
		// The layout id passed to super matches the one getView inflates itself, so both paths
		// build the same kind of row.
		super( context, R.layout.text_xml, data );
	}

	public void setEmojiconListener( EmojiconPage.EmojiconListener listener )
	{
		emojiconListener = listener;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		if ( convertView == null )
			convertView = LayoutInflater.from( getContext() ).inflate( R.layout.text_xml, parent, false );
		TextView label = (TextView) convertView.findViewById( R.id.rowTextView );
		label.setText( getItem( position ).getEmoji() );
		// A new click listener is attached on every bind, replacing the old one, so a recycled row
		// reports the position it shows now.
		convertView.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Clicks made before setEmojiconListener is called are dropped.
				if ( emojiconListener != null )
					emojiconListener.onEmojiconPicked( getItem( position ) );
			}
		} );
		return convertView;
	}
}
