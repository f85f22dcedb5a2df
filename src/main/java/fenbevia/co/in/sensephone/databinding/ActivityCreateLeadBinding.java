/*
 * Holds the lead form's widgets and ties its five text fields to the LeadViewModel's lead through
 * FormFields. After inflate, setViewModel and setLifecycleOwner may come in either order, and the
 * binding runs once both are present. setErrors gives FormFields.showErrors a label-to-view map
 * for the same five fields. The spinners and their surrounding layouts are reached directly
 * through the public fields.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.sfa_ui.CreateLeadActivity;
import fenbevia.co.in.sensephone.sfa_ui.CustomFieldHolder;
import fenbevia.co.in.sensephone.viewmodel.LeadViewModel;

/**
 * The lead form (activity_create_lead.xml): its text fields are bound both ways to the view
 * model's lead; the status, source, lost-reason and address spinners and the custom field list
 * are filled by the screen.
 */
public final class ActivityCreateLeadBinding {
  private final ScrollView rootView;
  public final ActionButtonsBinding actionButtons;
  public final EditText firstName;
  public final EditText lastName;
  public final EditText company;
  public final EditText mobile;
  public final EditText email;
  public final Spinner leadStatusSpinner;
  public final Spinner leadSourceSpinner;
  public final LinearLayout lostReasonLayout;
  public final TextView lostReasonTitle;
  public final Spinner lostReasonSpinner;
  public final Spinner stateSpinner;
  public final LinearLayout cityLayout;
  public final Spinner citySpinner;
  public final RecyclerView customFieldsList;

  private LeadViewModel mViewModel;
  private LifecycleOwner mLifecycleOwner;
  private CustomFieldHolder mCustomFieldHolder;
  private CreateLeadActivity mActivity;

  /**
   * Looks each view up once by id under the root. A missing id leaves its field null, while the
   * top bar goes through ActionButtonsBinding.bind, which throws if one of its required views is
   * absent.
   */
  private ActivityCreateLeadBinding(ScrollView rootView) {
    this.rootView = rootView;
    this.actionButtons = ActionButtonsBinding.bind(rootView.findViewById(R.id.action_buttons));
    this.firstName = rootView.findViewById(R.id.first_name);
    this.lastName = rootView.findViewById(R.id.last_name);
    this.company = rootView.findViewById(R.id.company);
    this.mobile = rootView.findViewById(R.id.mobile);
    this.email = rootView.findViewById(R.id.email);
    this.leadStatusSpinner = rootView.findViewById(R.id.lead_status_spinner);
    this.leadSourceSpinner = rootView.findViewById(R.id.lead_source_spinner);
    this.lostReasonLayout = rootView.findViewById(R.id.lost_reason_layout);
    this.lostReasonTitle = rootView.findViewById(R.id.lost_reason_title);
    this.lostReasonSpinner = rootView.findViewById(R.id.lost_reason_spinner);
    this.stateSpinner = rootView.findViewById(R.id.state_spinner);
    this.cityLayout = rootView.findViewById(R.id.city_layout);
    this.citySpinner = rootView.findViewById(R.id.city_spinner);
    this.customFieldsList = rootView.findViewById(R.id.custom_fields_list);
  }

  /**
   * Inflates with no parent and without attaching. The cast throws ClassCastException if the
   * layout root is not a ScrollView.
   */
  public static ActivityCreateLeadBinding inflate(LayoutInflater inflater) {
    return new ActivityCreateLeadBinding((ScrollView) inflater.inflate(R.layout.activity_create_lead, null, false));
  }

  public View getRoot() {
    return rootView;
  }

  public void setActivity(CreateLeadActivity activity) {
    mActivity = activity;
  }

  public void setViewModel(LeadViewModel viewModel) {
    mViewModel = viewModel;
    bindForm();
  }

  public void setLifecycleOwner(LifecycleOwner owner) {
    mLifecycleOwner = owner;
    bindForm();
  }

  /**
   * Returns early until both the view model and the lifecycle owner are set. Every later call to
   * either setter binds all five fields again. Unlike the account form there is no phone field,
   * and every getter and setter pair is a plain String passed without conversion.
   */
  private void bindForm() {
    if (mViewModel == null || mLifecycleOwner == null) {
      return;
    }
    FormFields.bindText(mLifecycleOwner, mViewModel.getLead(), firstName, l -> l.firstName, (l, v) -> l.firstName = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getLead(), lastName, l -> l.lastName, (l, v) -> l.lastName = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getLead(), company, l -> l.company, (l, v) -> l.company = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getLead(), mobile, l -> l.mobile, (l, v) -> l.mobile = v);
    FormFields.bindText(mLifecycleOwner, mViewModel.getLead(), email, l -> l.email, (l, v) -> l.email = v);
  }

  public void setCustomFieldHolder(CustomFieldHolder holder) {
    mCustomFieldHolder = holder;
  }

  /**
   * The map is rebuilt on each call, with labels in form order kept by LinkedHashMap. Only the
   * five text inputs are listed, so the spinners are not handed to FormFields.showErrors.
   */
  public void setErrors(ObservableArrayMap<String, String> errors) {
    Map<String, TextView> fields = new LinkedHashMap<>();
    fields.put("First Name", firstName);
    fields.put("Last Name", lastName);
    fields.put("Company", company);
    fields.put("Mobile", mobile);
    fields.put("Email", email);
    FormFields.showErrors(errors, fields);
  }
}
