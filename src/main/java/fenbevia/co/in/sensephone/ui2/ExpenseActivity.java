package fenbevia.co.in.sensephone.ui2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import app.base2.BaseActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import app.viewmodel.ConveyanceViewModel;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ExpenseRVadapter;
import fenbevia.co.in.sensephone.model.Expense;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.Photo;
import interfaces.ExpenseItem;
import permissions.dispatcher.PermissionRequest;

/**
 * The older expense claim screen. Opened without an "Expense" extra it starts a new claim for
 * today (another day can be picked, not a future one): rows of category, amount and detail, photos
 * as evidence and a description. Opened with one (from the expense summary list) it shows that
 * claim with its status; a claim still pending with no admin action can be changed, any other is
 * read-only. Saving stores the claim, which the expense repository then syncs
 * with the server.
 */
public class ExpenseActivity extends BaseActivity {

    /** Told by the expense rows when an amount changes. */
    public interface OnExpenseChangedListener {
        void onExpenseChanged();
    }

    /** The camera's preview answers with this code and the photo under "TaskSelfie". */
    private static final int RC_EVIDENCE = 436;

    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.bt_evidence)
    View btAddEvidence;
    @BindView(R.id.bt_item)
    View btAddItems;
    @BindView(R.id.view_bottom_buttons)
    CardView addButtonsView;
    @BindView(R.id.expenseRecyclerView)
    RecyclerView expenseRecyclerView;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.tv_toolbar_date)
    TextView tvToolbarText;
    @BindView(R.id.tv_status_reason)
    TextView tvStatusReason;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.layout_status)
    CardView layoutStatus;
    @BindView(R.id.layout_date)
    LinearLayout toolbarDateLayout;
    @BindView(R.id.iv_date_picker_icon)
    ImageView ivDatePickerIcon;
    @BindView(R.id.bt_save)
    FrameLayout btnSave;
    @BindView(R.id.bt_calender)
    FrameLayout btCalender;
    @BindView(R.id.view_questions)
    CardView viewQuestion;
    @BindView(R.id.tv_question_one)
    TextView tvQuestionOne;
    @BindView(R.id.tv_question_two)
    TextView tvQuestionTwo;
    @BindView(R.id.ed_question_one_ans)
    EditText edQuestionOneAns;
    @BindView(R.id.ed_question_two_ans)
    EditText edQuestionTwoAns;

    private Unbinder unbinder;
    private ConveyanceViewModel viewModel;
    private ExpenseRVadapter adapter;
    private ExpenseSummary summary;
    private boolean existing;
    private String currencyPrefix;
    private final Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense);
        unbinder = ButterKnife.bind(this);
        AppUtils.setupBackButton(this);

        viewModel = new ViewModelProvider(this).get(ConveyanceViewModel.class);
        currencyPrefix = AppUtils.getCurrencyPrefix(this);
        summary = (ExpenseSummary) getIntent().getSerializableExtra("Expense");
        existing = summary != null;

        String[] categories = preferences.getEckValues();
        String[] choices = categories != null && categories.length > 0
                ? categories
                : getResources().getStringArray(R.array.expense_array);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, choices);
        adapter = new ExpenseRVadapter(this, new ArrayList<>(), typeAdapter, this::showTotal);
        expenseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        expenseRecyclerView.setAdapter(adapter);

        if (existing) {
            showExisting();
        } else {
            summary = new ExpenseSummary();
            summary.type = 0;
            summary.state = -1;
            summary.date = DateFormats.DATE_FORMAT.format(new Date());
            layoutStatus.setVisibility(View.GONE);
            viewQuestion.setVisibility(View.GONE);
            adapter.addExpense();
            btCalender.setOnClickListener(this::showDatePicker);
            toolbarDateLayout.setOnClickListener(this::showDatePicker);
        }
        tvToolbarText.setText(summary.date);

        btAddItems.setOnClickListener(v -> adapter.addExpense());
        btAddEvidence.setOnClickListener(v -> ExpensePermissions.checkAndRequestPermissions(this));
        btnSave.setOnClickListener(this::save);
        showTotal();
    }

    /** A claim opened from the list: its rows, photos, answers and status. */
    private void showExisting() {
        boolean editable = summary.state == -1 && summary.lastActionByAdmin == null;
        List<ExpenseItem> items = new ArrayList<>();
        if (summary.expenses != null) {
            items.addAll(summary.expenses);
        }
        // The rows show photos only; other uploaded files are not shown here.
        for (ExpenseItem item : viewModel.getExpenseItems(summary)) {
            if (item instanceof Photo) {
                items.add(item);
            }
        }
        adapter.setItems(items, !editable);
        edtDescription.setText(summary.description);
        ivDatePickerIcon.setVisibility(View.GONE);

        layoutStatus.setVisibility(View.VISIBLE);
        switch (summary.state) {
            case -1:
                tvStatus.setText(summary.lastActionByAdmin != null ? R.string.approvals_started : R.string.pending);
                break;
            case 0:
                tvStatus.setText(R.string.rejected);
                break;
            case 1:
                tvStatus.setText(R.string.approved);
                break;
            case 2:
                tvStatus.setText(R.string.paidout);
                break;
        }
        String reason = summary.rejectReason != null ? summary.rejectReason : summary.comment;
        tvStatusReason.setVisibility(reason != null ? View.VISIBLE : View.GONE);
        tvStatusReason.setText(reason);

        if (summary.q1 != null || summary.q2 != null) {
            edQuestionOneAns.setText(summary.q1);
            edQuestionTwoAns.setText(summary.q2);
        } else {
            viewQuestion.setVisibility(View.GONE);
        }

        if (!editable) {
            edtDescription.setEnabled(false);
            edQuestionOneAns.setEnabled(false);
            edQuestionTwoAns.setEnabled(false);
            addButtonsView.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
        }
    }

    private void showTotal() {
        txtTotalAmount.setText(currencyPrefix + adapter.getTotalAmount());
    }

    private void showDatePicker(View view) {
        new DatePickerDialog(this, this::onDateSet, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** A future day is refused and the claim keeps its day. */
    private void onDateSet(android.widget.DatePicker picker, int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, day);
        if (picked.getTimeInMillis() > System.currentTimeMillis()) {
            AppUtils.showMessageResource(this, R.string.can_not_select_future_dates, false);
            return;
        }
        calendar.set(year, month, day);
        summary.date = DateFormats.DATE_FORMAT.format(calendar.getTime());
        tvToolbarText.setText(summary.date);
    }

    private void save(View view) {
        String description = edtDescription.getText().toString().trim();
        List<Expense> expenses = adapter.getExpenses();
        if (description.isEmpty()) {
            AppUtils.showMessageResource(this, R.string.fill_description, false);
            return;
        }
        if (expenses.isEmpty()) {
            AppUtils.showMessageResource(this, R.string.amount_can_not_zero, false);
            return;
        }
        for (Expense expense : expenses) {
            if (expense.amountClaimed <= 0) {
                AppUtils.showMessageResource(this, R.string.amount_can_not_zero, false);
                return;
            }
        }
        long now = System.currentTimeMillis();
        for (Expense expense : expenses) {
            if (expense.id == null) {
                expense.id = UUID.randomUUID().toString();
            }
            expense.expenseSummaryID = summary.id;
        }
        summary.description = description;
        summary.expenses = expenses;
        summary.evidences = adapter.getPhotos();
        if (viewQuestion.getVisibility() == View.VISIBLE) {
            summary.q1 = edQuestionOneAns.getText().toString().trim();
            summary.q2 = edQuestionTwoAns.getText().toString().trim();
        }
        summary.totalRequestedAmount = adapter.getTotalAmount();
        if (summary.createdTs == 0) {
            summary.createdTs = now;
        }
        summary.lastModifiedTs = now;
        summary.timestamp = now;
        // Stored as unsynced; the repository sends it at once when there is a network, and the
        // next sync otherwise, as the itemised conveyance screen saves.
        viewModel.saveExpense(summary);
        Toast.makeText(this, existing ? "Expense updated successfully" : "Expense added successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Opens the geo-stamped camera; its preview answers onActivityResult. */
    void launchImageChooser() {
        startActivityForResult(new Intent(this, GPSCameraActivity.class), RC_EVIDENCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_EVIDENCE && data != null && data.getSerializableExtra("TaskSelfie") != null) {
            adapter.addPhoto((Photo) data.getSerializableExtra("TaskSelfie"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ExpensePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showCameraRationale(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                .show();
    }

    void showCameraDeniedMessage() {
        AppUtils.showMessageResource(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraNeverAskMessage() {
        AppUtils.showMessageResource(this, R.string.camera_permission_neverask_explaination, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
