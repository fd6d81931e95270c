/*
 * Shows the edited picture from EditorState.resultBitmap, lets the user overlay one effect or
 * bokeh texture on it through GPUImage, and writes the previewed image to external storage as a
 * JPEG. onCreate finds the views and wires the listeners. The effect list and onclickbokh each
 * build a filter from a drawable, render it over originalBitmap and put the result in
 * previewImage, so a new choice replaces the old one instead of stacking on it. saveImage reads
 * back whatever previewImage shows, trims its transparent borders with trimTransparent, writes the
 * file and registers it for the gallery, then opens Share_Activity and finishes. A banner and an
 * interstitial ad are requested in onCreate, and the interstitial is shown after a save only if it
 * has loaded.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import unnamed.InterstitialAdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import unnamed.InterstitialAd;
import unnamed.EffectThumbAdapter;
import unnamed.AppConfig;
import unnamed.EditorState;
import unnamed.EffectFilter;
import unnamed.BokehFilter;

public class SaveImageActivity extends Activity {

	/**
	 * Whatever this view shows is what saveImage writes, so the last filter chosen is the one that
	 * gets saved.
	 */
	ImageView previewImage;
	/**
	 * Counts effect-list taps in a cycle: 0 becomes 1, then 2, and the third tap reaches 3 and is
	 * reset to 0.
	 */
	int effectIndex;
	/**
	 * One GPUImage serves every effect and bokeh choice, and each choice sets its own filter on it
	 * before rendering.
	 */
	GPUImage gpuImage;

	/**
	 * originalBitmap is the input every filter renders from, filteredBitmap holds the latest
	 * render, and croppedBitmap is the trimmed copy that gets written on save.
	 */
	Bitmap originalBitmap, filteredBitmap, croppedBitmap;
	ImageView backButton, saveButton, showEffectButton, showBokehButton;
	View effectView, bokehView;
	TextView titleText;
	FrameLayout frameLayout;
	HorizontalListView effectList;
	ImageView bokeh1, bokeh2, bokeh3, bokeh4, bokeh5, bokeh6, bokeh7, bokeh8, bokeh9, bokeh10, bokeh11, bokeh12,
			bokeh13, bokeh14, bokeh15, bokeh16, bokeh17, bokeh18, bokeh19, bokeh20;
	/**
	 * A new instance is created on each bokeh tap.
	 */
	BokehFilter bokehFilter;

	/* Effect Array of thumbnail and big image */
	int[] effectThumbnailIds = { R.drawable.none_btn, R.drawable.thumb_effect_0, R.drawable.thumb_effect_1,
			R.drawable.thumb_effect_2, R.drawable.thumb_effect_3, R.drawable.thumb_effect_4, R.drawable.thumb_effect_5,
			R.drawable.thumb_effect_6, R.drawable.thumb_effect_7, R.drawable.thumb_effect_8, R.drawable.thumb_effect_9,

	};
	/**
	 * Runs parallel to effectThumbnailIds: list position i shows thumbnail i and applies texture
	 * i, and slot 0 is the no-effect entry in both, so the two arrays must keep the same length
	 * and order.
	 */
	int[] effectDrawableIds = { R.drawable.none_btn, R.drawable.effect_0, R.drawable.effect_1, R.drawable.effect_2,
			R.drawable.effect_3, R.drawable.effect_4, R.drawable.effect_5, R.drawable.effect_6, R.drawable.effect_7,
			R.drawable.effect_8, R.drawable.effect_9,

	};

	/* Registers the saved file in the media store */
	private void insertIntoMediaStore(File photo) {
		// Stores the absolute path in the DATA column with a JPEG MIME type; any exception from
		// the insert is swallowed, so a failed registration leaves the written file in place.
		try {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// EXTERNAL_CONTENT_URI is the shared image table on external storage.
			getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (Exception ex) {
		}
	}

	/* Save Image into SD Card */
	private void saveImage() {

		File sdImageMainDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/"
				+ "Photo Lab Editor");

		// mkdirs returns false when the folder already exists, and that result is ignored.
		sdImageMainDirectory.mkdirs();
		// The name comes from the current time, so a new save never lands on an earlier file's
		// name.
		String fileName = "Image-" + System.currentTimeMillis() + ".jpg";

		File file = new File(sdImageMainDirectory, fileName);

		// This is set before the write begins, so it holds this path whether or not the save below
		// succeeds.
		AppConfig.sharedImagePath = file.getPath();

		if (file.exists())
			file.delete();

		// Declared outside the try so the catch can close it; a null here means the failure came
		// before the stream was opened.
		FileOutputStream out = null;
		try {

			// Takes the preview's current bitmap, not originalBitmap, so the chosen filter is
			// included. The cast works because previewImage is only ever filled through
			// setImageBitmap.
			croppedBitmap = trimTransparent(((BitmapDrawable) previewImage.getDrawable()).getBitmap());
			out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting. JPEG keeps no alpha, so trimming first
			// keeps transparent margins out of the file.
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			/* Scan file for updating on Gallary */
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { file.getAbsolutePath() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						// The callback only logs the scanned path and the uri the scanner returned
						// for it.
						@Override
						public void onScanCompleted(String path, Uri uri) {
							Log.i("ExternalStorage", "Scanned " + path + ":");
							Log.i("ExternalStorage", "-> uri=" + uri);
						}
					});

			// The toast is shown before flush and close, so if either of them throws, the user
			// sees this toast and then the failure toast.
			Toast.makeText(getApplicationContext(), fileName + " Saved in Photo Lab Editor"
					+ "Photo Lab Editor", Toast.LENGTH_LONG).show();

			// An exception in compress skips these lines and the media-store registration below;
			// the catch then closes the stream.
			out.flush();
			out.close();
			frameLayout.setDrawingCacheEnabled(false);
			insertIntoMediaStore(file);

			/* Only broadcast the scan request when the file was written */
			try {
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(file);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
			} catch (Exception e) {
			}

		}

		catch (Exception e) {
			// A failed save closes the stream, removes the partial file and stays on this screen.
			e.printStackTrace();
			try {
				if (out != null)
					out.close();
			} catch (Exception closeError) {
			}
			file.delete();
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
			return;
		}

		// Reached only after a successful write, because the catch returns.
		try {
			// Any failure of this broadcast is ignored.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
					+ Environment.getExternalStorageDirectory() + "/Photo Lab Editor")));
		} catch (Exception e) {

		}

		// The share screen opens on every save that wrote its file, and this activity finishes
		// right after.
		Intent intent = new Intent(SaveImageActivity.this, Share_Activity.class);
		startActivity(intent);
		// With no loaded interstitial at this point, the save goes straight on to the share screen
		// with no ad.
		if (interstitialAd.isLoaded()) {
			if (interstitialAd != null) {
				interstitialAd.show();
			}
		}
		// finish takes this screen off the back stack, so Back from the share screen does not
		// return here.
		finish();

	}

	/* Crops the bitmap to the bounds of its non-transparent pixels; returns null if all pixels are transparent */
	Bitmap trimTransparent(Bitmap bm) {
		// The bounds start inverted (minimum at the size, maximum at -1), so the first opaque
		// pixel sets all four; if no pixel qualifies they stay inverted and the check below fails.
		int smallX = bm.getWidth();
		int smallY = bm.getHeight();
		int largeX = -1;
		int largeY = -1;
		// Reads every pixel one by one with getPixel, so the cost grows with width times height.
		for (int y = 0; y < bm.getHeight(); y++) {
			for (int x = 0; x < bm.getWidth(); x++) {
				// The shift and mask pull the alpha byte out of the ARGB int; any alpha above 0,
				// however faint, counts as content.
				if ((bm.getPixel(x, y) >> 24 & 0xFF) > 0) {
					if (x < smallX)
						smallX = x;
					if (x > largeX)
						largeX = x;
					if (y < smallY)
						smallY = y;
					if (y > largeY)
						largeY = y;
				}
			}
		}
		Bitmap bitMap = null;

		if (largeX >= smallX && largeY >= smallY) {
			// The bounds are inclusive: opaque pixels spanning x 10..29 and y 5..14 give a 20x10
			// crop that starts at (10, 5).
			bitMap = Bitmap.createBitmap(bm, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
		}
		return bitMap;
	}

	/**
	 * Created by loadInterstitialAd from onCreate and checked in saveImage.
	 */
	private InterstitialAd interstitialAd;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void loadInterstitialAd() {

		// Each call builds a new ad object and starts loading it at once with a default request.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
		AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
		interstitialAd.loadAd(adRequest);
		// Every callback is empty, so loading, failing, opening or closing the ad has no effect on
		// this screen.
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdOpened() {
			}
		});
	}

	public void loadBannerAd(Context context, RelativeLayout relativeLayout) {
		// With no network, no banner view is added and the container stays empty.
		if (!AppConfig.isNetworkAvailable(context)) {
			return;
		}

		final AdView adView = new AdView(context);
		adView.setAdSize(AdSize.DEFAULT_BANNER);
		adView.setAdUnitId(AppConfig.bannerAdUnitId);
		relativeLayout.addView(adView);
		AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
		adView.loadAd(adRequest);
	}

	/* Sets up the views, ads and effect listeners */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saveactivity);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		loadBannerAd(this, (RelativeLayout) findViewById(R.id.adView));
		loadInterstitialAd();
		frameLayout = (FrameLayout) this.findViewById(R.id.framlayout);
		titleText = (TextView) this.findViewById(R.id.tvTop);
		previewImage = (ImageView) this.findViewById(R.id.iv_img);
		backButton = (ImageView) this.findViewById(R.id.backbutton);
		saveButton = (ImageView) this.findViewById(R.id.savebutton);
		showEffectButton = (ImageView) this.findViewById(R.id.imageView1);
		showBokehButton = (ImageView) this.findViewById(R.id.imageView2);
		effectView = this.findViewById(R.id.effect_view);
		bokehView = this.findViewById(R.id.bokhview);
		gpuImage = new GPUImage(this);
		effectList = (HorizontalListView) findViewById(R.id.effect_scrool_list);
		bokeh1 = (ImageView) this.findViewById(R.id.bokh1);
		bokeh2 = (ImageView) this.findViewById(R.id.bokh2);
		bokeh3 = (ImageView) this.findViewById(R.id.bokh3);
		bokeh4 = (ImageView) this.findViewById(R.id.bokh4);
		bokeh5 = (ImageView) this.findViewById(R.id.bokh5);
		bokeh6 = (ImageView) this.findViewById(R.id.bokh6);
		bokeh7 = (ImageView) this.findViewById(R.id.bokh7);
		bokeh8 = (ImageView) this.findViewById(R.id.bokh8);
		bokeh9 = (ImageView) this.findViewById(R.id.bokh9);
		bokeh10 = (ImageView) this.findViewById(R.id.bokh10);
		bokeh11 = (ImageView) this.findViewById(R.id.bokh11);
		bokeh12 = (ImageView) this.findViewById(R.id.bokh12);
		bokeh13 = (ImageView) this.findViewById(R.id.bokh13);
		bokeh14 = (ImageView) this.findViewById(R.id.bokh14);
		bokeh15 = (ImageView) this.findViewById(R.id.bokh15);
		bokeh16 = (ImageView) this.findViewById(R.id.bokh16);
		bokeh17 = (ImageView) this.findViewById(R.id.bokh17);
		bokeh18 = (ImageView) this.findViewById(R.id.bokh18);
		bokeh19 = (ImageView) this.findViewById(R.id.bokh19);
		bokeh20 = (ImageView) this.findViewById(R.id.bokh20);
		// The font file must be present under assets/font, or createFromAsset throws and onCreate
		// fails.
		titleText.setTypeface(Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf"));

		// The shared bitmap is used as is, not copied, and every filter renders from it.
		originalBitmap = EditorState.resultBitmap;
		previewImage.setImageBitmap(originalBitmap);
		/* Set Adapter of Effect view */
		effectList.setAdapter(new EffectThumbAdapter(getApplicationContext(), effectThumbnailIds));

		/* on back button pressed */
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The on-screen back button goes through onBackPressed, so both ways of leaving
				// close this screen the same way.
				onBackPressed();
			}
		});

		/* save button on click listener */
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				saveImage();
			}
		});

		showEffectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The effect and bokeh panels are mutually exclusive: showing one hides the other.
				effectView.setVisibility(View.VISIBLE);
				bokehView.setVisibility(View.GONE);

			}
		});

		effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The cycle check runs before the filter choice and does not affect it.
				effectIndex = effectIndex + 1;
				try {
					if (effectIndex == 3) {
						effectIndex = 0;
						}
				} catch (Exception e) {
				}
				// Item id 0 restores the unfiltered original. Any other item picks from
				// effectDrawableIds by position, so the texture matches the thumbnail in the same
				// place in the list.
				if (id == 0) {
					previewImage.setImageBitmap(originalBitmap);
				} else {
					// A fresh filter for each tap, given a texture decoded at full size from
					// resources every time.
					EffectFilter filter = new EffectFilter();
					filter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(),
							effectDrawableIds[position]));
					gpuImage.setFilter(filter);
					// Renders from originalBitmap, not from the current preview, so picking a
					// second effect replaces the first.
					filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
					previewImage.setImageBitmap(filteredBitmap);
				}
			}
		});

		showBokehButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				effectView.setVisibility(View.GONE);
				bokehView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Handles a tap on a bokeh option by its view id. Each bokh case decodes the bokh drawable
	 * with the same number as its texture and renders it over originalBitmap, the same way the
	 * effect list does. The none id restores the original, and any other id does nothing.
	 */
	public void onclickbokh(View v) {
		switch (v.getId()) {
		case R.id.bokh1:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh1));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);

			break;

		
		// Puts the original back without clearing gpuImage's filter; the next choice replaces that
		// filter anyway.
		case R.id.none:
			previewImage.setImageBitmap(originalBitmap);

			break;
		case R.id.bokh2:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh2));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;

		case R.id.bokh3:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh3));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh4:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh4));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh5:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh5));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh6:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh6));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh7:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh7));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh8:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh8));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh9:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh9));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh10:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh10));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh11:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh11));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh12:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh12));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh13:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh13));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh14:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh14));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh15:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh15));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh16:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh16));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;

			
		case R.id.bokh17:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh17));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh18:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh18));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh19:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh19));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		case R.id.bokh20:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh20));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;
		// bokh21 has a case here but no ImageView field; the switch compares only the tapped
		// view's id, so no field is needed for it.
		case R.id.bokh21:
			bokehFilter = new BokehFilter();
			bokehFilter.setBitmap(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.bokh21));
			gpuImage.setFilter(bokehFilter);
			filteredBitmap = gpuImage.getBitmapWithFilterApplied(originalBitmap);
			previewImage.setImageBitmap(filteredBitmap);
			break;

		default:
			break;

		}

	}
}
