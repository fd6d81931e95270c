/*
 * Serves as the home screen: it starts the Facebook SDK, loads a native ad into its container and
 * an interstitial ad, and on Android M and later asks for storage read access. The gallery button
 * starts a system image pick under request code 2, and onActivityResult passes the picked Uri to
 * MainLabEditor through EditorState.imageUri. The creations button opens MyCreationActivity, and
 * the rate button opens the store page. Several of these navigations show the interstitial right
 * after starting the next screen when an ad is loaded, and onAdClosed requests the next ad.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.bravevan.pigzart.magiceffect.photolab.welcome.Exit_Activity;

import java.io.File;

import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdListener;
import unnamed.EditorState;

public class MainActivity extends Activity {
	ImageView mycreation,gallary;
	String tag = MainActivity.class.getSimpleName();
	/**
	 * Static so other screens can reach it. onCreate points it at temp.jpg on external storage
	 * when that is mounted, and otherwise in the app's internal files folder.
	 */
	public static File tempFile;
	/**
	 * Static and replaced on every loadNativeAd call, so it holds the most recently requested
	 * native ad.
	 */
	public static NativeAd nativeAd;
	Uri imageUri;
	Context context;
	private InterstitialAd interstitialAd;
	ImageView buttonRate;
	

	/**
	 * Requests a native ad and, once it loads, renders it with the given view type and appends it
	 * to the placeholder. Load errors, clicks and impressions are ignored, so on failure the
	 * placeholder stays as it was.
	 */
	public static void loadNativeAd(final Context context,
									final LinearLayout nativeAdPlaceholder,
									final String placementId,
									final NativeAdView.Type adViewType) {

		// Instantiate a NativeAd object.
		nativeAd = new NativeAd(context, placementId);

		// Set a listener to get notified on changes or when the native ad
		// is clicked.
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Ad error callback
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Render and add the ad's native view to your own layout.
				View nativeAdView = NativeAdView.render(context, nativeAd,
						adViewType);
				nativeAdPlaceholder.addView(nativeAdView);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		});

		// Request an ad.
		nativeAd.loadAd();
	}

	/**
	 * Opens the app's store page only when AppConfig reports a network, and otherwise shows a
	 * toast.
	 */
	private void rateApp() {

		if(AppConfig.isNetworkAvailable(this)) {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			// NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
			// MULTIPLE_TASK opens it as a separate task.
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
					Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(goToMarket);

			} catch (ActivityNotFoundException e) {

				// If no installed app handles the market: scheme, the ActivityNotFoundException is
				// caught and the same details page is opened as a web address instead.
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
		}else {

			Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
		}
	}

	public void loadInterstitialAd(){
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
		interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorcode) {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdClosed() {

				// A new interstitial is requested each time the user closes one, so a later
				// navigation can show an ad again.
				interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. A cancelled pick returns RESULT_CANCELED and leaves
		// the screen as it is.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					// Request code 1 clears any Uri from an earlier gallery pick and opens the
					// editor with the boolean extra isFromMain set to true.
					EditorState.imageUri = null;
					Intent intent = new Intent(MainActivity.this, MainLabEditor.class);
						intent.putExtra("isFromMain",true);
						startActivity(intent);
						// Evaluation order matters: isLoaded() is called before the null test,
						// so the null test cannot prevent a call on a null interstitialAd.
						if(interstitialAd.isLoaded() && interstitialAd !=null){
							interstitialAd.show();
						}
					
					break;

				// Request code 2 is the ACTION_PICK gallery request started from the gallery
				// button; the picked content Uri goes to the editor through EditorState.
				case 2:
					imageUri = data.getData();
					EditorState.imageUri = imageUri;
					startActivity(new Intent(MainActivity.this,MainLabEditor.class));
					if(interstitialAd.isLoaded() && interstitialAd !=null){
						interstitialAd.show();
					}
					break;
			}
		}
	}


	@Override
	public void onBackPressed() {
		// If AppConfig reports a network, back goes to WelcomeActivity and shows an interstitial
		// when one is loaded; otherwise it goes to Exit_Activity. finish() then removes this
		// screen in both cases.
		if(AppConfig.isNetworkAvailable(this)) {
			startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
			if(interstitialAd.isLoaded() && interstitialAd !=null){
				interstitialAd.show();
			}
		}
		else{
			startActivity(new Intent(MainActivity.this, Exit_Activity.class));
		}
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The SDK is initialized and app activation is logged before the native ad request below.
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		setContentView(R.layout.activity_main);


		LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
		loadNativeAd(this, nativeAdContainer, AppConfig.facebookPlacementId, NativeAdView.Type.HEIGHT_400);
		loadInterstitialAd();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// This request code 2 is answered in onRequestPermissionsResult and is separate
				// from the gallery pick's code 2 in onActivityResult. Below Android M the
				// permission is granted from the manifest at install time, so no request is made.
				requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
			}
		}

		mycreation = (ImageView) findViewById(R.id.mycreation);
		buttonRate = (ImageView) findViewById(R.id.rate);

		buttonRate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				rateApp();
			}
		});

		gallary = (ImageView) findViewById(R.id.gallary);
		Log.d(tag, "Name Of Tag is : " +tag);
		context = this;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp.jpg");
		}

		gallary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// ACTION_PICK on the external images collection lets the user choose one image,
				// and its content Uri comes back in onActivityResult.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 2);

			}
		});

		mycreation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(getApplicationContext(),
						MyCreationActivity.class));
				if(interstitialAd.isLoaded() && interstitialAd !=null){
					interstitialAd.show();
				}
			}
		});

	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2:
				// An empty array, as when a request is interrupted, counts as no answer.
				if (grantResults.length > 0 && !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// A refusal asks again under code 5, and case 5 asks again only while the
						// system still shows the request, not after "never ask again".
						requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
					}
				}
				break;
			case 5:
				// Each refusal under code 5 asks again while the rationale check is true, so the
				// prompt can repeat until the user grants access or blocks further requests.
				if (grantResults.length > 0 && !(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
							&& shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
						requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
					}
				}
				break;
		}
	}
}
