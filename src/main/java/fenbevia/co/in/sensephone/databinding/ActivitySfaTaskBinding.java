/*
 * Wraps the inflated task form so the screen reaches its views through fields and feeds the form
 * its state through setters. Every view is looked up once, at inflation. The text views are
 * connected to the view model only after both the view model and the lifecycle owner have been
 * given, in either order. The screen sets click wiring, error display and the linked records
 * separately, and setTask switches the editable views on or off as a group. The linked record
 * getters return whatever the matching setter last stored, so the screen can read its picks back
 * when saving.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.ObservableArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.SFATask;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;
import fenbevia.co.in.sensephone.viewmodel.SfaTaskViewModel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The CRM task form (activity_sfa_task.xml): title, notes, due date and due time bound both ways to
 * the view model's task (time shown "09:30 AM", stored "0930"); the date, time and place open their
 * pickers; the linked account, contact, lead and deal rows show the bound records and open their
 * pickers; mark complete and its removal; the status and reminder spinners and the custom field
 * list are filled by the screen.
 */
public final class ActivitySfaTaskBinding {
  /**
   * The layout's root, returned by getRoot so the screen can attach it as its content.
   */
  private final ScrollView rootView;
  public final ActionButtonsBinding actionButtons;
  public final EditText taskTitle;
  public final EditText taskNotes;
  public final TextView dueDate;
  public final TextView dueTime;
  public final TextView locationText;
  public final Spinner taskStatusSpinner;
  public final Spinner reminderSpinner;
  public final TextView markComplete;
  public final LinearLayout completedLayout;
  public final TextView taskCompleted;
  public final ImageView removeCompleted;
  public final RecyclerView customFieldsList;
  public final TextView linkedAccount;
  public final ImageView removeLinkedAccount;
  public final TextView linkedContact;
  public final ImageView removeLinkedContact;
  public final TextView linkedLead;
  public final ImageView removeLinkedLead;
  public final TextView linkedDeal;
  public final ImageView removeLinkedDeal;

  private SfaTaskViewModel mViewModel;
  private LifecycleOwner mLifecycleOwner;
  private CustomFieldHolder mCustomFieldHolder;
  private SFATask mSFATask;
  private Account mAccount;
  private Contact mContact;
  private Lead mLead;
  private Deal mDeal;

  /**
   * findViewById gives null for an id the layout lacks, so a missing view fails only when its
   * field is first used, not here.
   */
  private ActivitySfaTaskBinding(ScrollView rootView) {
    this.rootView = rootView;
    // The action buttons come from an included layout, so they get their own binding object rather
    // than single fields.
    this.actionButtons = ActionButtonsBinding.bind(rootView.findViewById(R.id.action_buttons));
    this.taskTitle = rootView.findViewById(R.id.task_title);
    this.taskNotes = rootView.findViewById(R.id.task_notes);
    this.dueDate = rootView.findViewById(R.id.due_date);
    this.dueTime = rootView.findViewById(R.id.due_time);
    this.locationText = rootView.findViewById(R.id.location_text);
    this.taskStatusSpinner = rootView.findViewById(R.id.task_status_spinner);
    this.reminderSpinner = rootView.findViewById(R.id.reminder_spinner);
    this.markComplete = rootView.findViewById(R.id.mark_complete);
    this.completedLayout = rootView.findViewById(R.id.completed_layout);
    this.taskCompleted = rootView.findViewById(R.id.task_completed);
    this.removeCompleted = rootView.findViewById(R.id.remove_completed);
    this.customFieldsList = rootView.findViewById(R.id.custom_fields_list);
    this.linkedAccount = rootView.findViewById(R.id.linked_account);
    this.removeLinkedAccount = rootView.findViewById(R.id.remove_linked_account);
    this.linkedContact = rootView.findViewById(R.id.linked_contact);
    this.removeLinkedContact = rootView.findViewById(R.id.remove_linked_contact);
    this.linkedLead = rootView.findViewById(R.id.linked_lead);
    this.removeLinkedLead = rootView.findViewById(R.id.remove_linked_lead);
    this.linkedDeal = rootView.findViewById(R.id.linked_deal);
    this.removeLinkedDeal = rootView.findViewById(R.id.remove_linked_deal);
  }

  public static ActivitySfaTaskBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places getRoot itself; the cast
    // needs the layout's root element to be a ScrollView, or it throws ClassCastException.
    return new ActivitySfaTaskBinding((ScrollView) inflater.inflate(R.layout.activity_sfa_task, null, false));
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Either this or setLifecycleOwner may come first; each calls bindForm, and only the call that
   * completes the pair does any binding.
   */
  public void setViewModel(SfaTaskViewModel viewModel) {
    mViewModel = viewModel;
    bindForm();
  }

  public void setLifecycleOwner(LifecycleOwner owner) {
    mLifecycleOwner = owner;
    bindForm();
  }

  private void bindForm() {
    // Binding needs both the observable task and the owner that scopes observing it, so with only
    // one of them set this returns and waits for the other setter.
    if (mViewModel == null || mLifecycleOwner == null) {
      return;
    }
    // Each line passes a reader that puts a task field into the view and a writer that puts the
    // view's text back into the same field.
    FormFields.bindText(mLifecycleOwner, mViewModel.getTask(), taskTitle, t -> t.title, (t, v) -> t.title = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getTask(), taskNotes, t -> t.notes, (t, v) -> t.notes = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getTask(), dueDate, t -> t.dueDate, (t, v) -> t.dueDate = v);
    // Time goes through FormFields in both directions, so the view holds the shown form while the
    // task keeps the stored form; changing one format means changing both conversions together.
    FormFields.bindText(mLifecycleOwner, mViewModel.getTask(), dueTime, t -> FormFields.shownTime(t.dueTime), (t, v) -> t.dueTime = FormFields.storedTime(v));
    // The writer does nothing, so text in locationText never reaches the task; the location
    // changes only through the picker that locationClicked opens.
    FormFields.bindText(mLifecycleOwner, mViewModel.getTask(), locationText, t -> t.locationEnteredAddress1, (x, v) -> { });
  }

  public void setCustomFieldHolder(CustomFieldHolder holder) {
    mCustomFieldHolder = holder;
  }

  /** The form's click handlers, as the layout names them. */
  public void setHandler(fenbevia.co.in.sensephone.sfa_ui.CreateSfaTaskActivity handler) {
    // Each method reference must fit View.OnClickListener and take the clicked view, so renaming a
    // handler method in CreateSfaTaskActivity breaks this wiring at compile time.
    dueDate.setOnClickListener(handler::datePickerDialog);
    dueTime.setOnClickListener(handler::dueTimePickerDialog);
    locationText.setOnClickListener(handler::locationClicked);
    markComplete.setOnClickListener(handler::onClickMarkComplete);
    removeCompleted.setOnClickListener(handler::onMarkCompleteDelete);
    linkedAccount.setOnClickListener(handler::onClickLinkedAccount);
    removeLinkedAccount.setOnClickListener(handler::onClickedRemoveAccount);
    linkedContact.setOnClickListener(handler::onClickLinkedContact);
    removeLinkedContact.setOnClickListener(handler::onClickedRemoveContact);
    linkedLead.setOnClickListener(handler::onClickLinkedLead);
    removeLinkedLead.setOnClickListener(handler::onClickedRemoveLead);
    linkedDeal.setOnClickListener(handler::onClickLinkedDeal);
    removeLinkedDeal.setOnClickListener(handler::onClickedRemoveDeal);
  }

  public void setErrors(ObservableArrayMap<String, String> errors) {
    // Built anew on every call; the linked map keeps the form's top-to-bottom order, and each
    // label pairs an error key with the view that shows its message.
    Map<String, TextView> fields = new LinkedHashMap<>();
    fields.put("Title", taskTitle);
    fields.put("Notes", taskNotes);
    fields.put("Due Date", dueDate);
    fields.put("Due Time", dueTime);
    fields.put("Location", locationText);
    fields.put("Linked Account", linkedAccount);
    fields.put("Linked Contact", linkedContact);
    fields.put("Linked Lead", linkedLead);
    fields.put("Linked Deal", linkedDeal);
    FormFields.showErrors(errors, fields);
  }

  /** A stored task shown read-only; null while the form edits it. */
  public void setTask(SFATask value) {
    mSFATask = value;
    // Only the text fields and linked rows follow this flag; the spinners, markComplete and the
    // remove icons keep whatever state they had.
    boolean editable = value == null;
    taskTitle.setEnabled(editable);
    taskNotes.setEnabled(editable);
    dueDate.setEnabled(editable);
    dueTime.setEnabled(editable);
    locationText.setEnabled(editable);
    linkedAccount.setEnabled(editable);
    linkedContact.setEnabled(editable);
    linkedLead.setEnabled(editable);
    linkedDeal.setEnabled(editable);
  }

  public void setAccount(Account value) {
    mAccount = value;
    // The value is passed as given, so setAccount(null) is how a removed link reaches the row and
    // its remove icon.
    FormFields.showLinked(linkedAccount, removeLinkedAccount, value);
  }

  /**
   * Returns the last value given to setAccount, or null until one is set; the contact, lead and
   * deal getters work the same way.
   */
  public Account getAccount() {
    return mAccount;
  }

  public void setContact(Contact value) {
    mContact = value;
    FormFields.showLinked(linkedContact, removeLinkedContact, value);
  }

  public Contact getContact() {
    return mContact;
  }

  public void setLead(Lead value) {
    mLead = value;
    FormFields.showLinked(linkedLead, removeLinkedLead, value);
  }

  public Lead getLead() {
    return mLead;
  }

  public void setDeal(Deal value) {
    mDeal = value;
    FormFields.showLinked(linkedDeal, removeLinkedDeal, value);
  }

  public Deal getDeal() {
    return mDeal;
  }
}
