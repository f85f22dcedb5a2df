/*
 * Binds the six views of the list_emp_task layout, whose root is a MaterialCardView. Only the
 * three-argument inflate is offered. It inflates without attaching, optionally adds the root to
 * parent, and passes it to bind. bind checks each child ID in order and throws a
 * NullPointerException naming the first missing one, so a binding that is returned has every field
 * filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class ListEmpTaskBinding {
  /**
   * Typed as MaterialCardView because bind casts the root to that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Although it is named like a button, this is a LinearLayout, so clicks on it go through the
   * plain View listener API.
   */
  @NonNull
  public final LinearLayout btAttendance;

  @NonNull
  public final MaterialTextView tvClientsVisits;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvPendingTasks;

  @NonNull
  public final MaterialTextView tvPhotosUploaded;

  @NonNull
  public final MaterialTextView tvTotalForms;

  private ListEmpTaskBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout btAttendance, @NonNull MaterialTextView tvClientsVisits,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvPendingTasks,
      @NonNull MaterialTextView tvPhotosUploaded, @NonNull MaterialTextView tvTotalForms) {
    this.rootView = rootView;
    this.btAttendance = btAttendance;
    this.tvClientsVisits = tvClientsVisits;
    this.tvDate = tvDate;
    this.tvPendingTasks = tvPendingTasks;
    this.tvPhotosUploaded = tvPhotosUploaded;
    this.tvTotalForms = tvTotalForms;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmpTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so bind receives the card root rather than the parent.
    // Attaching is done by hand and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.list_emp_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmpTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups stop at the first missing ID. For example, if tv_date and tv_total_forms are both
      // absent, only tv_date is reported.
      id = R.id.bt_attendance;
      LinearLayout btAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btAttendance == null) {
        break missingId;
      }

      id = R.id.tv_clients_visits;
      MaterialTextView tvClientsVisits = ViewBindings.findChildViewById(rootView, id);
      if (tvClientsVisits == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_pending_tasks;
      MaterialTextView tvPendingTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTasks == null) {
        break missingId;
      }

      id = R.id.tv_photos_uploaded;
      MaterialTextView tvPhotosUploaded = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosUploaded == null) {
        break missingId;
      }

      id = R.id.tv_total_forms;
      MaterialTextView tvTotalForms = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalForms == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded. The cast throws ClassCastException if
      // the root is not a MaterialCardView.
      return new ListEmpTaskBinding((MaterialCardView) rootView, btAttendance, tvClientsVisits,
          tvDate, tvPendingTasks, tvPhotosUploaded, tvTotalForms);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
