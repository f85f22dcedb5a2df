/*
 * Binds the views of the fragment_language layout to typed fields, so callers need no lookups by
 * ID. A caller either calls inflate, which builds the layout and hands its root to bind, or calls
 * bind directly on a root that is already inflated. bind resolves each child in a fixed order and
 * calls the private constructor only when all nine are found; otherwise it throws, so a returned
 * binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import fenbevia.co.in.sensephone.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so a
 * binding keeps the views it was built with for its whole life.
 */
public final class LanguageFragmentBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final AppCompatImageView imageAnimated;

  @NonNull
  public final MaterialCardView languageCardView;

  @NonNull
  public final ListView languageList;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null here.
   */
  private LanguageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backButton, @NonNull MaterialButton continueButton,
      @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline, @NonNull AppCompatImageView imageAnimated,
      @NonNull MaterialCardView languageCardView, @NonNull ListView languageList,
      @NonNull AppCompatImageView logoImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.firstGuideline = firstGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
    this.imageAnimated = imageAnimated;
    this.languageCardView = languageCardView;
    this.languageList = languageList;
    this.logoImage = logoImage;
  }

  /**
   * Returns the same view that was passed to bind, typed as the ConstraintLayout it was cast to
   * there.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // When a parent is given, it still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below and skips the return. id
    // still holds the ID that was being searched when the break happened.
    missingId: {
      // findChildViewById searches only the descendants of rootView, so the root itself is never
      // matched. It returns null when no view has the ID.
      id = R.id.backButton;
      ShapeableImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Example: if backButton is found but bt_continue is absent, id equals R.id.bt_continue at
      // the break. The message then names bt_continue, and none of the later IDs are searched.
      id = R.id.bt_continue;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = R.id.imageAnimated;
      AppCompatImageView imageAnimated = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimated == null) {
        break missingId;
      }

      id = R.id.languageCardview;
      MaterialCardView languageCardView = ViewBindings.findChildViewById(rootView, id);
      if (languageCardView == null) {
        break missingId;
      }

      id = R.id.list_language;
      ListView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.unoloIv;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new LanguageFragmentBinding((ConstraintLayout) rootView, backButton, continueButton,
          firstGuideline, secondGuideline, thirdGuideline, imageAnimated, languageCardView,
          languageList, logoImage);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/bt_continue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
