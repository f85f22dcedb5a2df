/*
 * Shows drawables in a spinner. getView inflates spinner_imageview for the closed spinner, while
 * getDropDownView inflates whatever layout was last set for the drop-down. Both go through bind,
 * which puts the item's drawable into R.id.image_spinner.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import fenbevia.co.in.sensephone.R;

/** A spinner of pictures (e.g. client or site): each choice and the chosen one show its drawable. */
public class DrawableSpinnerAdapter extends ArrayAdapter<Drawable> {
    /**
     * Defaults to the closed-view layout until setDropDownViewResource changes it. The value is
     * kept here so getDropDownView can inflate the same layout.
     */
    private int dropDownResource = R.layout.spinner_imageview;

    public DrawableSpinnerAdapter(Context context, List<Drawable> drawables) {
        super(context, R.layout.spinner_imageview, drawables);
    }

    @Override
    public void setDropDownViewResource(int resource) {
        // Still forwards to ArrayAdapter so its own drop-down setting stays in step.
        super.setDropDownViewResource(resource);
        dropDownResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, R.layout.spinner_imageview);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, dropDownResource);
    }

    /**
     * Every layout passed in must contain an ImageView with id image_spinner, because bind looks
     * it up in every view it returns.
     */
    private View bind(int position, View convertView, ViewGroup parent, int resource) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ImageView image = view.findViewById(R.id.image_spinner);
        image.setImageDrawable(getItem(position));
        return view;
    }
}
