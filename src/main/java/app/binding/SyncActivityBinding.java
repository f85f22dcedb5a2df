/*
 * Binds the activity_sync layout, whose ConstraintLayout root holds a toolbar, a scroll view, two
 * card views, a progress bar with min, max and percentage text views, and many count, label and
 * plain View children. inflate creates the tree, and bind resolves all fifty-one children by id,
 * in the order listed, into final fields. The toolbar is an included layout, so bind wraps it in a
 * nested ToolbarBinding instead of storing the raw view. Any absent id aborts binding with a
 * NullPointerException naming that id, so a holder exists only when every field is filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class SyncActivityBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout root;

  /**
   * Each public field refers to the live view found in the bound tree, not a copy, and is set once
   * in the constructor. Field names follow the layout ids with underscores turned into camel case,
   * as in activityCount for activity_count.
   */
  public final TextView activityCount;

  public final TextView attendanceCount;

  /**
   * Declared as TextView although named button, because bind assigns R.id.button to a TextView.
   * The layout's widget must therefore be a TextView or a subclass of it.
   */
  public final TextView button;

  public final CardView cardView;

  public final CardView cardViewProgressbar;

  public final TextView clientCount;

  public final TextView clientsDl;

  public final TextView dataLabel;

  public final TextView dataLabel2;

  public final View divClentSite;

  public final View divFormMetaData;

  public final View divForms;

  public final View divOne;

  public final View divPhotos;

  public final View divSeven3;

  public final View divSeven4;

  public final View divSix;

  public final View divTasks;

  public final View divThree;

  public final View divTwo;

  public final TextView eventCount;

  public final TextView formCount;

  public final TextView formDl;

  public final TextView formMetadataCount;

  public final TextView formMetadataDl;

  public final TextView locationCount;

  public final TextView photoCount;

  public final TextView photosDl;

  /**
   * A platform ProgressBar. progressMin, progressMax and progressPercentage are separate text view
   * fields, and nothing in this class ties their text to the bar's value.
   */
  public final ProgressBar progressBar;

  public final TextView progressMax;

  public final TextView progressMin;

  public final TextView progressPercentage;

  public final ConstraintLayout progressbarLayout;

  public final ScrollView scrolview;

  public final TextView stateCount;

  public final TextView taskCount;

  public final TextView tasksDl;

  public final TextView textView32;

  public final TextView textView34;

  public final TextView textView35;

  public final TextView textView39;

  public final TextView textView43;

  /**
   * Holds the nested ToolbarBinding that bind builds from the view with id toolbar_sync_activity,
   * rather than that view itself.
   */
  public final ToolbarBinding toolbarSyncActivity;

  public final TextView tvClientSiteLabel;

  public final TextView tvFormMetaDataLabel;

  public final TextView tvFormsLabel;

  public final TextView tvPhotosLabel;

  public final TextView tvTasksLabel;

  public final TextView tvVasaLabel;

  public final TextView vasaCount;

  public final TextView vasaDl;

  /**
   * Private so that only bind constructs instances, after all fifty-one lookups succeed. Adding a
   * view means changing the field, this parameter list, the assignment and the call in bind
   * together, keeping the argument order aligned.
   */
  private SyncActivityBinding(ConstraintLayout root, TextView activityCount,
      TextView attendanceCount, TextView button, CardView cardView,
      CardView cardViewProgressbar, TextView clientCount,
      TextView clientsDl, TextView dataLabel, TextView dataLabel2,
      View divClentSite, View divFormMetaData, View divForms,
      View divOne, View divPhotos, View divSeven3,
      View divSeven4, View divSix, View divTasks,
      View divThree, View divTwo, TextView eventCount,
      TextView formCount, TextView formDl, TextView formMetadataCount,
      TextView formMetadataDl, TextView locationCount,
      TextView photoCount, TextView photosDl, ProgressBar progressBar,
      TextView progressMax, TextView progressMin,
      TextView progressPercentage, ConstraintLayout progressbarLayout,
      ScrollView scrolview, TextView stateCount, TextView taskCount,
      TextView tasksDl, TextView textView32, TextView textView34,
      TextView textView35, TextView textView39, TextView textView43,
      ToolbarBinding toolbarSyncActivity, TextView tvClientSiteLabel,
      TextView tvFormMetaDataLabel, TextView tvFormsLabel,
      TextView tvPhotosLabel, TextView tvTasksLabel,
      TextView tvVasaLabel, TextView vasaCount, TextView vasaDl) {
    this.root = root;
    this.activityCount = activityCount;
    this.attendanceCount = attendanceCount;
    this.button = button;
    this.cardView = cardView;
    this.cardViewProgressbar = cardViewProgressbar;
    this.clientCount = clientCount;
    this.clientsDl = clientsDl;
    this.dataLabel = dataLabel;
    this.dataLabel2 = dataLabel2;
    this.divClentSite = divClentSite;
    this.divFormMetaData = divFormMetaData;
    this.divForms = divForms;
    this.divOne = divOne;
    this.divPhotos = divPhotos;
    this.divSeven3 = divSeven3;
    this.divSeven4 = divSeven4;
    this.divSix = divSix;
    this.divTasks = divTasks;
    this.divThree = divThree;
    this.divTwo = divTwo;
    this.eventCount = eventCount;
    this.formCount = formCount;
    this.formDl = formDl;
    this.formMetadataCount = formMetadataCount;
    this.formMetadataDl = formMetadataDl;
    this.locationCount = locationCount;
    this.photoCount = photoCount;
    this.photosDl = photosDl;
    this.progressBar = progressBar;
    this.progressMax = progressMax;
    this.progressMin = progressMin;
    this.progressPercentage = progressPercentage;
    this.progressbarLayout = progressbarLayout;
    this.scrolview = scrolview;
    this.stateCount = stateCount;
    this.taskCount = taskCount;
    this.tasksDl = tasksDl;
    this.textView32 = textView32;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView39 = textView39;
    this.textView43 = textView43;
    this.toolbarSyncActivity = toolbarSyncActivity;
    this.tvClientSiteLabel = tvClientSiteLabel;
    this.tvFormMetaDataLabel = tvFormMetaDataLabel;
    this.tvFormsLabel = tvFormsLabel;
    this.tvPhotosLabel = tvPhotosLabel;
    this.tvTasksLabel = tvTasksLabel;
    this.tvVasaLabel = tvVasaLabel;
    this.vasaCount = vasaCount;
    this.vasaDl = vasaDl;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root receives no parent layout params and is returned
   * unattached.
   */
  public static SyncActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SyncActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the parent, if any, only supplies layout
    // params and the optional addView below does the attaching. A true flag with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Performs one lookup per child inside the labeled block missingId. id is reassigned before
   * every lookup, so a failed lookup's break exits with id naming exactly the view that was not
   * found.
   */
  public static SyncActivityBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing id is reported. If activity_count
      // exists but attendance_count does not, the message is "Missing required view with ID: "
      // plus the full resource name ending in id/attendance_count, and none of the later ids are
      // checked.
      id = R.id.activity_count;
      // findChildViewById is generic, so its result is cast to the variable's type. A view with
      // this id but of another class throws ClassCastException here instead of reaching the null
      // check.
      TextView activityCount = ViewBindings.findChildViewById(rootView, id);
      if (activityCount == null) {
        break missingId;
      }

      id = R.id.attendance_count;
      TextView attendanceCount = ViewBindings.findChildViewById(rootView, id);
      if (attendanceCount == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_view_progressbar;
      CardView cardViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProgressbar == null) {
        break missingId;
      }

      id = R.id.client_count;
      TextView clientCount = ViewBindings.findChildViewById(rootView, id);
      if (clientCount == null) {
        break missingId;
      }

      id = R.id.clients_dl;
      TextView clientsDl = ViewBindings.findChildViewById(rootView, id);
      if (clientsDl == null) {
        break missingId;
      }

      id = R.id.data_label;
      TextView dataLabel = ViewBindings.findChildViewById(rootView, id);
      if (dataLabel == null) {
        break missingId;
      }

      id = R.id.data_label2;
      TextView dataLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (dataLabel2 == null) {
        break missingId;
      }

      // The View-typed lookups from here through div_two accept any widget class, so only their
      // absence, not their type, can fail binding.
      id = R.id.div_clent_site;
      View divClentSite = ViewBindings.findChildViewById(rootView, id);
      if (divClentSite == null) {
        break missingId;
      }

      id = R.id.div_form_meta_data;
      View divFormMetaData = ViewBindings.findChildViewById(rootView, id);
      if (divFormMetaData == null) {
        break missingId;
      }

      id = R.id.div_forms;
      View divForms = ViewBindings.findChildViewById(rootView, id);
      if (divForms == null) {
        break missingId;
      }

      id = R.id.div_one;
      View divOne = ViewBindings.findChildViewById(rootView, id);
      if (divOne == null) {
        break missingId;
      }

      id = R.id.div_photos;
      View divPhotos = ViewBindings.findChildViewById(rootView, id);
      if (divPhotos == null) {
        break missingId;
      }

      id = R.id.div_seven3;
      View divSeven3 = ViewBindings.findChildViewById(rootView, id);
      if (divSeven3 == null) {
        break missingId;
      }

      id = R.id.div_seven4;
      View divSeven4 = ViewBindings.findChildViewById(rootView, id);
      if (divSeven4 == null) {
        break missingId;
      }

      id = R.id.div_six;
      View divSix = ViewBindings.findChildViewById(rootView, id);
      if (divSix == null) {
        break missingId;
      }

      id = R.id.div_tasks;
      View divTasks = ViewBindings.findChildViewById(rootView, id);
      if (divTasks == null) {
        break missingId;
      }

      id = R.id.div_three;
      View divThree = ViewBindings.findChildViewById(rootView, id);
      if (divThree == null) {
        break missingId;
      }

      id = R.id.div_two;
      View divTwo = ViewBindings.findChildViewById(rootView, id);
      if (divTwo == null) {
        break missingId;
      }

      id = R.id.event_count;
      TextView eventCount = ViewBindings.findChildViewById(rootView, id);
      if (eventCount == null) {
        break missingId;
      }

      id = R.id.form_count;
      TextView formCount = ViewBindings.findChildViewById(rootView, id);
      if (formCount == null) {
        break missingId;
      }

      id = R.id.form_dl;
      TextView formDl = ViewBindings.findChildViewById(rootView, id);
      if (formDl == null) {
        break missingId;
      }

      id = R.id.form_metadata_count;
      TextView formMetadataCount = ViewBindings.findChildViewById(rootView, id);
      if (formMetadataCount == null) {
        break missingId;
      }

      id = R.id.form_metadata_dl;
      TextView formMetadataDl = ViewBindings.findChildViewById(rootView, id);
      if (formMetadataDl == null) {
        break missingId;
      }

      id = R.id.location_count;
      TextView locationCount = ViewBindings.findChildViewById(rootView, id);
      if (locationCount == null) {
        break missingId;
      }

      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      id = R.id.photos_dl;
      TextView photosDl = ViewBindings.findChildViewById(rootView, id);
      if (photosDl == null) {
        break missingId;
      }

      // Both R.id.progressBar and R.id.progressbar_layout are required; the first must be a
      // ProgressBar and the second a ConstraintLayout.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_max;
      TextView progressMax = ViewBindings.findChildViewById(rootView, id);
      if (progressMax == null) {
        break missingId;
      }

      id = R.id.progress_min;
      TextView progressMin = ViewBindings.findChildViewById(rootView, id);
      if (progressMin == null) {
        break missingId;
      }

      id = R.id.progress_percentage;
      TextView progressPercentage = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.progressbar_layout;
      ConstraintLayout progressbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLayout == null) {
        break missingId;
      }

      // scrolview is used exactly as the id is spelled, and bind requires the view to be a
      // ScrollView.
      id = R.id.scrolview;
      ScrollView scrolview = ViewBindings.findChildViewById(rootView, id);
      if (scrolview == null) {
        break missingId;
      }

      id = R.id.state_count;
      TextView stateCount = ViewBindings.findChildViewById(rootView, id);
      if (stateCount == null) {
        break missingId;
      }

      id = R.id.task_count;
      TextView taskCount = ViewBindings.findChildViewById(rootView, id);
      if (taskCount == null) {
        break missingId;
      }

      id = R.id.tasks_dl;
      TextView tasksDl = ViewBindings.findChildViewById(rootView, id);
      if (tasksDl == null) {
        break missingId;
      }

      // Each of the five textView ids is required like any other. If textView34 is absent,
      // textView32 has already been found but nothing is returned, and the exception names
      // textView34.
      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, so a missing include is reported
      // through the same missingId path before any nested binding is attempted.
      id = R.id.toolbar_sync_activity;
      View toolbarSyncActivity = ViewBindings.findChildViewById(rootView, id);
      // Declared before the null check but assigned only after it, so it is never used unassigned.
      ToolbarBinding binding_toolbarSyncActivity;
      if (toolbarSyncActivity == null) {
        break missingId;
      }
      // Resolves the toolbar's own children. Whatever ToolbarBinding.bind does on a missing child
      // happens here, after all earlier lookups have succeeded and before the label views are
      // checked.
      binding_toolbarSyncActivity = ToolbarBinding.bind(toolbarSyncActivity);

      id = R.id.tvClientSiteLabel;
      TextView tvClientSiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClientSiteLabel == null) {
        break missingId;
      }

      id = R.id.tvFormMetaDataLabel;
      TextView tvFormMetaDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormMetaDataLabel == null) {
        break missingId;
      }

      id = R.id.tvFormsLabel;
      TextView tvFormsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFormsLabel == null) {
        break missingId;
      }

      id = R.id.tvPhotosLabel;
      TextView tvPhotosLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosLabel == null) {
        break missingId;
      }

      id = R.id.tvTasksLabel;
      TextView tvTasksLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksLabel == null) {
        break missingId;
      }

      // The resource id is tvVASALabel while the field is tvVasaLabel, so search the layout for
      // the upper-case form.
      id = R.id.tvVASALabel;
      TextView tvVasaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVasaLabel == null) {
        break missingId;
      }

      id = R.id.vasa_count;
      TextView vasaCount = ViewBindings.findChildViewById(rootView, id);
      if (vasaCount == null) {
        break missingId;
      }

      // vasa_dl is the last lookup, so its absence is reported only when every other view exists.
      id = R.id.vasa_dl;
      TextView vasaDl = ViewBindings.findChildViewById(rootView, id);
      if (vasaDl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // view is not a ConstraintLayout, and the argument order must match the constructor's
      // parameter order.
      return new SyncActivityBinding(((ConstraintLayout) rootView), activityCount,
          attendanceCount, button, cardView, cardViewProgressbar, clientCount, clientsDl,
          dataLabel, dataLabel2, divClentSite, divFormMetaData, divForms, divOne, divPhotos,
          divSeven3, divSeven4, divSix, divTasks, divThree, divTwo, eventCount, formCount, formDl,
          formMetadataCount, formMetadataDl, locationCount, photoCount, photosDl, progressBar,
          progressMax, progressMin, progressPercentage, progressbarLayout, scrolview, stateCount,
          taskCount, tasksDl, textView32, textView34, textView35, textView39, textView43,
          binding_toolbarSyncActivity, tvClientSiteLabel, tvFormMetaDataLabel, tvFormsLabel,
          tvPhotosLabel, tvTasksLabel, tvVasaLabel, vasaCount, vasaDl);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
