/*
 * Holds app-wide static settings (data and site addresses, ad identifiers), a shared bitmap and
 * path slot that any class can set and read, and a network availability check.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {

    public static String dataUrl = "http://www.content.example/json_data/list_11.php";
    public static String siteUrl = "https://sites.google.com/view/sample-apps";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String facebookPlacementId = "YOUR_FACEBOOK_PLACEMENT_ID";
    public static Bitmap sharedBitmap;
    public static String sharedImagePath;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, so that case is tested first; a connection that is still
        // being set up counts as available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
