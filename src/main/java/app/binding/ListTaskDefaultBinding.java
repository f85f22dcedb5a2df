/*
 * Binds the list_task_default layout, whose root is a MaterialCardView, to fifteen public fields:
 * seven text views, six ShapeableImageViews, a child ConstraintLayout and the card itself. The
 * only inflate takes a parent and a flag, inflates detached, attaches by hand when asked, and
 * calls bind. bind checks fourteen child ids in a fixed order, stops at the first one absent and
 * throws a NullPointerException with its resource name. cardView is not looked up but taken from
 * the root, so it and getRoot refer to the same card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListTaskDefaultBinding {
    @NonNull
    private final MaterialCardView rootCard;

    @NonNull
    public final MaterialTextView adminAssignedTv;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final MaterialTextView formCount;

    @NonNull
    public final ShapeableImageView imgForms;

    @NonNull
    public final ShapeableImageView imgPhoto;

    @NonNull
    public final ShapeableImageView ivTaskDate;

    @NonNull
    public final ShapeableImageView ivTaskTime;

    /**
     * Assigned from the root in bind rather than found by id, so changes made through it are
     * changes to getRoot().
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final MaterialTextView photoCount;

    @NonNull
    public final ShapeableImageView redirectToMap;

    @NonNull
    public final ShapeableImageView startTaskImg;

    @NonNull
    public final MaterialTextView statusTv;

    @NonNull
    public final MaterialTextView timestamp;

    @NonNull
    public final MaterialTextView tvDate;

    @NonNull
    public final MaterialTextView tvMainTitle;

    /**
     * The constructor takes seven MaterialTextViews and six ShapeableImageViews. Because these
     * share types, a swapped argument would still compile, so the order here and in bind's final
     * call must match field for field.
     */
    private ListTaskDefaultBinding(@NonNull MaterialCardView rootCard,
                                   @NonNull MaterialTextView adminAssignedTv,
                                   @NonNull ConstraintLayout constraintLayout3,
                                   @NonNull MaterialTextView formCount, @NonNull ShapeableImageView imgForms,
                                   @NonNull ShapeableImageView imgPhoto,
                                   @NonNull ShapeableImageView ivTaskDate,
                                   @NonNull ShapeableImageView ivTaskTime,
                                   @NonNull MaterialCardView cardView,
                                   @NonNull MaterialTextView photoCount,
                                   @NonNull ShapeableImageView redirectToMap,
                                   @NonNull ShapeableImageView startTaskImg,
                                   @NonNull MaterialTextView statusTv, @NonNull MaterialTextView timestamp,
                                   @NonNull MaterialTextView tvDate,
                                   @NonNull MaterialTextView tvMainTitle) {
        this.rootCard = rootCard;
        this.adminAssignedTv = adminAssignedTv;
        this.constraintLayout3 = constraintLayout3;
        this.formCount = formCount;
        this.imgForms = imgForms;
        this.imgPhoto = imgPhoto;
        this.ivTaskDate = ivTaskDate;
        this.ivTaskTime = ivTaskTime;
        this.cardView = cardView;
        this.photoCount = photoCount;
        this.redirectToMap = redirectToMap;
        this.startTaskImg = startTaskImg;
        this.statusTv = statusTv;
        this.timestamp = timestamp;
        this.tvDate = tvDate;
        this.tvMainTitle = tvMainTitle;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ListTaskDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with the parent but not attaching gives the root layout params for that
        // parent. A true attachToParent then requires a non-null parent, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.list_task_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view that is a MaterialCardView containing all fourteen ids, including one
     * inflated elsewhere; nothing here checks which layout it came from.
     */
    @NonNull
    public static ListTaskDefaultBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one leaves the block with its id.
        int id;
        missingId: {
            // Lookups go in alphabetical order of id name, so with both formCount and tv_date
            // missing, only formCount is reported.
            id = R.id.admin_assigned_tv;
            MaterialTextView adminAssignedTv = ViewBindings.findChildViewById(rootView, id);
            if (adminAssignedTv == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.formCount;
            MaterialTextView formCount = ViewBindings.findChildViewById(rootView, id);
            if (formCount == null) {
                break missingId;
            }

            id = R.id.img_forms;
            ShapeableImageView imgForms = ViewBindings.findChildViewById(rootView, id);
            if (imgForms == null) {
                break missingId;
            }

            id = R.id.img_photo;
            ShapeableImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgPhoto == null) {
                break missingId;
            }

            id = R.id.iv_task_date;
            ShapeableImageView ivTaskDate = ViewBindings.findChildViewById(rootView, id);
            if (ivTaskDate == null) {
                break missingId;
            }

            id = R.id.iv_task_time;
            ShapeableImageView ivTaskTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTaskTime == null) {
                break missingId;
            }

            // The cast sits after iv_task_time and before photoCount. A root that is not a
            // MaterialCardView fails here with ClassCastException once the first seven lookups
            // have passed.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.photoCount;
            MaterialTextView photoCount = ViewBindings.findChildViewById(rootView, id);
            if (photoCount == null) {
                break missingId;
            }

            id = R.id.redirect_to_map;
            ShapeableImageView redirectToMap = ViewBindings.findChildViewById(rootView, id);
            if (redirectToMap == null) {
                break missingId;
            }

            id = R.id.start_task_img;
            ShapeableImageView startTaskImg = ViewBindings.findChildViewById(rootView, id);
            if (startTaskImg == null) {
                break missingId;
            }

            id = R.id.statusTv;
            MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.timestamp;
            MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
            if (timestamp == null) {
                break missingId;
            }

            id = R.id.tv_date;
            MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            MaterialTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            // rootView is cast a second time for the root field, so rootCard and cardView end up
            // as one object.
            return new ListTaskDefaultBinding((MaterialCardView) rootView, adminAssignedTv,
                    constraintLayout3, formCount, imgForms, imgPhoto, ivTaskDate, ivTaskTime, cardView,
                    photoCount, redirectToMap, startTaskImg, statusTv, timestamp, tvDate,
                    tvMainTitle);
        }
        // For example, if every id through start_task_img resolves but statusTv does not, id is
        // R.id.statusTv here, and the later timestamp, tv_date and tv_main_title lookups never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
