/*
 * Lists the file names in the assets sticker folder and shows them in a grid through
 * StickerAdapter. The grid position of a tap indexes stickerNames, so the adapter list and the
 * array must keep the same order.
 */
package com.bravevan.pigzart.magiceffect.photolab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EditorState;
import unnamed.StickerAdapter;

/**
 * Sticker picker started for a result; a tap stores the chosen asset file name in EditorState
 * and returns RESULT_OK, while both back paths bring the editor that opened it back to the front
 * without a result.
 */
public class LabStickerActivity extends Activity {

    GridView gridView;
    ImageView backButton;
    /**
     * Entry names relative to the sticker asset folder, as AssetManager.list returns them, not
     * full asset paths.
     */
    String[] stickerNames;

    private void setupViews(){

        gridView = (GridView) findViewById(R.id.tattooGrid);
        backButton = (ImageView)findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LabStickerActivity.this,MainLabEditor.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    /**
     * Returns the names of the entries directly under the given asset path. An unreadable path
     * raises IOException to the caller.
     */
    private String[] listAssets(String path) throws IOException {

            return this.getAssets().list(path);
    }



    @Override
    public void onBackPressed() {

        startActivity(new Intent(LabStickerActivity.this,MainLabEditor.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lab_sticker);

        TextView textView = (TextView) findViewById(R.id.textView142);
        Typeface typeface = Typeface.createFromAsset(getAssets(),"font/AvenirLTStd-Medium.otf");
        textView.setTypeface(typeface);

        setupViews();
         // List the sticker image names stored in the assets "sticker" folder

        try {
            stickerNames = listAssets("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The adapter gets a copy of the names in the same order, so position n in the grid is
        // stickerNames[n].
        gridView.setAdapter(new StickerAdapter(getApplicationContext(),(new ArrayList<String>(Arrays.asList(stickerNames)))));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, if the folder lists a.png and then b.png, tapping the second tile
                // stores b.png.
                EditorState.stickerName = stickerNames[position];

                // The result Intent carries no data, and the chosen name travels only through the
                // static EditorState.stickerName.
                setResult(RESULT_OK);
                finish();

            }
        });

    }

}
