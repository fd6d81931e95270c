/*
 * Drives the home screen, the my-creations grid and the share screen under Robolectric, checking
 * the intents each control starts, the toasts shown offline or when an app is missing, and the
 * storage permission requests. setUp grants read access, writes a 40x30 JPEG into a "Photo Lab
 * Editor" folder on external storage and stores its path in AppConfig.sharedImagePath, where a
 * share screen built without an intent finds it. offline() clears the active network for the rest
 * of a test, so any check made after it sees no connection. answer() delivers a permission result
 * through Activity's own dispatch path, as the system would after its dialog.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.bravevan.pigzart.magiceffect.photolab.welcome.Exit_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppConfig;

/** Home, my creations and share screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeShareTest {

    /**
     * The JPEG from setUp; intents, media-scanner paths, delete statements and the shared path are
     * all compared against its path.
     */
    private File saved;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so screens that check read access on start find it held; the permission test
        // below denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The my-creations test expects exactly this file plus one more here, so this folder must
        // hold nothing else when it runs.
        File dir = new File(Environment.getExternalStorageDirectory(), "Photo Lab Editor");
        dir.mkdirs();
        saved = new File(dir, "saved.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Share_Activity is built with no intent in these tests, so this static field is the only
        // way the screen learns which image to use.
        AppConfig.sharedImagePath = saved.getAbsolutePath();
    }

    private ShadowActivity home() {
        // Builds MainActivity through the full setup and returns its shadow, which exposes the
        // content view and the intents the screen starts.
        return shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is how this test class represents being offline; it stays that way
        // until the test ends.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private Share_Activity share() {
        return Robolectric.buildActivity(Share_Activity.class).setup().get();
    }

    @Test
    public void galleryButtonPicksAnImage() {
        ShadowActivity home = home();
        home.getContentView().findViewById(R.id.gallary).performClick();
        ShadowActivity.IntentForResult pick = home.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Request code 2 is the code under which the screen's result handling must receive the
        // picked image.
        assertEquals(2, pick.requestCode);
    }

    /** Answers the pending permission request the way the system does. */
    private static void answer(Activity activity, int code, String[] names, int... results) {
        // Calls Activity's hidden dispatchRequestPermissionsResult with an Intent carrying the
        // names and results under the extra keys the platform uses. onRequestPermissionsResult
        // then runs as after a real dialog. Empty names with no results model a request that was
        // interrupted before the user answered.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, code), ClassParameter.from(Intent.class, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)));
    }

    @Test
    public void refusedStorageIsAskedOnceMoreThenLeftAndAnInterruptedAskIsIgnored() {
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(read);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With read access denied, creating the home screen sends a permission request under code
        // 2.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
        answer(home, 2, read, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        // A first refusal leads to a second request, this time under code 5.
        assertEquals(5, again.requestCode);
        // Refused for good: no rationale is to be shown, so no new request goes out
        answer(home, 5, read, PackageManager.PERMISSION_DENIED);
        assertSame(again, shadowOf(home).getLastRequestedPermission());
        // Interrupted answers for both codes must not start yet another request, so the last
        // request seen is still the one under code 5.
        answer(home, 2, new String[0]);
        answer(home, 5, new String[0]);
        assertSame(again, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void rateOpensTheStoreOnlyOnline() {
        ShadowActivity home = home();
        home.getContentView().findViewById(R.id.rate).performClick();
        // Robolectric starts with an active network, so the first click opens the store page for
        // this package.
        assertEquals(Uri.parse("market://details?id=com.bravevan.pigzart.magiceffect.photolab"),
                home.getNextStartedActivity().getData());

        offline();
        home.getContentView().findViewById(R.id.rate).performClick();
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        // Offline, the click shows only the toast and starts nothing.
        assertEquals(null, home.getNextStartedActivity());
    }

    @Test
    public void backLeavesForWelcomeOnlineAndExitOffline() {
        // Pass one runs online and expects WelcomeActivity; offline() at the end of that pass
        // makes pass two expect Exit_Activity.
        for (String next : new String[]{WelcomeActivity.class.getName(), Exit_Activity.class.getName()}) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.onBackPressed();
            assertEquals(next, shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // In both cases back also finishes the home screen.
            assertTrue(home.isFinishing());
            offline();
        }
    }

    @Test
    public void myCreationsListsSavedFilesAndOpensShare() throws Exception {
        ShadowActivity home = home();
        home.getContentView().findViewById(R.id.mycreation).performClick();
        Intent open = home.getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), open.getComponent().getClassName());

        File other = new File(saved.getParentFile(), "other.jpg");
        // An empty second file, so the folder holds two entries and the grid shows two items.
        new FileOutputStream(other).close();
        // Cleared so the last assertion shows that the grid click set the path again.
        AppConfig.sharedImagePath = null;
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, open).setup().get();
        GridView grid = creations.findViewById(R.id.gallryGridView);
        assertEquals(2, grid.getCount());
        // The order of the two files in the grid is not fixed, so the position whose item equals
        // saved's path is picked.
        int at = grid.getItemAtPosition(0).equals(saved.getAbsolutePath()) ? 0 : 1;
        // The grid's children are cast straight to ImageView, so each cell here is an ImageView.
        ImageView cell = (ImageView) grid.getChildAt(at);
        Waits.until(() -> cell.getDrawable() != null);

        grid.performItemClick(cell, at, at);
        assertEquals(Share_Activity.class.getName(),
                shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        // The click must store the clicked file's path before the share screen starts.
        assertEquals(saved.getAbsolutePath(), AppConfig.sharedImagePath);
    }

    @Test
    public void shareShowsTheSavedImage() {
        ImageView photo = share().findViewById(R.id.imgphoto);
        // The share screen loads the image named by sharedImagePath into imgphoto.
        Waits.until(() -> photo.getDrawable() != null);
    }

    @Test
    public void facebookAndInstagramSayNotInstalled() {
        Share_Activity share = share();
        share.findViewById(R.id.one).performClick();
        // Neither app is installed under Robolectric, so each button shows its toast instead of
        // starting anything.
        assertEquals("Facebook is not installed...", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.two).performClick();
        assertEquals("Instagram is not installed...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void whatsAppSharesTheImageThroughAChooser() {
        Share_Activity share = share();
        share.findViewById(R.id.three).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT; it is aimed at the WhatsApp
        // package and streams a file URI of saved.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareHandsTheFileToTheMediaScanner() {
        share().findViewById(R.id.four).performClick();
        // Button four hands saved's absolute path to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
    }

    @Test
    public void deleteAsksThenRemovesFileAndMediaRow() throws Exception {
        Share_Activity share = share();
        // Robolectric's fake media store refuses rows outside DCIM/Pictures: record deletes instead.
        ShadowContentResolver.registerProviderInternal("media", null);
        share.findViewById(R.id.five).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.delete_no).performClick();
        // Answering no closes the dialog and keeps both the file and the screen.
        assertFalse(ask.isShowing());
        assertTrue(saved.exists());
        assertFalse(share.isFinishing());

        share.findViewById(R.id.five).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertFalse(saved.exists());
        // The first recorded delete targets the external files URI, with saved's canonical path as
        // its first selection argument.
        ShadowContentResolver.DeleteStatement row = shadowOf(share.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(MediaStore.Files.getContentUri("external"), row.getUri());
        assertEquals(saved.getCanonicalPath(), row.getSelectionArgs()[0]);
        Intent back = shadowOf(share).getNextStartedActivity();
        // After deleting, the screen returns to MyCreationActivity and finishes.
        assertEquals(MyCreationActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void homeAndBackReturnToHome() {
        // A fresh share screen is built for each id because the screen from the previous pass has
        // finished.
        for (int id : new int[]{R.id.home, R.id.image}) {
            Share_Activity share = share();
            share.findViewById(id).performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(share).getNextStartedActivity().getComponent().getClassName());
            assertTrue(share.isFinishing());
        }
    }
}
