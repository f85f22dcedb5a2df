/*
 * Builds the expense form on top of ClaimActivity: openClaim sets the layout and decides whether
 * an existing claim is shown, then the rows' adapter is made and filled. The adapter reports every
 * amount change through showTotal, so the total line follows the rows. Camera access for evidence
 * goes through ExpensePermissions, whose results this screen forwards, and taken photos reach the
 * rows through addPhoto. Saving checks the form, fills the claim's rows, description and answers,
 * and hands them to saveClaim with the photos and total.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.util.AppUtils;
import butterknife.BindView;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ExpenseRVadapter;
import fenbevia.co.in.sensephone.model.Expense;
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
public class ExpenseActivity extends ClaimActivity {

    /** Told by the expense rows when an amount changes. */
    public interface OnExpenseChangedListener {
        void onExpenseChanged();
    }

    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.bt_item)
    View btAddItems;
    @BindView(R.id.expenseRecyclerView)
    RecyclerView expenseRecyclerView;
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

    private ExpenseRVadapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openClaim(R.layout.activity_expense, "Expense", 0);

        // Categories from the preferences win; a null or empty list falls back to the built-in
        // expense array.
        String[] categories = preferences.getEckValues();
        String[] choices = categories != null && categories.length > 0
                ? categories
                : getResources().getStringArray(R.array.expense_array);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, choices);
        // showTotal serves as the rows' change listener.
        adapter = new ExpenseRVadapter(this, new ArrayList<>(), typeAdapter, this::showTotal);
        expenseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        expenseRecyclerView.setAdapter(adapter);

        if (existing) {
            showExisting();
        } else {
            viewQuestion.setVisibility(View.GONE);
            // A new claim starts with one empty row and no questions card.
            adapter.addExpense();
        }

        btAddItems.setOnClickListener(v -> adapter.addExpense());
        btAddEvidence.setOnClickListener(v -> ExpensePermissions.checkAndRequestPermissions(this));
        btnSave.setOnClickListener(this::save);
        showTotal();
    }

    /** A claim opened from the list: its rows, photos, answers and status. */
    private void showExisting() {
        boolean editable = isEditable();
        List<ExpenseItem> items = new ArrayList<>();
        if (claim.expenses != null) {
            items.addAll(claim.expenses);
        }
        // The rows show photos only; other uploaded files are not shown here.
        for (ExpenseItem item : viewModel.getExpenseItems(claim)) {
            if (item instanceof Photo) {
                items.add(item);
            }
        }
        adapter.setItems(items, !editable);
        showStoredClaim();

        // The questions card stays only when the claim has an answer; a null answer next to a
        // present one shows as empty text.
        if (claim.q1 != null || claim.q2 != null) {
            edQuestionOneAns.setText(claim.q1);
            edQuestionTwoAns.setText(claim.q2);
        } else {
            viewQuestion.setVisibility(View.GONE);
        }

        if (!editable) {
            edQuestionOneAns.setEnabled(false);
            edQuestionTwoAns.setEnabled(false);
        }
    }

    private void showTotal() {
        txtTotalAmount.setText(currencyPrefix + adapter.getTotalAmount());
    }

    private void save(View view) {
        String description = edtDescription.getText().toString().trim();
        List<Expense> expenses = adapter.getExpenses();
        // Checks run in order: a description, then at least one row, then a positive amount on
        // every row. Rows of 50 and 0 are refused with the amount message, and nothing is saved.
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
        for (Expense expense : expenses) {
            // Rows added in this session get a random id while loaded rows keep theirs, and every
            // row is tied to the claim's id.
            if (expense.id == null) {
                expense.id = UUID.randomUUID().toString();
            }
            expense.expenseSummaryID = claim.id;
        }
        claim.description = description;
        claim.expenses = expenses;
        // Answers are written only while the card shows, so a new claim's q1 and q2 stay as they
        // were.
        if (viewQuestion.getVisibility() == View.VISIBLE) {
            claim.q1 = edQuestionOneAns.getText().toString().trim();
            claim.q2 = edQuestionTwoAns.getText().toString().trim();
        }
        // The photos and total are read from the adapter at the moment of saving.
        saveClaim(adapter.getPhotos(), adapter.getTotalAmount(), "Expense");
    }

    @Override
    void addPhoto(Photo photo) {
        adapter.addPhoto(photo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base handling runs first, then the camera result goes to ExpensePermissions.
        ExpensePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showCameraRationale(PermissionRequest request) {
        // Adapts the library's request to the two-callback rationale dialog: the first callback
        // proceeds to the system request and the second cancels.
        showCameraRationale(request::proceed, request::cancel);
    }
}
