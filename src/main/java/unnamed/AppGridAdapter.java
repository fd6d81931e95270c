/*
 * Adapter for a grid of AppItem entries whose item id is the position. Each cell is inflated once
 * and then recycled, gets the app name as text, and has its icon loaded by Glide from the item's
 * icon URL. The list is held by reference, so the grid shows later changes to it only after
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevan.pigzart.magiceffect.photolab.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid of promoted apps: a cell per app with its icon, loaded from the icon URL, and its name.
 */
public class AppGridAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppItem> apps;
    LayoutInflater inflater;

    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only when the grid has no recycled cell to hand over. attachToRoot
            // is false because the grid adds the cell itself.
            convertView = inflater.inflate(R.layout.welcome_app_item, parent, false);
        }
        AppItem item = apps.get(position);
        ((TextView) convertView.findViewById(R.id.app_name)).setText(item.getName());
        // Glide is asked again on every bind, so a recycled cell has its previous icon replaced by
        // the icon for this position.
        Glide.with(context)
                .load(item.getIcon())
                .into((ImageView) convertView.findViewById(R.id.app_icon));
        return convertView;
    }
}
