/*
 * Holds one static array of twelve Emojicon objects, each built from a fixed string. Every page
 * that uses it shares the same instances.
 */
package unnamed;

import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

/**
 * The default emoji set of a page.
 */
public class EmojiconData
{
	public static final Emojicon[] defaultEmojis = {
			new Emojicon( "\uD83D\uDE00" ), new Emojicon( "\uD83D\uDE02" ), new Emojicon( "\uD83D\uDE0D" ),
			new Emojicon( "\uD83D\uDE0E" ), new Emojicon( "\uD83D\uDE22" ), new Emojicon( "\u2764" ),
			new Emojicon( "\uD83D\uDC4D" ), new Emojicon( "\uD83C\uDF39" ), new Emojicon( "\u2B50" ),
			new Emojicon( "\uD83C\uDF89" ), new Emojicon( "\uD83D\uDE97" ), new Emojicon( "!" ) };
}
