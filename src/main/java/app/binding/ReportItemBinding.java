/*
 * Binds the eleven child views of the list_item_custom_report layout to final fields. These cover
 * name, description, status, progress and file-type text, a download container, and two progress
 * views. Field names differ from the ids they come from. The constructor maps each id-named
 * parameter onto its field; for example cardLayout holds R.id.card, progressBar holds
 * R.id.progressBarLayout and progressLayout holds R.id.progessLayout. inflate creates the layout
 * and hands its root to bind, which resolves all eleven ids before construction and throws if any
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ReportItemBinding {
    /**
     * Root of the layout, the same object given to bind, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cardLayout;

    /**
     * progressIndicator and progressBar are two distinct views, a CircularProgressIndicator and a
     * plain ProgressBar, found under different ids.
     */
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final MaterialTextView descriptionText;

    @NonNull
    public final LinearLayout downloadLayout;

    @NonNull
    public final TextView fileTypeText;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView progressText;

    @NonNull
    public final MaterialTextView statusText;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Parameter names follow the layout ids while the assigned fields use other names. When adding
     * a view, the new parameter must be assigned to the intended field.
     */
    private ReportItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout card,
            @NonNull CircularProgressIndicator circularProgressIndicator,
            @NonNull MaterialTextView descriptionTv, @NonNull LinearLayout downloadLayout,
            @NonNull TextView fileType, @NonNull MaterialTextView nameTv,
            @NonNull RelativeLayout progessLayout, @NonNull ProgressBar progressBarLayout,
            @NonNull MaterialTextView progressText, @NonNull MaterialTextView statusTv,
            @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.cardLayout = card;
        this.progressIndicator = circularProgressIndicator;
        this.descriptionText = descriptionTv;
        this.downloadLayout = downloadLayout;
        this.fileTypeText = fileType;
        this.nameText = nameTv;
        this.progressLayout = progessLayout;
        this.progressBar = progressBarLayout;
        this.progressText = progressText;
        this.statusText = statusTv;
        this.topLayout = topLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is this layout's root, as bind
        // requires; parent only provides layout params.
        View root = inflater.inflate(R.layout.list_item_custom_report, parent, false);
        // If attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportItemBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it still names the view that was
        // missing.
        int id;
        // The first null ends the labeled block. Checks follow the order written, so if both
        // fileType and topLayout are absent, fileType is reported.
        missingId: {
            id = R.id.card;
            LinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.circularProgressIndicator;
            CircularProgressIndicator circularProgressIndicator =
                    ViewBindings.findChildViewById(rootView, id);
            if (circularProgressIndicator == null) {
                break missingId;
            }

            id = R.id.description_tv;
            MaterialTextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.downloadLayout;
            LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = R.id.fileType;
            TextView fileType = ViewBindings.findChildViewById(rootView, id);
            if (fileType == null) {
                break missingId;
            }

            id = R.id.name_tv;
            MaterialTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.progessLayout;
            RelativeLayout progessLayout = ViewBindings.findChildViewById(rootView, id);
            if (progessLayout == null) {
                break missingId;
            }

            id = R.id.progressBarLayout;
            ProgressBar progressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLayout == null) {
                break missingId;
            }

            id = R.id.progressText;
            MaterialTextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.statusTv;
            MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Throws ClassCastException when the inflated root is not a ConstraintLayout.
            return new ReportItemBinding((ConstraintLayout) rootView, card,
                    circularProgressIndicator, descriptionTv, downloadLayout, fileType, nameTv,
                    progessLayout, progressBarLayout, progressText, statusTv, topLayout);
        }
        // Reached only through a break. The failing id is turned into its resource name so the
        // exception message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
