/*
 * Binds the two children of a filter badge, an image and a badge text, to a FrameLayout root, and
 * throws NullPointerException with the resource name of the first id that is not found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FilterBadgeBinding {
    private final FrameLayout rootView;

    public final ShapeableImageView filterIv;

    public final MaterialTextView tvBadge;

    private FilterBadgeBinding(FrameLayout rootView, ShapeableImageView filterIv, MaterialTextView tvBadge) {
        this.rootView = rootView;
        this.filterIv = filterIv;
        this.tvBadge = tvBadge;
    }

    public static FilterBadgeBinding bind(View rootView) {
        // id tracks the lookup in progress: if iv_filter is missing the message names it,
        // otherwise a missing tv_badge is named.
        int id = R.id.iv_filter;
        ShapeableImageView filterIv = ViewBindings.findChildViewById(rootView, R.id.iv_filter);
        if (filterIv != null) {
            id = R.id.tv_badge;
            MaterialTextView tvBadge = ViewBindings.findChildViewById(rootView, R.id.tv_badge);
            if (tvBadge != null) {
                return new FilterBadgeBinding((FrameLayout) rootView, filterIv, tvBadge);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the FrameLayout the binding was built from; no inflate method exists here, so the
     * caller must supply an already inflated tree.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
