/*
 * Starts AppListServer, points AppConfig.dataUrl at its list URL, then builds and sets up
 * whichever activity the package manager names as the launch activity for this package, so the
 * test follows the manifest rather than a fixed class. Once the imgGrid grid has a child for every
 * adapter item and each child's app_icon holds a drawable, it draws the window's decor view into a
 * bitmap, writes it as a PNG under target and prints the absolute path.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import appserver.AppListServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConfig;

/**
 * The start: runs the launcher activity in Robolectric against the app-list server stand-in and
 * writes a screenshot of its window to target/welcome.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppListServer server = AppListServer.start();
        // Set before the activity is built, because setup() runs the activity's create, start and
        // resume steps.
        AppConfig.dataUrl = server.listUrl();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        GridView grid = activity.findViewById(R.id.imgGrid);
        Waits.until(() -> {
            // Every adapter item must be laid out as a child at once, since children are counted
            // against the adapter's item count.
            if (grid.getAdapter() == null || grid.getChildCount() < grid.getAdapter().getCount()) return false;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.app_icon)).getDrawable() == null) return false;
            }
            return true;
        });
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File file = new File("target", "welcome.png").getAbsoluteFile();
        // mkdirs creates target when it is missing; an existing directory is fine, and its result
        // is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is passed, but PNG is lossless, so it has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
        System.out.println(file);
    }
}
