// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger.
package com.facebook.appevents;

import android.content.Context;

/**
 * App-events logger; the stand-in logs nothing.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
