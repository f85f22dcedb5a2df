/*
 * Binds one task card in a timeline list, inflated from list_task_timeline_new. The card's root is
 * a MaterialCardView holding title, address, date, time, stage and status texts, plus photo and
 * form counts with icons, an admin-assigned card with its text, a map-redirect icon and a Lottie
 * animation. bind resolves fifteen children by ID and aliases the root as cardView; only a
 * complete set produces an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListTaskTimelineBinding {
    private final MaterialCardView rootView;
    /**
     * A MaterialCardView nested inside the root card, distinct from cardView, which is the root
     * itself.
     */
    public final MaterialCardView adminAssignedCard;
    public final MaterialTextView adminAssignedTv;
    /**
     * Bound from R.id.constraintLayout3, not from an ID matching the field name.
     */
    public final ConstraintLayout constraintLayout;
    public final MaterialTextView dateTv;
    public final MaterialTextView formCount;
    public final ShapeableImageView imgForms;
    public final ShapeableImageView imgPhoto;
    public final LottieAnimationView lottieAnim;
    /**
     * Same object as rootView and getRoot; it is assigned from a cast, not a lookup.
     */
    public final MaterialCardView cardView;
    public final MaterialTextView photoCount;
    public final ShapeableImageView redirectToMap;
    public final MaterialTextView stageTv;
    public final MaterialTextView statusTv;
    public final MaterialTextView timeTv;
    /**
     * addressTv and titleTv come from R.id.tv_main_address and R.id.tv_main_title, so their IDs do
     * not follow the field names.
     */
    public final MaterialTextView addressTv;
    public final MaterialTextView titleTv;

    private ListTaskTimelineBinding(MaterialCardView rootView, MaterialCardView adminAssignedCard, MaterialTextView adminAssignedTv, ConstraintLayout constraintLayout, MaterialTextView dateTv, MaterialTextView formCount, ShapeableImageView imgForms, ShapeableImageView imgPhoto, LottieAnimationView lottieAnim, MaterialCardView cardView, MaterialTextView photoCount, ShapeableImageView redirectToMap, MaterialTextView stageTv, MaterialTextView statusTv, MaterialTextView timeTv, MaterialTextView addressTv, MaterialTextView titleTv) {
        this.rootView = rootView;
        this.adminAssignedCard = adminAssignedCard;
        this.adminAssignedTv = adminAssignedTv;
        this.constraintLayout = constraintLayout;
        this.dateTv = dateTv;
        this.formCount = formCount;
        this.imgForms = imgForms;
        this.imgPhoto = imgPhoto;
        this.lottieAnim = lottieAnim;
        this.cardView = cardView;
        this.photoCount = photoCount;
        this.redirectToMap = redirectToMap;
        this.stageTv = stageTv;
        this.statusTv = statusTv;
        this.timeTv = timeTv;
        this.addressTv = addressTv;
        this.titleTv = titleTv;
    }

    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static ListTaskTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout name differs from the class name, and the IDs looked up in bind must exist in
        // this layout.
        View root = inflater.inflate(R.layout.list_task_timeline_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Performs the same ordered lookup that stops at the first missing child. For example, if only
     * lottieAnim is absent, the seven checks before it pass, photoCount and later views are never
     * looked up, and the message names R.id.lottieAnim.
     */
    public static ListTaskTimelineBinding bind(View rootView) {
		int id = R.id.adminAssignedCv;
		MaterialCardView adminAssignedCard = ViewBindings.findChildViewById(rootView, id);
		if (adminAssignedCard != null) {
			id = R.id.admin_assigned_tv;
			MaterialTextView adminAssignedTv = ViewBindings.findChildViewById(rootView, id);
			if (adminAssignedTv != null) {
				id = R.id.constraintLayout3;
				ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
				if (constraintLayout != null) {
					id = R.id.dateTv;
					MaterialTextView dateTv = ViewBindings.findChildViewById(rootView, id);
					if (dateTv != null) {
						id = R.id.formCount;
						MaterialTextView formCount = ViewBindings.findChildViewById(rootView, id);
						if (formCount != null) {
							id = R.id.img_forms;
							ShapeableImageView imgForms = ViewBindings.findChildViewById(rootView, id);
							if (imgForms != null) {
								id = R.id.img_photo;
								ShapeableImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
								if (imgPhoto != null) {
									id = R.id.lottieAnim;
									LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
									if (lottieAnim != null) {
										// Casting here, between lookups, means a root that is not
										// a MaterialCardView throws ClassCastException after the
										// first eight children are found but before photoCount is
										// checked.
										MaterialCardView cardView = (MaterialCardView)rootView;
										id = R.id.photoCount;
										MaterialTextView photoCount = ViewBindings.findChildViewById(rootView, id);
										if (photoCount != null) {
											id = R.id.redirect_to_map;
											ShapeableImageView redirectToMap = ViewBindings.findChildViewById(rootView, id);
											if (redirectToMap != null) {
												id = R.id.stageTv;
												MaterialTextView stageTv = ViewBindings.findChildViewById(rootView, id);
												if (stageTv != null) {
													id = R.id.statusTv;
													MaterialTextView statusTv = ViewBindings.findChildViewById(rootView, id);
													if (statusTv != null) {
														id = R.id.timeTv;
														MaterialTextView timeTv = ViewBindings.findChildViewById(rootView, id);
														if (timeTv != null) {
															id = R.id.tv_main_address;
															MaterialTextView addressTv = ViewBindings.findChildViewById(rootView, id);
															if (addressTv != null) {
																id = R.id.tv_main_title;
																MaterialTextView titleTv = ViewBindings.findChildViewById(rootView, id);
																if (titleTv != null) {
																	return new ListTaskTimelineBinding((MaterialCardView) rootView, adminAssignedCard, adminAssignedTv, constraintLayout, dateTv, formCount, imgForms, imgPhoto, lottieAnim, cardView, photoCount, redirectToMap, stageTv, statusTv, timeTv, addressTv, titleTv);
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
					}
				}
			}
		}

        // id holds the last attempted lookup here, which is always the first child that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
