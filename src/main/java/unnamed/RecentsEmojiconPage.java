/*
 * A page that records each picked emoji in the shared recents manager and, when its grid adapter
 * is set, refreshes that grid.
 */
package unnamed;

import android.content.Context;

import com.bravevan.pigzart.magiceffect.photolab.Emojiicon.EmojiconRecentsManager;
import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

public class RecentsEmojiconPage
		extends EmojiconPage
		implements EmojiconSelectionListener
{
	EmojiconGridAdapter recentsGrid;

	@Override
	public void onEmojiconSelected( Context context,
			Emojicon emojicon )
	{
		EmojiconRecentsManager.getInstance( context ).addRecent( emojicon );

		if ( recentsGrid != null )
			recentsGrid.notifyDataSetChanged();
	}

	protected RecentsEmojiconPage()
	{
		super( null, null, null, null );
	}
}
