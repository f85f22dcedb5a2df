/*
 * Supplies a spinner whose closed view and drop-down rows each show a single Drawable. Both are
 * built by one shared method that reuses the recycled view when one is given.
 */
package app.clienttask;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import fenbevia.co.in.sensephone.R;

public class ImageSpinnerAdapter extends ArrayAdapter<Drawable> {

    public ImageSpinnerAdapter(Context ctx, ArrayList<Drawable> items) {
        // The layout id 0 is never used, because both view methods inflate spinner_imageview
        // themselves.
        super(ctx, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindSpinnerView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindSpinnerView(position, convertView, parent);
    }

    private View bindSpinnerView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.spinner_imageview, parent, false);
        }
        ImageView iv = convertView.findViewById(R.id.image_spinner);
        Drawable icon = getItem(position);
        // A null item leaves the reused view's previous image in place.
        if (icon != null) {
            iv.setImageDrawable(icon);
        }
        return convertView;
    }
}
