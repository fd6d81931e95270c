// Stand-in for an ads SDK's initialiser.
package unnamed;

import android.content.Context;

/**
 * Starts the ads SDK; the stand-in has nothing to start.
 */
public final class AdsInitializer {

  public static void initialize(Context context, AdsConfig config) {
  }
}
