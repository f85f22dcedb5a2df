/*
 * Wraps the leave-history screen's view tree and holds typed references to twenty of its child
 * views, so callers reach them without repeated lookups. Callers get an instance in one of two
 * ways: from inflate, which builds the tree from R.layout.fragment_leave_history and passes it to
 * bind, or from bind directly with a tree they already hold. bind resolves every required ID in a
 * fixed order and stops at the first one it cannot find, so an instance exists only when all
 * twenty views were found. The private constructor sets each reference once, and the fields are
 * final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class LeaveHistoryBinding {
  /**
   * The root of the bound tree, kept private and reached through getRoot. bind casts the passed
   * view to ConstraintLayout, so a layout with a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView approvedLayout;

  /**
   * Looked up under R.id.approvedTv. Several fields here have names that differ from their layout
   * IDs, so when editing the layout, search by the ID rather than the field name.
   */
  @NonNull
  public final MaterialTextView approvedText;

  /**
   * Bound to R.id.calendar1Iv.
   */
  @NonNull
  public final AppCompatImageView calendar1Icon;

  @NonNull
  public final AppCompatImageView calendarDropDown;

  @NonNull
  public final ConstraintLayout calendarLayout;

  @NonNull
  public final MaterialTextView calendarYearText;

  @NonNull
  public final MaterialTextView emptyError;

  @NonNull
  public final LinearLayout emptyList;

  /**
   * Bound to R.id.materialCV.
   */
  @NonNull
  public final MaterialCardView materialCard;

  @NonNull
  public final MaterialCardView pendingLayout;

  @NonNull
  public final MaterialTextView pendingText;

  @NonNull
  public final MaterialTextView pleaseWaitText;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView rejectedLayout;

  @NonNull
  public final MaterialTextView rejectedText;

  /**
   * Typed as a text view, not a Spinner, despite its name. The view under spinnerLeaveTypeDropDown
   * must be a MaterialTextView, or the assignment in bind fails at runtime with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView spinnerLeaveTypeDropDown;

  @NonNull
  public final MaterialCardView spinnerLeaveTypeLayout;

  @NonNull
  public final MaterialTextView spinnerStatusDropDown;

  @NonNull
  public final MaterialCardView spinnerStatusLayout;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what lets
   * every parameter be marked NonNull.
   */
  private LeaveHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView approvedLayout, @NonNull MaterialTextView approvedText,
      @NonNull AppCompatImageView calendar1Icon, @NonNull AppCompatImageView calendarDropDown,
      @NonNull ConstraintLayout calendarLayout, @NonNull MaterialTextView calendarYearText,
      @NonNull MaterialTextView emptyError, @NonNull LinearLayout emptyList,
      @NonNull MaterialCardView materialCard, @NonNull MaterialCardView pendingLayout,
      @NonNull MaterialTextView pendingText, @NonNull MaterialTextView pleaseWaitText,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull MaterialCardView rejectedLayout, @NonNull MaterialTextView rejectedText,
      @NonNull MaterialTextView spinnerLeaveTypeDropDown,
      @NonNull MaterialCardView spinnerLeaveTypeLayout,
      @NonNull MaterialTextView spinnerStatusDropDown,
      @NonNull MaterialCardView spinnerStatusLayout) {
    this.rootView = rootView;
    this.approvedLayout = approvedLayout;
    this.approvedText = approvedText;
    this.calendar1Icon = calendar1Icon;
    this.calendarDropDown = calendarDropDown;
    this.calendarLayout = calendarLayout;
    this.calendarYearText = calendarYearText;
    this.emptyError = emptyError;
    this.emptyList = emptyList;
    this.materialCard = materialCard;
    this.pendingLayout = pendingLayout;
    this.pendingText = pendingText;
    this.pleaseWaitText = pleaseWaitText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.rejectedLayout = rejectedLayout;
    this.rejectedText = rejectedText;
    this.spinnerLeaveTypeDropDown = spinnerLeaveTypeDropDown;
    this.spinnerLeaveTypeLayout = spinnerLeaveTypeLayout;
    this.spinnerStatusDropDown = spinnerStatusDropDown;
    this.spinnerStatusLayout = spinnerStatusLayout;
  }

  /**
   * Returns the same view that was passed to bind, so for an inflated binding this is the top of
   * the inflated layout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent but with attachToParent false, so the parent still supplies the
   * root's layout params; it attaches by hand only when asked. Passing true with a null parent
   * throws from addView.
   */
  @NonNull
  public static LeaveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_leave_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same lookups as one supplied from outside, so a
    // layout missing any ID fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static LeaveHistoryBinding bind(@NonNull View rootView) {
    // Each step stores its ID here before searching, so when the block is left early this variable
    // holds exactly the view that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path. Lookups run in declaration order, starting with approvedLayout, so if several
    // IDs are missing only the first is reported.
    missingId: {
      id = R.id.approvedLayout;
      MaterialCardView approvedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (approvedLayout == null) {
        break missingId;
      }

      id = R.id.approvedTv;
      MaterialTextView approvedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (approvedText == null) {
        break missingId;
      }

      id = R.id.calendar1Iv;
      AppCompatImageView calendar1Icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendar1Icon == null) {
        break missingId;
      }

      id = R.id.calendarDropDown;
      AppCompatImageView calendarDropDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarDropDown == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      ConstraintLayout calendarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarYearTv;
      MaterialTextView calendarYearText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (calendarYearText == null) {
        break missingId;
      }

      id = R.id.empty_error;
      MaterialTextView emptyError = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyError == null) {
        break missingId;
      }

      id = R.id.empty_list;
      LinearLayout emptyList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.materialCV;
      MaterialCardView materialCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialCard == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      MaterialCardView pendingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.pendingTv;
      MaterialTextView pendingText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = R.id.pleaseWaitTv;
      MaterialTextView pleaseWaitText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rejectedLayout;
      MaterialCardView rejectedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rejectedLayout == null) {
        break missingId;
      }

      id = R.id.rejectedTv;
      MaterialTextView rejectedText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rejectedText == null) {
        break missingId;
      }

      id = R.id.spinnerLeaveTypeDropDown;
      MaterialTextView spinnerLeaveTypeDropDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeaveTypeDropDown == null) {
        break missingId;
      }

      id = R.id.spinnerLeaveTypeLayout;
      MaterialCardView spinnerLeaveTypeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerLeaveTypeLayout == null) {
        break missingId;
      }

      id = R.id.spinnerStatusDropDown;
      MaterialTextView spinnerStatusDropDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatusDropDown == null) {
        break missingId;
      }

      id = R.id.spinnerStatusLayout;
      MaterialCardView spinnerStatusLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatusLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root's type is checked only here, by
      // the cast.
      return new LeaveHistoryBinding((ConstraintLayout) rootView, approvedLayout, approvedText,
          calendar1Icon, calendarDropDown, calendarLayout, calendarYearText, emptyError, emptyList,
          materialCard, pendingLayout, pendingText, pleaseWaitText, progressIndicator, recyclerView,
          rejectedLayout, rejectedText, spinnerLeaveTypeDropDown, spinnerLeaveTypeLayout,
          spinnerStatusDropDown, spinnerStatusLayout);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/pendingTv, so the
    // message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers are not forced to handle it, and a
    // layout without one of these IDs surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
