/*
 * Holds the deal form's widgets and wires them to a DealDetailsViewModel, a CreateDealActivity and
 * the three linkable records. setViewModel and setLifecycleOwner together start the text binding,
 * and setActivity attaches the click handlers. setAccount, setContact and setLead each store a
 * record and refresh its row through FormFields.showLinked. The getters return whatever was last
 * stored, so the screen reads the current links from here rather than from the views.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.sfa_ui.CreateDealActivity;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;
import fenbevia.co.in.sensephone.viewmodel.DealDetailsViewModel;

/**
 * The deal form (activity_create_deal.xml): name, value and description bound both ways to the
 * view model's deal; the closure date opens the date picker; the linked account, contact and lead
 * rows show the bound records and open their pickers; the status spinner and custom field list
 * are filled by the screen.
 */
public final class ActivityCreateDealBinding {
  private final ScrollView rootView;
  public final ActionButtonsBinding actionButtons;
  public final EditText dealName;
  public final EditText dealValue;
  public final EditText dealDescription;
  public final TextView closureDateText;
  public final Spinner statusSpinner;
  public final TextView linkedAccount;
  public final ImageView removeLinkedAccount;
  public final TextView linkedContact;
  public final ImageView removeLinkedContact;
  public final TextView linkedLead;
  public final ImageView removeLinkedLead;
  public final RecyclerView customFieldsList;

  private DealDetailsViewModel mViewModel;
  private LifecycleOwner mLifecycleOwner;
  private CustomFieldHolder mCustomFieldHolder;
  private Account mAccount;
  private Contact mContact;
  private Lead mLead;

  /**
   * Looks each view up once by id. An id absent from the layout leaves its field null, while
   * ActionButtonsBinding.bind throws for a missing required bar view.
   */
  private ActivityCreateDealBinding(ScrollView rootView) {
    this.rootView = rootView;
    this.actionButtons = ActionButtonsBinding.bind(rootView.findViewById(R.id.action_buttons));
    this.dealName = rootView.findViewById(R.id.deal_name);
    this.dealValue = rootView.findViewById(R.id.deal_value);
    this.dealDescription = rootView.findViewById(R.id.deal_description);
    this.closureDateText = rootView.findViewById(R.id.closure_date_text);
    this.statusSpinner = rootView.findViewById(R.id.status_spinner);
    this.linkedAccount = rootView.findViewById(R.id.linked_account);
    this.removeLinkedAccount = rootView.findViewById(R.id.remove_linked_account);
    this.linkedContact = rootView.findViewById(R.id.linked_contact);
    this.removeLinkedContact = rootView.findViewById(R.id.remove_linked_contact);
    this.linkedLead = rootView.findViewById(R.id.linked_lead);
    this.removeLinkedLead = rootView.findViewById(R.id.remove_linked_lead);
    this.customFieldsList = rootView.findViewById(R.id.custom_fields_list);
  }

  /**
   * No parent and no attaching, so the caller places getRoot() itself. The root must be a
   * ScrollView, or the cast throws ClassCastException.
   */
  public static ActivityCreateDealBinding inflate(LayoutInflater inflater) {
    return new ActivityCreateDealBinding((ScrollView) inflater.inflate(R.layout.activity_create_deal, null, false));
  }

  public View getRoot() {
    return rootView;
  }

  public void setViewModel(DealDetailsViewModel viewModel) {
    mViewModel = viewModel;
    bindForm();
  }

  public void setLifecycleOwner(LifecycleOwner owner) {
    mLifecycleOwner = owner;
    bindForm();
  }

  /**
   * Runs only once both the view model and the owner are set. Calling either setter again reruns
   * all four bindings.
   */
  private void bindForm() {
    if (mViewModel == null || mLifecycleOwner == null) {
      return;
    }
    FormFields.bindText(mLifecycleOwner, mViewModel.getDeal(), dealName, d -> d.name, (d, v) -> d.name = v);
    // The value field converts between the number and its text. A null value shows as null and
    // 2500 shows as "2500". Typing "" stores null and "2500" stores 2500. Text that is not a whole
    // number in int range makes Integer.valueOf throw NumberFormatException.
    FormFields.bindText(mLifecycleOwner, mViewModel.getDeal(), dealValue,
        d -> d.dealValue == null ? null : String.valueOf(d.dealValue),
        (d, v) -> d.dealValue = v.isEmpty() ? null : Integer.valueOf(v));
    FormFields.bindText(mLifecycleOwner, mViewModel.getDeal(), dealDescription, d -> d.description, (d, v) -> d.description = v);
    // The closure date is a TextView filled by the screen rather than typed, yet it is bound the
    // same way as the typed fields. Its value is a plain String copied without conversion.
    FormFields.bindText(mLifecycleOwner, mViewModel.getDeal(), closureDateText, d -> d.closureDate, (d, v) -> d.closureDate = v);
  }

  public void setCustomFieldHolder(CustomFieldHolder holder) {
    mCustomFieldHolder = holder;
  }

  /**
   * The activity itself is not stored. Each row gets a method reference as its click listener, so
   * those activity methods must take a single View. Tapping a linked row and tapping its remove
   * icon go to separate handlers.
   */
  public void setActivity(CreateDealActivity activity) {
    closureDateText.setOnClickListener(activity::datePickerDialog);
    linkedAccount.setOnClickListener(activity::onClickLinkedAccount);
    removeLinkedAccount.setOnClickListener(activity::onClickedRemoveAccount);
    linkedContact.setOnClickListener(activity::onClickLinkedContact);
    removeLinkedContact.setOnClickListener(activity::onClickedRemoveContact);
    linkedLead.setOnClickListener(activity::onClickLinkedLead);
    removeLinkedLead.setOnClickListener(activity::onClickedRemoveLead);
  }

  /**
   * Unlike the account and lead forms, the labels also cover the closure date and the three linked
   * rows, so those TextViews go to FormFields.showErrors too. The LinkedHashMap keeps the labels
   * in form order.
   */
  public void setErrors(ObservableArrayMap<String, String> errors) {
    Map<String, TextView> fields = new LinkedHashMap<>();
    fields.put("Name", dealName);
    fields.put("Deal Value", dealValue);
    fields.put("Description", dealDescription);
    fields.put("Closure Date", closureDateText);
    fields.put("Linked Account", linkedAccount);
    fields.put("Linked Contact", linkedContact);
    fields.put("Linked Lead", linkedLead);
    FormFields.showErrors(errors, fields);
  }

  /**
   * The record is stored before its row is refreshed, so getAccount returns the same record the
   * row was given. Passing null stores null. setContact and setLead follow the same pattern.
   */
  public void setAccount(Account account) {
    mAccount = account;
    FormFields.showLinked(linkedAccount, removeLinkedAccount, account);
  }

  public Account getAccount() {
    return mAccount;
  }

  public void setContact(Contact contact) {
    mContact = contact;
    FormFields.showLinked(linkedContact, removeLinkedContact, contact);
  }

  public Contact getContact() {
    return mContact;
  }

  public void setLead(Lead lead) {
    mLead = lead;
    FormFields.showLinked(linkedLead, removeLinkedLead, lead);
  }

  public Lead getLead() {
    return mLead;
  }
}
