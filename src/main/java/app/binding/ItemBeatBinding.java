/*
 * Binds the layout of one beat row: a card holding a header, an options icon, and text fields for
 * name, status, creator, remark and visit count. inflate builds the card and passes it to bind.
 * bind casts the root to MaterialCardView, looks up the rest by ID, and fails on the first absent
 * view. Because beatCard is the root itself, getRoot and beatCard return the same card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.R;

public final class ItemBeatBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Alias of rootView; both are set from the same root in bind.
   */
  @NonNull
  public final MaterialCardView beatCard;

  @NonNull
  public final ShapeableImageView beatOptions;

  @NonNull
  public final ConstraintLayout beatHeader;

  @NonNull
  public final MaterialTextView entityName;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialTextView createdByText;

  @NonNull
  public final MaterialTextView remarkText;

  @NonNull
  public final MaterialTextView totalVisitsText;

  private ItemBeatBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView beatCard,
      @NonNull ShapeableImageView beatOptions, @NonNull ConstraintLayout beatHeader,
      @NonNull MaterialTextView entityName, @NonNull MaterialTextView statusText,
      @NonNull MaterialTextView createdByText, @NonNull MaterialTextView remarkText,
      @NonNull MaterialTextView totalVisitsText) {
    this.rootView = rootView;
    this.beatCard = beatCard;
    this.beatOptions = beatOptions;
    this.beatHeader = beatHeader;
    this.entityName = entityName;
    this.statusText = statusText;
    this.createdByText = createdByText;
    this.remarkText = remarkText;
    this.totalVisitsText = totalVisitsText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card layout params suited to that
    // parent. If attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeatBinding bind(@NonNull View rootView) {
    // Every break follows an assignment to id, so id is always set when the error path reads it.
    int id;
    // Lookups run in the order the fields are declared after beatCard, and the first null result
    // exits the block.
    missingId: {
      // The root is the card itself, so it is cast rather than searched for. A root that is not a
      // MaterialCardView throws ClassCastException before any lookup runs.
      MaterialCardView beatCard = (MaterialCardView) rootView;

      id = R.id.beat_options;
      ShapeableImageView beatOptions = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (beatOptions == null) {
        break missingId;
      }

      id = R.id.cl_beat_header;
      ConstraintLayout beatHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (beatHeader == null) {
        break missingId;
      }

      id = R.id.entity_name;
      MaterialTextView entityName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (entityName == null) {
        break missingId;
      }

      id = R.id.statusTv;
      MaterialTextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_created_by;
      MaterialTextView createdByText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (createdByText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      MaterialTextView remarkText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_total_visits;
      MaterialTextView totalVisitsText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalVisitsText == null) {
        break missingId;
      }

      return new ItemBeatBinding((MaterialCardView) rootView, beatCard, beatOptions, beatHeader,
          entityName, statusText, createdByText, remarkText, totalVisitsText);
    }
    // Turns the ID into its resource name so the exception names the missing view; for example, it
    // names tv_total_visits if only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
