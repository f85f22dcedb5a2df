/*
 * Holds direct references to the views of the fragment_conveyance_view layout so callers can read
 * and change them without repeated id lookups. A caller either calls inflate, which builds the
 * layout from its resource and hands the new root to bind, or calls bind on a root view it already
 * has. bind resolves each child id under that root in a fixed order, keeps the results in locals
 * and, only once every one is found, passes them all to the private constructor, which stores them
 * in final fields. If any lookup fails, no instance is built and a NullPointerException naming the
 * absent id is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

/**
 * Instances come only from bind, since the constructor is private; each one holds the root plus
 * one final field per bound child, all set once and never reassigned, so a binding stays tied to
 * the single view hierarchy it was built from.
 */
public final class ConveyanceViewBinding {
    /**
     * The layout's top view, kept private and reached through getRoot; bind casts the view it
     * receives to ConstraintLayout, so a layout whose root is another class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.LastApprovedAmountText; the field keeps the id's capitalised spelling as it
     * stands, unlike the other fields, so code refers to it with the capital L.
     */
    @NonNull
    public final MaterialTextView LastApprovedAmountText;

    @NonNull
    public final MaterialTextView LastApprovedAmountTv;

    @NonNull
    public final MaterialTextView adminNameTv;

    @NonNull
    public final MaterialTextView amountTv;

    /**
     * The bike and car groups each hold a ConstraintLayout, a ShapeableImageView, four
     * MaterialTextViews and a plain View, and the publicTransport fields repeat the same layout
     * types; changing a view's class in the layout means changing its field type here and in bind
     * together.
     */
    @NonNull
    public final ConstraintLayout bikeCv;

    @NonNull
    public final ShapeableImageView bikeIv;

    @NonNull
    public final MaterialTextView bikeReimburseAmountTv;

    @NonNull
    public final MaterialTextView bikeStatusTv;

    @NonNull
    public final MaterialTextView bikeText;

    @NonNull
    public final MaterialTextView bikeTv;

    @NonNull
    public final View bikeView;

    @NonNull
    public final ConstraintLayout carCv;

    @NonNull
    public final ShapeableImageView carIv;

    @NonNull
    public final MaterialTextView carReimburseAmountTv;

    @NonNull
    public final MaterialTextView carStatusTv;

    @NonNull
    public final MaterialTextView carText;

    @NonNull
    public final MaterialTextView carTv;

    @NonNull
    public final View carView;

    @NonNull
    public final ConstraintLayout claimedAmountCl;

    @NonNull
    public final MaterialTextView claimedAmountText;

    @NonNull
    public final MaterialTextView claimedAmountTv;

    @NonNull
    public final MaterialTextView dateTv;

    @NonNull
    public final ConstraintLayout editOrDeleteTextLL;

    @NonNull
    public final MaterialTextView editOrDeleteTv;

    @NonNull
    public final ImageView editorDeleteTextIv;

    /**
     * Bound from R.id.evidence_empty_list, so the layout id is snake_case while the field is
     * camelCase; searching the layout for evidenceEmptyList finds nothing.
     */
    @NonNull
    public final LinearLayout evidenceEmptyList;

    @NonNull
    public final ConstraintLayout evidenceParentId;

    @NonNull
    public final MaterialTextView evidenceTv;

    @NonNull
    public final MaterialTextView expenseDescription;

    @NonNull
    public final ConstraintLayout expenseDescriptionLayout;

    /**
     * A Guideline draws nothing on screen, yet it is still a required lookup here, so removing it
     * from the layout makes bind throw like any other missing view.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Only the view reference is bound; no adapter or layout manager is set in this code, so
     * whoever uses the binding supplies them before the list can show items.
     */
    @NonNull
    public final RecyclerView imgRecyclerView;

    @NonNull
    public final View pTview;

    @NonNull
    public final ConstraintLayout publicTransportCv;

    @NonNull
    public final ShapeableImageView publicTransportIv;

    @NonNull
    public final MaterialTextView publicTransportReimburseAmountTv;

    @NonNull
    public final MaterialTextView publicTransportStatusTv;

    @NonNull
    public final MaterialTextView publicTransportText;

    @NonNull
    public final MaterialTextView publicTransportTv;

    @NonNull
    public final MaterialTextView reimburseAmount;

    @NonNull
    public final MaterialTextView rejectReason;

    @NonNull
    public final ConstraintLayout rejectReasonLayout;

    @NonNull
    public final ConstraintLayout statusLayout;

    @NonNull
    public final MaterialTextView statusTv;

    /**
     * The only MaterialCardView field; bind assigns the looked-up view straight to this type, so
     * the layout element with this id has to be a MaterialCardView or a subclass.
     */
    @NonNull
    public final MaterialCardView topLayout;

    /**
     * Bound from R.id.view and typed as plain View, so any view class carrying that id satisfies
     * the lookup.
     */
    @NonNull
    public final View view;

    private ConveyanceViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialTextView LastApprovedAmountText,
            @NonNull MaterialTextView LastApprovedAmountTv,
            @NonNull MaterialTextView adminNameTv,
            @NonNull MaterialTextView amountTv,
            @NonNull ConstraintLayout bikeCv,
            @NonNull ShapeableImageView bikeIv,
            @NonNull MaterialTextView bikeReimburseAmountTv,
            @NonNull MaterialTextView bikeStatusTv,
            @NonNull MaterialTextView bikeText,
            @NonNull MaterialTextView bikeTv,
            @NonNull View bikeView,
            @NonNull ConstraintLayout carCv,
            @NonNull ShapeableImageView carIv,
            @NonNull MaterialTextView carReimburseAmountTv,
            @NonNull MaterialTextView carStatusTv,
            @NonNull MaterialTextView carText,
            @NonNull MaterialTextView carTv,
            @NonNull View carView,
            @NonNull ConstraintLayout claimedAmountCl,
            @NonNull MaterialTextView claimedAmountText,
            @NonNull MaterialTextView claimedAmountTv,
            @NonNull MaterialTextView dateTv,
            @NonNull ConstraintLayout editOrDeleteTextLL,
            @NonNull MaterialTextView editOrDeleteTv,
            @NonNull ImageView editorDeleteTextIv,
            @NonNull LinearLayout evidenceEmptyList,
            @NonNull ConstraintLayout evidenceParentId,
            @NonNull MaterialTextView evidenceTv,
            @NonNull MaterialTextView expenseDescription,
            @NonNull ConstraintLayout expenseDescriptionLayout,
            @NonNull Guideline guideline,
            @NonNull RecyclerView imgRecyclerView,
            @NonNull View pTview,
            @NonNull ConstraintLayout publicTransportCv,
            @NonNull ShapeableImageView publicTransportIv,
            @NonNull MaterialTextView publicTransportReimburseAmountTv,
            @NonNull MaterialTextView publicTransportStatusTv,
            @NonNull MaterialTextView publicTransportText,
            @NonNull MaterialTextView publicTransportTv,
            @NonNull MaterialTextView reimburseAmount,
            @NonNull MaterialTextView rejectReason,
            @NonNull ConstraintLayout rejectReasonLayout,
            @NonNull ConstraintLayout statusLayout,
            @NonNull MaterialTextView statusTv,
            @NonNull MaterialCardView topLayout,
            @NonNull View view) {
        this.rootView = rootView;
        this.LastApprovedAmountText = LastApprovedAmountText;
        this.LastApprovedAmountTv = LastApprovedAmountTv;
        this.adminNameTv = adminNameTv;
        this.amountTv = amountTv;
        this.bikeCv = bikeCv;
        this.bikeIv = bikeIv;
        this.bikeReimburseAmountTv = bikeReimburseAmountTv;
        this.bikeStatusTv = bikeStatusTv;
        this.bikeText = bikeText;
        this.bikeTv = bikeTv;
        this.bikeView = bikeView;
        this.carCv = carCv;
        this.carIv = carIv;
        this.carReimburseAmountTv = carReimburseAmountTv;
        this.carStatusTv = carStatusTv;
        this.carText = carText;
        this.carTv = carTv;
        this.carView = carView;
        this.claimedAmountCl = claimedAmountCl;
        this.claimedAmountText = claimedAmountText;
        this.claimedAmountTv = claimedAmountTv;
        this.dateTv = dateTv;
        this.editOrDeleteTextLL = editOrDeleteTextLL;
        this.editOrDeleteTv = editOrDeleteTv;
        this.editorDeleteTextIv = editorDeleteTextIv;
        this.evidenceEmptyList = evidenceEmptyList;
        this.evidenceParentId = evidenceParentId;
        this.evidenceTv = evidenceTv;
        this.expenseDescription = expenseDescription;
        this.expenseDescriptionLayout = expenseDescriptionLayout;
        this.guideline = guideline;
        this.imgRecyclerView = imgRecyclerView;
        this.pTview = pTview;
        this.publicTransportCv = publicTransportCv;
        this.publicTransportIv = publicTransportIv;
        this.publicTransportReimburseAmountTv = publicTransportReimburseAmountTv;
        this.publicTransportStatusTv = publicTransportStatusTv;
        this.publicTransportText = publicTransportText;
        this.publicTransportTv = publicTransportTv;
        this.reimburseAmount = reimburseAmount;
        this.rejectReason = rejectReason;
        this.rejectReasonLayout = rejectReasonLayout;
        this.statusLayout = statusLayout;
        this.statusTv = statusTv;
        this.topLayout = topLayout;
        this.view = view;
    }

    /**
     * Returns the exact root passed to bind or inflated by inflate; when inflate was called with
     * attachToParent false, this is the view the caller must attach itself.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a fresh hierarchy from R.layout.fragment_conveyance_view and binds it; parent may be
     * null only when attachToParent is false.
     */
    @NonNull
    public static ConveyanceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater derive layout params for the root from it, while false
        // makes inflate return the layout root itself rather than the parent, which is the view
        // bind must start from.
        View root = inflater.inflate(R.layout.fragment_conveyance_view, parent, false);
        // With attachToParent true a null parent makes this addView call throw; with false the
        // root is left detached.
        if (attachToParent) parent.addView(root);
        // The root is already added to parent before bind runs, so a layout missing a required id
        // throws here after the attach has happened.
        return bind(root);
    }

    /**
     * Resolves every child view under rootView and returns a binding, or throws a
     * NullPointerException naming the first id that could not be found; no partly filled instance
     * is ever returned.
     */
    @NonNull
    public static ConveyanceViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this block, skipping the return at its end and falling
        // to the error path below it; reaching the return means every lookup found its view.
        missingId: {
        id = R.id.LastApprovedAmountText;
        // findChildViewById searches under rootView and returns null when the id is absent; its
        // result is cast to the variable's type at assignment, so a view of some other class with
        // this id throws ClassCastException instead of taking the break.
        MaterialTextView LastApprovedAmountText = ViewBindings.findChildViewById(rootView, id);
        // The first missing id stops the chain and later ids are not checked, so a layout missing
        // several views reports only the earliest in this order: missing both dateTv and statusTv
        // reports dateTv.
        if (LastApprovedAmountText == null) {
            break missingId;
        }
        id = R.id.LastApprovedAmountTv;
        MaterialTextView LastApprovedAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (LastApprovedAmountTv == null) {
            break missingId;
        }
        id = R.id.adminNameTv;
        MaterialTextView adminNameTv = ViewBindings.findChildViewById(rootView, id);
        if (adminNameTv == null) {
            break missingId;
        }
        id = R.id.amountTv;
        MaterialTextView amountTv = ViewBindings.findChildViewById(rootView, id);
        if (amountTv == null) {
            break missingId;
        }
        id = R.id.bikeCv;
        ConstraintLayout bikeCv = ViewBindings.findChildViewById(rootView, id);
        if (bikeCv == null) {
            break missingId;
        }
        id = R.id.bikeIv;
        ShapeableImageView bikeIv = ViewBindings.findChildViewById(rootView, id);
        if (bikeIv == null) {
            break missingId;
        }
        id = R.id.bikeReimburseAmountTv;
        MaterialTextView bikeReimburseAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (bikeReimburseAmountTv == null) {
            break missingId;
        }
        id = R.id.bikeStatusTv;
        MaterialTextView bikeStatusTv = ViewBindings.findChildViewById(rootView, id);
        if (bikeStatusTv == null) {
            break missingId;
        }
        id = R.id.bikeText;
        MaterialTextView bikeText = ViewBindings.findChildViewById(rootView, id);
        if (bikeText == null) {
            break missingId;
        }
        id = R.id.bikeTv;
        MaterialTextView bikeTv = ViewBindings.findChildViewById(rootView, id);
        if (bikeTv == null) {
            break missingId;
        }
        id = R.id.bikeView;
        View bikeView = ViewBindings.findChildViewById(rootView, id);
        if (bikeView == null) {
            break missingId;
        }
        id = R.id.carCv;
        ConstraintLayout carCv = ViewBindings.findChildViewById(rootView, id);
        if (carCv == null) {
            break missingId;
        }
        id = R.id.carIv;
        ShapeableImageView carIv = ViewBindings.findChildViewById(rootView, id);
        if (carIv == null) {
            break missingId;
        }
        id = R.id.carReimburseAmountTv;
        MaterialTextView carReimburseAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (carReimburseAmountTv == null) {
            break missingId;
        }
        id = R.id.carStatusTv;
        MaterialTextView carStatusTv = ViewBindings.findChildViewById(rootView, id);
        if (carStatusTv == null) {
            break missingId;
        }
        id = R.id.carText;
        MaterialTextView carText = ViewBindings.findChildViewById(rootView, id);
        if (carText == null) {
            break missingId;
        }
        id = R.id.carTv;
        MaterialTextView carTv = ViewBindings.findChildViewById(rootView, id);
        if (carTv == null) {
            break missingId;
        }
        id = R.id.carView;
        View carView = ViewBindings.findChildViewById(rootView, id);
        if (carView == null) {
            break missingId;
        }
        id = R.id.claimedAmountCl;
        ConstraintLayout claimedAmountCl = ViewBindings.findChildViewById(rootView, id);
        if (claimedAmountCl == null) {
            break missingId;
        }
        id = R.id.claimedAmountText;
        MaterialTextView claimedAmountText = ViewBindings.findChildViewById(rootView, id);
        if (claimedAmountText == null) {
            break missingId;
        }
        id = R.id.claimedAmountTv;
        MaterialTextView claimedAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (claimedAmountTv == null) {
            break missingId;
        }
        id = R.id.dateTv;
        MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
        if (dateTv == null) {
            break missingId;
        }
        id = R.id.editOrDeleteTextLL;
        ConstraintLayout editOrDeleteTextLL = ViewBindings.findChildViewById(rootView, id);
        if (editOrDeleteTextLL == null) {
            break missingId;
        }
        id = R.id.editOrDeleteTv;
        MaterialTextView editOrDeleteTv = ViewBindings.findChildViewById(rootView, id);
        if (editOrDeleteTv == null) {
            break missingId;
        }
        id = R.id.editorDeleteTextIv;
        ImageView editorDeleteTextIv = ViewBindings.findChildViewById(rootView, id);
        if (editorDeleteTextIv == null) {
            break missingId;
        }
        // The id uses snake_case while the local and field are camelCase; the lookup must use the
        // R.id name exactly as declared in the layout.
        id = R.id.evidence_empty_list;
        LinearLayout evidenceEmptyList = ViewBindings.findChildViewById(rootView, id);
        if (evidenceEmptyList == null) {
            break missingId;
        }
        id = R.id.evidenceParentId;
        ConstraintLayout evidenceParentId = ViewBindings.findChildViewById(rootView, id);
        if (evidenceParentId == null) {
            break missingId;
        }
        id = R.id.evidenceTv;
        MaterialTextView evidenceTv = ViewBindings.findChildViewById(rootView, id);
        if (evidenceTv == null) {
            break missingId;
        }
        id = R.id.expenseDescription;
        MaterialTextView expenseDescription = ViewBindings.findChildViewById(rootView, id);
        if (expenseDescription == null) {
            break missingId;
        }
        id = R.id.expenseDescriptionLayout;
        ConstraintLayout expenseDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
        if (expenseDescriptionLayout == null) {
            break missingId;
        }
        // Checked like every other view even though it is a layout helper; its absence gives the
        // same exception as a missing text view.
        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
            break missingId;
        }
        id = R.id.imgRecyclerView;
        RecyclerView imgRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (imgRecyclerView == null) {
            break missingId;
        }
        id = R.id.pTview;
        View pTview = ViewBindings.findChildViewById(rootView, id);
        if (pTview == null) {
            break missingId;
        }
        id = R.id.publicTransportCv;
        ConstraintLayout publicTransportCv = ViewBindings.findChildViewById(rootView, id);
        if (publicTransportCv == null) {
            break missingId;
        }
        id = R.id.publicTransportIv;
        ShapeableImageView publicTransportIv = ViewBindings.findChildViewById(rootView, id);
        if (publicTransportIv == null) {
            break missingId;
        }
        id = R.id.publicTransportReimburseAmountTv;
        MaterialTextView publicTransportReimburseAmountTv = ViewBindings.findChildViewById(rootView, id);
        if (publicTransportReimburseAmountTv == null) {
            break missingId;
        }
        id = R.id.publicTransportStatusTv;
        MaterialTextView publicTransportStatusTv = ViewBindings.findChildViewById(rootView, id);
        if (publicTransportStatusTv == null) {
            break missingId;
        }
        id = R.id.publicTransportText;
        MaterialTextView publicTransportText = ViewBindings.findChildViewById(rootView, id);
        if (publicTransportText == null) {
            break missingId;
        }
        id = R.id.publicTransportTv;
        MaterialTextView publicTransportTv = ViewBindings.findChildViewById(rootView, id);
        if (publicTransportTv == null) {
            break missingId;
        }
        // Another snake_case id mapped to a camelCase field, reimburseAmount, so layout edits must
        // keep the reimburse_amount spelling.
        id = R.id.reimburse_amount;
        MaterialTextView reimburseAmount = ViewBindings.findChildViewById(rootView, id);
        if (reimburseAmount == null) {
            break missingId;
        }
        id = R.id.rejectReason;
        MaterialTextView rejectReason = ViewBindings.findChildViewById(rootView, id);
        if (rejectReason == null) {
            break missingId;
        }
        id = R.id.rejectReasonLayout;
        ConstraintLayout rejectReasonLayout = ViewBindings.findChildViewById(rootView, id);
        if (rejectReasonLayout == null) {
            break missingId;
        }
        id = R.id.statusLayout;
        ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
        if (statusLayout == null) {
            break missingId;
        }
        id = R.id.statusTv;
        MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
        if (statusTv == null) {
            break missingId;
        }
        id = R.id.topLayout;
        MaterialCardView topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout == null) {
            break missingId;
        }
        // The last lookup; once it passes, every local below has been verified non-null and the
        // constructor call can go ahead.
        id = R.id.view;
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            break missingId;
        }
        // Arguments follow the constructor's parameter order, which the compiler checks only by
        // type; the cast of rootView assumes the layout root is a ConstraintLayout.
        return new ConveyanceViewBinding((ConstraintLayout) rootView, LastApprovedAmountText,
                LastApprovedAmountTv, adminNameTv, amountTv, bikeCv, bikeIv,
                bikeReimburseAmountTv, bikeStatusTv, bikeText, bikeTv, bikeView, carCv, carIv,
                carReimburseAmountTv, carStatusTv, carText, carTv, carView, claimedAmountCl,
                claimedAmountText, claimedAmountTv, dateTv, editOrDeleteTextLL, editOrDeleteTv,
                editorDeleteTextIv, evidenceEmptyList, evidenceParentId, evidenceTv,
                expenseDescription, expenseDescriptionLayout, guideline, imgRecyclerView, pTview,
                publicTransportCv, publicTransportIv, publicTransportReimburseAmountTv,
                publicTransportStatusTv, publicTransportText, publicTransportTv, reimburseAmount,
                rejectReason, rejectReasonLayout, statusLayout, statusTv, topLayout, view);
        }
        // id still holds the value from the failed lookup; getResourceName expands it to the full
        // package:type/entry form, ending for example in id/dateTv, and itself throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull return promise, so callers never
        // check the result for null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
