/*
 * Holds typed references to the sign-in layout R.layout.onboarding_signin: a ConstraintLayout
 * root, five Guidelines, an edit text, a TextInputLayout, a button, a ContentLoadingProgressBar,
 * and several text and image views. Callers get an instance from inflate, which inflates the
 * layout and forwards it to bind, or from bind on a tree they already have. bind checks the
 * children by id in a fixed order and throws on the first missing one. The root itself is stored
 * twice, as rootView and as signInParentContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class OnboardingSigninBinding {
  /**
   * The same object as signInParentContainer. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView appVersion;

  @NonNull
  public final AppCompatEditText etLoginCode;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  /**
   * guideline1 through guideline5 each have their own lookup in bind, so each must exist under the
   * root, even though Guidelines only serve as positioning anchors for other views.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final AppCompatImageView imageAnimated;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final ContentLoadingProgressBar signInPB;

  /**
   * Not filled by a child lookup. bind assigns the root view itself, so this field and getRoot
   * return the same ConstraintLayout, and it can never be the id reported as missing.
   */
  @NonNull
  public final ConstraintLayout signInParentContainer;

  @NonNull
  public final AppCompatTextView signInTv;

  /**
   * bind fills this from an id whose name differs from the field's name.
   */
  @NonNull
  public final AppCompatImageView logoIv;

  private OnboardingSigninBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView appVersion, @NonNull AppCompatEditText etLoginCode,
      @NonNull TextInputLayout etPasswordLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull AppCompatImageView imageAnimated,
      @NonNull MaterialButton login, @NonNull ContentLoadingProgressBar signInPB,
      @NonNull ConstraintLayout signInParentContainer, @NonNull AppCompatTextView signInTv,
      @NonNull AppCompatImageView logoIv) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.etLoginCode = etLoginCode;
    this.etPasswordLayout = etPasswordLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imageAnimated = imageAnimated;
    this.login = login;
    this.signInPB = signInPB;
    this.signInParentContainer = signInParentContainer;
    this.signInTv = signInTv;
    this.logoIv = logoIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the layout's root that need a parent's
   * params are not applied. This matches calling the three-argument form with null and false.
   */
  @NonNull
  public static OnboardingSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout view, which bind casts. A true flag then
    // attaches it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs thirteen child lookups in order. The first one without a view ends the labelled block
   * and is reported by its resource name in a NullPointerException.
   */
  @NonNull
  public static OnboardingSigninBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name
    int id;
    missingId: {
      id = R.id.appVersion;
      MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, R.id.appVersion);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      AppCompatEditText etLoginCode = ViewBindings.findChildViewById(rootView, R.id.et_login_code);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, R.id.etPasswordLayout);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, R.id.guideline4);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageAnimated;
      AppCompatImageView imageAnimated = ViewBindings.findChildViewById(rootView, R.id.imageAnimated);
      if (imageAnimated == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, R.id.login);
      if (login == null) {
        break missingId;
      }

      id = R.id.signInPB;
      ContentLoadingProgressBar signInPB = ViewBindings.findChildViewById(rootView, R.id.signInPB);
      if (signInPB == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before signInTv and the last image view are even checked.
      ConstraintLayout signInParentContainer = (ConstraintLayout) rootView;

      id = R.id.signInTv;
      AppCompatTextView signInTv = ViewBindings.findChildViewById(rootView, R.id.signInTv);
      if (signInTv == null) {
        break missingId;
      }

      // The id here and the field name differ. The message for a missing view reports the id's
      // name, not logoIv.
      id = R.id.unoloIv;
      AppCompatImageView logoIv = ViewBindings.findChildViewById(rootView, R.id.unoloIv);
      if (logoIv == null) {
        break missingId;
      }

      // Casts rootView again. It is the same object already stored in signInParentContainer.
      return new OnboardingSigninBinding((ConstraintLayout) rootView, appVersion, etLoginCode,
          etPasswordLayout, guideline1, guideline2, guideline3, guideline4, guideline5,
          imageAnimated, login, signInPB, signInParentContainer, signInTv, logoIv);
    }
    // id still holds the failed lookup. For a missing signInTv, the message ends in id/signInTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
