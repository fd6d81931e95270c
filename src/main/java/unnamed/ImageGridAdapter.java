/*
 * Fills a grid with drawable resources, one square cell per entry sized to half the screen width.
 * Each image is loaded through Glide and cropped to fill its cell.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravevan.pigzart.magiceffect.photolab.R;
import com.bumptech.glide.Glide;

public class ImageGridAdapter extends BaseAdapter {

    Context context;
    int[] imageResIds;
    int columnWidth, columnHeight;
    LayoutInflater inflater;
    final int imageSize = 128;


    public ImageGridAdapter(Context context, int[] imageResIds) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageResIds = imageResIds;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The grid uses two columns, so a 1080 px wide screen gives 540 by 540 px cells.
        columnWidth = width/2;
        columnHeight = columnWidth;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the resource ID itself, boxed as an Integer.
        return imageResIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view gets the fixed cell size, center crop and a holder in its tag. A recycled
        // view reuses that holder and skips the lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lab_item, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnHeight));
            holder.imageView = (ImageView) convertView.findViewById(R.id.cake_item);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag (holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every call starts a load, so a recycled cell gets the image for its new position. Glide
        // ties requests to the target view and replaces the earlier one.
        Glide.with(context)
                .load(imageResIds[position])
                .into(holder.imageView);

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
