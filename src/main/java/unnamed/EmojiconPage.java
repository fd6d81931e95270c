/*
 * Builds one page of the picker popup from an inflated grid layout. The layout's list becomes the
 * font list: it is published through SharedViews and filled by a FontListAdapter, and a tap on row
 * i passes asset file i to the popup's font listener. An emoji grid adapter is also built over the
 * page's emoji array. Its picks go first to the popup's emoji listener and then to the selection
 * listener. Both popup listeners are read when the event happens, so setters called after
 * construction still apply.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravevan.pigzart.magiceffect.photolab.R;
import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;

public class EmojiconPage
{
	public interface EmojiconListener
	{
		void onEmojiconPicked( Emojicon emojicon );
	}

	public interface FontListener
	{
		void onFontSelected( String fontFile );
	}
	public View 	rootView;
	FontListAdapter adapter;
	Emojicon[] 		emojis;
	Context 		context;
	Bitmap 			colorMap;
	EmojiconSelectionListener selectionListener;
	float 			offsetX	= 0.0F;
	float 			offsetY	= 0.0F;
	float 			scaleX	= 0.0F;
	float 			scaleY	= 0.0F;
	EmojiconPopup   popup;

	public EmojiconPage( Context context, Emojicon[] origData, EmojiconSelectionListener emojiconSelectionListener, EmojiconPopup popup
			)
	{
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE );

		this.popup = popup;
		this.context = context;
		colorMap = BitmapFactory.decodeResource( this.context.getResources(),
				R.drawable.nko_colormap );
		rootView = inflater.inflate( R.layout.emojicon_grid, null );
		setSelectionListener( emojiconSelectionListener );
		// These are static fields that every page constructor overwrites, so they refer to the
		// views of the most recently built page.
		SharedViews.fontListView = (ListView) rootView.findViewById( R.id.Emoji_GridView );
		SharedViews.colorPickView = ( ImageView ) rootView.findViewById( R.id.colorpick );

		// A null array selects the shared default set. Otherwise the entries are placed in a new
		// array, so later writes into the caller's array don't reach this page.
		if ( origData == null )
			emojis = EmojiconData.defaultEmojis;
		else
			emojis = Arrays.asList( origData ).toArray( new Emojicon[origData.length] );
		// Display names pair with fontAssets by index, so row 0 shows the first name and reports
		// the first file. The adapter counts rows by names, so ten rows show.
		final String[] fontNames = { "Emboss","Choko plain",
				"Decibel",
				"Gloop",
				"Joke wood",
				"Hobo","Mathematics",
				"Heart Ballons",
				"Amadeus",
				"Hilarious"};

		final String fontAssets[] = { "1_embosst3.ttf",
				"11_ChokoPlain.ttf",
				"17_Decibel.ttf",
				"19_Gloop.ttf",
				"22_JOKEWOOD_1.TTF",
				"30_HoboStd.otf",
				"32_Mathematics_Boredom_1.ttf",
				"33_KR Heart Balloons.ttf",
				"35_Amadeus_1.ttf",
				"4_Hilarious_0.ttf",

				"5_comic.ttf",
				"5_Hillock_(BRK)_1.ttf",
				"sancreek_0.ttf",
				"Roboto-Regular_0.ttf",
				"Kingthings_Calligraphica_Light.ttf",
				"HelveticaRounded-Bold.otf",
				"HARLOWSI.TTF",
				"handsean.ttf",
				"GOTHAM-MEDIUM.OTF",
				"FORTE.TTF",
				"font195.ttf",
				"Firecat_Medium.ttf",
				"FAMI_OB.TTF",
				"ERASBD.TTF",
				"eightc_0.ttf",
				"Dunkin Sans_0.ttf",
				"DISTGRG_1.ttf",
				"CooperBlackStd_0.otf",
				"chunkfive_1.otf",
				"CHOCD TRIAL_0.otf",
				"CharlemagneStd-Bold_0.otf",
				"CarterOne_0.ttf",
				"AVENIRLTSTD-LIGHT.OTF",
				"AnjaElianeaccent002_0.ttf",
				"Anja Eliane_0.ttf" };
		final ArrayList< String > names = new ArrayList< String >();
		final ArrayList< String > files = new ArrayList< String >();
		names.addAll( Arrays.asList( fontNames ) );
		files.addAll( Arrays.asList( fontAssets ) );
		adapter = new FontListAdapter( this.context, names, files );
		SharedViews.fontListView.setOnItemClickListener( new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick( AdapterView< ? > parent, View view, int position, long id )
			{
				// The click position indexes the files list, so a tap on the fourth row reports
				// the fourth asset file. With no font listener set, the tap is dropped.
				if ( EmojiconPage.this.popup.fontListener != null )
					EmojiconPage.this.popup.fontListener.onFontSelected( files.get( position ) );
			}
		} );
		EmojiconGridAdapter emojiAdapter = new EmojiconGridAdapter( rootView.getContext(), emojis );
		emojiAdapter.setEmojiconListener( new EmojiconListener()
		{
			@Override
			public void onEmojiconPicked( Emojicon emojicon )
			{
				// The popup's listener hears the pick before the selection listener. For the
				// popup, the selection listener passes the pick on so it can be recorded in
				// recents.
				if ( EmojiconPage.this.popup.emojiconListener != null )
					EmojiconPage.this.popup.emojiconListener.onEmojiconPicked( emojicon );
				if ( selectionListener != null )
					selectionListener.onEmojiconSelected( EmojiconPage.this.rootView.getContext(),
							emojicon );
			}
		} );
		SharedViews.fontListView.setAdapter( adapter );
	}

	private void setSelectionListener(
			EmojiconSelectionListener emojiconSelectionListener )
	{
		selectionListener = emojiconSelectionListener;
	}
}
