/*
 * Describes an app-install ad through abstract getters for headline, images, body, icon, call to
 * action, rating, store, price and a video controller. A listener interface receives the loaded
 * ad.
 */
package unnamed;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {

  public NativeAppInstallAd() {
  }

  public interface OnAppInstallAdLoadedListener {
    void onAppInstallAdLoaded(NativeAppInstallAd ad);
  }

  public abstract CharSequence getHeadline();

  public abstract List<Image> getImages();

  public abstract CharSequence getBody();

  public abstract Image getIcon();

  public abstract CharSequence getCallToAction();

  public abstract Double getStarRating();

  public abstract CharSequence getStore();

  public abstract CharSequence getPrice();

  public abstract AdVideoController getVideoController();
}
