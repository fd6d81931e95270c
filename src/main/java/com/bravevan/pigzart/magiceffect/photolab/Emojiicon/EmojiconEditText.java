package com.bravevan.pigzart.magiceffect.photolab.Emojiicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit text of the text popup; emojis go in as plain characters.
 */
public class EmojiconEditText extends EditText
{
	/**
	 * The constructor the layout inflater calls; no other exists.
	 */
	public EmojiconEditText( Context context, AttributeSet attrs )
	{
		super( context, attrs );
	}
}
