/*
 * bind looks up the five strips by ID under the given root, in a fixed order, and stops at the
 * first one missing; that ID's resource name goes into the exception. The root must itself be a
 * FrameLayout, since it is cast to one. All fields are set once in the private constructor, so
 * callers can only get an instance through bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Holds the views of the content_main layout: the beat-plan strips the dashboard shows for the
 * beat screens (app/ui2/BeatViewUtils). Like TopBarBinding it binds a view already inflated as
 * part of the main layout.
 */
public final class ContentMainBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout beatNavItem;

  @NonNull
  public final LinearLayout belraRaItem;

  @NonNull
  public final LinearLayout addClientItem;

  @NonNull
  public final LinearLayout createBeatItem;

  @NonNull
  public final LinearLayout beatDetailsItem;

  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout beatNavItem,
      @NonNull LinearLayout belraRaItem, @NonNull LinearLayout addClientItem,
      @NonNull LinearLayout createBeatItem, @NonNull LinearLayout beatDetailsItem) {
    this.rootView = rootView;
    this.beatNavItem = beatNavItem;
    this.belraRaItem = belraRaItem;
    this.addClientItem = addClientItem;
    this.createBeatItem = createBeatItem;
    this.beatDetailsItem = beatDetailsItem;
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so the code after the block can name the view that
    // was not found.
    int id;
    // A break leaves the labelled block for the throw, and reaching the return inside it means all
    // five views were found.
    missingId: {
      id = R.id.beat_nav_item;
      // findChildViewById searches under the root, so the strips may be nested at any depth.
      LinearLayout beatNavItem = ViewBindings.findChildViewById(rootView, id);
      if (beatNavItem == null) {
        break missingId;
      }

      id = R.id.belra_ra_item;
      LinearLayout belraRaItem = ViewBindings.findChildViewById(rootView, id);
      if (belraRaItem == null) {
        break missingId;
      }

      id = R.id.add_client_item;
      LinearLayout addClientItem = ViewBindings.findChildViewById(rootView, id);
      if (addClientItem == null) {
        break missingId;
      }

      id = R.id.create_beat_item;
      LinearLayout createBeatItem = ViewBindings.findChildViewById(rootView, id);
      if (createBeatItem == null) {
        break missingId;
      }

      id = R.id.beat_details_item;
      LinearLayout beatDetailsItem = ViewBindings.findChildViewById(rootView, id);
      if (beatDetailsItem == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even with all five
      // children found.
      return new ContentMainBinding((FrameLayout) rootView, beatNavItem, belraRaItem, addClientItem,
          createBeatItem, beatDetailsItem);
    }
    // getResourceName gives the "package:type/entry" form, so a missing beat nav strip is reported
    // as its package followed by ":id/beat_nav_item".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
