package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A piece of text on the photo with a border, a delete handle (top left) and a scale handle
 * (bottom right). A touch selects it, a double tap asks for editing, a drag moves it; each step
 * goes to the holding screen, its Context, as a TextStickerCallback.
 */
public class TextStickerView extends FrameLayout
{
	/**
	 * The text view of the most recently built sticker.
	 */
	public static TextView		  textView;
	/**
	 * Only one sticker, across all instances, is the selection.
	 */
	private static TextStickerView selected;
	private TextView			  text;
	private ImageView			  scaleHandle;
	private ImageView			  deleteHandle;
	private TextStickerCallback	  callback;
	private int					  borderRes;
	private float				  downRawX, downRawY;
	private int					  downLeft, downTop, downWidth, downHeight;
	private float				  downTextSize;
	private long				  lastDownTime = -1;

	public TextStickerView( Context context, String initialText )
	{
		super( context );
		// The context must implement TextStickerCallback, or this cast throws ClassCastException.
		callback = (TextStickerCallback) context;
		// It starts as large as its text, in the middle of its layer.
		setLayoutParams( new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER ) );
		text = new TextView( context );
		text.setText( initialText );
		text.setGravity( Gravity.CENTER );
		// 24 sp, since the one-argument setTextSize uses scaled pixels.
		text.setTextSize( 24 );
		addView( text, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
		// Each new sticker overwrites this, so it points at the latest one, not the selected one.
		textView = text;
		text.setOnTouchListener( new OnTouchListener()
		{
			@Override
			public boolean onTouch( View v, MotionEvent event )
			{
				return onBodyTouch( event );
			}
		} );
	}

	/**
	 * Must run before any touch or selection change, because showControls uses the handles built
	 * here.
	 */
	public void setupControls( int scaleIconRes, int deleteIconRes, int borderRes, int iconSize )
	{
		this.borderRes = borderRes;
		// The text sits half an icon in from each side, so the handles straddle its corners.
		( (LayoutParams) text.getLayoutParams() ).setMargins( iconSize / 2, iconSize / 2, iconSize / 2,
				iconSize / 2 );
		deleteHandle = new ImageView( getContext() );
		deleteHandle.setImageResource( deleteIconRes );
		addView( deleteHandle, new LayoutParams( iconSize, iconSize, Gravity.TOP | Gravity.LEFT ) );
		deleteHandle.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				callback.removeSelectedText();
			}
		} );
		scaleHandle = new ImageView( getContext() );
		scaleHandle.setImageResource( scaleIconRes );
		addView( scaleHandle, new LayoutParams( iconSize, iconSize, Gravity.BOTTOM | Gravity.RIGHT ) );
		scaleHandle.setOnTouchListener( new OnTouchListener()
		{
			@Override
			public boolean onTouch( View v, MotionEvent event )
			{
				return onScaleTouch( event );
			}
		} );
		// Starts hidden until applyBorder is called.
		showControls( false );
	}

	private boolean onBodyTouch( MotionEvent event )
	{
		switch ( event.getActionMasked() )
		{
			case MotionEvent.ACTION_DOWN:
				// Hides the previous selection first. This sticker's own controls show only once
				// the screen calls applyBorder.
				if ( selected != null && selected != this )
					selected.showControls( false );
				selected = this;
				// The screen learns the new selection before it is asked to style it.
				callback.setSelectedText( this );
				callback.applyBorderStyle();
				// A fresh snapshot on every down, so a drag measures from where this touch began.
				startGesture( event );
				// A second down within the system double-tap timeout of the previous down; -1
				// means there was no earlier down.
				if ( lastDownTime >= 0
						&& event.getEventTime() - lastDownTime <= ViewConfiguration.getDoubleTapTimeout() )
					callback.enableTextEditing();
				lastDownTime = event.getEventTime();
				return true;

			case MotionEvent.ACTION_MOVE:
				LayoutParams params = currentParams();
				// Raw screen coordinates, so moving the view under the finger does not skew the
				// delta. Example: leftMargin 50 at rawX 200, with the finger now at 260, gives
				// 110.
				params.leftMargin = downLeft + (int) ( event.getRawX() - downRawX );
				params.topMargin = downTop + (int) ( event.getRawY() - downRawY );
				callback.applyTextLayoutParams( params );
				return true;
		}
		return true;
	}

	private boolean onScaleTouch( MotionEvent event )
	{
		switch ( event.getActionMasked() )
		{
			case MotionEvent.ACTION_DOWN:
				startGesture( event );
				return true;

			case MotionEvent.ACTION_MOVE:
				// The sticker grows with the handle; the text size follows its width.
				LayoutParams params = currentParams();
				// Never smaller than two handles across, so the handles cannot overlap.
				params.width = Math.max( scaleHandle.getWidth() * 2, downWidth + (int) ( event.getRawX() - downRawX ) );
				params.height = Math.max( scaleHandle.getHeight() * 2, downHeight + (int) ( event.getRawY() - downRawY ) );
				// Scales from the text size at down. Example: 48 px text at 200 px wide, dragged
				// to 300 px, gives 72 px.
				text.setTextSize( TypedValue.COMPLEX_UNIT_PX, downTextSize * params.width / downWidth );
				callback.applyTextLayoutParams( params );
				return true;
		}
		return true;
	}

	private void startGesture( MotionEvent event )
	{
		LayoutParams params = currentParams();
		downRawX = event.getRawX();
		downRawY = event.getRawY();
		downLeft = params.leftMargin;
		downTop = params.topMargin;
		// The laid-out size, since the params may hold WRAP_CONTENT.
		downWidth = getWidth();
		downHeight = getHeight();
		downTextSize = text.getTextSize();
	}

	/**
	 * A copy, so changes reach the view only through the callback.
	 */
	private LayoutParams currentParams()
	{
		return new LayoutParams( (LayoutParams) getLayoutParams() );
	}

	private void showControls( boolean show )
	{
		// INVISIBLE keeps the handles' space, so the sticker does not shrink when it is
		// deselected.
		int visibility = show ? VISIBLE : INVISIBLE;
		deleteHandle.setVisibility( visibility );
		scaleHandle.setVisibility( visibility );
		if ( show )
			text.setBackgroundResource( borderRes );
		else
			text.setBackground( null );
	}

	public void setTypeface( Typeface typeface )
	{
		text.setTypeface( typeface );
	}

	public void applyTextColor( int color )
	{
		text.setTextColor( color );
	}

	/**
	 * Shows emptyText while value is null or empty.
	 */
	public void applyText( String value, String emptyText )
	{
		text.setText( value == null || value.length() == 0 ? emptyText : value );
	}

	public String getTextString()
	{
		return text.getText().toString();
	}

	public void applyBorder( int borderRes )
	{
		// Kept as the border for later calls to showControls(true).
		this.borderRes = borderRes;
		showControls( true );
	}

	public void setLayoutParamsExistView( LayoutParams params )
	{
		setLayoutParams( params );
	}

	/**
	 * Hides the selected sticker's border and handles, and tells its screen nothing is selected.
	 * The handles show only while their sticker is the screen's selection.
	 */
	public static void clearSelection()
	{
		if ( selected != null )
		{
			selected.showControls( false );
			// Tells the selected sticker's own screen, the one it was built with.
			selected.callback.setSelectedText( null );
			selected = null;
		}
	}
}
