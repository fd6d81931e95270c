/*
 * Shows a picker window over the soft keyboard: a ViewPager of EmojiconPage views, six tab buttons
 * and a backspace key that repeats while held. Keyboard state comes only from the layout listener
 * that observeKeyboard installs. That listener resizes the window to the keyboard's height and
 * performs any show that showOrDefer put off. EmojiconPage reads the listener fields set here when
 * a font or emoji is picked. The chosen tab is stored through the recents manager and restored on
 * the next build, and dismiss saves recents.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bravevan.pigzart.magiceffect.photolab.Emojiicon.EmojiconRecentsManager;
import com.bravevan.pigzart.magiceffect.photolab.R;
import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

import java.util.Arrays;
import java.util.List;

public class EmojiconPopup extends PopupWindow implements ViewPager.OnPageChangeListener, EmojiconSelectionListener

{
	BackspaceListener	 backspaceListener;
	Context				 context;
	EmojiconPage.EmojiconListener	 emojiconListener;
	View				 anchorView;
	KeyboardListener	 keyboardListener;
	EmojiconPage.FontListener	     fontListener;
	private ViewPager	 emojiPager;
	private PagerAdapter pagerAdapter;
	private View[] tabViews;
	/**
	 * Written only by the layout listener from observeKeyboard, so it stays false until that
	 * listener first sees a keyboard.
	 */
	private Boolean keyboardOpen   = false;
	private int keyboardHeight = 0;

	/**
	 * -1 means no tab is highlighted yet, so the first onPageSelected call always marks a tab.
	 */
	private int 				 selectedTab = -1;
	private EmojiconRecentsManager recentsManager;
	/**
	 * Set when a show is requested while the keyboard is closed. The layout listener shows the
	 * popup and clears this flag once a keyboard appears.
	 */
	private Boolean				 showPending = false;
	View.OnClickListener clickListener;

	public EmojiconPopup( View anchorView, Context context )
	{
		super( context );
		this.context = context;
		this.anchorView = anchorView;
		setContentView( createContentView() );
		// Keeps the keyboard up while the popup shows.
		setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
		Resources r = context.getResources();
		// The dimension is passed as the width, with a full-height window. Once a keyboard is
		// measured, setSize switches to full width and the keyboard's height.
		int px = ( int ) r.getDimension( R.dimen.keyboard_height );
		setSize( px, WindowManager.LayoutParams.MATCH_PARENT );
	}

	/**
	 * Below API 17, returns the anchor's root view height. From API 17 on, returns the default
	 * display's height in pixels.
	 */
	private int getScreenHeight()
	{
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 )
			return anchorView.getRootView().getHeight();

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		display.getMetrics(metrics);
		return metrics.heightPixels;
	}

	private View createContentView()
	{
		final View contentView = ( (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE ) ).inflate( R.layout.emojicons, null, false );
		emojiPager = ( ViewPager ) contentView.findViewById( R.id.emojis_pager );
		emojiPager.setOnPageChangeListener( this );
		// The adapter holds a single page, which receives this popup both as its selection
		// listener and as the owner of the font and emoji listeners.
		EmojiconPage[] pages = { new EmojiconPage( context, EmojiconData.defaultEmojis, this, this ), };
		pagerAdapter = new EmojiconPagerAdapter( Arrays.asList( pages ) );
		emojiPager.setAdapter( pagerAdapter );
		tabViews = new View[6];
		tabViews[0] = contentView.findViewById( R.id.emojis_tab_0_recents );
		tabViews[1] = contentView.findViewById( R.id.emojis_tab_1_people );
		tabViews[2] = contentView.findViewById( R.id.emojis_tab_2_nature );
		tabViews[3] = contentView.findViewById( R.id.emojis_tab_3_objects );
		tabViews[4] = contentView.findViewById( R.id.emojis_tab_4_cars );
		tabViews[5] = contentView.findViewById( R.id.emojis_tab_5_punctuation );

		for ( int i = 0; i < tabViews.length; i++ )
		{
			final int index = i;
			tabViews[i].setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					emojiPager.setCurrentItem( index );
				}
			} );
		}
		// Touch down fires backspace once. Holding fires it again after 1000 ms and then every 50
		// ms until release.
		contentView.findViewById( R.id.emojis_backspace ).setOnTouchListener( new RepeatTouchListener( 1000, 50,
				new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						if ( backspaceListener != null )
							backspaceListener.onBackspace( v );
					}
				} ) );
		recentsManager = EmojiconRecentsManager.getInstance( contentView.getContext() );
		int initialPage = recentsManager.getRecentPage();

		// A saved page 0 with no recents stored opens page 1 instead. Any other saved page is
		// kept.
		if ( initialPage == 0 && recentsManager.size() == 0 )
			initialPage = 1;
		// The pager already sits on item 0, so setCurrentItem(0) would not report a selection.
		// Calling onPageSelected directly still highlights tab 0 and records it.
		if ( initialPage == 0 )
			onPageSelected( initialPage );
		else
			emojiPager.setCurrentItem( initialPage, false );
		return contentView;
	}

	public Boolean isKeyboardOpen()
	{
		return keyboardOpen;
	}

	public void showAtAnchor()
	{
		// Pins the popup to the bottom of the anchor's window.
		showAtLocation( anchorView, Gravity.BOTTOM, 0, 0 );
	}

	public void setSize( int width, int height )
	{
		setWidth( width );
		setHeight( height );
	}

	@Override
	public void onEmojiconSelected( Context context,
			Emojicon emojicon )
	{
		EmojiconPagerAdapter adapter = (EmojiconPagerAdapter) emojiPager.getAdapter();
		RecentsEmojiconPage      page    = adapter.findRecentsPage();
		// page is null while no recents page is in the adapter; the pick then goes unrecorded.
		if ( page != null )
			page.onEmojiconSelected( context, emojicon );
	}

	public void setClickListener( View.OnClickListener listener )
	{
		clickListener = listener;
	}

	public void setEmojiconListener( EmojiconPage.EmojiconListener listener )
	{
		emojiconListener = listener;
	}

	public void setFontListener( EmojiconPage.FontListener listener )
	{
		fontListener = listener;
	}

	public void setBackspaceListener( BackspaceListener listener )
	{
		backspaceListener = listener;
	}

	public void setKeyboardListener( KeyboardListener listener )
	{
		keyboardListener = listener;
	}

	public void showOrDefer()
	{
		// Without an observeKeyboard call, the keyboard is never seen as open, so every call here
		// only sets the pending flag.
		if ( this.isKeyboardOpen() )
			showAtAnchor();
		else
			showPending = true;
	}

	public void observeKeyboard()
	{
		anchorView.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				Rect rect = new Rect();
				anchorView.getWindowVisibleDisplayFrame( rect );
				int screenHeight = EmojiconPopup.this.getScreenHeight();
				// Keyboard height is the screen height minus the visible frame's height. For
				// example, a 1920 px screen with a frame from top 75 to bottom 1100 gives 1920 -
				// 1025 = 895.
				int keyboardHeight = screenHeight - ( rect.bottom - rect.top );
                int resourceId =
					context.getResources().getIdentifier( "status_bar_height", "dimen", "android" );
				// Differences of 100 px or less count as no keyboard. For example, a frame from 75
				// to 1920 on a 1920 px screen leaves 75, which is below the threshold.
				if ( keyboardHeight > 100 )
				{
					EmojiconPopup.this.keyboardHeight = keyboardHeight;
					setSize( WindowManager.LayoutParams.MATCH_PARENT, EmojiconPopup.this.keyboardHeight );

					// onKeyboardShown fires only on the change from closed to open, while the size
					// is refreshed on every layout pass that sees a keyboard.
					if ( !keyboardOpen && keyboardListener != null )
						keyboardListener.onKeyboardShown( EmojiconPopup.this.keyboardHeight );
					keyboardOpen = true;

					if ( showPending )
					{
						showAtAnchor();
						showPending = false;
					}
				} else
				{
					keyboardOpen = false;

					// Unlike onKeyboardShown, this fires on every layout pass without a keyboard,
					// not just on the change.
					if ( keyboardListener != null )
						keyboardListener.onKeyboardHidden();
				}
			}
		} );
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		// Recents are written out after the window closes, whichever caller dismisses it.
		EmojiconRecentsManager.getInstance( context ).saveRecents();
	}

	@Override
	public void onPageScrollStateChanged( int state )
	{
	}

	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
	{
	}

	@Override
	public void onPageSelected( int position )
	{
		if ( selectedTab != position )
		{
			// Positions 0 to 5 match the six tab views; any other position changes nothing.
			switch ( position )
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:

					if ( selectedTab >= 0 && selectedTab < tabViews.length )
						tabViews[selectedTab].setSelected( false );
					tabViews[position].setSelected( true );
					selectedTab = position;
					recentsManager.setRecentPage( position );
					break;

				default:
					break;
			}
		}
	}

	public interface BackspaceListener
	{
		void onBackspace(View v);
	}
	public interface KeyboardListener
	{
		void onKeyboardShown( int keyboardHeight );

		void onKeyboardHidden();
	}
	/**
	 * Turns a press into repeated clicks: one on touch down, one after initialDelay, then one
	 * every repeatInterval until the finger lifts or the gesture is cancelled. Pending posts carry
	 * the pressed view as their token, so a single removeCallbacksAndMessages call cancels them
	 * all.
	 */
	public static class RepeatTouchListener implements View.OnTouchListener
	{
		private final int		   repeatInterval;
		private final View.OnClickListener clickAction;
		private int  initialDelay;
		private View pressedView;
		private Handler handler	= new Handler();
		private Runnable repeatRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				if ( pressedView != null )
				{
					// Clears any post queued with this token before queueing the next, so at most
					// one repeat is pending.
					handler.removeCallbacksAndMessages( pressedView );
					handler.postAtTime( this, pressedView, SystemClock.uptimeMillis() + repeatInterval );
					clickAction.onClick( pressedView );
				}
			}
		};

		public RepeatTouchListener( int initialDelay, int repeatInterval,
				View.OnClickListener clickAction )
		{
			if ( clickAction == null )
				throw new IllegalArgumentException( "null runnable" );

			if ( initialDelay < 0 || repeatInterval < 0 )
				throw new IllegalArgumentException( "negative interval" );
			this.initialDelay = initialDelay;
			this.repeatInterval = repeatInterval;
			this.clickAction = clickAction;
		}

		@Override
		public boolean onTouch( View view, MotionEvent motionEvent )
		{
			boolean result = true;

			switch ( motionEvent.getAction() )
			{
				case MotionEvent.ACTION_DOWN:
					pressedView = view;
					// Removes any repeat left over from an earlier press, whatever its token,
					// before the new one is scheduled.
					handler.removeCallbacks( repeatRunnable );
					handler.postAtTime( repeatRunnable, pressedView, SystemClock.uptimeMillis() + initialDelay );
					clickAction.onClick( view );
					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_UP:
					handler.removeCallbacksAndMessages( pressedView );
					pressedView = null;
					break;

				default:
					result = false;
					break;
			}
			return result;
		}
	}

	static class EmojiconPagerAdapter extends PagerAdapter
	{
		private List< EmojiconPage > pages;

		public EmojiconPagerAdapter( List< EmojiconPage > pages )
		{
			this.pages = pages;
		}

		/**
		 * Returns the first page that is a RecentsEmojiconPage, or null when the list has none.
		 */
		public RecentsEmojiconPage findRecentsPage()
		{
			for ( EmojiconPage page : pages )
			{
				if ( page instanceof RecentsEmojiconPage )
					return ( ( RecentsEmojiconPage ) page );
			}
			return null;
		}

		@Override
		public void destroyItem( ViewGroup container, int position, Object object )
		{
			( (ViewPager) container ).removeView( (View) object );
		}

		@Override
		public int getCount()
		{
			return pages.size();
		}

		@Override
		public Object instantiateItem( ViewGroup container, int position )
		{
			// Each page hands over its one prebuilt root view. The view itself is the key, which
			// isViewFromObject compares by identity and destroyItem removes.
			View v = pages.get( position ).rootView;
			( (ViewPager) container ).addView( v, 0 );
			return v;
		}

		@Override
		public boolean isViewFromObject( View view, Object object )
		{
			return object == view;
		}
	}
}
