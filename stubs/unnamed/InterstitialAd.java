// Stand-in for the Google Mobile Ads SDK's InterstitialAd.
package unnamed;

import android.content.Context;

/**
 * Full-screen ad; it counts as loaded once loadAd has run, and show reports it opened and then
 * closed.
 */
public class InterstitialAd {

  private String adUnitId;
  private InterstitialAdListener adListener;
  private boolean loaded;

  public InterstitialAd(Context context) {
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdListener(InterstitialAdListener adListener) {
    this.adListener = adListener;
  }

  public void loadAd(AdRequest adRequest) {
    // Calls back inside loadAd; the real ad reports later, or fails.
    loaded = true;
    if (adListener != null) {
      adListener.onAdLoaded();
    }
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Used up by showing; a listener that reloads in onAdClosed makes it loaded again.
   */
  public void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (adListener != null) {
      adListener.onAdOpened();
      adListener.onAdClosed();
    }
  }
}
