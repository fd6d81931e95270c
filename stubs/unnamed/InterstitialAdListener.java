// Stand-in for the Google Mobile Ads SDK's AdListener.
package unnamed;

/**
 * Callbacks of an {@link InterstitialAd}.
 */
public interface InterstitialAdListener {

  void onAdLoaded();

  void onAdFailedToLoad(int errorCode);

  void onAdOpened();

  void onAdLeftApplication();

  void onAdClosed();
}
