/*
 * Describes a content ad through abstract getters for headline, images, body, logo, call to action
 * and advertiser. A listener interface receives the loaded ad.
 */
package unnamed;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {

  public NativeContentAd() {
  }

  public interface OnContentAdLoadedListener {
    void onContentAdLoaded(NativeContentAd ad);
  }

  public abstract CharSequence getHeadline();

  public abstract List<Image> getImages();

  public abstract CharSequence getBody();

  public abstract Image getLogo();

  public abstract CharSequence getCallToAction();

  public abstract CharSequence getAdvertiser();
}
