package com.bravevan.pigzart.magiceffect.photolab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Lab list and sticker list. */
@RunWith(RobolectricTestRunner.class)
public class LabListsTest {

    /**
     * Glide outlives each test within one run, but Robolectric empties the main looper when a
     * test ends. A thumbnail load of an earlier test whose result was posted just then never
     * finishes, and a load of the same thumbnail joins it and waits for ever: cancel those loads.
     */
    @Before
    public void dropThumbnailLoadsOfEarlierTests() {
        Glide.with(RuntimeEnvironment.getApplication()).onDestroy();
    }

    /**
     * Pass 0 uses the on-screen back button and pass 1 uses system back. Each pass builds a fresh
     * screen because the first one finishes.
     */
    private static void assertBackToEditor(Class<? extends Activity> screen, int backId) {
        for (int pass = 0; pass < 2; pass++) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            if (pass == 0) {
                activity.findViewById(backId).performClick();
            } else {
                activity.onBackPressed();
            }
            Intent back = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainLabEditor.class.getName(), back.getComponent().getClassName());
            // The editor that opened the list comes back to the front, not a new one
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void labListShowsHundredThumbnailsInTwoColumns() {
        GridView grid = Robolectric.buildActivity(LabListActivity.class).setup().get().findViewById(R.id.Cakegrid);
        // One cell per lab drawable, laid out two per row.
        assertEquals(100, grid.getCount());
        assertEquals(2, grid.getNumColumns());
        ImageView first = grid.getChildAt(0).findViewById(R.id.cake_item);
        // Only the first thumbnail is waited on; the others load the same way.
        Waits.until(() -> first.getDrawable() != null);
        assertBackToEditor(LabListActivity.class, R.id.backCake);
    }

    @Test
    public void stickerListShowsEachAssetSticker() throws Exception {
        LabStickerActivity activity = Robolectric.buildActivity(LabStickerActivity.class).setup().get();
        // Cells must follow the asset listing order exactly.
        String[] names = activity.getAssets().list("sticker");
        GridView grid = activity.findViewById(R.id.tattooGrid);
        String[] shown = new String[grid.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = (String) grid.getItemAtPosition(i);
            ImageView cell = grid.getChildAt(i).findViewById(R.id.grid_item);
            // The loading image is an animation; the loaded sticker is a bitmap
            Waits.until(() -> cell.getDrawable() instanceof BitmapDrawable);
        }
        // Keeps an empty or near-empty asset folder from passing the array comparison. The editor
        // test picks stickers 0 and 1.
        assertTrue(names.length >= 4);
        assertArrayEquals(names, shown);
        // The adapter's display options hold: loaded stickers are kept in the memory cache
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().stream()
                .anyMatch(key -> key.startsWith("assets://sticker/" + names[0])));
        assertBackToEditor(LabStickerActivity.class, R.id.btnBack);
    }
}
