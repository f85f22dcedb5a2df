/*
 * Feeds a grid from two parallel lists. names gives the count and each label, and icons gives the
 * drawable resource at the same index.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import fenbevia.co.in.sensephone.R;

/**
 * The older dashboard's tiles: a label and its icon, from two lists of the same length in the same
 * order. The dashboard tells a tapped tile by its label (R.id.textView).
 */
public class DashboardGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> names;
    private final List<Integer> icons;

    public DashboardGridAdapter(Context context, List<String> names, List<Integer> icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so icons must be at least as long, or getView fails at
        // the first missing index.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the label text itself. getItemId below simply returns the position.
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the view the grid offers when there is one and inflates a new one only otherwise.
        // Either way, both the label and the icon are set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.dashboard_grid_item, parent, false);
        ((TextView) view.findViewById(R.id.textView)).setText(names.get(position));
        ((ImageView) view.findViewById(R.id.imageView)).setImageResource(icons.get(position));
        return view;
    }
}
