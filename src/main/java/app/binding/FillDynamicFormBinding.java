/*
 * Binds the views of the activity_fill_dynamic_form layout to typed final fields. Both inflate
 * methods end in bind, and a caller may also pass an already-inflated root to bind directly. bind
 * looks up each of the eleven child views by resource id and constructs an instance only when all
 * are found. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class FillDynamicFormBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final AppCompatTextView descriptionTv;

    @NonNull
    public final MaterialTextView formResult;

    @NonNull
    public final MaterialTextView formResultHeading;

    @NonNull
    public final MaterialTextView formScore;

    @NonNull
    public final MaterialCardView formScoreLayout;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Only bind calls this private constructor, and only after every lookup has returned a view,
     * so no field of an instance is ever null.
     */
    private FillDynamicFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton backButton, @NonNull MaterialButton closeButton,
            @NonNull AppCompatTextView descriptionTv, @NonNull MaterialTextView formResult,
            @NonNull MaterialTextView formResultHeading, @NonNull MaterialTextView formScore,
            @NonNull MaterialCardView formScoreLayout, @NonNull MaterialButton nextButton,
            @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.descriptionTv = descriptionTv;
        this.formResult = formResult;
        this.formResultHeading = formResultHeading;
        this.formScore = formScore;
        this.formScoreLayout = formScoreLayout;
        this.nextButton = nextButton;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleTv = titleTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FillDynamicFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FillDynamicFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return parent instead of the
        // inflated layout, but bind needs the layout's own root. Parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_fill_dynamic_form, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FillDynamicFormBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup breaks out, id still names the view that was
        // not found.
        int id;
        // Lookups run in the order written and stop at the first null. If closeButton and titleTv
        // are both absent, only closeButton is reported.
        missingId: {
            id = R.id.backButton;
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.descriptionTv;
            AppCompatTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.formResult;
            MaterialTextView formResult = ViewBindings.findChildViewById(rootView, id);
            if (formResult == null) {
                break missingId;
            }

            id = R.id.formResultHeading;
            MaterialTextView formResultHeading = ViewBindings.findChildViewById(rootView, id);
            if (formResultHeading == null) {
                break missingId;
            }

            id = R.id.formScore;
            MaterialTextView formScore = ViewBindings.findChildViewById(rootView, id);
            if (formScore == null) {
                break missingId;
            }

            id = R.id.formScoreLayout;
            MaterialCardView formScoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (formScoreLayout == null) {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FillDynamicFormBinding((ConstraintLayout) rootView, backButton, closeButton,
                    descriptionTv, formResult, formResultHeading, formScore, formScoreLayout,
                    nextButton, recyclerView, scrollView, titleTv);
        }
        // Reached only by a break. getResourceName turns the failing id into its full resource
        // name, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
