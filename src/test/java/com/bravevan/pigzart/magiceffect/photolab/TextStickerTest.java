/*
 * Exercises MainLabEditor's text tools under Robolectric. setUp writes a 200x150 blue JPEG to the
 * cache, points EditorState.imageUri at it, resets the static text state and waits until
 * effectImage has a drawable. Helpers open and submit the text popup, send raw touch events with
 * explicit times, and pick from the colour map so the expected colour can be read from the same
 * drawable. The first test follows one sticker from typing through backspace, font pick and colour
 * pick to its text view. The second builds two stickers and checks drag, double-tap editing, the
 * delete handle and deselection. TextStickerView.textView is static, so the second test saves its
 * own reference to the first sticker's text view before adding another.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevan.pigzart.magiceffect.photolab.satishemojilib.Emojicon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.EditorState;
import unnamed.EmojiconPopup;
import unnamed.SharedViews;
import unnamed.TextStickerView;

/**
 * The editor's text editing: text popup, font list, colour map, backspace key and text stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class TextStickerTest {

    private MainLabEditor editor;

    @Before
    public void setUp() throws Exception {
        // The editor loads its photo from a Uri, so the bitmap goes to a real file first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EditorState.imageUri = Uri.fromFile(file);
        // Resets static editor state so values from earlier tests don't carry into this one.
        EditorState.labIndex = 0;
        EditorState.customFontSelected = false;
        EditorState.currentText = null;
        editor = Robolectric.buildActivity(MainLabEditor.class).setup().get();
        // The photo loads off the main thread; Waits.until idles the main looper until the
        // drawable is set.
        Waits.until(() -> editor.effectImage.getDrawable() != null);
    }

    /** Opens the text popup with the font button and returns its edit text. */
    private EditText openPopup() {
        editor.findViewById(R.id.add_font).performClick();
        assertTrue(MainLabEditor.textPopup.isShowing());
        return MainLabEditor.textPopup.getContentView().findViewById(R.id.emojicon_edit_text);
    }

    private void submit() {
        MainLabEditor.textPopup.getContentView().findViewById(R.id.submit_btn).performClick();
        // Done both closes the popup and, in these tests, commits its text to a sticker.
        assertFalse(MainLabEditor.textPopup.isShowing());
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Down time and event time are the same, so callers pass explicit times to control tap
        // gaps and key-repeat timing.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** Picks the colour map's pixel at (128, 50) and returns it. */
    private int pickColour() {
        long t = SystemClock.uptimeMillis();
        // The touch starts at x=20 and moves to 128, so the picked colour must follow the last
        // position, not the first.
        touch(SharedViews.colorPickView, MotionEvent.ACTION_DOWN, 20, 50, t);
        touch(SharedViews.colorPickView, MotionEvent.ACTION_MOVE, 128, 50, t + 10);
        touch(SharedViews.colorPickView, MotionEvent.ACTION_UP, 128, 50, t + 20);
        // The expected colour is the map drawable's own pixel at (128,50), read the same way the
        // picker is expected to map the touch.
        return BitmapFactory.decodeResource(editor.getResources(), R.drawable.nko_colormap)
                .getPixel(128, 50);
    }

    private float width(Typeface face) {
        Paint paint = new Paint();
        paint.setTypeface(face);
        // Two faces are compared by the width of one fixed string; equal widths within 0.01 stand
        // for the same font file.
        return paint.measureText("Wide text 123");
    }

    private Typeface asset(String file) {
        return Typeface.createFromAsset(editor.getAssets(), "fonts/" + file);
    }

    @Test
    public void typedTextFontAndColourGoIntoStickerAndBackspaceRepeats() throws Exception {
        EditText edit = openPopup();
        // Idling lets the popup lay out before positions and heights are measured.
        shadowOf(Looper.getMainLooper()).idle();

        // Each popup button shows its word under it, inside the popup's 125 px.
        int[] buttons = {R.id.emoji_btn, R.id.color_btn, R.id.submit_btn};
        String[] words = {"Font", "Color", "Done"};
        for (int i = 0; i < buttons.length; i++) {
            View button = MainLabEditor.textPopup.getContentView().findViewById(buttons[i]);
            // Each button's label is the sibling at index 1 in the button's parent.
            TextView word = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
            int[] at = new int[2];
            word.getLocationInWindow(at);
            assertEquals(words[i], word.getText().toString());
            // at[1] is the label's top in the window, so top plus height at most 125 keeps the
            // word inside the popup.
            assertTrue(word.isShown() && word.getHeight() > 0 && at[1] + word.getHeight() <= 125);
        }
        // Six trailing x's; the backspace steps below remove exactly these to leave "Hello".
        edit.setText("Helloxxxxxx");
        // With the cursor at the end, deletes remove characters from the tail.
        edit.setSelection(edit.length());

        // The backspace key of the popup over the keyboard deletes once, then repeats while held.
        View.OnClickListener emojiButton = shadowOf((View)
                MainLabEditor.textPopup.getContentView().findViewById(R.id.emoji_btn)).getOnClickListener();
        // The popup is reachable only as a local captured by the anonymous click listener, so it
        // is read by reflection.
        Field captured = emojiButton.getClass().getDeclaredField("val$emojiconPopup");
        captured.setAccessible(true);
        EmojiconPopup keys = (EmojiconPopup) captured.get(emojiButton);
        View backspace = keys.getContentView().findViewById(R.id.emojis_backspace);
        // An emoji pick with no recents page in the pager is taken without a crash
        keys.onEmojiconSelected(editor, new Emojicon("\u263A"));
        long t = SystemClock.uptimeMillis();
        // The press deletes one character at once, leaving five x's.
        touch(backspace, MotionEvent.ACTION_DOWN, 5, 5, t);
        assertEquals("Helloxxxxx", edit.getText().toString());
        // After 1000 ms held, exactly one more character is gone, so repeating has begun by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Helloxxxx", edit.getText().toString());
        // 150 ms more removes three characters, from four x's to one, which is about one every 50
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("Hellox", edit.getText().toString());
        // Released at the same 1150 ms point; the 500 ms idle that follows shows the repeating
        // stopped.
        touch(backspace, MotionEvent.ACTION_UP, 5, 5, t + 1150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Hellox", edit.getText().toString());
        // A short tap of 50 ms deletes exactly once.
        touch(backspace, MotionEvent.ACTION_DOWN, 5, 5, t + 2000);
        touch(backspace, MotionEvent.ACTION_UP, 5, 5, t + 2050);
        assertEquals("Hello", edit.getText().toString());

        // The font list shows each name in its own face; a pick sets the face.
        ListView fonts = SharedViews.fontListView;
        // Rows 0 and 3 are built directly through the adapter without a recycled view.
        TextView emboss = (TextView) fonts.getAdapter().getView(0, null, fonts);
        TextView gloop = (TextView) fonts.getAdapter().getView(3, null, fonts);
        assertEquals("Gloop", gloop.getText().toString());
        assertEquals(width(asset("1_embosst3.ttf")), width(emboss.getTypeface()), 0.01f);
        assertEquals(width(asset("19_Gloop.ttf")), width(gloop.getTypeface()), 0.01f);
        // Fails if both rows share one face, which would make the width equalities prove nothing.
        assertTrue(width(emboss.getTypeface()) != width(gloop.getTypeface()));
        // The pick sets the edit text's face; the check on the finished sticker follows after
        // submit.
        fonts.performItemClick(gloop, 3, 3);
        int colour = pickColour();
        assertEquals(colour, edit.getCurrentTextColor());
        // A drag past the map's edges picks the nearest edge pixel
        Bitmap map = BitmapFactory.decodeResource(editor.getResources(), R.drawable.nko_colormap);
        // x = -40 and y = 5000 lie outside the map and are clamped to column 0 and the last row.
        touch(SharedViews.colorPickView, MotionEvent.ACTION_MOVE, -40, 5000, t + 3000);
        assertEquals(map.getPixel(0, map.getHeight() - 1), edit.getCurrentTextColor());
        // Moves back so the current colour again equals the one picked earlier before submitting.
        touch(SharedViews.colorPickView, MotionEvent.ACTION_MOVE, 128, 50, t + 3010);

        submit();
        TextStickerView sticker = editor.textSticker;
        // The sticker sits in one container inside editorFrame.
        assertSame(editor.editorFrame, sticker.getParent().getParent());
        assertEquals("Hello", sticker.getTextString());
        // The static text view now belongs to the newest sticker, which has the picked colour and
        // the Gloop face.
        assertEquals(colour, TextStickerView.textView.getCurrentTextColor());
        assertEquals(width(asset("19_Gloop.ttf")), width(TextStickerView.textView.getTypeface()), 0.01f);
    }

    @Test
    public void doubleTapEditsLiveDragMovesAndDeleteHandleRemoves() {
        // Only "One" gets a picked colour; "Two" is submitted with the current colour.
        openPopup().setText("One");
        int colour = pickColour();
        submit();
        TextStickerView one = editor.textSticker;
        // Saved before "Two" is created, because the static field then points at the new sticker.
        TextView oneText = TextStickerView.textView;
        openPopup().setText("Two");
        submit();
        TextStickerView two = editor.textSticker;
        // Idling lays out both stickers so touches land on real sizes.
        shadowOf(Looper.getMainLooper()).idle();

        // A drag moves the touched sticker.
        long t = SystemClock.uptimeMillis();
        touch(oneText, MotionEvent.ACTION_DOWN, 10, 10, t);
        touch(oneText, MotionEvent.ACTION_MOVE, 40, 25, t + 20);
        // A drag from (10,10) to (40,25) is a move of (30,15), and the margins come out as exactly
        // that move.
        touch(oneText, MotionEvent.ACTION_UP, 40, 25, t + 40);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) one.getLayoutParams();
        assertEquals(30, params.leftMargin);
        assertEquals(15, params.topMargin);

        // A double tap on the older sticker reopens the popup with its text; edits apply live.
        touch(oneText, MotionEvent.ACTION_DOWN, 10, 10, t + 1000);
        touch(oneText, MotionEvent.ACTION_UP, 10, 10, t + 1050);
        touch(oneText, MotionEvent.ACTION_DOWN, 10, 10, t + 1150);
        touch(oneText, MotionEvent.ACTION_UP, 10, 10, t + 1200);
        EditText edit = MainLabEditor.textPopup.getContentView().findViewById(R.id.emojicon_edit_text);
        assertTrue(MainLabEditor.textPopup.isShowing());
        // The popup opens filled with the tapped sticker's current text.
        assertEquals("One", edit.getText().toString());
        edit.setText("Uno");
        // Edits reach the tapped sticker at once, before Done, keep its colour and leave "Two"
        // unchanged.
        assertEquals("Uno", one.getTextString());
        assertEquals(colour, oneText.getCurrentTextColor());
        assertEquals("Two", two.getTextString());
        submit();

        // Its delete handle removes it; the other stays.
        View deleteHandle = one.getChildAt(1);
        assertEquals(View.VISIBLE, deleteHandle.getVisibility());
        deleteHandle.performClick();
        // Deleting detaches the sticker from its container.
        assertNull(one.getParent());
        assertSame(editor.editorFrame, two.getParent().getParent());

        // A tap beside the stickers clears the selection: the font button adds a new sticker again.
        touch(two.getChildAt(0), MotionEvent.ACTION_DOWN, 10, 10, t + 3000);
        editor.findViewById(R.id.ll_container).performClick();
        assertEquals(View.INVISIBLE, two.getChildAt(1).getVisibility());
        // With nothing selected, the font button creates a new sticker instead of editing "Two".
        openPopup().setText("Three");
        submit();
        assertEquals("Three", editor.textSticker.getTextString());
        assertEquals("Two", two.getTextString());
    }
}
