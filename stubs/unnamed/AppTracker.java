// Stand-in for an analytics SDK's screen tracker.
package unnamed;

import android.content.Context;

/**
 * Reports a screen view; the stand-in reports nothing.
 */
public final class AppTracker {

  public static void track(Context context) {
  }
}
