// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAdView.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Renders a native ad as a plain box marked "Ad", as tall as the chosen type.
 */
public class NativeAdView {

    public enum Type {
        HEIGHT_120(120),
        HEIGHT_400(400);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.BLACK);
        box.setBackgroundColor(Color.LTGRAY);
        int height = Math.round(type.height * context.getResources().getDisplayMetrics().density);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return box;
    }
}
