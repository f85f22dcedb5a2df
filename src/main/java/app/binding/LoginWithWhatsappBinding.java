/*
 * Binds an activity's layout to typed final fields covering its buttons, five guidelines, images,
 * progress bar, version text and dividers. Both inflate overloads end in bind. bind looks up 15
 * required children by id in a fixed order and throws with the resource name of the first missing
 * one. The root ConstraintLayout is exposed both through getRoot and as the public rootLayout
 * field, and only bind constructs instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class LoginWithWhatsappBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView appVersion;

  @NonNull
  public final View borderLine;

  @NonNull
  public final View borderLine2;

  @NonNull
  public final MaterialButton btLoginWithId;

  @NonNull
  public final TextView btSelfHost;

  @NonNull
  public final Button btWhatsappLogin;

  /**
   * Guidelines are looked up and required like other views, so removing one from the layout makes
   * bind throw even if no code uses the field.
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
  public final ContentLoadingProgressBar signInPB;

  /**
   * The root itself, not a child; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final AppCompatImageView unoloIv;

  private LoginWithWhatsappBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView appVersion, @NonNull View borderLine, @NonNull View borderLine2,
      @NonNull MaterialButton btLoginWithId, @NonNull TextView btSelfHost,
      @NonNull Button btWhatsappLogin, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull AppCompatImageView imageAnimated, @NonNull ContentLoadingProgressBar signInPB,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvOr,
      @NonNull AppCompatImageView unoloIv) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.borderLine = borderLine;
    this.borderLine2 = borderLine2;
    this.btLoginWithId = btLoginWithId;
    this.btSelfHost = btSelfHost;
    this.btWhatsappLogin = btWhatsappLogin;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imageAnimated = imageAnimated;
    this.signInPB = signInPB;
    this.rootLayout = rootLayout;
    this.tvOr = tvOr;
    this.unoloIv = unoloIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a root with no container: it inflates without a parent and never
   * attaches, so the layout gets no parent-derived layout params.
   */
  @NonNull
  public static LoginWithWhatsappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWithWhatsappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is left to the next step, and parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_with_whatsapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWithWhatsappBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the throw below can name it.
    int id;
    // A null lookup breaks to the error path. findChildViewById searches only the children of
    // rootView, which is why the root is cast rather than looked up.
    missingId: {
      id = R.id.appVersion;
      MaterialTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.border_line_2;
      View borderLine2 = ViewBindings.findChildViewById(rootView, id);
      if (borderLine2 == null) {
        break missingId;
      }

      id = R.id.bt_login_with_id;
      MaterialButton btLoginWithId = ViewBindings.findChildViewById(rootView, id);
      if (btLoginWithId == null) {
        break missingId;
      }

      id = R.id.bt_self_host;
      TextView btSelfHost = ViewBindings.findChildViewById(rootView, id);
      if (btSelfHost == null) {
        break missingId;
      }

      id = R.id.bt_whatsapp_login;
      Button btWhatsappLogin = ViewBindings.findChildViewById(rootView, id);
      if (btWhatsappLogin == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageAnimated;
      AppCompatImageView imageAnimated = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimated == null) {
        break missingId;
      }

      id = R.id.signInPB;
      ContentLoadingProgressBar signInPB = ViewBindings.findChildViewById(rootView, id);
      if (signInPB == null) {
        break missingId;
      }

      // No lookup and no id update here; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.unoloIv;
      AppCompatImageView unoloIv = ViewBindings.findChildViewById(rootView, id);
      if (unoloIv == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor's order; with five Guideline parameters
      // in a row, a swapped pair would compile without error.
      return new LoginWithWhatsappBinding((ConstraintLayout) rootView, appVersion, borderLine,
          borderLine2, btLoginWithId, btSelfHost, btWhatsappLogin, guideline1, guideline2,
          guideline3, guideline4, guideline5, imageAnimated, signInPB, rootLayout, tvOr, unoloIv);
    }
    // Example: if guideline3 is missing, guideline1 and guideline2 pass, the block breaks with id
    // set to R.id.guideline3, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the first bind of a mismatched layout fails immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
