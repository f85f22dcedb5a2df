package fenbevia.co.in.sensephone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * Views of the CRM screens' top bar (action_buttons.xml): back, title and action.
 */
public final class ActionButtonsBinding {
  private final ConstraintLayout rootView;
  public final ImageView btnBack;
  public final TextView tvTitle;
  public final TextView btnAction;

  private ActionButtonsBinding(ConstraintLayout rootView, ImageView btnBack, TextView tvTitle, TextView btnAction) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.btnAction = btnAction;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.btn_action;
      TextView btnAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      return new ActionButtonsBinding((ConstraintLayout) rootView, btnBack, tvTitle, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
