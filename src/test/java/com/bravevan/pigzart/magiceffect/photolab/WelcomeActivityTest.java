/*
 * Checks the welcome screen and the exit screen against a local AppListServer that is started for
 * each test, with AppConfig.dataUrl pointed at its list. setUp clears the static grid and app
 * lists and the default preferences so earlier tests don't affect counts, and tearDown stops the
 * server. Tests wait with Waits.until for the fetched apps, icons and native ad, then read started
 * intents from the Robolectric shadow: ACTION_VIEW data for links and component class names for
 * screens. Failure cases stop the server, request a missing list or remove the active network, and
 * check the fallback behaviour and the lifetime of the connectivity receiver.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import appserver.AppListServer;

import com.bravevan.pigzart.magiceffect.photolab.welcome.Exit_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import unnamed.AppConfig;

/**
 * The welcome screen against the app-list server stand-in, and the exit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    Application app;
    AppListServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These lists are static, so they persist between tests in the same process.
        WelcomeActivity.gridList.clear();
        WelcomeActivity.appList.clear();
        // commit writes synchronously, so the cleared preferences are in place before the screen
        // starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        server = AppListServer.start();
        // Every fetch in a test goes to this server unless the test changes dataUrl.
        AppConfig.dataUrl = server.listUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String nextView(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // activity.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        return i.getDataString();
    }

    private String nextClass(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onlineShowsAdBlinkingStartAndServerApps() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.imgGrid);
        LinearLayout ad = a.findViewById(R.id.native_ad_container);
        // Waits for six grid items, a filled ad container and the sixth item's icon, which loads
        // off the main thread.
        Waits.until(() -> grid.getChildCount() == 6 && ad.getChildCount() > 0
                && ((ImageView) grid.getChildAt(5).findViewById(R.id.app_icon)).getDrawable() != null);
        assertEquals("Sky Clock", ((TextView) grid.getChildAt(5).findViewById(R.id.app_name)).getText().toString());
        // An infinite repeat count is what keeps the start button blinking.
        assertEquals(Animation.INFINITE, a.findViewById(R.id.btn_start).getAnimation().getRepeatCount());
        // The fetched list is also saved and reads back with six entries.
        assertEquals(6, WelcomeActivity.loadSavedApps(a, WelcomeActivity.appListKey).size());

        // Tapping an app opens its store page as an ACTION_VIEW intent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("https://store.example/apps/details?id=com.example.colornotes", nextView(a));
        a.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextClass(a));
        // Back opens the exit screen and finishes the welcome screen.
        a.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), nextClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuOpensStoreAndPrivacySite() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A market URI targets an installed store app, and the web URL is the fallback when none
        // answers.
        String market = "market://details?id=" + app.getPackageName();
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        // The menu label is the sibling at index 1 of the menu button.
        TextView word = (TextView) ((ViewGroup) a.findViewById(R.id.img_more).getParent()).getChildAt(1);
        assertEquals("Menu", word.getText().toString());
        assertTrue(word.isShown());
        menu(a, R.id.rate);
        assertEquals(market, nextView(a));
        menu(a, R.id.privacy_policy);
        assertEquals(AppConfig.siteUrl, nextView(a));

        // No store app answers market: the web store opens instead.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        menu(a, R.id.rate);
        assertEquals(web, nextView(a));
    }

    private void menu(Activity a, int id) {
        a.findViewById(R.id.img_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is called directly with the item found by id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void serverDownKeepsScreenWithEmptyGridAndOfflineGoesToMain() {
        server.stop();
        // AsyncTasks now run inline, so the failing fetch ends during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // An always-true condition simply idles the main looper once to deliver posted results.
        Waits.until(() -> true);
        // A failed fetch sets no adapter, keeps the screen open and starts nothing.
        assertNull(((GridView) a.findViewById(R.id.imgGrid)).getAdapter());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // With no active network, the screen goes straight to MainActivity without inflating its
        // grid.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextClass(a));
        assertNull(a.findViewById(R.id.imgGrid));
    }

    private long networkReceivers() {
        // Counts only registered connectivity receivers of the NetworkReceiver type.
        return shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).stream()
                .filter(r -> r instanceof WelcomeActivity.NetworkReceiver).count();
    }

    @Test
    public void networkEventsAfterAFailedFetchListTheAppsOnceAndTheReceiverEndsWithTheScreen() {
        // The suffix makes the fetch fail while the server is still running.
        AppConfig.dataUrl = server.listUrl() + ".missing";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Waits.until(() -> true);
        assertEquals(0, WelcomeActivity.gridList.size());
        // After a failed fetch, one receiver waits to retry on a network change.
        assertEquals(1, networkReceivers());

        AppConfig.dataUrl = server.listUrl();
        // Two broadcasts still end at six apps, not twelve, so a second retry does not add
        // duplicates.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(6, WelcomeActivity.gridList.size());
        assertEquals(6, ((GridView) screen.get().findViewById(R.id.imgGrid)).getAdapter().getCount());

        // Destroying the screen unregisters its receiver.
        screen.destroy();
        assertEquals(0, networkReceivers());
    }

    @Test
    public void exitYesFinishesNoOpensMain() {
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        // Yes finishes the exit screen, and No opens MainActivity.
        exit.findViewById(R.id.btn_yes).performClick();
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.findViewById(R.id.btn_no).performClick();
        assertEquals(MainActivity.class.getName(), nextClass(exit));
    }
}
