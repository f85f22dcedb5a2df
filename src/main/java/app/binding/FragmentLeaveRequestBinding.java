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
import util.ViewFinder;

/**
 * Holds the twenty views of the fragment_leave_request layout; bind either fills every field or
 * throws, so no field is ever null.
 */
public final class FragmentLeaveRequestBinding {
  private final ConstraintLayout rootView;

  public final MaterialCardView daySelectorCard;

  public final View divider;

  public final TextInputLayout dropDownLayout;

  public final MaterialAutoCompleteTextView dropdownMenu;

  public final View emptyView;

  public final View emptyView2;

  public final MaterialTextView endDate;

  public final MaterialTextView fullDay;

  public final MaterialTextView halfDay;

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
    // The root is inflated unattached so it is attached by hand below, only when asked.
    View root = inflater.inflate(R.layout.fragment_leave_request, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveRequestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Checks run in declaration order and stop at the first null, so with two IDs absent, only the
    // earlier one (for example daySelectorCv before divider) appears in the message.
    missingId: {
      id = R.ViewIds.daySelectorCv; MaterialCardView daySelectorCard = (MaterialCardView) ViewFinder.findView(rootView, R.ViewIds.daySelectorCv);
      if (daySelectorCard == null) {
        break missingId;
      }
      // Lookups typed as plain View need no cast, so any view type with this ID is accepted.
      id = R.ViewIds.divider; View divider = ViewFinder.findView(rootView, R.ViewIds.divider);
      if (divider == null) {
        break missingId;
      }
      id = R.ViewIds.dropDownLayout; TextInputLayout dropDownLayout = (TextInputLayout) ViewFinder.findView(rootView, R.ViewIds.dropDownLayout);
      if (dropDownLayout == null) {
        break missingId;
      }
      id = R.ViewIds.dropdown_menu; MaterialAutoCompleteTextView dropdownMenu = (MaterialAutoCompleteTextView) ViewFinder.findView(rootView, R.ViewIds.dropdown_menu);
      if (dropdownMenu == null) {
        break missingId;
      }
      id = R.ViewIds.empty_view; View emptyView = ViewFinder.findView(rootView, R.ViewIds.empty_view);
      if (emptyView == null) {
        break missingId;
      }
      id = R.ViewIds.empty_view2; View emptyView2 = ViewFinder.findView(rootView, R.ViewIds.empty_view2);
      if (emptyView2 == null) {
        break missingId;
      }
      id = R.ViewIds.endDateTv; MaterialTextView endDate = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.endDateTv);
      if (endDate == null) {
        break missingId;
      }
      id = R.ViewIds.fullDayTv; MaterialTextView fullDay = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.fullDayTv);
      if (fullDay == null) {
        break missingId;
      }
      id = R.ViewIds.halfDayTv; MaterialTextView halfDay = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.halfDayTv);
      if (halfDay == null) {
        break missingId;
      }
      // The field is named leaveReason but the ID is leaveReasonEt and the type is
      // TextInputLayout; a layout change to an EditText under this ID would throw
      // ClassCastException.
      id = R.ViewIds.leaveReasonEt; TextInputLayout leaveReason = (TextInputLayout) ViewFinder.findView(rootView, R.ViewIds.leaveReasonEt);
      if (leaveReason == null) {
        break missingId;
      }
      id = R.ViewIds.pleaseWait; MaterialTextView pleaseWait = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.pleaseWait);
      if (pleaseWait == null) {
        break missingId;
      }
      id = R.ViewIds.progressIndicator; CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewFinder.findView(rootView, R.ViewIds.progressIndicator);
      if (progressIndicator == null) {
        break missingId;
      }
      id = R.ViewIds.radioGroup; RadioGroup radioGroup = (RadioGroup) ViewFinder.findView(rootView, R.ViewIds.radioGroup);
      if (radioGroup == null) {
        break missingId;
      }
      // Both session buttons are looked up from the root, not from radioGroup, so they are found
      // wherever they sit in the tree.
      id = R.ViewIds.session1Rb; RadioButton session1 = (RadioButton) ViewFinder.findView(rootView, R.ViewIds.session1Rb);
      if (session1 == null) {
        break missingId;
      }
      id = R.ViewIds.session2Rb; RadioButton session2 = (RadioButton) ViewFinder.findView(rootView, R.ViewIds.session2Rb);
      if (session2 == null) {
        break missingId;
      }
      id = R.ViewIds.startDateTv; MaterialTextView startDate = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.startDateTv);
      if (startDate == null) {
        break missingId;
      }
      id = R.ViewIds.submitBtn; MaterialButton submitButton = (MaterialButton) ViewFinder.findView(rootView, R.ViewIds.submitBtn);
      if (submitButton == null) {
        break missingId;
      }
      id = R.ViewIds.total_leave_days; MaterialTextView totalLeaveDays = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.total_leave_days);
      if (totalLeaveDays == null) {
        break missingId;
      }
      id = R.ViewIds.tv_balance_label; MaterialTextView balanceLabel = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.tv_balance_label);
      if (balanceLabel == null) {
        break missingId;
      }
      id = R.ViewIds.tv_leave_balance; MaterialTextView leaveBalance = (MaterialTextView) ViewFinder.findView(rootView, R.ViewIds.tv_leave_balance);
      if (leaveBalance == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws after every lookup has passed.
      return new FragmentLeaveRequestBinding((ConstraintLayout) rootView, daySelectorCard, divider,
          dropDownLayout, dropdownMenu, emptyView, emptyView2, endDate, fullDay, halfDay,
          leaveReason, pleaseWait, progressIndicator, radioGroup, session1, session2, startDate,
          submitButton, totalLeaveDays, balanceLabel, leaveBalance);
    }
    // id is always set here, because the only way out of the block without returning is a break
    // after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
