/*
 * Drives MainLabEditor the way a user reaches it. setUp resets the static EditorState and writes a
 * 400x300 blue JPEG with a yellow disc. editorFromHome picks that file through a faked gallery
 * result, and open() builds the editor and waits for the photo to show. The draw, near and touch
 * helpers render a view to a bitmap, compare colours with a tolerance and send one- or two-finger
 * events. The tests then check the frame's pixels after lab, colour, opacity, gesture and sticker
 * changes, along with the intents and results that link the editor, both lists and the save
 * screen.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.EditorState;
import unnamed.StickerView;

/**
 * The editor as the app reaches it: photo from the home screen, lab from the lab list, sticker
 * from the sticker list, the composed frame to the save screen, and the editing on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLabEditorTest {

    /**
     * Test colours: BLUE as the photo's background, YELLOW as the disc drawn in its middle.
     */
    static final int BLUE = Color.rgb(30, 120, 200), YELLOW = Color.rgb(250, 230, 0);
    File jpeg;

    @Before
    public void setUp() throws Exception {
        // EditorState's fields are static and so outlive each test; they are restored here so
        // nothing an earlier test picked leaks into the next.
        EditorState.imageUri = null;
        EditorState.labIndex = 0;
        EditorState.stickerName = null;
        EditorState.colorPosition = 100;
        EditorState.resultBitmap = null;
        // A blue photo with a yellow disc in the middle
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(BLUE);
        Paint paint = new Paint();
        paint.setColor(YELLOW);
        // The disc is centred at (200, 150), the photo's middle, with radius 60.
        canvas.drawCircle(200, 150, 60, paint);
        // Kept in the app's files directory so a file URI to it can be handed to the home screen
        // as the picked image.
        jpeg = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** Picks the photo on the home screen and opens the editor it starts. */
    MainLabEditor editorFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.gallary).performClick();
        ShadowActivity shadow = shadowOf(home);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Answers the home screen's gallery request as if the gallery had returned the JPEG's file
        // URI; the editor intent the screen starts in response is then the next started activity.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        return open(shadow.getNextStartedActivity());
    }

    static MainLabEditor open(Intent intent) {
        assertEquals(MainLabEditor.class.getName(), intent.getComponent().getClassName());
        MainLabEditor editor = Robolectric.buildActivity(MainLabEditor.class, intent).setup().get();
        ImageView photo = editor.findViewById(R.id.photo);
        // Callers then draw a frame that already holds the loaded photo.
        Waits.until(() -> photo.getDrawable() != null);
        return editor;
    }

    static Bitmap draw(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean near(int expected, int actual) {
        // Sums the absolute channel differences and ignores alpha. For example, BLUE (30, 120,
        // 200) against (40, 125, 205) sums to 10 + 5 + 5 = 20 < 30, so the two count as near; this
        // leaves room for JPEG loss and blending.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 30;
    }

    static void assertColor(int expected, int actual) {
        // The failure message shows both colours in hex.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), near(expected, actual));
    }

    static int labColor(int id) {
        // Samples the lab drawable at (5, 5), near its top-left corner, as the colour its overlay
        // paints where the tests look.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id).getPixel(5, 5);
    }

    /** Touches view with one or two fingers at xy pairs. */
    static void touch(View view, int action, float... xy) {
        // Four values make two pointers, with ids 0 and 1; an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i * 2];
            coords[i].y = xy[i * 2 + 1];
        }
        // Times, meta state, device, edge flags, source and flags are all zero and precision is 1,
        // so only the action and pointer coordinates vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photoPickedOnHomeShowsUnderTheOverlayAndBackReturnsHome() {
        MainLabEditor editor = editorFromHome();
        View frame = editor.findViewById(R.id.flEditor);
        Bitmap shown = draw(frame);
        // At 300 px wide, (150, 150) is both the frame's middle and the disc's centre, while (150,
        // 60) lies 90 px above it on blue. (10, 150) at the left edge shows the lab overlay.
        assertEquals(300, shown.getWidth());
        assertColor(YELLOW, shown.getPixel(150, 150));
        assertColor(BLUE, shown.getPixel(150, 60));
        assertColor(labColor(R.drawable.lab1), shown.getPixel(10, 150));

        editor.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoThatCannotBeReadClosesTheEditorWithAMessage() throws Exception {
        // Three bytes that do not decode as an image, checked along with a file that is never
        // created.
        File broken = new File(jpeg.getParentFile(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[]{1, 2, 3});
        }
        for (File file : new File[]{new File(jpeg.getParentFile(), "missing.jpg"), broken}) {
            EditorState.imageUri = Uri.fromFile(file);
            // Built without an intent, so the editor reads EditorState.imageUri directly.
            MainLabEditor editor = Robolectric.buildActivity(MainLabEditor.class).setup().get();
            assertTrue(editor.isFinishing());
            assertEquals("Unable to open this image", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void labPickedInListReplacesTheEditorWithThatLabAtItsSize() {
        MainLabEditor editor = editorFromHome();
        editor.findViewById(R.id.select_lab).performClick();
        Intent toList = shadowOf(editor).getNextStartedActivityForResult().intent;
        LabListActivity list = Robolectric.buildActivity(LabListActivity.class, toList).setup().get();
        ((AdapterView<?>) list.findViewById(R.id.Cakegrid)).performItemClick(null, 41, 41);
        // The new editor takes the old one's place: CLEAR_TOP without SINGLE_TOP recreates it
        Intent toEditor = shadowOf(list).getNextStartedActivity();
        // Only these two flags are masked, so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP,
                toEditor.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertTrue(list.isFinishing());

        MainLabEditor next = open(toEditor);
        ImageView overlay = next.findViewById(R.id.effectimage);
        Bitmap lab = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        assertTrue(lab.sameAs(BitmapFactory.decodeResource(next.getResources(), R.drawable.lab42)));
        View frame = next.findViewById(R.id.flEditor);
        // The frame takes the lab bitmap's width and height.
        assertEquals(lab.getWidth(), frame.getWidth());
        assertEquals(lab.getHeight(), frame.getHeight());
        assertColor(labColor(R.drawable.lab42), draw(frame).getPixel(150, 10));
    }

    @Test
    public void swatchTintsAndMarksAndSliderSetsOverlayAlpha() {
        MainLabEditor editor = editorFromHome();
        editor.findViewById(R.id.add_color).performClick();
        HorizontalListView colors = editor.findViewById(R.id.color_list);
        // Waits until at least four swatches exist, so getChildAt(3) returns a view.
        Waits.until(() -> colors.getChildCount() > 3);
        View swatch = colors.getChildAt(3);
        int position = colors.getPositionForView(swatch);
        colors.performItemClick(swatch, position, position);
        Waits.until(() -> true);
        int paint = editor.colorPalette[position];
        int lab = labColor(R.drawable.lab1);
        // The expected colour multiplies lab by paint per channel and divides by 255; for example,
        // a lab channel of 200 under a paint channel of 128 gives 200 * 128 / 255 = 100.
        assertColor(Color.rgb(Color.red(lab) * Color.red(paint) / 255, Color.green(lab) * Color.green(paint) / 255,
                Color.blue(lab) * Color.blue(paint) / 255), draw(editor.findViewById(R.id.flEditor)).getPixel(10, 150));
        // A list child's index is its adapter position minus the first visible position.
        View marked = colors.getChildAt(position - colors.getFirstVisiblePosition());
        Bitmap look = draw(marked);
        // The chosen swatch shows white at its left edge and its own colour in the middle; the
        // check on swatch 0 shows that an unchosen swatch has no white edge.
        assertColor(Color.WHITE, look.getPixel(1, look.getHeight() / 2));
        assertColor(paint, look.getPixel(look.getWidth() / 2, look.getHeight() / 2));
        assertFalse(near(Color.WHITE, draw(colors.getChildAt(0)).getPixel(1, 20)));

        editor.findViewById(R.id.select_opacity).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.sliderview_scroll).getVisibility());
        ((SeekBar) editor.findViewById(R.id.slider_bar1)).setProgress(51);
        // 0.2 equals 51/255.
        assertEquals(0.2f, editor.findViewById(R.id.effectimage).getAlpha(), 0.001f);
    }

    @Test
    public void photoDragsScalesAndTurns() {
        MainLabEditor editor = editorFromHome();
        View frame = editor.findViewById(R.id.flEditor);
        View photo = editor.findViewById(R.id.photo);
        touch(frame, MotionEvent.ACTION_DOWN, 150, 150);
        touch(frame, MotionEvent.ACTION_MOVE, 170, 140);
        touch(frame, MotionEvent.ACTION_UP, 170, 140);
        // Dragging one finger from (150, 150) to (170, 140) moves the photo by (+20, -10).
        assertEquals(20f, photo.getTranslationX(), 0.5f);
        assertEquals(-10f, photo.getTranslationY(), 0.5f);

        touch(frame, MotionEvent.ACTION_DOWN, 120, 150);
        // The pointer index goes in the bits above ACTION_POINTER_INDEX_SHIFT, so this marks
        // finger 1 going down at (220, 150).
        touch(frame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 150, 220, 150);
        // The fingers move from 100 px apart to 200 px apart while their midpoint stays at (170,
        // 150), so the photo scales by 2.
        touch(frame, MotionEvent.ACTION_MOVE, 70, 150, 270, 150);
        // The fingers stay 200 px apart but the line between them turns from horizontal to
        // vertical, which gives a 90-degree turn. Their midpoint is still (170, 150).
        touch(frame, MotionEvent.ACTION_MOVE, 170, 50, 170, 250);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.5f);
        // Because the midpoint never moved, the earlier +20 translation is unchanged.
        assertEquals(20f, photo.getTranslationX(), 0.5f);
    }

    /** Picks sticker position in the sticker list the editor opens. */
    static void pickSticker(MainLabEditor editor, int position) {
        editor.findViewById(R.id.add_sticker).performClick();
        // add_sticker starts the sticker list for a result; the list's result code and intent are
        // then fed back to the editor.
        Intent toList = shadowOf(editor).getNextStartedActivityForResult().intent;
        LabStickerActivity list = Robolectric.buildActivity(LabStickerActivity.class, toList).setup().get();
        ((AdapterView<?>) list.findViewById(R.id.tattooGrid)).performItemClick(null, position, position);
        assertTrue(list.isFinishing());
        shadowOf(editor).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The wait lets the editor finish handling the result before callers look at the frame.
        Waits.until(() -> true);
    }

    static int stickers(ViewGroup frame) {
        int count = 0;
        // Counts only the frame's StickerView children, leaving the photo and overlay views out.
        for (int i = 0; i < frame.getChildCount(); i++) {
            count += frame.getChildAt(i) instanceof StickerView ? 1 : 0;
        }
        return count;
    }

    @Test
    public void stickerPickedInListIsAddedInEditAndMovesScalesSelectsAndDeletes() throws Exception {
        MainLabEditor editor = editorFromHome();
        ViewGroup frame = editor.findViewById(R.id.flEditor);
        pickSticker(editor, 1);
        assertEquals(1, stickers(frame));
        // The asset names come in the same order as the grid, so index 1 is the sticker picked
        // above.
        Bitmap picked = BitmapFactory.decodeStream(editor.getAssets().open("sticker/" + editor.getAssets().list("sticker")[1]));
        int size = picked.getWidth();
        // A new sticker is placed in the middle of the frame, so its centre pixel shows at (150,
        // 150).
        assertColor(picked.getPixel(size / 2, size / 2), draw(frame).getPixel(150, 150));
        int delete = BitmapFactory.decodeResource(editor.getResources(), R.drawable.delete1_unpresed).getPixel(16, 16);
        int scale = BitmapFactory.decodeResource(editor.getResources(), R.drawable.sartch_unpresed).getPixel(16, 16);
        // In edit: handles on the corners of the sticker, in the middle of the frame
        float left = (300 - size) / 2f, right = left + size;
        assertColor(delete, draw(frame).getPixel((int) left, (int) left));
        assertColor(scale, draw(frame).getPixel((int) right, (int) right));

        // Dragging from the sticker's middle by (20, 10) moves its middle to (170, 160).
        touch(frame, MotionEvent.ACTION_DOWN, 150, 150);
        touch(frame, MotionEvent.ACTION_MOVE, 170, 160);
        touch(frame, MotionEvent.ACTION_UP, 170, 160);
        // The scale handle dragged half as far again from the sticker's middle (170, 160)
        touch(frame, MotionEvent.ACTION_DOWN, right + 20, right + 10);
        // The handle goes to 1.5 times its distance from the middle; with size 100 that is from 50
        // px to 75 px, ending at (245, 235).
        touch(frame, MotionEvent.ACTION_MOVE, 170 + (right - 150) * 1.5f, 160 + (right - 150) * 1.5f);
        touch(frame, MotionEvent.ACTION_UP, 170 + (right - 150) * 1.5f, 160 + (right - 150) * 1.5f);
        // The delete handle now sits 1.5 times as far from the middle; with size 100, moved is
        // -75, putting it at (95, 85).
        float moved = (left - 150) * 1.5f;
        assertColor(delete, draw(frame).getPixel((int) (170 + moved), (int) (160 + moved)));

        // A second sticker takes edit; a tap on the first, outside the second, takes it back
        pickSticker(editor, 0);
        assertEquals(2, stickers(frame));
        // Adding a second sticker puts that sticker in edit, so the first one's delete handle is
        // no longer drawn.
        assertFalse(near(delete, draw(frame).getPixel((int) (170 + moved), (int) (160 + moved))));
        // (250, 100) is on the scaled first sticker but outside the second, unscaled one, which
        // sits in the frame's middle.
        touch(frame, MotionEvent.ACTION_DOWN, 250, 100);
        touch(frame, MotionEvent.ACTION_UP, 250, 100);
        assertColor(delete, draw(frame).getPixel((int) (170 + moved), (int) (160 + moved)));
        // The second sticker is no longer in edit, so its delete handle is gone.
        assertFalse(near(delete, draw(frame).getPixel((int) left, (int) left)));

        // Tapping the first sticker's delete handle removes that sticker from the frame.
        touch(frame, MotionEvent.ACTION_DOWN, 170 + moved, 160 + moved);
        touch(frame, MotionEvent.ACTION_UP, 170 + moved, 160 + moved);
        assertEquals(1, stickers(frame));
    }

    @Test
    public void backingOutOfEitherListKeepsTheEditorWithItsSticker() {
        MainLabEditor editor = editorFromHome();
        ViewGroup frame = editor.findViewById(R.id.flEditor);
        pickSticker(editor, 0);
        // Both back paths of both lists are checked in LabListsTest; here system back is enough
        int[] buttons = {R.id.add_sticker, R.id.select_lab};
        for (int pass = 0; pass < 2; pass++) {
            editor.findViewById(buttons[pass]).performClick();
            Intent toList = shadowOf(editor).getNextStartedActivityForResult().intent;
            Class<? extends Activity> screen = pass == 0 ? LabStickerActivity.class : LabListActivity.class;
            Activity list = Robolectric.buildActivity(screen, toList).setup().get();
            list.onBackPressed();
            // Backing out leaves the list's result code with no data intent, so null is passed as
            // the data.
            shadowOf(editor).receiveResult(toList, shadowOf(list).getResultCode(), null);
            assertFalse(editor.isFinishing());
            // The sticker picked before opening the lists is still in the frame.
            assertEquals(1, stickers(frame));
        }
    }

    @Test
    public void nextOpensTheSaveScreenWithTheComposedFrame() {
        MainLabEditor editor = editorFromHome();
        editor.findViewById(R.id.next).performClick();
        Intent toSave = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), toSave.getComponent().getClassName());
        SaveImageActivity save = Robolectric.buildActivity(SaveImageActivity.class, toSave).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) save.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
        // sameAs compares pixels, so the save screen must show exactly what the frame draws now.
        assertTrue(shown.sameAs(draw(editor.findViewById(R.id.flEditor))));
    }
}
