/*
 * Binds the item_client_centric_custom_field_display layout, rooted at a ConstraintLayout. It
 * provides typed fields for two text views, an image, a RecyclerView, a LinearLayout, a plain
 * View, a child ConstraintLayout and a nested FilledFormBinding for the included cv_filled_form
 * view. Only the three-argument inflate exists: it inflates detached, attaches if asked, then
 * calls bind. bind resolves the ids in a fixed order, throws with the first missing id's name, and
 * stores the root twice, as the private rootLayout and as contentLayout.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ItemClientCentricCustomFieldDisplayBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView answerTv;

    @NonNull
    public final ShapeableImageView callBtn;

    /**
     * A nested binding produced from the view under cv_filled_form. Its views are reached through
     * FilledFormBinding's own fields.
     */
    @NonNull
    public final FilledFormBinding cvFilledForm;

    @NonNull
    public final View emptyLine;

    @NonNull
    public final RecyclerView imgRecyclerView;

    @NonNull
    public final LinearLayout llAnswer;

    /**
     * Not looked up by id: bind sets it to the root, so it is the same object getRoot returns.
     * topLayout, by contrast, is a child found by id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialTextView questionTv;

    @NonNull
    public final ConstraintLayout topLayout;

    private ItemClientCentricCustomFieldDisplayBinding(@NonNull ConstraintLayout rootLayout,
                                                       @NonNull MaterialTextView answerTv,
                                                       @NonNull ShapeableImageView callBtn,
                                                       @NonNull FilledFormBinding cvFilledForm,
                                                       @NonNull View emptyLine,
                                                       @NonNull RecyclerView imgRecyclerView,
                                                       @NonNull LinearLayout llAnswer,
                                                       @NonNull ConstraintLayout contentLayout,
                                                       @NonNull MaterialTextView questionTv,
                                                       @NonNull ConstraintLayout topLayout) {
        this.rootLayout = rootLayout;
        this.answerTv = answerTv;
        this.callBtn = callBtn;
        this.cvFilledForm = cvFilledForm;
        this.emptyLine = emptyLine;
        this.imgRecyclerView = imgRecyclerView;
        this.llAnswer = llAnswer;
        this.contentLayout = contentLayout;
        this.questionTv = questionTv;
        this.topLayout = topLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemClientCentricCustomFieldDisplayBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater create layout params for
        // it. If attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.item_client_centric_custom_field_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClientCentricCustomFieldDisplayBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.answerTv;
            MaterialTextView answerTv = ViewBindings.findChildViewById(rootView, id);
            if (answerTv == null) {
                break missingId;
            }

            id = R.id.callBtn;
            ShapeableImageView callBtn = ViewBindings.findChildViewById(rootView, id);
            if (callBtn == null) {
                break missingId;
            }

            id = R.id.cv_filled_form;
            View cvFilledForm = ViewBindings.findChildViewById(rootView, id);
            if (cvFilledForm == null) {
                break missingId;
            }
            // The nested bind runs right after its null check and before emptyLine's id is
            // assigned. The included view is therefore already bound even if a later lookup fails.
            FilledFormBinding binding_cvFilledForm = FilledFormBinding.bind(cvFilledForm);

            id = R.id.emptyLine;
            // Kept as a plain View; only its presence is checked.
            View emptyLine = ViewBindings.findChildViewById(rootView, id);
            if (emptyLine == null) {
                break missingId;
            }

            id = R.id.imgRecyclerView;
            RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (imgRecyclerView == null) {
                break missingId;
            }

            id = R.id.ll_answer;
            LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
            if (llAnswer == null) {
                break missingId;
            }

            // A cast rather than a lookup, placed between ll_answer and questionTv. A root that is
            // not a ConstraintLayout throws ClassCastException here, after six lookups have
            // already succeeded.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.questionTv;
            MaterialTextView questionTv = ViewBindings.findChildViewById(rootView, id);
            if (questionTv == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // rootView is cast again for rootLayout. The three ConstraintLayout arguments
            // (rootLayout, contentLayout, topLayout) share a type, so their order in this call
            // must match the constructor.
            return new ItemClientCentricCustomFieldDisplayBinding((ConstraintLayout) rootView,
                    answerTv, callBtn, binding_cvFilledForm, emptyLine, imgRecyclerView, llAnswer,
                    contentLayout, questionTv, topLayout);
        }
        // For example, if answerTv and callBtn are present but cv_filled_form is not, id holds
        // R.id.cv_filled_form here and FilledFormBinding.bind is never called.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
