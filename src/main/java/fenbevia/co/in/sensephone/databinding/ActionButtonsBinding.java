/*
 * Finds the shared top-bar views under a given root and fails fast if any required one is missing.
 * bind checks the six required views in a fixed order and builds the binding from them. It then
 * looks up the three optional action icons separately.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Views of the CRM screens' top bar (action_buttons.xml): back, title and action; the record forms
 * use its title, back and save buttons, the activity forms also edit, delete and call.
 */
public final class ActionButtonsBinding {
  private final ConstraintLayout rootView;
  public final ImageView btnBack;
  public final TextView tvTitle;
  public final TextView btnAction;
  public final TextView title;
  public final ImageView backButton;
  public final TextView saveButton;
  /** The activity forms' edit, delete and call actions (hidden until a form shows them). */
  public ImageView editButton;
  public ImageView deleteButton;
  public ImageView callButton;

  private ActionButtonsBinding(ConstraintLayout rootView, ImageView btnBack, TextView tvTitle, TextView btnAction,
      TextView title, ImageView backButton, TextView saveButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.btnAction = btnAction;
    this.title = title;
    this.backButton = backButton;
    this.saveButton = saveButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionButtonsBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id naming the
    // first missing view. For example, if tv_title is absent, id holds R.id.tv_title and
    // btn_action and the views after it are never searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all required views are found. A different
      // root type throws ClassCastException.
      ActionButtonsBinding binding = new ActionButtonsBinding((ConstraintLayout) rootView, btnBack, tvTitle, btnAction, title, backButton, saveButton);
      // The three optional icons are looked up outside the labeled block, so a missing one stays
      // null instead of throwing. This is why these fields are neither final nor constructor
      // parameters.
      binding.editButton = ViewBindings.findChildViewById(rootView, R.id.edit_button);
      binding.deleteButton = ViewBindings.findChildViewById(rootView, R.id.delete_button);
      binding.callButton = ViewBindings.findChildViewById(rootView, R.id.call_button);
      return binding;
    }
    // Only reached by a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message ends with the missing view's id name, such as id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
