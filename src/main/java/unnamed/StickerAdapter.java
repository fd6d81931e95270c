/*
 * Fills a grid with sticker images named in a list and read from the app's sticker asset folder.
 * Loading goes through the Universal Image Loader singleton, which the constructor configures
 * before any row is drawn. Each row's image view is handed to the loader by a view holder kept in
 * the view tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravevan.pigzart.magiceffect.photolab.R;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    Context context;
    ArrayList< String > stickerPaths = new ArrayList<>();
    LayoutInflater inflater;
    final int itemSize = 110;


    public StickerAdapter(Context context, ArrayList<String> stickerList) {
        this.context = context;
        // The caller's list is kept by reference, so items it adds appear once the adapter is told
        // the data changed.
        this.stickerPaths = stickerList;
        // This runs for every adapter built; the shared loader keeps the first configuration and
        // ignores later ones.
        initImageLoader(context);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Images are cached on disk and in memory, decoded as RGB_565 at two bytes per pixel, rotated
     * by EXIF orientation and stretched to the target view's size. Platform icons show while
     * loading, for an empty URI and on failure. Three threads load in last-in-first-out order, so
     * the newest requests, such as rows just scrolled into view, start first. Memory keeps one
     * size per image in a weak-reference cache.
     */
    public static void initImageLoader(Context context) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache( new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(config);
    }


    public String getStickerPath(int position) {
        return stickerPaths.get(position);
    }

    @Override
    public int getCount() {
        return stickerPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getStickerPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only fresh inflations get a holder; a recycled view keeps the holder from its first
        // inflation.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.labsticker_item_act, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item);
            convertView.setTag (holder);
        }
        ImageLoader.getInstance().displayImage("assets://sticker/" + stickerPaths.get(position), ((ViewHolder) convertView.getTag()).imageView);

        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
    }
}
