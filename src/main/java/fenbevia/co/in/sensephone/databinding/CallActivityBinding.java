/*
 * Wraps the inflated call form so the screen reaches its views through fields and pushes state in
 * through setters. Views are found once at inflation. The text views are joined to the view
 * model's call once both the view model and the lifecycle owner are present. The screen wires
 * clicks, errors and linked records on its own, and setCall toggles the editable views together.
 * setIsActualCall shows or hides the call log details row, and the linked record getters hand back
 * the last records set for saving.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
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
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;
import fenbevia.co.in.sensephone.viewmodel.CallViewModel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The call form (call_activity.xml): title, notes, date, start and end time bound both ways to the
 * view model's call (times kept as shown, "09:30 AM"); the date and times open their pickers; the
 * linked account, contact, lead and deal rows show the bound records and open their pickers; a call
 * taken from the call log shows its type, start and length; the status, purpose and reminder
 * spinners and the custom field list are filled by the screen.
 */
public final class CallActivityBinding {
  /**
   * The layout's root, returned by getRoot so the screen can attach it.
   */
  private final ScrollView rootView;
  public final ActionButtonsBinding actionButtons;
  public final EditText callTitle;
  public final EditText callNotes;
  public final TextView dateText;
  public final TextView startTimeText;
  public final TextView endTimeText;
  public final Spinner callStatusSpinner;
  public final Spinner callPurposeSpinner;
  public final Spinner reminderSpinner;
  public final LinearLayout callLayout;
  public final TextView callTypeText;
  public final TextView callStartTimeText;
  public final TextView callDurationText;
  public final RecyclerView customFieldsRecyclerView;
  public final TextView linkedAccount;
  public final ImageView removeLinkedAccount;
  public final TextView linkedContact;
  public final ImageView removeLinkedContact;
  public final TextView linkedLead;
  public final ImageView removeLinkedLead;
  public final TextView linkedDeal;
  public final ImageView removeLinkedDeal;

  private CallViewModel mViewModel;
  private LifecycleOwner mLifecycleOwner;
  private CustomFieldHolder mCustomFieldHolder;
  private Call mCall;
  private Account mAccount;
  private Contact mContact;
  private Lead mLead;
  private Deal mDeal;
  private boolean mIsActualCall;

  /**
   * A layout without one of these ids leaves that field null instead of failing here, so the fault
   * appears only when the field is used.
   */
  private CallActivityBinding(ScrollView rootView) {
    this.rootView = rootView;
    this.actionButtons = ActionButtonsBinding.bind(rootView.findViewById(R.id.action_buttons));
    this.callTitle = rootView.findViewById(R.id.call_title);
    this.callNotes = rootView.findViewById(R.id.call_notes);
    this.dateText = rootView.findViewById(R.id.date_text);
    this.startTimeText = rootView.findViewById(R.id.start_time_text);
    this.endTimeText = rootView.findViewById(R.id.end_time_text);
    this.callStatusSpinner = rootView.findViewById(R.id.call_status_spinner);
    this.callPurposeSpinner = rootView.findViewById(R.id.call_purpose_spinner);
    this.reminderSpinner = rootView.findViewById(R.id.reminder_spinner);
    this.callLayout = rootView.findViewById(R.id.call_layout);
    this.callTypeText = rootView.findViewById(R.id.call_type_text);
    this.callStartTimeText = rootView.findViewById(R.id.call_start_time_text);
    this.callDurationText = rootView.findViewById(R.id.call_duration_text);
    this.customFieldsRecyclerView = rootView.findViewById(R.id.custom_fields_recycler_view);
    this.linkedAccount = rootView.findViewById(R.id.linked_account);
    this.removeLinkedAccount = rootView.findViewById(R.id.remove_linked_account);
    this.linkedContact = rootView.findViewById(R.id.linked_contact);
    this.removeLinkedContact = rootView.findViewById(R.id.remove_linked_contact);
    this.linkedLead = rootView.findViewById(R.id.linked_lead);
    this.removeLinkedLead = rootView.findViewById(R.id.remove_linked_lead);
    this.linkedDeal = rootView.findViewById(R.id.linked_deal);
    this.removeLinkedDeal = rootView.findViewById(R.id.remove_linked_deal);
  }

  public static CallActivityBinding inflate(LayoutInflater inflater) {
    // Inflated unattached with no parent; the layout's root must be a ScrollView for the cast to
    // succeed.
    return new CallActivityBinding((ScrollView) inflater.inflate(R.layout.call_activity, null, false));
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Order with setLifecycleOwner does not matter: both call bindForm, and the binding happens on
   * whichever call makes the pair complete.
   */
  public void setViewModel(CallViewModel viewModel) {
    mViewModel = viewModel;
    bindForm();
  }

  public void setLifecycleOwner(LifecycleOwner owner) {
    mLifecycleOwner = owner;
    bindForm();
  }

  private void bindForm() {
    // Without both the observable call and its lifecycle owner nothing can be observed, so the
    // method returns until the other setter arrives.
    if (mViewModel == null || mLifecycleOwner == null) {
      return;
    }
    // Each line pairs a reader that fills the view from a call field with a writer that stores the
    // view's text back into that field.
    FormFields.bindText(mLifecycleOwner, mViewModel.getCall(), callTitle, c -> c.title, (c, v) -> c.title = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getCall(), callNotes, c -> c.notes, (c, v) -> c.notes = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getCall(), dateText, c -> c.callDate, (c, v) -> c.callDate = v);
    // Unlike the task form, times pass through unconverted, so the text the picker puts in
    // startTimeText and endTimeText is exactly what the call stores.
    FormFields.bindText(mLifecycleOwner, mViewModel.getCall(), startTimeText, c -> c.callStartTime, (c, v) -> c.callStartTime = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getCall(), endTimeText, c -> c.callEndTime, (c, v) -> c.callEndTime = v);
  }

  public void setCustomFieldManager(CustomFieldHolder holder) {
    mCustomFieldHolder = holder;
  }

  /** The form's click handlers, as the layout names them. */
  public void setHandler(fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity handler) {
    // Start and end time each have their own picker method; this form has no location or mark
    // complete handlers.
    dateText.setOnClickListener(handler::datePickerDialog);
    startTimeText.setOnClickListener(handler::startTimePickerDialog);
    endTimeText.setOnClickListener(handler::endTimePickerDialog);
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
    // Rebuilt on each call in form order; each label pairs an error key with the view meant to
    // show that error.
    Map<String, TextView> fields = new LinkedHashMap<>();
    fields.put("Title", callTitle);
    fields.put("Notes", callNotes);
    fields.put("Date", dateText);
    fields.put("Start Time", startTimeText);
    fields.put("End Time", endTimeText);
    fields.put("Linked Account", linkedAccount);
    fields.put("Linked Contact", linkedContact);
    fields.put("Linked Lead", linkedLead);
    fields.put("Linked Deal", linkedDeal);
    FormFields.showErrors(errors, fields);
  }

  /** A stored call shown read-only; null while the form edits it. */
  public void setCall(Call value) {
    mCall = value;
    // Only the text fields and linked rows follow this flag; the spinners, the call details row
    // and the remove icons are left unchanged.
    boolean editable = value == null;
    callTitle.setEnabled(editable);
    callNotes.setEnabled(editable);
    dateText.setEnabled(editable);
    startTimeText.setEnabled(editable);
    endTimeText.setEnabled(editable);
    linkedAccount.setEnabled(editable);
    linkedContact.setEnabled(editable);
    linkedLead.setEnabled(editable);
    linkedDeal.setEnabled(editable);
  }

  public void setAccount(Account value) {
    mAccount = value;
    // The record goes to showLinked as given, so passing null is how a removed account reaches the
    // row.
    FormFields.showLinked(linkedAccount, removeLinkedAccount, value);
  }

  /**
   * Holds the last value given to setAccount, or null until one is set; the contact, lead and deal
   * getters behave the same way.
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

  /** A call taken from the call log: its details row shows (the form then edits it). */
  public void setIsActualCall(boolean actualCall) {
    mIsActualCall = actualCall;
    // GONE takes the details row out of the layout entirely, so the fields below it move up when
    // the call did not come from the call log.
    callLayout.setVisibility(actualCall ? View.VISIBLE : View.GONE);
  }
}
