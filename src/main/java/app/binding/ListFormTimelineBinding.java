/*
 * Binds the timeline list item layout, a MaterialCardView holding several image and text views and
 * an inner ConstraintLayout. inflate creates the card and gives it to bind. bind checks nine child
 * ids in a fixed order and builds a holder with ten public view fields, one of which is the root
 * card itself. Any missing child id ends binding with an exception naming that id, and the checks
 * after it are skipped.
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

public final class ListFormTimelineBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView clientSiteIv;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final MaterialTextView duplicateTv;

  @NonNull
  public final ShapeableImageView ivCurrentImage;

  /**
   * Holds the same object as the root, so it and getRoot() return one card and not a separate
   * child view.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView photoTv;

  @NonNull
  public final ShapeableImageView startTaskImg;

  @NonNull
  public final MaterialTextView timestamp;

  @NonNull
  public final MaterialTextView tvMainAddress;

  @NonNull
  public final MaterialTextView tvMainTitle;

  /**
   * Receives the root twice, once as rootView and once as cardView. bind passes the same card for
   * both.
   */
  private ListFormTimelineBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView clientSiteIv, @NonNull ConstraintLayout constraintLayout3,
      @NonNull MaterialTextView duplicateTv, @NonNull ShapeableImageView ivCurrentImage,
      @NonNull MaterialCardView cardView, @NonNull MaterialTextView photoTv,
      @NonNull ShapeableImageView startTaskImg, @NonNull MaterialTextView timestamp,
      @NonNull MaterialTextView tvMainAddress, @NonNull MaterialTextView tvMainTitle) {
    this.rootView = rootView;
    this.clientSiteIv = clientSiteIv;
    this.constraintLayout3 = constraintLayout3;
    this.duplicateTv = duplicateTv;
    this.ivCurrentImage = ivCurrentImage;
    this.cardView = cardView;
    this.photoTv = photoTv;
    this.startTaskImg = startTaskImg;
    this.timestamp = timestamp;
    this.tvMainAddress = tvMainAddress;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFormTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflated card is returned whichever way the flag is
    // set. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_form_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFormTimelineBinding bind(@NonNull View rootView) {
    // Carries the id of whichever lookup is running, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.clientSiteIv;
      ShapeableImageView clientSiteIv = ViewBindings.findChildViewById(rootView, id);
      if (clientSiteIv == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.duplicateTv;
      MaterialTextView duplicateTv = ViewBindings.findChildViewById(rootView, id);
      if (duplicateTv == null) {
        break missingId;
      }

      id = R.id.iv_currentimage;
      ShapeableImageView ivCurrentImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentImage == null) {
        break missingId;
      }

      // The root is taken directly without any id lookup, so id is not changed here. Because the
      // cast runs between lookups, a root that is not a MaterialCardView throws ClassCastException
      // before photoTv and the later ids are checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // The four lookups before this one have already passed, so a failure from here on reports
      // photoTv or a later id.
      id = R.id.photoTv;
      MaterialTextView photoTv = ViewBindings.findChildViewById(rootView, id);
      if (photoTv == null) {
        break missingId;
      }

      id = R.id.start_task_img;
      ShapeableImageView startTaskImg = ViewBindings.findChildViewById(rootView, id);
      if (startTaskImg == null) {
        break missingId;
      }

      id = R.id.timestamp;
      MaterialTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_main_address;
      MaterialTextView tvMainAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMainAddress == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      MaterialTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. By now the cast on the earlier line has
      // already succeeded.
      return new ListFormTimelineBinding((MaterialCardView) rootView, clientSiteIv,
          constraintLayout3, duplicateTv, ivCurrentImage, cardView, photoTv, startTaskImg,
          timestamp, tvMainAddress, tvMainTitle);
    }
    // With timestamp missing, for instance, clientSiteIv through start_task_img were found,
    // tv_main_address and tv_main_title were not searched, and the message ends with
    // ":id/timestamp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
