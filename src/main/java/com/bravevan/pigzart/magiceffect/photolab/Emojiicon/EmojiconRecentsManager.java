/*
 * Keeps one shared list of recently picked emojis, newest first, and the last shown pager page,
 * both stored in the "emojicon" SharedPreferences. The first getInstance call loads the list from
 * a '~'-joined string. After that, addRecent changes only the in-memory list, and nothing reaches
 * storage until saveRecents writes the whole list back. The page number bypasses the list and is
 * read from and written to the preferences directly.
 */
package com.bravevan.pigzart.magiceffect.photolab.Emojiicon;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

import java.util.ArrayList;

/**
 * Recently picked emojis, newest first, and the last shown pager page, both kept in
 * SharedPreferences.
 */
public class EmojiconRecentsManager
{
	private static final String PREFS	   = "emojicon";
	private static final String KEY_RECENTS = "recent_emojis";
	private static final String KEY_PAGE	= "recent_page";
	private static EmojiconRecentsManager instance;
	private SharedPreferences prefs;
	private ArrayList< Emojicon > recents = new ArrayList< Emojicon >();

	private EmojiconRecentsManager( Context context )
	{
		prefs = context.getApplicationContext().getSharedPreferences( PREFS, Context.MODE_PRIVATE );
		// With the empty default, split returns a single empty string, which the length check
		// skips, so a device with no saved recents starts with an empty list.
		String saved = prefs.getString( KEY_RECENTS, "" );
		// Entries are stored joined by '~'.
		for ( String emoji : saved.split( "~" ) )
		{
			if ( emoji.length() > 0 )
				recents.add( new Emojicon( emoji ) );
		}
	}

	/**
	 * Only the first caller's Context is used, through its application context; Contexts passed on
	 * later calls are ignored.
	 */
	public static EmojiconRecentsManager getInstance( Context context )
	{
		if ( instance == null )
			instance = new EmojiconRecentsManager( context );
		return instance;
	}

	public void addRecent( Emojicon emojicon )
	{
		// The loop runs backwards so that removing index i never shifts an entry still to be
		// checked. Every earlier copy with the same characters is dropped before the new one goes
		// first; for example, [A, B] plus B gives [B, A].
		for ( int i = recents.size() - 1; i >= 0; i-- )
		{
			if ( recents.get( i ).getEmoji().equals( emojicon.getEmoji() ) )
				recents.remove( i );
		}
		recents.add( 0, emojicon );
	}

	public int size()
	{
		return recents.size();
	}

	public int getRecentPage()
	{
		return prefs.getInt( KEY_PAGE, 0 );
	}

	public void setRecentPage( int page )
	{
		prefs.edit().putInt( KEY_PAGE, page ).apply();
	}

	public void saveRecents()
	{
		ArrayList< String > emojis = new ArrayList< String >();
		for ( Emojicon emojicon : recents )
			emojis.add( emojicon.getEmoji() );
		// The '~' separator must match the split in the constructor, or the next load would read a
		// different list.
		prefs.edit().putString( KEY_RECENTS, TextUtils.join( "~", emojis ) ).apply();
	}
}
