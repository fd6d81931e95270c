/*
 * Shows the files saved in the Photo Lab Editor folder on external storage as a grid and hands a
 * tapped one to Share_Activity. onCreate fills photoPaths through loadPhotos before building the
 * PhotoAdapter. A tap stores the position in EditorState.galleryPosition and the decoded bitmap
 * and path in static AppConfig fields, then shows an interstitial if one is loaded. Back, from
 * either the key or the on-screen button, returns to MainActivity.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AppConfig;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdListener;
import unnamed.PhotoAdapter;
import unnamed.EditorState;

public class MyCreationActivity extends Activity {

    GridView gridView;
    ImageView backButton;
    private PhotoAdapter adapter;
    private InterstitialAd interstitialAd;
    private Bitmap selectedBitmap;
    static File[] photoFiles;
    /**
     * Filled once per create, in the order File.listFiles returns, which java.io.File does not
     * guarantee to be sorted.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Lists every entry in the "Photo Lab Editor" folder, whatever its type; when that is not a
     * readable directory, photoPaths stays empty and the grid shows nothing.
     */
    public void loadPhotos(){
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Lab Editor");

        if(folder.isDirectory()){

            // Sets the static photoFiles array, shared by every instance of this activity. It is
            // null when the folder cannot be read, and the grid then stays empty.
            photoFiles = folder.listFiles();
            if(photoFiles != null){
                for(File photoFile: photoFiles){
                    photoPaths.add(photoFile.getAbsolutePath());
                }
            }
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

                // Requests a fresh interstitial whenever one is closed, so the next tap can show
                // one.
                interstitialAd.loadAd(new AdRequest.AdRequestBuilder().build());

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first. The intent then brings MainActivity
        // forward, and CLEAR_TOP removes any activities above an existing instance of it.
        super.onBackPressed();
        Intent intent = new Intent(MyCreationActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mycreation);

        loadInterstitialAd();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run before the adapter is built, because the adapter is given photoPaths here and
        // nothing in this class notifies it of later changes.
        loadPhotos();
        TextView textView = (TextView)findViewById(R.id.top_img_gallery);

        Typeface typeface = Typeface.createFromAsset(getAssets(),"font/AvenirLTStd-Medium.otf");
        textView.setTypeface(typeface);

        backButton = (ImageView) findViewById(R.id.gridbackimageView1);

        gridView = (GridView) findViewById(R.id.gallryGridView);
        adapter = new PhotoAdapter(this,photoPaths,0);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Share_Activity is started before the shared fields below are set. Its onCreate
                // runs only after this click handler returns on the main thread, so it sees the
                // new values.
                startActivity(new Intent(getApplicationContext(), Share_Activity.class));
                EditorState.galleryPosition = position;
                // decodeFile returns null for a file that is not a decodable image. A non-image
                // entry in the folder therefore sets sharedBitmap to null while sharedImagePath
                // still names that file.
                selectedBitmap = BitmapFactory.decodeFile(photoPaths.get(position));
                AppConfig.sharedBitmap = selectedBitmap;
                AppConfig.sharedImagePath = photoPaths.get(position);

                if(interstitialAd.isLoaded() && interstitialAd !=null){
                    interstitialAd.show();
                }

            }
        });

        // Routes through onBackPressed so the button and the back key take the same path.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
