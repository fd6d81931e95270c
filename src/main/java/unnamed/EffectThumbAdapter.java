/*
 * Adapter for a Gallery of effect thumbnails, one drawable resource id per item, with the item id
 * equal to the position. Each image view is created once at the square save_thumb_size and then
 * recycled, and only its image is replaced on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bravevan.pigzart.magiceffect.photolab.R;

/**
 * Strip of effect thumbnails, one drawable id per item; the item id is the position.
 */
public class EffectThumbAdapter extends BaseAdapter {

    Context context;
    int[] thumbnailIds;

    public EffectThumbAdapter(Context context, int[] thumbnailIds) {
        this.context = context;
        this.thumbnailIds = thumbnailIds;
    }

    @Override
    public int getCount() {
        return thumbnailIds.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbnailIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A view is built only when there is nothing to recycle. FIT_CENTER keeps each thumbnail's
        // aspect ratio inside the square cell.
        if (imageView == null) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.save_thumb_size);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The image is set on every bind, so a recycled view shows the drawable for its new
        // position.
        imageView.setImageResource(thumbnailIds[position]);
        return imageView;
    }
}
