/*
 * Adapter for a grid of image file paths, with the item id equal to the position. Each cell is an
 * ImageView inflated from home_photo_item with the given padding on all sides, and Glide loads the
 * file at that path into it on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravevan.pigzart.magiceffect.photolab.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of saved image files, one cell per path, each showing that file. The int is the padding
 * in pixels around each image; the creations grid passes 0.
 */
public class PhotoAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> photoPaths;
    int padding;
    LayoutInflater inflater;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths, int padding) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.padding = padding;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return photoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view came from this adapter's own inflation, where the
        // root is an ImageView.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) inflater.inflate(R.layout.home_photo_item, parent, false);
            // Padding is set only when the view is inflated. That is enough because all recycled
            // views come from this same adapter and use the same padding.
            imageView.setPadding(padding, padding, padding, padding);
        }
        // Loading again on every bind replaces whatever image a recycled cell still showed.
        Glide.with(context).load(photoPaths.get(position)).into(imageView);
        return imageView;
    }
}
