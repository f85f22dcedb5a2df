/*
 * Binds the fragment_new_client_meeting_history layout, rooted at a ConstraintLayout, and nests
 * bindings for two included sub-layouts. inflate loads the layout detached, adds it to the parent
 * if asked, and calls bind. bind finds each child by id in order. For the layout_empty_view and
 * layoutToolbar ids it passes the found view to ImageLabelItemBinding.bind and ToolbarBinding.bind
 * and keeps the returned bindings, so callers reach those views through layoutEmptyView and
 * layoutToolbar rather than through raw views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import fenbevia.co.in.sensephone.R;

public final class FragmentNewClientMeetingHistoryBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView ivCross;

    /**
     * A nested binding built from the view found under the layout_empty_view id, rather than a
     * View itself.
     */
    @NonNull
    public final ImageLabelItemBinding layoutEmptyView;

    @NonNull
    public final ToolbarBinding layoutToolbar;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * These are plain View fields: bind only requires their ids to exist and accepts any concrete
     * view class for them.
     */
    @NonNull
    public final View viewForCalculateHeight;

    @NonNull
    public final View viewIcon;

    private FragmentNewClientMeetingHistoryBinding(@NonNull ConstraintLayout rootLayout,
                                                   @NonNull ShapeableImageView ivCross,
                                                   @NonNull ImageLabelItemBinding layoutEmptyView,
                                                   @NonNull ToolbarBinding layoutToolbar,
                                                   @NonNull RecyclerView recyclerview,
                                                   @NonNull View viewForCalculateHeight,
                                                   @NonNull View viewIcon) {
        this.rootLayout = rootLayout;
        this.ivCross = ivCross;
        this.layoutEmptyView = layoutEmptyView;
        this.layoutToolbar = layoutToolbar;
        this.recyclerview = recyclerview;
        this.viewForCalculateHeight = viewForCalculateHeight;
        this.viewIcon = viewIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentNewClientMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewClientMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // The parent is given only so the inflater can create layout params for it. Attaching
        // happens below, and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_client_meeting_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewClientMeetingHistoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.iv_cross;
            ShapeableImageView ivCross = ViewBindings.findChildViewById(rootView, id);
            if (ivCross == null) {
                break missingId;
            }

            id = R.id.layout_empty_view;
            // Looked up as a plain View because only the nested binding is stored. The null check
            // runs first, so the nested bind never receives null.
            View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyView == null) {
                break missingId;
            }
            // This runs before the next id is assigned. If the nested bind throws, nothing here
            // catches it, so its exception propagates and no id from this method is reported.
            ImageLabelItemBinding binding_layoutEmptyView = ImageLabelItemBinding.bind(layoutEmptyView);

            id = R.id.layoutToolbar;
            View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layoutToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.view_for_calculate_height;
            View viewForCalculateHeight = ViewBindings.findChildViewById(rootView, id);
            if (viewForCalculateHeight == null) {
                break missingId;
            }

            id = R.id.view_icon;
            View viewIcon = ViewBindings.findChildViewById(rootView, id);
            if (viewIcon == null) {
                break missingId;
            }

            // The argument order matches the constructor: the two nested bindings take the place
            // of the raw included views, and the two plain Views must not be swapped, since both
            // are typed View.
            return new FragmentNewClientMeetingHistoryBinding((ConstraintLayout) rootView, ivCross,
                    binding_layoutEmptyView, binding_layoutToolbar, recyclerview,
                    viewForCalculateHeight, viewIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
