// Stand-in for the Google Mobile Ads SDK's AdView.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Banner view; once an ad is loaded it shows a plain box marked "Ad" of its ad size.
 */
public class AdView extends TextView {

  private String adUnitId;

  public AdView(Context context) {
    super(context);
    setGravity(Gravity.CENTER);
    setTextColor(Color.BLACK);
  }

  public void setAdSize(AdSize adSize) {
    float density = getResources().getDisplayMetrics().density;
    setMinWidth(Math.round(adSize.width * density));
    setMinHeight(Math.round(adSize.height * density));
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  /**
   * Needs no size or unit id first; the real loadAd throws without them.
   */
  public void loadAd(AdRequest adRequest) {
    setText("Ad");
    setBackgroundColor(Color.LTGRAY);
  }
}
