/*
 * Wraps the inflated contact form: views are found once at inflation, and the six text fields are
 * joined to the view model's contact once both the view model and the lifecycle owner are set, in
 * either order. setActivity wires the linked account row and its remove icon to the screen.
 * setFieldErrors keeps the error map and shows it on the matching views. setLinkedAccount stores
 * the picked account for getLinkedAccount to return when saving.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import fenbevia.co.in.sensephone.sfa_ui.CreateContactActivity;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;
import fenbevia.co.in.sensephone.viewmodel.ContactDetailsViewModel;

/**
 * The contact form (contact_activity.xml): its text fields are bound both ways to the view
 * model's contact, the linked account row shows the bound account and opens the picker, and the
 * address spinners and custom field list are filled by the screen.
 */
public final class ContactActivityBinding {
  private final LinearLayout rootView;
  public final ActionButtonsBinding actionButtons;
  public final EditText firstName;
  public final EditText lastName;
  public final EditText company;
  public final EditText mobile;
  public final EditText phone;
  public final EditText email;
  public final TextView linkedAccount;
  public final ImageView removeLinkedAccount;
  public final Spinner stateSpinner;
  public final LinearLayout cityContainer;
  public final Spinner citySpinner;
  public final Spinner secondaryStateSpinner;
  public final Spinner secondaryCitySpinner;
  public final RecyclerView customFieldsRecyclerView;

  private ContactDetailsViewModel mViewModel;
  private LifecycleOwner mLifecycleOwner;
  private CustomFieldHolder mCustomFieldHolder;
  private ObservableArrayMap<String, String> mFieldErrors;
  private Account mLinkedAccount;

  /**
   * A layout without one of these ids leaves that field null here; the fault shows only when the
   * field is first used.
   */
  private ContactActivityBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.actionButtons = ActionButtonsBinding.bind(rootView.findViewById(R.id.action_buttons));
    this.firstName = rootView.findViewById(R.id.first_name);
    this.lastName = rootView.findViewById(R.id.last_name);
    this.company = rootView.findViewById(R.id.company);
    this.mobile = rootView.findViewById(R.id.mobile);
    this.phone = rootView.findViewById(R.id.phone);
    this.email = rootView.findViewById(R.id.email);
    this.linkedAccount = rootView.findViewById(R.id.linked_account);
    this.removeLinkedAccount = rootView.findViewById(R.id.remove_linked_account);
    this.stateSpinner = rootView.findViewById(R.id.state_spinner);
    this.cityContainer = rootView.findViewById(R.id.city_container);
    this.citySpinner = rootView.findViewById(R.id.city_spinner);
    this.secondaryStateSpinner = rootView.findViewById(R.id.secondary_state_spinner);
    this.secondaryCitySpinner = rootView.findViewById(R.id.secondary_city_spinner);
    this.customFieldsRecyclerView = rootView.findViewById(R.id.custom_fields_recycler_view);
  }

  public static ContactActivityBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached; the root element must be a LinearLayout for the
    // cast.
    return new ContactActivityBinding((LinearLayout) inflater.inflate(R.layout.contact_activity, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both this and setLifecycleOwner call bindForm, so the binding happens on whichever of the two
   * calls comes second.
   */
  public void setViewModel(ContactDetailsViewModel viewModel) {
    mViewModel = viewModel;
    bindForm();
  }

  public void setLifecycleOwner(LifecycleOwner owner) {
    mLifecycleOwner = owner;
    bindForm();
  }

  private void bindForm() {
    // The contact can only be observed with its lifecycle owner, so a call with either one missing
    // returns and waits for the other setter.
    if (mViewModel == null || mLifecycleOwner == null) {
      return;
    }
    // Each text field reads and writes the contact field of the same name through the reader and
    // writer passed here.
    FormFields.bindText(mLifecycleOwner, mViewModel.getContact(), firstName, c -> c.firstName, (c, v) -> c.firstName = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getContact(), lastName, c -> c.lastName, (c, v) -> c.lastName = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getContact(), company, c -> c.company, (c, v) -> c.company = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getContact(), mobile, c -> c.mobile, (c, v) -> c.mobile = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getContact(), phone, c -> c.phone, (c, v) -> c.phone = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getContact(), email, c -> c.email, (c, v) -> c.email = v);
  }

  public void setCustomFieldHolder(CustomFieldHolder holder) {
    mCustomFieldHolder = holder;
  }

  public void setActivity(CreateContactActivity activity) {
    // This binding wires no listener on the spinners or the custom field list; only the linked
    // account row and its remove icon get one.
    linkedAccount.setOnClickListener(activity::onClickLinkedAccount);
    removeLinkedAccount.setOnClickListener(activity::onClickedRemoveAccount);
  }

  public void setFieldErrors(ObservableArrayMap<String, String> fieldErrors) {
    // Kept as given, then shown at once; the label map is rebuilt on each call in form order.
    mFieldErrors = fieldErrors;
    Map<String, TextView> fields = new LinkedHashMap<>();
    fields.put("First Name", firstName);
    fields.put("Last Name", lastName);
    fields.put("Company", company);
    fields.put("Mobile", mobile);
    fields.put("Phone", phone);
    fields.put("Email", email);
    fields.put("Linked Account", linkedAccount);
    FormFields.showErrors(fieldErrors, fields);
  }

  /** The linked account's name, with its remove button; none shows the prompt to pick one. */
  public void setLinkedAccount(Account account) {
    mLinkedAccount = account;
    // The account goes to showLinked as given, so setLinkedAccount(null) is how a removed link
    // reaches the row.
    FormFields.showLinked(linkedAccount, removeLinkedAccount, account);
  }

  /**
   * Returns the last account given to setLinkedAccount, or null until one is set.
   */
  public Account getLinkedAccount() {
    return mLinkedAccount;
  }
}
