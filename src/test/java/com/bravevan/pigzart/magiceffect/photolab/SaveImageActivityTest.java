/*
 * Drives the photo-lab save screen under Robolectric. setUp puts a 120x100 bitmap holding an
 * opaque 80x70 rectangle into EditorState.resultBitmap and then builds SaveImageActivity, so every
 * test starts with that photo on screen. The effect and bokeh tests tap overlays and use
 * assertBlended to check that the centre pixel is a screen blend of the overlay's centre over the
 * photo colour, while the corner stays transparent. The save tests check that the shown image is
 * written as a JPEG cropped to its opaque area, that earlier files are kept and that the share
 * screen opens. A fully transparent result instead shows a toast and leaves the screen open.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import unnamed.AppConfig;
import unnamed.EditorState;

@RunWith(RobolectricTestRunner.class)
public class SaveImageActivityTest {

    /**
     * Colour of the opaque rectangle; the blend checks use it as the destination d in each
     * channel.
     */
    private static final int PHOTO = Color.rgb(40, 90, 160);

    private Bitmap photo;
    private SaveImageActivity activity;

    @Before
    public void setUp() {
        // The editor's result: an 80x70 photo inside a transparent margin.
        photo = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(PHOTO);
        // Rectangle (20,15)-(100,85) is 80x70 pixels with 20 px side margins and 15 px top and
        // bottom margins, so (60,50) is inside it and (0,0) is in the transparent margin.
        new Canvas(photo).drawRect(20, 15, 100, 85, paint);
        // Set before the activity is built so it has a result bitmap to show.
        EditorState.resultBitmap = photo;
        // Cleared so a later read of this path can only see a path written by the current test's
        // save.
        AppConfig.sharedImagePath = null;
        activity = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
    }

    private Bitmap shown() {
        // Unwraps the ImageView's drawable so tests can compare bitmap instances with assertSame
        // and read pixels.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
    }

    private int drawable(String name) {
        // Resolves a drawable by its name; the result is 0 if no drawable has that name.
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    /** The shown centre is the overlay's centre screen-blended over the photo: s + d - s * d. */
    private void assertBlended(String overlayName) {
        Bitmap overlay = BitmapFactory.decodeResource(activity.getResources(), drawable(overlayName));
        int s = overlay.getPixel(overlay.getWidth() / 2, overlay.getHeight() / 2);
        // (60,50) is the centre of the 120x100 photo and lies inside the opaque rectangle.
        int shown = shown().getPixel(60, 50);
        // Fails if the tap left the photo unchanged.
        assertNotEquals(overlayName, PHOTO, shown);
        // Shifts 0, 8 and 16 select blue, green and red; alpha is not compared.
        for (int shift = 0; shift <= 16; shift += 8) {
            int sc = s >> shift & 0xFF, dc = PHOTO >> shift & 0xFF;
            // Example: overlay red 200 over photo red 40 gives 200 + 40 - 8000/255 = 240 - 31 =
            // 209 in integer arithmetic; the tolerance of 2 absorbs rounding.
            assertEquals(overlayName, sc + dc - sc * dc / 255, shown >> shift & 0xFF, 2);
        }
        // The blend must leave the transparent margin untouched, because the save later crops that
        // margin away.
        assertEquals(overlayName, Color.TRANSPARENT, shown().getPixel(0, 0));
    }

    @Test
    public void effectTapBlendsItsOverlayAndNoneRestoresThePhoto() {
        assertSame(photo, shown());
        HorizontalListView list = activity.findViewById(R.id.effect_scrool_list);
        // Position 0 is "none" and positions 1 to 10 map to effect_0 to effect_9, which is why the
        // loop uses p - 1.
        assertEquals(11, list.getCount());
        for (int p = 1; p < 11; p++) {
            // A null view is passed, so the click handler can rely only on the position and id.
            list.performItemClick(null, p, list.getItemIdAtPosition(p));
            assertBlended("effect_" + (p - 1));
        }
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        // "None" shows the original bitmap instance again, not a re-rendered copy.
        assertSame(photo, shown());
    }

    @Test
    public void bokehTapBlendsItsOverlayAndNoneRestoresThePhoto() {
        // imageView2 opens the bokeh panel, and isShown confirms the panel is visible before its
        // buttons are tapped.
        activity.findViewById(R.id.imageView2).performClick();
        assertTrue(activity.findViewById(R.id.bokhview).isShown());
        for (int n = 1; n <= 21; n++) {
            // The ids bokh1 to bokh21 are looked up by name, and each overlay drawable shares its
            // button's name.
            activity.findViewById(activity.getResources().getIdentifier("bokh" + n, "id", activity.getPackageName()))
                    .performClick();
            assertBlended("bokh" + n);
            // "None" runs between overlays so each blend starts from the untouched photo instead
            // of stacking.
            activity.findViewById(R.id.none).performClick();
            assertSame(photo, shown());
        }
    }

    @Test
    public void saveWritesTheShownImageCroppedAndOpensTheShareScreen() throws Exception {
        activity.findViewById(R.id.bokh1).performClick();
        // Recorded before saving so the file can be compared with what was shown.
        int blended = shown().getPixel(60, 50);
        activity.findViewById(R.id.savebutton).performClick();

        File file = new File(AppConfig.sharedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Lab Editor"), file.getParentFile());
        try (FileInputStream in = new FileInputStream(file)) {
            // The bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the check holds whatever
            // the file is named.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // 80x70 is exactly the opaque rectangle, and saved (40,35) matches shown (60,50) once the
        // 20 and 15 offsets are removed.
        assertEquals(80, saved.getWidth());
        assertEquals(70, saved.getHeight());
        int centre = saved.getPixel(40, 35);
        for (int shift = 0; shift <= 16; shift += 8) {
            // The wider tolerance of 4 allows for JPEG loss.
            assertEquals(blended >> shift & 0xFF, centre >> shift & 0xFF, 4);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveKeepsEarlierImagesAndAFailedSaveStaysOnTheScreen() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Lab Editor");
        dir.mkdirs();
        // Fills Image-0 to Image-9999 so the save has to find a name past all of them; overwriting
        // one would leave the count at 10000.
        for (int n = 0; n < 10000; n++) {
            new File(dir, "Image-" + n + ".jpg").createNewFile();
        }
        activity.findViewById(R.id.savebutton).performClick();
        assertTrue(new File(AppConfig.sharedImagePath).length() > 0);
        assertEquals(10001, dir.list().length);
        assertEquals(Share_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Nothing but transparent pixels: there is no image to write
        EditorState.resultBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // A fresh activity is needed to pick up the new all-transparent result.
        SaveImageActivity empty = Robolectric.buildActivity(SaveImageActivity.class).setup().get();
        empty.findViewById(R.id.savebutton).performClick();
        // The failed save shows a toast, starts nothing, keeps the screen open and adds no file,
        // so the count stays at 10001.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(empty).getNextStartedActivity());
        assertFalse(empty.isFinishing());
        assertEquals(10001, dir.list().length);
    }

    @Test
    public void backFinishesTheScreen() {
        // Back closes the screen without opening the share screen.
        activity.findViewById(R.id.backbutton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
