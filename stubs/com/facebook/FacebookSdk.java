// Stand-in for the Facebook SDK's com.facebook.FacebookSdk.
package com.facebook;

import android.content.Context;

/**
 * SDK entry point; the stand-in has nothing to set up.
 */
public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
