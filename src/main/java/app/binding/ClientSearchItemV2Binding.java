/*
 * Wraps the client_search_item_v2 list item, whose root is a CardView, in a binding with typed
 * references to two images, an inner ConstraintLayout and two text views. inflate loads the layout
 * without attaching it, adds it to the parent if asked, and then calls bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. Only the three-argument inflate exists, so callers always pass a parent, which may be null
 * when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

public final class ClientSearchItemV2Binding {
    @NonNull
    private final CardView rootCard;

    /**
     * Holds the same object as the private root field, because bind fills both from the one cast
     * rootView.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivRing;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ConstraintLayout layoutItem;

    @NonNull
    public final TextView tvClientName;

    @NonNull
    public final TextView tvDistance;

    private ClientSearchItemV2Binding(@NonNull CardView rootCard, @NonNull CardView cardView,
                                      @NonNull ImageView ivRing, @NonNull ImageView ivSelect,
                                      @NonNull ConstraintLayout layoutItem,
                                      @NonNull TextView tvClientName, @NonNull TextView tvDistance) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.ivRing = ivRing;
        this.ivSelect = ivSelect;
        this.layoutItem = layoutItem;
        this.tvClientName = tvClientName;
        this.tvDistance = tvDistance;
    }

    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ClientSearchItemV2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating against parent without attaching lets the root pick up layout params for that
        // parent. If attachToParent is true, parent must be non-null for addView to work.
        View root = inflater.inflate(R.layout.client_search_item_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientSearchItemV2Binding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a CardView therefore fails with
            // ClassCastException before any missing child could be reported.
            CardView cardView = (CardView) rootView;

            id = R.id.iv_ring;
            ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
            if (ivRing == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.layout_item;
            ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tv_client_name;
            TextView tvClientName = ViewBindings.findChildViewById(rootView, id);
            if (tvClientName == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            return new ClientSearchItemV2Binding((CardView) rootView, cardView, ivRing, ivSelect,
                    layoutItem, tvClientName, tvDistance);
        }
        // For example, if iv_ring and iv_select are found but layout_item is not, id is
        // R.id.layout_item here and the two text view lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
