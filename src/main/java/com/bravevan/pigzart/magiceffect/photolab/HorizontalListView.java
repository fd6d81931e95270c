package com.bravevan.pigzart.magiceffect.photolab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontally scrolling list of adapter items (the editor's colour swatches, the save screen's
 * effect thumbnails); item taps reach setOnItemClickListener.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

    /**
     * All three Gallery constructors, so it can be built in code or inflated from XML, with or
     * without a default style.
     */
    public HorizontalListView(Context context) {
        super(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
