package com.bravevan.pigzart.magiceffect.photolab.satishemojilib;

/**
 * One emoji: the characters it inserts into the text.
 */
public class Emojicon
{
	private String emoji;

	/**
	 * The string is kept as given, with no check for null or empty.
	 */
	public Emojicon( String emoji )
	{
		this.emoji = emoji;
	}

	public String getEmoji()
	{
		return emoji;
	}
}
