/*
 * Binds the fragment_add_beat_plan layout, rooted at a ConstraintLayout, to
 * FragmentAddBelraRaBinding with a save button, two LinearLayouts and a RecyclerView. The
 * no-parent inflate forwards to the three-argument one, which inflates without attaching, attaches
 * by hand if asked, and passes the root to bind. bind resolves each child id in order and either
 * builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fenbevia.co.in.sensephone.R;

public final class FragmentAddBelraRaBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final LinearLayout llAddMore;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final RecyclerView rvAddBelraRa;

    private FragmentAddBelraRaBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull MaterialButton btnSave,
                                       @NonNull LinearLayout llAddMore,
                                       @NonNull LinearLayout llSave,
                                       @NonNull RecyclerView rvAddBelraRa) {
        this.rootLayout = rootLayout;
        this.btnSave = btnSave;
        this.llAddMore = llAddMore;
        this.llSave = llSave;
        this.rvAddBelraRa = rvAddBelraRa;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentAddBelraRaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent set to false, the root comes back detached, and
        // layout params declared on the root tag get no parent to be built against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddBelraRaBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // This inflates fragment_add_beat_plan, and bind below expects that layout's
        // rv_add_beat_plan id for the rvAddBelraRa field. Renaming either resource means updating
        // both places.
        View root = inflater.inflate(R.layout.fragment_add_beat_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddBelraRaBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.ll_add_more;
            LinearLayout llAddMore = ViewBindings.findChildViewById(rootView, id);
            if (llAddMore == null) {
                break missingId;
            }

            id = R.id.ll_save;
            LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break missingId;
            }

            id = R.id.rv_add_beat_plan;
            // The RecyclerView is found under the id rv_add_beat_plan. If only this last lookup
            // fails, id still holds that value and the exception names it.
            RecyclerView rvAddBelraRa = ViewBindings.findChildViewById(rootView, id);
            if (rvAddBelraRa == null) {
                break missingId;
            }

            // The cast happens only after every lookup succeeds. A root that is not a
            // ConstraintLayout but has all four children fails here with ClassCastException.
            return new FragmentAddBelraRaBinding((ConstraintLayout) rootView, btnSave, llAddMore,
                    llSave, rvAddBelraRa);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
