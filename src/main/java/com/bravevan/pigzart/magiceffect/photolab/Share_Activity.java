/*
 * Shows the saved image and passes it to other apps through ACTION_SEND intents, each built in a
 * different way: one launches a chosen activity directly, one is limited to one package, and one
 * goes through a chooser after a media scan supplies a content URI. onCreate loads a native ad
 * into the layout container and an interstitial, binds the five action buttons to onClick, and
 * loads the image from AppConfig.sharedImagePath. The native ad lives in a static field that
 * loadNativeAd fills and onDestroy destroys, and the interstitial requests a new ad each time one
 * closes. The home icon and back navigation both start MainActivity and finish this screen.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdView.Type;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.AppTracker;
import com.bumptech.glide.Glide;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdListener;

/**
 * Result screen for a saved image: shares it to social apps, opens the system share sheet, or
 * deletes the file and its media-store row. The image path comes from AppConfig.sharedImagePath.
 */
public class Share_Activity extends Activity implements View.OnClickListener {

    private View facebookButton;
    private View instagramButton;
    private View whatsappButton;
    private View shareButton;
    private View deleteButton;
    /**
     * component, shareIntent and activityInfo are reused by the first two onClick cases and
     * overwritten on every click; no state carries over between clicks.
     */
    ComponentName component;
    Intent shareIntent;
    private Uri uri;
    private Uri imageUri;
    ActivityInfo activityInfo;
    private ImageView backView;
    private ImageView homeView;
    ImageView photoView;
    private InterstitialAd interstitialAd;
    /**
     * Static so the static loadNativeAd can assign it; each call replaces it, and onDestroy
     * destroys whatever ad it holds at that time.
     */
    public static NativeAd nativeAd;


    /**
     * Creates the ad and registers a listener whose onAdLoaded renders the ad with the given
     * template type and appends it to the container, then starts the load. Errors, clicks and
     * impressions are ignored, so a failed load leaves the container empty.
     */
    public static void loadNativeAd(final Context context, final LinearLayout nativeAdContainer, String placementId, final Type bannerType) {
        nativeAd = new NativeAd(context, placementId);
        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                View adView = NativeAdView.render(context, nativeAd, bannerType);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }

    // function for checking app installation
    private boolean isAppInstalled(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // every exception here is reported as false.
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Requests the first ad, then attaches a listener whose only action is to request a new ad on
     * close, so the home and share buttons can show another one later.
     */
    public void loadInterstitial(){

        interstitialAd = new InterstitialAd (this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorNo) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
            }

        });

    }

    /**
     * Removes the MediaStore row whose DATA column equals the file's path from the external Files
     * table, so galleries stop listing a file that is already gone from disk.
     */
    public void deleteMediaEntry(ContentResolver cr, File file) {

        try {
            // The canonical path is tried first because it is the path with symbolic links
            // resolved.
            String canonicalPath = file.getCanonicalPath();
            Uri extUri = Files.getContentUri("external");
            int count = cr.delete(extUri, MediaColumns.DATA + "=?", new String[]{canonicalPath});
            // A count of 0 means nothing matched; in that case a second delete matches the
            // absolute path, but only when it differs from the canonical one, to avoid repeating
            // the same query.
            if (count == 0) {

                final String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath))
                    cr.delete(extUri, MediaColumns.DATA + "=?", new String[]{absolutePath});


            }
        }
        catch (IOException e) {
            // If canonicalisation throws IOException, only the absolute path is tried.
            final String absolutePath = file.getAbsolutePath();
            cr.delete(Files.getContentUri("external"), MediaColumns.DATA + "=?", new String[]{absolutePath});
        }


    }

    /**
     * Scans the file so the media scanner returns a content URI for it, then builds the share
     * intent inside the scan callback, so the chooser only appears after the scan completes.
     */
    void shareImage(final Context context, String file) {
        MediaScannerConnection.scanFile(context, new String[]{file}, null, new OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {

                // If the scan fails, the callback gets a null URI and it goes into EXTRA_STREAM
                // unchanged.
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(Intent.createChooser(intent, "Insta Square"));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the one for the ad
        // container passed to loadNativeAd.
        setContentView(R.layout.new_shar);
        loadNativeAd(Share_Activity.this, (LinearLayout) findViewById(R.id.native_ad_container), AppConfig.facebookPlacementId, Type.HEIGHT_120);
        loadInterstitial();
        // The five buttons share this activity as their listener, and onClick tells them apart by
        // view ID.
        facebookButton = findViewById(R.id.one);
        instagramButton = findViewById(R.id.two);
        whatsappButton = findViewById(R.id.three);
        shareButton = findViewById(R.id.four);
        deleteButton = findViewById(R.id.five);

        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        photoView = (ImageView) findViewById(R.id.imgphoto);
        backView = (ImageView) findViewById(R.id.image);
        homeView = (ImageView) findViewById(R.id.home);

        AppTracker.track(this);

        // Glide loads from the file path directly, and every share and delete action below rereads
        // the same AppConfig field.
        Glide.with(this).load(AppConfig.sharedImagePath).into(photoView);
        uri = Uri.parse(AppConfig.sharedImagePath);
        // Starts MainActivity and finishes this screen, then shows the interstitial over it when
        // one has finished loading.
        homeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Share_Activity.this, MainActivity.class);
                startActivity(intent);
                Share_Activity.this.finish();

                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    interstitialAd.show();


                }
            }
        });


        // Goes through onBackPressed, so the back icon and the system back key behave the same
        // way.
        backView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never returns to the previous screen; it
        // always starts a new MainActivity.
        Intent intent = new Intent(Share_Activity.this, MainActivity.class);
        startActivity(intent);
        Share_Activity.this.finish();

    }

    // onclick function for social share and delete
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one:
                // The package check runs first. The query then picks the first ACTION_SEND
                // activity whose class name contains the word, and that activity is launched
                // directly. If no class matches, the same not-installed toast is shown.
                if (isAppInstalled("com.facebook.katana")) {
                    try {
                        // selecting image url for share
                        imageUri = Uri.fromFile(new File(AppConfig.sharedImagePath));
                        // share through intent
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        // The query lists the activities that accept this intent's action and MIME
                        // type, in the order PackageManager returns them.
                        List<ResolveInfo> resInfos = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
                        boolean found = false;
                        for (ResolveInfo info : resInfos) {
                            if (info.activityInfo.name.contains("facebook")) {
                                activityInfo = info.activityInfo;
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            // An explicit ComponentName built from the matched activity's package
                            // and class skips the chooser entirely.
                            component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                            shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.setComponent(component);
                            Toast.makeText(getApplicationContext(), "Share With Facebook", Toast.LENGTH_SHORT).show();
                            v.getContext().startActivity(shareIntent);
                        } else
                            Toast.makeText(getApplicationContext(), "Facebook is not installed...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to share with Facebook", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Facebook is not installed...", Toast.LENGTH_SHORT).show();

                break;
            case R.id.two:
                // Same lookup as the case above, keyed on a different package and word, and it
                // also adds FLAG_ACTIVITY_RESET_TASK_IF_NEEDED when launching.
                if (isAppInstalled("com.instagram.android")) {
                    try {
                        // selecting image url for share
                        imageUri = Uri.fromFile(new File(AppConfig.sharedImagePath));
                        // share through intent
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        List<ResolveInfo> resInfos = v.getContext().getPackageManager().queryIntentActivities(shareIntent, 0);
                        boolean found = false;
                        for (ResolveInfo info : resInfos) {
                            if (info.activityInfo.name.contains("instagram")) {
                                activityInfo = info.activityInfo;
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                            shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            shareIntent.setComponent(component);
                            Toast.makeText(getApplicationContext(), "Share With Instagram", Toast.LENGTH_SHORT).show();
                            v.getContext().startActivity(shareIntent);
                        } else
                            Toast.makeText(getApplicationContext(), "Instagram is not installed...", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to share with Instagram", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Instagram is not installed...", Toast.LENGTH_SHORT).show();

                break;
            case R.id.three:
                // share image
                imageUri = Uri.fromFile(new File(AppConfig.sharedImagePath));
                Intent share = new Intent(Intent.ACTION_SEND);
                // setPackage limits resolution to that one package, so the chooser lists only its
                // share targets. Unlike the two cases above, this one has no installed check.
                share.setPackage("com.whatsapp");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.setType("image/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share,"Share image File"));
                break;
            case R.id.four:
                // The interstitial is shown right away while the scan in shareImage is still
                // running, because the chooser is only started from the scan callback.
                shareImage(Share_Activity.this, AppConfig.sharedImagePath);
                if (interstitialAd.isLoaded() && interstitialAd != null) {
                    interstitialAd.show();


                }
                break;
            case R.id.five:
                // delete image
                final Dialog dialog = new Dialog(Share_Activity.this, android.R.style.Theme_Translucent);
                // Include delete_confirmation layout
                dialog.setContentView(R.layout.delete_confirmation);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(true);
                TextView yes = (TextView) dialog.findViewById(R.id.delete_yes);
                // if button is clicked, delete the image and close the custom dialog
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the file first and the media-store row second, using a fresh
                        // File for the same path.
                        File file = new File(AppConfig.sharedImagePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        file.delete();
                        deleteMediaEntry(Share_Activity.this.getContentResolver(), new File(AppConfig.sharedImagePath));

                        dialog.dismiss();


                        // Return to MyCreationActivity
                        Intent intent = new Intent(Share_Activity.this, MyCreationActivity.class);
                        // CLEAR_TOP removes any activities above an existing MyCreationActivity in
                        // the back stack, so the user lands on it directly.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                        // Avoid user to go back to this activity by Back Key
                        finish();
                    }
                });

                // Only closes the dialog; the file and this screen stay as they are.
                TextView no = (TextView) dialog.findViewById(R.id.delete_no);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

                break;


        }
    }

    @Override
    protected void onDestroy() {
        // Releases the static ad when this screen is destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


}
