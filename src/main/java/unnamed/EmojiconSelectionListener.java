/*
 * Callback that takes a picked emoji and a context for recording it.
 */
package unnamed;

import android.content.Context;

import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

public interface EmojiconSelectionListener
{
	void onEmojiconSelected( Context context,
			Emojicon emojicon );
}
