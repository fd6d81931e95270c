/*
 * Adapter for a Gallery strip of plain views, one per colour in the array, with the item id equal
 * to the position. Each bind rebuilds the swatch's size and background, and adds a white stroke
 * only at the position stored in EditorState.colorPosition.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

/**
 * Swatches of the editor's overlay palette, one per colour; the swatch at
 * EditorState.colorPosition carries a thick white ring to show it is the chosen one.
 */
public class ColorAdapter extends BaseAdapter {

    Context context;
    int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Sizes are in dp and converted with the screen density: a 40 dp square swatch and a 5 dp
        // ring. At density 2 that is 80 px and 10 px.
        float density = context.getResources().getDisplayMetrics().density;
        // A recycled view gets fresh layout params and a fresh background on every bind, so a
        // swatch that showed the ring before loses it if its new position is not the chosen one.
        View swatch = convertView != null ? convertView : new View(context);
        swatch.setLayoutParams(new Gallery.LayoutParams((int) (40 * density), (int) (40 * density)));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colors[position]);
        // The default colorPosition of 100 matches no swatch unless the palette has more than 100
        // colours.
        if (position == EditorState.colorPosition) {
            shape.setStroke((int) (5 * density), Color.WHITE);
        }
        swatch.setBackground(shape);
        return swatch;
    }
}
