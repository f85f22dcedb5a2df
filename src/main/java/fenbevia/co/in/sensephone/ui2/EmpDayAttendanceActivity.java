/*
 * Shows one employee's attendance for one day, taken from the launching Intent as an
 * EmpDailySummary plus a status string, and lets permitted users ask for that day's result to be
 * overridden. onCreate lists expected shifts ahead of recorded shifts, shows a status card for an
 * existing request, and decides whether the override button appears. A tap on the button leads to
 * a confirmation dialog, then a reason dialog, then submitOverride and sendOverrideRequest, which
 * fetches an ID token and hands the request to AttendanceOverridePresenter. Results arrive through
 * the AttendanceOverrideView callbacks onOverrideSuccess and onError, which share progressDialog
 * with sendOverrideRequest.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.EmpDayAttendanceRVAdapter;
import app.presenter.AttendanceOverrideView;
import app.presenter.AttendanceOverridePresenter;
import app.util.SensephonePreferences;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.AuthHelper;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.AttendanceOverrideResponse;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.EmpShifts;
import network.RemoteDataSource;
import app.base2.BaseActivity;

public class EmpDayAttendanceActivity extends BaseActivity implements AttendanceOverrideView {

    /**
     * The view fields below are filled in by the ButterKnife binding created in onCreate and set
     * back to null by unbinder.unbind() in onDestroy, so they can be used only between those two
     * calls.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Used as the override button; onCreate makes it visible only when its checks pass, and
     * otherwise it keeps the visibility its layout gives it.
     */
    @BindView(R.id.bt_save)
    FrameLayout btOverride;

    @BindView(R.id.tv_toolbar_text)
    TextView tvToolbarText;
    @BindView(R.id.tv_save_button_text)
    TextView tvToolbarButtonText;

    @BindView(R.id.tv_status_reason)
    TextView tvStatusReason;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Status card that showOverrideStatus makes visible when there is a rejection reason or a
     * request reason to show.
     */
    @BindView(R.id.layout_status)
    CardView layoutStatus;

    private Unbinder unbinder;
    /**
     * At most one progress dialog is kept: sendOverrideRequest cancels any showing one before
     * making a new one, and the token-failure path, the exception path and both presenter
     * callbacks cancel it.
     */
    ProgressDialog progressDialog;
    /**
     * Attached to this activity in onCreate so that the request's outcome comes back through
     * onOverrideSuccess or onError.
     */
    private AttendanceOverridePresenter presenter;
    /**
     * Supplies both the override permission check and the user id that is sent with the request.
     */
    SensephonePreferences sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        // Binding has to come after setContentView, because the bound views are looked up in the
        // layout that call inflates.
        unbinder = ButterKnife.bind(this);

        AppUtils.setupToolbar(this);

        tvToolbarText.setText(R.string.attendance);

        presenter = new AttendanceOverridePresenter(new RemoteDataSource(getApplication()));
        presenter.attach(this);

        sessionManager = new SensephonePreferences(this);

        // The launching screen must put a non-null EmpDailySummary under this key, because it is
        // read without a null check by showOverrideStatus and the checks below.
        EmpDailySummary empDailySummary = (EmpDailySummary) getIntent().getSerializableExtra("EmpDailySummary");
        String empAttendanceStatus = getIntent().getStringExtra("AttendanceStatus");

        showOverrideStatus(empDailySummary, empAttendanceStatus);

        //Employee Override logic
        if(AppUtils.isOverrideAllowed(sessionManager)) {
            if(empDailySummary.overrideRequestReason==null){
                if (empDailySummary.attendanceResultCode != 1
                        && empDailySummary.attendanceResultCode != 4
                        && empDailySummary.attendanceResultCode != 6) {

                    btOverride.setVisibility(View.VISIBLE);
                    tvToolbarButtonText.setText(R.string.override);
                }
            }
        }

        // The listener is attached whatever the button's visibility; onOverrideClicked then
        // chooses between a new request and showing the existing one.
        btOverride.setOnClickListener(v -> onOverrideClicked(empDailySummary, v));
        showShifts(mergeShifts(empDailySummary));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The card is considered only when overrideRequestState is not 1 and the result code is not 1,
     * 6 or 4. A non-null rejection reason takes precedence and gives the rejected colour; failing
     * that, a non-null request reason gives the pending colour and pending message; if both are
     * null, the card is left as it was. Example: state 0, code 2, rejection reason "" gives the
     * rejected colour with R.string.msg_for_rejected_status_request.
     */
    private void showOverrideStatus(EmpDailySummary empDailySummary, String attendanceStatus){
        if(empDailySummary.overrideRequestState!=1
                && (empDailySummary.attendanceResultCode!=1
                    && empDailySummary.attendanceResultCode!=6
                        && empDailySummary.attendanceResultCode!=4)) {
            if (empDailySummary.overrideRejectionReason != null) {
                layoutStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(attendanceStatus);
                tvStatus.setBackgroundColor(getResources().getColor(R.color.rejected));
                // A non-null but empty rejection reason falls back to the stock rejected message.
                if (empDailySummary.overrideRejectionReason.length() != 0) {
                    tvStatusReason.setText(empDailySummary.overrideRejectionReason);
                } else {
                    tvStatusReason.setText(R.string.msg_for_rejected_status_request);
                }
            } else if (empDailySummary.overrideRequestReason != null) {
                layoutStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(attendanceStatus);
                tvStatus.setBackgroundColor(getResources().getColor(R.color.pending));
                tvStatusReason.setText(R.string.msg_for_pending_status_request);
            }
        }
    }

    /**
     * With no request reason, the yes/no confirmation opens, and its positive button leads on to
     * the reason dialog. Otherwise, state 2 and state 0 each get an information dialog, and any
     * other state shows nothing. The information dialogs pass "" as the positive text, so only the
     * OK button is made visible, and it just cancels the dialog.
     */
    private void onOverrideClicked(EmpDailySummary empDailySummary, View v){
        //When no override request was made till now
        if(empDailySummary.overrideRequestReason==null){
            showConfirmDialog(EmpDayAttendanceActivity.this,
                    empDailySummary,
                    getString(R.string.request_override),
                    getString(R.string.attendance_override_conf_msg),
                    getString(R.string.yes),
                    getString(R.string.no));
        }else{
            //Override request was made. Show status or reason
            try {
                // If the summary's date fails to parse, the catch below shows the parser's message
                // and no dialog opens.
                Date date = DateFormats.DATE_FORMAT.parse(empDailySummary.date);
                // The date is shown as full weekday, abbreviated month, day and four-digit year.
                String dateString = AppUtils.getDateFormat(EmpDayAttendanceActivity.this, "EEEE, MMM d, yyyy").format(date);

                if(empDailySummary.overrideRequestState==2){
                    showConfirmDialog(EmpDayAttendanceActivity.this,
                            empDailySummary,
                            getString(R.string.request_pending),
                            dateString + "\n" + getString(R.string.reason)+": "+empDailySummary.overrideRequestReason,
                            "",
                            getString(R.string.OK));
                }else if(empDailySummary.overrideRequestState==0){
                    showConfirmDialog(EmpDayAttendanceActivity.this,
                            empDailySummary,
                            getString(R.string.request_rejected),
                            dateString + "\n" + getString(R.string.your_reason)+": "+empDailySummary.overrideRequestReason+"\n"
                                    +getString(R.string.rejected_reason)+": "+empDailySummary.overrideRejectionReason,
                            "",
                            getString(R.string.OK));
                }

            } catch (ParseException e) {
                AppUtils.showMessage(EmpDayAttendanceActivity.this,
                        e.getMessage(), false);
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for a free-text reason and, through the radio group, the proposed result, then hands
     * both to submitOverride when the submit button is pressed. The dialog is not dismissed here:
     * on success the activity finishes, and on error it remains open so the user can try again.
     */
    private void showReasonDialog(String title, String message, EmpDailySummary empDailySummary){
        final Dialog longInfo =new Dialog
                (this, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LinearLayout relativeLayout;
        LayoutInflater m_inflater=null;
        m_inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        relativeLayout=(LinearLayout)m_inflater.inflate(R.layout.dialog_with_edittext, null);

        longInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        longInfo.setContentView(relativeLayout);
        longInfo.setCancelable(true);

        TextView tvLabel = longInfo.findViewById(R.id.tv_label);
        TextView tvMsg = longInfo.findViewById(R.id.tv_msg);
        final EditText editText = longInfo.findViewById(R.id.edittext);
        Button bt = longInfo.findViewById(R.id.bt_submit);
        final RadioGroup radioGroup = longInfo.findViewById(R.id.radioGroup);

        // A one-element array lets the radio listener lambda write the choice that submitOverride
        // later reads; 0 means no choice has been made yet.
        final int[] proposedResult = new int[1];

        // For result code 2 the choice is fixed at 1 and the radio group is hidden, so only a
        // reason is required.
        if(empDailySummary.attendanceResultCode==2){
            radioGroup.setVisibility(View.GONE);
            proposedResult[0] = 1;
        }

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {

            RadioButton checkedRadioButton = group.findViewById(checkedId);
            // A checkedId of -1 is what RadioGroup reports when the check is cleared, so that case
            // leaves the stored choice unchanged.
            if (checkedRadioButton != null && checkedId > -1) {
                // The mapping relies on the checked button's displayed text: text equal to
                // "Present" gives 1, and any other checked button gives 2.
                if(checkedRadioButton.getText().equals("Present")) {
                    proposedResult[0] = 1;
                }else{
                    proposedResult[0] = 2;
                }
            }

        });

        tvLabel.setText(title);
        tvMsg.setText(message);

        longInfo.show();
        bt.setOnClickListener(v -> submitOverride(editText, proposedResult, empDailySummary, v));
    }

    /**
     * The reason is checked before the choice, and both failures show a message and leave the
     * dialog open. For example, a reason of "   " trims to "" and produces
     * R.string.please_enter_reason.
     */
    private void submitOverride(EditText editText, int[] proposedResult, EmpDailySummary empDailySummary, View v){
        String reason = editText.getText().toString().trim();
        if(reason.equals("")){
            AppUtils.showMessage(EmpDayAttendanceActivity.this,
                    R.string.please_enter_reason, false);
            return;
        }
        if(proposedResult[0]==0){
            AppUtils.showMessage(EmpDayAttendanceActivity.this,
                    R.string.msg_for_select_override_option, false);
            return;
        }

        // The request carries the summary's date, its current result code and the chosen result.
        sendOverrideRequest(reason, empDailySummary.date, empDailySummary.attendanceResultCode, proposedResult[0]);
    }

    /**
     * Shows a non-cancelable progress dialog and asks AuthHelper for an ID token asynchronously.
     * On success the token goes to the presenter together with the request; a failed token task or
     * any exception inside the callback cancels the dialog, shows a message and finishes the
     * activity.
     */
    private void sendOverrideRequest(final String reason, String date, int currentResult, int proposedResult) {

        if(progressDialog!=null && progressDialog.isShowing()) progressDialog.cancel();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The user id is turned into a string here and parsed back to an int inside the callback's
        // try, so a parse failure lands in the catch.
        final String userId = String.valueOf(sessionManager.getUserId());

        AuthHelper.getInstance().getIdToken(this, task -> {
            try {
                if (task.isSuccessful()) {
                    String token = task.getResult().getToken();
                    presenter.requestAttendanceOverride(Integer.parseInt(userId), token, date, reason, currentResult, proposedResult);
                } else {
                    if(progressDialog!=null && progressDialog.isShowing()) progressDialog.cancel();
                    AppUtils.showMessage(EmpDayAttendanceActivity.this,
                            task.getException().getMessage(), true);
                    finish();
                }
            }catch (Exception e){
                if(progressDialog!=null && progressDialog.isShowing()) progressDialog.cancel();
                AppUtils.showMessage(EmpDayAttendanceActivity.this,
                        getString(R.string.unexpected_error) + ": " + e.getMessage(), true);
                finish();
            }
        });
    }

    //ConfirmationDialog
    private void showConfirmDialog(final Activity activity,
                                   final EmpDailySummary empDailySummary,
                                   String title, final String message, String positiveButtonText, String negativeButtonText) {
        // A button is made visible only when its text is non-empty; with "" it keeps the
        // visibility from the dialog_simple layout. The positive button always opens the reason
        // flow, so only the new-request path passes it a label.
        final Dialog longInfo = new Dialog
                (activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
        LinearLayout relativeLayout;
        LayoutInflater m_inflater = null;
        m_inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        relativeLayout = (LinearLayout) m_inflater.inflate(R.layout.dialog_simple, null);

        longInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        longInfo.setContentView(relativeLayout);
        longInfo.setCancelable(true);

        TextView tvLabel = longInfo.findViewById(R.id.tv_label);
        TextView tvMsg = longInfo.findViewById(R.id.tv_msg);
        Button btPositive = longInfo.findViewById(R.id.bt_positive);
        Button btNegative = longInfo.findViewById(R.id.bt_negative);

        tvLabel.setText(title);
        tvMsg.setText(message);

        if (!negativeButtonText.equals("")) {
            btNegative.setVisibility(View.VISIBLE);
            btNegative.setText(negativeButtonText);
        }
        if (!positiveButtonText.equals("")) {
            btPositive.setVisibility(View.VISIBLE);
            btPositive.setText(positiveButtonText);
        }

        longInfo.show();

        // The positive button moves on to the reason dialog; the negative button just cancels.
        btPositive.setOnClickListener(v ->
                onValidationDialogConfirm(empDailySummary, activity, longInfo, v));

        btNegative.setOnClickListener(v -> longInfo.cancel());
    }

    //Confirmation dialog button onClick
    private void onValidationDialogConfirm(final EmpDailySummary empDailySummary,
                                           final Activity activity,
                                           final Dialog dialog, View v) {
        // The reason dialog opens before the confirmation is cancelled. If the date fails to
        // parse, the stack trace is printed and the confirmation stays open.
        try {
            Date date = DateFormats.DATE_FORMAT.parse(empDailySummary.date);
            String dateString = AppUtils.getDateFormat(EmpDayAttendanceActivity.this, "EEEE, MMM d, yyyy").format(date);

            showReasonDialog(getString(R.string.request_override),
                    activity.getString(R.string.override_reason_validation)+" "+dateString,
                    empDailySummary);
            dialog.cancel();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOverrideSuccess(AttendanceOverrideResponse response) {
        if(progressDialog!=null && progressDialog.isShowing()) progressDialog.cancel();
        AppUtils.handleOverrideSubmitted(this);

        Intent i = new Intent();
        setResult(EmployeeDashboardActivity.RESULT_ATTENDANCE_UPDATED, i);

        finish();
    }

    /**
     * Marks each expected shift in place by setting isExpectedShift to true, which changes the
     * objects inside the summary, and puts them ahead of the recorded shifts. Both lists must be
     * non-null. For example, 2 expected and 3 recorded shifts give 5 rows, and the first two are
     * flagged.
     */
    public List<EmpShifts> mergeShifts(EmpDailySummary empDailySummary){
        List<EmpShifts> shiftsFinal = new ArrayList<>();
        for (EmpShifts shifts : empDailySummary.expectedShifts) {
            shifts.isExpectedShift = true;
            shiftsFinal.add(shifts);
        }
        shiftsFinal.addAll(empDailySummary.shifts);
        return shiftsFinal;
    }

    /**
     * Shows the shifts in the given order as a vertical list.
     */
    public void showShifts(List<EmpShifts> shifts) {
        EmpDayAttendanceRVAdapter adapter = new EmpDayAttendanceRVAdapter(shifts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(String message){
        if(progressDialog!=null && progressDialog.isShowing()) progressDialog.cancel();
        AppUtils.showMessage(EmpDayAttendanceActivity.this, message, false);
    }
}
