/*
 * Wires the meeting form's views to a MeetingViewModel. After inflate, the screen calls
 * setViewModel and setLifecycleOwner in either order, and the second of them binds the text fields
 * to the view model's meeting LiveData through FormFields. setHandler routes clicks to the
 * create-meeting screen, setErrors shows validation messages, setMeeting switches the fields
 * between editable and read-only, and the linked-record setters both keep the record and refresh
 * its row. The linked records live only here, so the screen reads them back through the getters.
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
import fenbevia.co.in.sensephone.model.Meeting;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;
import fenbevia.co.in.sensephone.viewmodel.MeetingViewModel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The meeting form (meeting.xml): title, notes, date, start and end time bound both ways to the
 * view model's meeting (times shown "09:30 AM", stored "0930"); the date, times and place open their
 * pickers; the linked account, contact, lead and deal rows show the bound records and open their
 * pickers; the check-in button checks in, the check-in row opens its detail; the status and reminder
 * spinners and the custom field list are filled by the screen.
 */
public final class MeetingBinding {
  private final ScrollView rootView;
  public final ActionButtonsBinding actionButtons;
  public final EditText meetingTitle;
  public final EditText meetingNotes;
  public final TextView dateText;
  public final TextView startTimeText;
  public final TextView endTimeText;
  public final TextView locationText;
  public final Spinner statusSpinner;
  public final Spinner reminderSpinner;
  public final TextView checkInButton;
  public final LinearLayout checkInLayout;
  public final TextView checkInTimeText;
  public final TextView checkInAddressText;
  public final RecyclerView customFieldsRecycler;
  public final TextView linkedAccount;
  public final ImageView removeLinkedAccount;
  public final TextView linkedContact;
  public final ImageView removeLinkedContact;
  public final TextView linkedLead;
  public final ImageView removeLinkedLead;
  public final TextView linkedDeal;
  public final ImageView removeLinkedDeal;

  /**
   * Both this and mLifecycleOwner must be set before any field is bound; whichever setter comes
   * second triggers the binding.
   */
  private MeetingViewModel mViewModel;
  private LifecycleOwner mLifecycleOwner;
  private CustomFieldHolder mCustomFieldHolder;
  /**
   * The last values passed to the setters below; nothing else changes them, and the getters return
   * them as given.
   */
  private Meeting mMeeting;
  private Account mAccount;
  private Contact mContact;
  private Lead mLead;
  private Deal mDeal;

  private MeetingBinding(ScrollView rootView) {
    this.rootView = rootView;
    // The included action_buttons layout gets its own binding, built on the included view's root.
    this.actionButtons = ActionButtonsBinding.bind(rootView.findViewById(R.id.action_buttons));
    this.meetingTitle = rootView.findViewById(R.id.meeting_title);
    this.meetingNotes = rootView.findViewById(R.id.meeting_notes);
    this.dateText = rootView.findViewById(R.id.date_text);
    this.startTimeText = rootView.findViewById(R.id.start_time_text);
    this.endTimeText = rootView.findViewById(R.id.end_time_text);
    this.locationText = rootView.findViewById(R.id.location_text);
    this.statusSpinner = rootView.findViewById(R.id.status_spinner);
    this.reminderSpinner = rootView.findViewById(R.id.reminder_spinner);
    this.checkInButton = rootView.findViewById(R.id.check_in_button);
    this.checkInLayout = rootView.findViewById(R.id.check_in_layout);
    this.checkInTimeText = rootView.findViewById(R.id.check_in_time_text);
    this.checkInAddressText = rootView.findViewById(R.id.check_in_address_text);
    this.customFieldsRecycler = rootView.findViewById(R.id.custom_fields_recycler);
    this.linkedAccount = rootView.findViewById(R.id.linked_account);
    this.removeLinkedAccount = rootView.findViewById(R.id.remove_linked_account);
    this.linkedContact = rootView.findViewById(R.id.linked_contact);
    this.removeLinkedContact = rootView.findViewById(R.id.remove_linked_contact);
    this.linkedLead = rootView.findViewById(R.id.linked_lead);
    this.removeLinkedLead = rootView.findViewById(R.id.remove_linked_lead);
    this.linkedDeal = rootView.findViewById(R.id.linked_deal);
    this.removeLinkedDeal = rootView.findViewById(R.id.remove_linked_deal);
  }

  public static MeetingBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent; the caller attaches the ScrollView root itself.
    return new MeetingBinding((ScrollView) inflater.inflate(R.layout.meeting, null, false));
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public void setViewModel(MeetingViewModel viewModel) {
    mViewModel = viewModel;
    bindForm();
  }

  public void setLifecycleOwner(LifecycleOwner owner) {
    mLifecycleOwner = owner;
    bindForm();
  }

  /**
   * Each call made while both are set adds another observer and text watcher to every field, on
   * top of those from earlier calls.
   */
  private void bindForm() {
    if (mViewModel == null || mLifecycleOwner == null) {
      return;
    }
    // All fields observe the same LiveData, and edits change its current meeting in place, so only
    // a new meeting object from the view model refreshes every field at once.
    FormFields.bindText(mLifecycleOwner, mViewModel.getMeeting(), meetingTitle, m -> m.title, (m, v) -> m.title = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getMeeting(), meetingNotes, m -> m.notes, (m, v) -> m.notes = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getMeeting(), dateText, m -> m.date, (m, v) -> m.date = v);
    // The meeting keeps "HHmm" times and the view shows the display form; a stored time that does
    // not parse shows as an empty field, and shown text that does not parse stores null.
    FormFields.bindText(mLifecycleOwner, mViewModel.getMeeting(), startTimeText, m -> FormFields.shownTime(m.startTime), (m, v) -> m.startTime = FormFields.storedTime(v));
    FormFields.bindText(mLifecycleOwner, mViewModel.getMeeting(), endTimeText, m -> FormFields.shownTime(m.endTime), (m, v) -> m.endTime = FormFields.storedTime(v));
    // The no-op setter means text in locationText never reaches the meeting; the field only shows
    // locationEnteredAddress1 whenever the meeting LiveData emits.
    FormFields.bindText(mLifecycleOwner, mViewModel.getMeeting(), locationText, m -> m.locationEnteredAddress1, (x, v) -> { });
  }

  public void setCustomFieldHolder(CustomFieldHolder holder) {
    mCustomFieldHolder = holder;
  }

  /** The form's click handlers, as the layout names them. */
  public void setHandler(fenbevia.co.in.sensephone.sfa_ui.CreateMeetingActivity handler) {
    // Each handler method takes the clicked View; calling this again replaces every listener with
    // the new handler's.
    dateText.setOnClickListener(handler::datePickerDialog);
    startTimeText.setOnClickListener(handler::startTimePickerDialog);
    endTimeText.setOnClickListener(handler::endTimePickerDialog);
    locationText.setOnClickListener(handler::locationClicked);
    checkInButton.setOnClickListener(handler::onClickCheckIn);
    checkInLayout.setOnClickListener(handler::onCheckInDelete);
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
    // Keys must match the error map's keys exactly; a message under any other key shows on no
    // field. Insertion order fixes the order in which the fields are refreshed.
    Map<String, TextView> fields = new LinkedHashMap<>();
    fields.put("Title", meetingTitle);
    fields.put("Notes", meetingNotes);
    fields.put("Date", dateText);
    fields.put("Start Time", startTimeText);
    fields.put("End Time", endTimeText);
    fields.put("Location", locationText);
    fields.put("Linked Account", linkedAccount);
    fields.put("Linked Contact", linkedContact);
    fields.put("Linked Lead", linkedLead);
    fields.put("Linked Deal", linkedDeal);
    // Each call adds one more change callback to the given map.
    FormFields.showErrors(errors, fields);
  }

  /** A stored meeting shown read-only; null while the form edits it. */
  public void setMeeting(Meeting value) {
    mMeeting = value;
    // Passing a meeting disables the text and linked-record fields; null enables them again. The
    // remove buttons, spinners, check-in views and custom fields are left as they are.
    boolean editable = value == null;
    meetingTitle.setEnabled(editable);
    meetingNotes.setEnabled(editable);
    dateText.setEnabled(editable);
    startTimeText.setEnabled(editable);
    endTimeText.setEnabled(editable);
    locationText.setEnabled(editable);
    linkedAccount.setEnabled(editable);
    linkedContact.setEnabled(editable);
    linkedLead.setEnabled(editable);
    linkedDeal.setEnabled(editable);
  }

  public void setAccount(Account value) {
    mAccount = value;
    // A null account clears the label and hides removeLinkedAccount with GONE, so the row takes no
    // space; a non-null one shows its label and the button.
    FormFields.showLinked(linkedAccount, removeLinkedAccount, value);
  }

  public Account getAccount() {
    return mAccount;
  }

  public void setContact(Contact value) {
    mContact = value;
    // Same rule as setAccount, for the contact row.
    FormFields.showLinked(linkedContact, removeLinkedContact, value);
  }

  public Contact getContact() {
    return mContact;
  }

  public void setLead(Lead value) {
    mLead = value;
    // Same rule as setAccount, for the lead row.
    FormFields.showLinked(linkedLead, removeLinkedLead, value);
  }

  public Lead getLead() {
    return mLead;
  }

  public void setDeal(Deal value) {
    mDeal = value;
    // Same rule as setAccount, for the deal row.
    FormFields.showLinked(linkedDeal, removeLinkedDeal, value);
  }

  public Deal getDeal() {
    return mDeal;
  }
}
