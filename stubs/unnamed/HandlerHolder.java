// Stand-in for the Google Mobile Ads SDK's shared UI-thread handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the one Handler on the main looper that the ads library posts to.
 */
class HandlerHolder {

  static final Handler handler = new Handler(Looper.getMainLooper());
}
