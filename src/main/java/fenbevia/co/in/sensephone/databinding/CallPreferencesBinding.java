/*
 * Holds the call preferences screen's toolbar and four switches, all found and checked by bind,
 * which throws naming the first required id it cannot find. The screen pushes state in through
 * setters: the four enabled setters go straight to their switches, while the activity and the
 * three permission flags are only stored. bind also sets up the shared action bar for this screen
 * before building the object.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.sfa_ui.CallLogPreferencesActivity;

/**
 * Views of the call preferences screen (call_preferences.xml). The screen's state is bound in:
 * each enabled flag sets its switch, and the permission flags are kept for the screen.
 */
public final class CallPreferencesBinding {
  private final LinearLayout rootView;
  public final ActionButtonsBinding layoutToolbar;
  public final Switch switchIncomingAoc;
  public final Switch switchOutgoingAoc;
  public final Switch switchIncomingCall;
  public final Switch switchIccid;

  private CallLogPreferencesActivity mActivity;
  private boolean mHasCallPhonePermission;
  private boolean mHasCallLogPermissions;
  private boolean mHasOverlayPermission;

  /**
   * Only bind calls this, after every view was found, so none of these fields is null.
   */
  private CallPreferencesBinding(LinearLayout rootView, ActionButtonsBinding layoutToolbar, Switch switchIncomingAoc,
      Switch switchOutgoingAoc, Switch switchIncomingCall, Switch switchIccid) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.switchIncomingAoc = switchIncomingAoc;
    this.switchOutgoingAoc = switchOutgoingAoc;
    this.switchIncomingCall = switchIncomingCall;
    this.switchIccid = switchIccid;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public void setActivity(CallLogPreferencesActivity activity) {
    mActivity = activity;
  }

  public void setHasCallPhonePermission(boolean value) {
    mHasCallPhonePermission = value;
  }

  public void setHasCallLogPermissions(boolean value) {
    mHasCallLogPermissions = value;
  }

  public void setHasOverlayPermission(boolean value) {
    mHasOverlayPermission = value;
  }

  /**
   * Each enabled setter drives exactly one switch, so the screen can push each flag in on its own.
   */
  public void setIncomingAocEnabled(boolean value) {
    setChecked(switchIncomingAoc, value);
  }

  public void setOutgoingAocEnabled(boolean value) {
    setChecked(switchOutgoingAoc, value);
  }

  public void setIncomingCallEnabled(boolean value) {
    setChecked(switchIncomingCall, value);
  }

  public void setIccidEnabled(boolean value) {
    setChecked(switchIccid, value);
  }

  /** As a bound checked state: only a change is set. */
  private static void setChecked(Switch view, boolean value) {
    if (view.isChecked() != value) {
      view.setChecked(value);
    }
  }

  public static CallPreferencesBinding inflate(LayoutInflater inflater) {
    // Inflates and then checks through bind, so a layout missing a required view fails right here
    // at inflation.
    return bind(inflater.inflate(R.layout.call_preferences, null, false));
  }

  public static CallPreferencesBinding bind(View rootView) {
    // id always holds the id last looked up, so when a lookup fails the break leaves that id for
    // the message.
    int id;
    missingId: {
      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ActionButtonsBinding binding_layoutToolbar = ActionButtonsBinding.bind(layoutToolbar);
      // This screen's half of the shared bar: its own back arrow and title, not the forms' back and save.
      binding_layoutToolbar.btnBack.setVisibility(View.VISIBLE);
      binding_layoutToolbar.backButton.setVisibility(View.GONE);
      binding_layoutToolbar.saveButton.setVisibility(View.GONE);
      id = R.id.switch_incoming_aoc;
      Switch switchIncomingAoc = ViewBindings.findChildViewById(rootView, id);
      if (switchIncomingAoc == null) {
        break missingId;
      }
      id = R.id.switch_outgoing_aoc;
      Switch switchOutgoingAoc = ViewBindings.findChildViewById(rootView, id);
      if (switchOutgoingAoc == null) {
        break missingId;
      }
      id = R.id.switch_incoming_call;
      Switch switchIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (switchIncomingCall == null) {
        break missingId;
      }
      id = R.id.switch_iccid;
      Switch switchIccid = ViewBindings.findChildViewById(rootView, id);
      if (switchIccid == null) {
        break missingId;
      }
      // The cast needs the layout's root element to be a LinearLayout.
      return new CallPreferencesBinding((LinearLayout) rootView, binding_layoutToolbar, switchIncomingAoc,
          switchOutgoingAoc, switchIncomingCall, switchIccid);
    }
    // For example, if switch_outgoing_aoc is absent, id was set to R.id.switch_outgoing_aoc just
    // before the break, so the exception names that entry and switch_incoming_call and
    // switch_iccid are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
