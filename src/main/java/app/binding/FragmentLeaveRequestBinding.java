/*
 * Binds the fragment_leave_request layout to twenty typed, public final view references. inflate
 * creates the layout and passes its root to bind. bind resolves each child by id in a fixed order
 * and constructs the binding only if none is absent. The first missing view ends the lookups and
 * becomes a NullPointerException carrying that id's resource name. Field names do not always echo
 * their ids: leaveReason comes from leaveReasonEt, balanceLabel from tv_balance_label and
 * daySelectorCard from daySelectorCv. Search the layout by id, not by field name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentLeaveRequestBinding {
  /**
   * The root stays private and is reached only through getRoot; every child reference is public
   * and final.
   */
  private final ConstraintLayout rootView;

  public final MaterialCardView daySelectorCard;

  /**
   * divider, emptyView and emptyView2 are typed as plain View, so any widget with those ids
   * satisfies the lookup.
   */
  public final View divider;

  public final TextInputLayout dropDownLayout;

  public final MaterialAutoCompleteTextView dropdownMenu;

  public final View emptyView;

  public final View emptyView2;

  public final MaterialTextView endDate;

  public final MaterialTextView fullDay;

  public final MaterialTextView halfDay;

  /**
   * A TextInputLayout, the wrapper, not the text field inside it; it is bound from the id
   * leaveReasonEt.
   */
  public final TextInputLayout leaveReason;

  public final MaterialTextView pleaseWait;

  public final CircularProgressIndicator progressIndicator;

  public final RadioGroup radioGroup;

  public final RadioButton session1;

  public final RadioButton session2;

  public final MaterialTextView startDate;

  public final MaterialButton submitButton;

  public final MaterialTextView totalLeaveDays;

  public final MaterialTextView balanceLabel;

  public final MaterialTextView leaveBalance;

  /**
   * Private so that construction goes through bind; the twenty view arguments must stay in the
   * same order as the call at the end of bind, because several share a type and a swap would still
   * compile.
   */
  private FragmentLeaveRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView daySelectorCard, @NonNull View divider,
      @NonNull TextInputLayout dropDownLayout, @NonNull MaterialAutoCompleteTextView dropdownMenu,
      @NonNull View emptyView, @NonNull View emptyView2, @NonNull MaterialTextView endDate,
      @NonNull MaterialTextView fullDay, @NonNull MaterialTextView halfDay,
      @NonNull TextInputLayout leaveReason, @NonNull MaterialTextView pleaseWait,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton session1, @NonNull RadioButton session2,
      @NonNull MaterialTextView startDate, @NonNull MaterialButton submitButton,
      @NonNull MaterialTextView totalLeaveDays, @NonNull MaterialTextView balanceLabel,
      @NonNull MaterialTextView leaveBalance) {
    this.rootView = rootView;
    this.daySelectorCard = daySelectorCard;
    this.divider = divider;
    this.dropDownLayout = dropDownLayout;
    this.dropdownMenu = dropdownMenu;
    this.emptyView = emptyView;
    this.emptyView2 = emptyView2;
    this.endDate = endDate;
    this.fullDay = fullDay;
    this.halfDay = halfDay;
    this.leaveReason = leaveReason;
    this.pleaseWait = pleaseWait;
    this.progressIndicator = progressIndicator;
    this.radioGroup = radioGroup;
    this.session1 = session1;
    this.session2 = session2;
    this.startDate = startDate;
    this.submitButton = submitButton;
    this.totalLeaveDays = totalLeaveDays;
    this.balanceLabel = balanceLabel;
    this.leaveBalance = leaveBalance;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and never lets the inflater attach, so
    // the value bound is the layout's own root. Attaching happens by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_leave_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveRequestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Twenty lookups, each assigning id first so that a break carries the id that failed; e.g. if
    // everything through halfDayTv is found but leaveReasonEt is absent, id holds leaveReasonEt
    // when control leaves the block. Lookups after the failing one never run.
    missingId: {
      id = R.id.daySelectorCv; MaterialCardView daySelectorCard = ViewBindings.findChildViewById(rootView, R.id.daySelectorCv);
      if (daySelectorCard == null) {
        break missingId;
      }
      id = R.id.divider; View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }
      id = R.id.dropDownLayout; TextInputLayout dropDownLayout = ViewBindings.findChildViewById(rootView, R.id.dropDownLayout);
      if (dropDownLayout == null) {
        break missingId;
      }
      // dropdown_menu and dropDownLayout are distinct ids looked up separately; each must exist on
      // its own for bind to succeed.
      id = R.id.dropdown_menu; MaterialAutoCompleteTextView dropdownMenu = ViewBindings.findChildViewById(rootView, R.id.dropdown_menu);
      if (dropdownMenu == null) {
        break missingId;
      }
      id = R.id.empty_view; View emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.empty_view2; View emptyView2 = ViewBindings.findChildViewById(rootView, R.id.empty_view2);
      if (emptyView2 == null) {
        break missingId;
      }
      id = R.id.endDateTv; MaterialTextView endDate = ViewBindings.findChildViewById(rootView, R.id.endDateTv);
      if (endDate == null) {
        break missingId;
      }
      id = R.id.fullDayTv; MaterialTextView fullDay = ViewBindings.findChildViewById(rootView, R.id.fullDayTv);
      if (fullDay == null) {
        break missingId;
      }
      id = R.id.halfDayTv; MaterialTextView halfDay = ViewBindings.findChildViewById(rootView, R.id.halfDayTv);
      if (halfDay == null) {
        break missingId;
      }
      id = R.id.leaveReasonEt; TextInputLayout leaveReason = ViewBindings.findChildViewById(rootView, R.id.leaveReasonEt);
      if (leaveReason == null) {
        break missingId;
      }
      id = R.id.pleaseWait; MaterialTextView pleaseWait = ViewBindings.findChildViewById(rootView, R.id.pleaseWait);
      if (pleaseWait == null) {
        break missingId;
      }
      id = R.id.progressIndicator; CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }
      // radioGroup and both session buttons are each searched from rootView, not from radioGroup,
      // so the buttons are found wherever they sit beneath the root.
      id = R.id.radioGroup; RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radioGroup);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.session1Rb; RadioButton session1 = ViewBindings.findChildViewById(rootView, R.id.session1Rb);
      if (session1 == null) {
        break missingId;
      }
      id = R.id.session2Rb; RadioButton session2 = ViewBindings.findChildViewById(rootView, R.id.session2Rb);
      if (session2 == null) {
        break missingId;
      }
      id = R.id.startDateTv; MaterialTextView startDate = ViewBindings.findChildViewById(rootView, R.id.startDateTv);
      if (startDate == null) {
        break missingId;
      }
      id = R.id.submitBtn; MaterialButton submitButton = ViewBindings.findChildViewById(rootView, R.id.submitBtn);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.total_leave_days; MaterialTextView totalLeaveDays = ViewBindings.findChildViewById(rootView, R.id.total_leave_days);
      if (totalLeaveDays == null) {
        break missingId;
      }
      // The last two lookups take fields whose names drop the tv_ prefix of their ids,
      // tv_balance_label and tv_leave_balance.
      id = R.id.tv_balance_label; MaterialTextView balanceLabel = ViewBindings.findChildViewById(rootView, R.id.tv_balance_label);
      if (balanceLabel == null) {
        break missingId;
      }
      id = R.id.tv_leave_balance; MaterialTextView leaveBalance = ViewBindings.findChildViewById(rootView, R.id.tv_leave_balance);
      if (leaveBalance == null) {
        break missingId;
      }

      // Only reached when no check broke out; the cast requires the root to be a ConstraintLayout
      // and otherwise throws ClassCastException.
      return new FragmentLeaveRequestBinding((ConstraintLayout) rootView, daySelectorCard, divider,
          dropDownLayout, dropdownMenu, emptyView, emptyView2, endDate, fullDay, halfDay,
          leaveReason, pleaseWait, progressIndicator, radioGroup, session1, session2, startDate,
          submitButton, totalLeaveDays, balanceLabel, leaveBalance);
    }
    // Reached only through a break; the numeric id left by the failed step is turned into its
    // resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
