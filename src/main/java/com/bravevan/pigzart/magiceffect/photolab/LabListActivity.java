/*
 * Shows a grid of lab effect thumbnails, each a drawable from labImageIds, and hands the chosen
 * effect to MainLabEditor through the static EditorState.labIndex. onCreate clears
 * EditorState.resetFlag, builds the grid with ImageGridAdapter and wires the taps. A tile tap
 * stores its position, starts a fresh editor and finishes this list. The on-screen back button and
 * the system back key both bring the existing editor forward without changing labIndex, and they
 * also finish the list, so it does not stay in the back stack.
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

import unnamed.ImageGridAdapter;
import unnamed.EditorState;

public class LabListActivity extends Activity {

    /**
     * Bound to the Cakegrid view in onCreate and null until then.
     */
    GridView gridView;
    ImageView backButton;

    /**
     * Grid order is the selection contract: the clicked position is stored as
     * EditorState.labIndex, so reordering, inserting or removing entries here changes which
     * effect a stored index picks.
     */
    int[] labImageIds = {
            R.drawable.labb1,
            R.drawable.labb2,
            R.drawable.labb3,
            R.drawable.labb4,
            R.drawable.labb5,
            R.drawable.labb6,
            R.drawable.labb7,
            R.drawable.labb8,
            R.drawable.labb9,
            R.drawable.labb10,
            R.drawable.labb11,
            R.drawable.labb12,
            R.drawable.labb13,
            R.drawable.labb14,
            R.drawable.labb15,
            R.drawable.labb16,
            R.drawable.labb17,
            R.drawable.labb18,
            R.drawable.labb19,
            R.drawable.labb20,
            R.drawable.labb21,
            R.drawable.labb22,
            R.drawable.labb23,
            R.drawable.labb24,
            R.drawable.labb25,
            R.drawable.labb26,
            R.drawable.labb27,
            R.drawable.labb28,
            R.drawable.labb29,
            R.drawable.labb30,
            R.drawable.labb31,
            R.drawable.labb32,
            R.drawable.labb33,
            R.drawable.labb34,
            R.drawable.labb35,
            R.drawable.labb36,
            R.drawable.labb37,
            R.drawable.labb38,
            R.drawable.labb39,
            R.drawable.labb40,
            R.drawable.labb41,
            R.drawable.labb42,
            R.drawable.labb43,
            R.drawable.labb44,
            R.drawable.labb45,
            R.drawable.labb46,
            R.drawable.labb47,
            R.drawable.labb48,
            R.drawable.labb49,
            R.drawable.labb50,
            R.drawable.labb51,
            R.drawable.labb52,
            R.drawable.labb53,
            R.drawable.labb54,
            R.drawable.labb55,
            R.drawable.labb56,
            R.drawable.labb57,
            R.drawable.labb58,
            R.drawable.labb59,
            R.drawable.labb60,
            R.drawable.labb61,
            R.drawable.labb62,
            R.drawable.labb63,
            R.drawable.labb64,
            R.drawable.labb65,
            R.drawable.labb66,
            R.drawable.labb67,
            R.drawable.labb68,
            R.drawable.labb69,
            R.drawable.labb70,
            R.drawable.labb71,
            R.drawable.labb72,
            R.drawable.labb73,
            R.drawable.labb74,
            R.drawable.labb75,
            R.drawable.labb76,
            R.drawable.labb77,
            R.drawable.labb78,
            R.drawable.labb79,
            R.drawable.labb80,
            R.drawable.labb81,
            R.drawable.labb82,
            R.drawable.labb83,
            R.drawable.labb84,
            R.drawable.labb85,
            R.drawable.labb86,
            R.drawable.labb87,
            R.drawable.labb88,
            R.drawable.labb89,
            R.drawable.labb90,
            R.drawable.labb91,
            R.drawable.labb92,
            R.drawable.labb93,
            R.drawable.labb94,
            R.drawable.labb95,
            R.drawable.labb96,
            R.drawable.labb97,
            R.drawable.labb98,
            R.drawable.labb99,
            R.drawable.labb100
    };


    @Override
    public void onBackPressed() {

        // System back behaves the same as the on-screen back button: it brings the editor that
        // opened this list back to the front, with its edits.
        startActivity(new Intent(LabListActivity.this,MainLabEditor.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // With CLEAR_TOP and SINGLE_TOP together, an editor instance already in the stack is kept
        // and receives the intent through onNewIntent instead of being recreated. finish() then
        // removes this list.
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lab_list);
        // The window flags are set after setContentView. Fullscreen hides the status bar, and
        // KEEP_SCREEN_ON stops the display from dimming while the list is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        gridView = (GridView) findViewById(R.id.Cakegrid);
        // Set back to false every time the list is created, before any tile can be tapped.
        EditorState.resetFlag = false;
        TextView headingTextView = (TextView)findViewById(R.id.top_img_gallery);
        backButton = (ImageView)findViewById(R.id.backCake);

        // The font is read from the app assets on each create. createFromAsset throws a
        // RuntimeException if the file cannot be loaded, which stops onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"font/AvenirLTStd-Medium.otf");
        headingTextView.setTypeface(typeface);

        // The adapter gets the same array, so grid position n shows labImageIds[n].
        gridView.setAdapter(new ImageGridAdapter(this.getApplicationContext() , labImageIds));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // CLEAR_TOP closes the editor that opened this list, so the new editor takes its
                // place.
                Intent intent = new Intent(getApplicationContext(), MainLabEditor.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Positions are zero-based, so tapping the first tile (labb1) stores 0 and tapping
                // the last (labb100) stores 99. The value is written before startActivity so it is
                // already in place when the editor starts.
                EditorState.labIndex = position;
                startActivity(intent);
                // Finishing here keeps the list off the back stack, so pressing back in the new
                // editor does not return to it.
                finish();
            }
        });
        // Uses the same intent and flags as onBackPressed, so both back paths keep the existing
        // editor and leave labIndex untouched.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LabListActivity.this,MainLabEditor.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });

    }

}
