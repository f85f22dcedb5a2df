/*
 * Binds the fragment_optimize_visits_bottom_sheet layout to twelve public final view fields:
 * eleven are found by id, and rootContainer is the root itself. The three-argument inflate builds
 * the tree and passes its root to bind. bind checks each id in turn and throws a
 * NullPointerException naming the first one it cannot find. All fields are set only through the
 * private constructor, so a returned binding holds no null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class FragmentOptimizeVisitsBottomSheetBinding {
    private final ConstraintLayout rootView;

    /**
     * Typed as MaterialTextView even though the id is btn_cancel, so bind's cast expects a text
     * view under that id.
     */
    public final MaterialTextView cancelBtn;
    public final MaterialButton continueBtn;
    public final ConstraintLayout buttonsLayout;
    public final ConstraintLayout optimizeProgressLayout;
    public final ConstraintLayout optimizeRouteLayout;
    /**
     * Holds the same object as rootView, because bind passes the root cast to ConstraintLayout for
     * both; getRoot and rootContainer return the same view.
     */
    public final ConstraintLayout rootContainer;
    public final MaterialCardView mapCard;
    /**
     * topHandleLayout (ll_top_handle) and topHandle (top_handle) are looked up separately from the
     * root, so each id must exist under it.
     */
    public final LinearLayout topHandleLayout;
    public final LinearProgressIndicator optimizeProgressBar;
    /**
     * A plain View, so any view class under top_handle satisfies the lookup.
     */
    public final View topHandle;
    public final MaterialTextView optimizeTv;
    public final MaterialTextView optimizedDistanceTv;

    private FragmentOptimizeVisitsBottomSheetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView cancelBtn,
            @NonNull MaterialButton continueBtn,
            @NonNull ConstraintLayout buttonsLayout,
            @NonNull ConstraintLayout optimizeProgressLayout,
            @NonNull ConstraintLayout optimizeRouteLayout,
            @NonNull ConstraintLayout rootContainer,
            @NonNull MaterialCardView mapCard,
            @NonNull LinearLayout topHandleLayout,
            @NonNull LinearProgressIndicator optimizeProgressBar,
            @NonNull View topHandle,
            @NonNull MaterialTextView optimizeTv,
            @NonNull MaterialTextView optimizedDistanceTv
    ) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.continueBtn = continueBtn;
        this.buttonsLayout = buttonsLayout;
        this.optimizeProgressLayout = optimizeProgressLayout;
        this.optimizeRouteLayout = optimizeRouteLayout;
        this.rootContainer = rootContainer;
        this.mapCard = mapCard;
        this.topHandleLayout = topHandleLayout;
        this.optimizeProgressBar = optimizeProgressBar;
        this.topHandle = topHandle;
        this.optimizeTv = optimizeTv;
        this.optimizedDistanceTv = optimizedDistanceTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object also exposed as rootContainer.
        return rootView;
    }

    @NonNull
    public static FragmentOptimizeVisitsBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False makes inflate return the new root instead of parent; parent only provides layout
        // parameters for it.
        View view = inflater.inflate(R.layout.fragment_optimize_visits_bottom_sheet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this line throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentOptimizeVisitsBottomSheetBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id in id, so the final throw names the view that broke the
        // chain; if btn_cancel and btn_continue exist but cl_buttons does not, the message names
        // cl_buttons and the eight later ids are skipped.
        int id = R.id.btn_cancel;
        // The generic findChildViewById result is cast to MaterialTextView on assignment, so a
        // view of another class here throws ClassCastException rather than yielding null.
        MaterialTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
        if (cancelBtn != null) {
            id = R.id.btn_continue;
            MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn != null) {
                id = R.id.cl_buttons;
                ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
                if (buttonsLayout != null) {
                    id = R.id.cl_optimize_progress;
                    ConstraintLayout optimizeProgressLayout = ViewBindings.findChildViewById(rootView, id);
                    if (optimizeProgressLayout != null) {
                        id = R.id.cl_optimize_route;
                        ConstraintLayout optimizeRouteLayout = ViewBindings.findChildViewById(rootView, id);
                        if (optimizeRouteLayout != null) {
                            // The root becomes rootContainer without any lookup; this cast runs
                            // before cv_map is searched, so a root that is not a ConstraintLayout
                            // throws ClassCastException even when all remaining ids are present.
                            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
                            id = R.id.cv_map;
                            MaterialCardView mapCard = ViewBindings.findChildViewById(rootView, id);
                            if (mapCard != null) {
                                id = R.id.ll_top_handle;
                                LinearLayout topHandleLayout = ViewBindings.findChildViewById(rootView, id);
                                if (topHandleLayout != null) {
                                    id = R.id.progress_optimize;
                                    // The view under progress_optimize must be the Material
                                    // LinearProgressIndicator class or a subclass of it, or the
                                    // assignment cast fails.
                                    LinearProgressIndicator optimizeProgressBar = ViewBindings.findChildViewById(rootView, id);
                                    if (optimizeProgressBar != null) {
                                        id = R.id.top_handle;
                                        View topHandle = ViewBindings.findChildViewById(rootView, id);
                                        if (topHandle != null) {
                                            id = R.id.tv_optimize;
                                            MaterialTextView optimizeTv = ViewBindings.findChildViewById(rootView, id);
                                            if (optimizeTv != null) {
                                                id = R.id.tv_optimized_distance;
                                                MaterialTextView optimizedDistanceTv = ViewBindings.findChildViewById(rootView, id);
                                                if (optimizedDistanceTv != null) {
                                                    // rootView is cast again for the constructor's first
                                                    // argument and refers to the same object as
                                                    // rootContainer.
                                                    return new FragmentOptimizeVisitsBottomSheetBinding(
                                                            (ConstraintLayout) rootView,
                                                            cancelBtn,
                                                            continueBtn,
                                                            buttonsLayout,
                                                            optimizeProgressLayout,
                                                            optimizeRouteLayout,
                                                            rootContainer,
                                                            mapCard,
                                                            topHandleLayout,
                                                            optimizeProgressBar,
                                                            topHandle,
                                                            optimizeTv,
                                                            optimizedDistanceTv
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, since the success path returns inside the
        // innermost if.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
