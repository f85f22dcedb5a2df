/*
 * Lists one month of journey plans. loadMonth turns the shown month into a first-to-last-day
 * range, asks the view model for the plans in it and passes each result to showResult. showResult
 * refills the shared plan list, recounts the approval totals and redraws the adapter. Rows and the
 * add button hand a copy of that list to the details or create screen, and any RESULT_OK coming
 * back reloads the same month.
 */
package fenbevia.co.in.sensephone.ui3.nav_pjp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.base2.BaseActivity;
import app.binding.ListItemPjpBinding;
import app.binding.PjpListActivityV2Binding;
import app.field.ApprovalStatus2;
import app.permission.TaggedValue;
import app.util.AppUtils;
import app.viewmodel.PjpViewModel;
import fenbevia.co.in.sensephone.model.pjp.PjpV2;

/**
 * The user's journey plans of one month with their approval counts. A row opens
 * PJPDetailsActivityV2, the add button CreatePJPActivityV2; a result from either reloads the month.
 */
public class PJPListActivityV2 extends BaseActivity {
    /** Request codes: R edits a plan (from the details screen), S shows one, T creates one. */
    public static final int R = 301;
    public static final int S = 302;
    public static final int T = 303;

    PjpListActivityV2Binding binding;
    PjpViewModel pjpViewModel;
    /**
     * This one list is read by the adapter, the counters and both outgoing intents, and showResult
     * replaces its whole content on every delivered result.
     */
    final List<PjpV2> pjpList = new ArrayList<>();
    /**
     * The month on screen starts at the current date, and loadMonth only reads it and works on
     * clones.
     */
    final Calendar month = Calendar.getInstance();
    /**
     * This format is for the request dates; Locale.ENGLISH keeps the digits ASCII whatever the
     * device language, unlike the month title, which uses the default locale.
     */
    final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PjpListActivityV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(fenbevia.co.in.sensephone.R.string.pjp);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        pjpViewModel = new ViewModelProvider(this).get(PjpViewModel.class);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(new PjpAdapter());
        binding.topBarAddBtn.setVisibility(View.VISIBLE);
        binding.topBarAddBtn.setOnClickListener(v -> openCreate());
        loadMonth();
    }

    /**
     * Range example: with the month set in February 2024, start becomes 2024-02-01 and end
     * 2024-02-29, because getActualMaximum gives the month's real length, which is 29 in a leap
     * year.
     */
    void loadMonth() {
        binding.calendarMonthTv.setText(new SimpleDateFormat("MMMM", Locale.getDefault()).format(month.getTime()));
        binding.calendarYearTv.setText(String.valueOf(month.get(Calendar.YEAR)));
        // Clones are needed because setting DAY_OF_MONTH on month itself would move the day of the
        // shown month.
        Calendar start = (Calendar) month.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) month.clone();
        end.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        pjpViewModel.getPjpList(dayFormat.format(start.getTime()), dayFormat.format(end.getTime()),
                AppUtils.TaskSelectionMode.BOTH).observe(this, this::showResult);
    }

    /** An empty value means loading; a message comes with an empty list and is shown. */
    void showResult(TaggedValue<List<PjpV2>> result) {
        // An EmptyValue (loading) leaves the previous list and counters on screen untouched.
        if (result instanceof TaggedValue.EmptyValue) return;
        if (result instanceof TaggedValue.MessageValue && result.message != null)
            AppUtils.showMessage(this, result.message, false);
        pjpList.clear();
        // A null value still clears the list, so a message-only result shows the empty view and
        // zero counts.
        if (result.value != null) pjpList.addAll(result.value);
        int approved = 0, pending = 0, rejected = 0;
        // Statuses other than the three counted, null included, add to the total only: five plans
        // with two approved, one pending and two null show 2, 1, 0 and total 5.
        for (PjpV2 pjp : pjpList) {
            if (pjp.status == ApprovalStatus2.APPROVED) approved++;
            else if (pjp.status == ApprovalStatus2.PENDING) pending++;
            else if (pjp.status == ApprovalStatus2.REJECTED) rejected++;
        }
        binding.approvedTv.setText(String.valueOf(approved));
        binding.pendingTv.setText(String.valueOf(pending));
        binding.rejectedTv.setText(String.valueOf(rejected));
        binding.totalTv.setText(String.valueOf(pjpList.size()));
        binding.emptyList.setVisibility(pjpList.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerview.getAdapter().notifyDataSetChanged();
    }

    void openDetails(PjpV2 pjp) {
        Intent intent = new Intent(this, PJPDetailsActivityV2.class);
        // A separate ArrayList copy is sent, because the List type is not Serializable, and later
        // refills here do not change it.
        intent.putExtra("PJPList", (Serializable) new ArrayList<>(pjpList));
        intent.putExtra("PJP", pjp);
        startActivityForResult(intent, S);
    }

    void openCreate() {
        Intent intent = new Intent(this, CreatePJPActivityV2.class);
        intent.putExtra("PJPList", (Serializable) new ArrayList<>(pjpList));
        // The create screen starts at today's date, not at a day of the month being shown.
        intent.putExtra("Date", dayFormat.format(Calendar.getInstance().getTime()));
        intent.putExtra("isNewPjpCreated", true);
        startActivityForResult(intent, T);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so a RESULT_OK from details (S) or create (T) reloads the
        // month.
        if (resultCode == RESULT_OK) loadMonth();
    }

    class PjpAdapter extends RecyclerView.Adapter<PjpAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ListItemPjpBinding row;

            Holder(ListItemPjpBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ListItemPjpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PjpV2 pjp = pjpList.get(position);
            holder.row.pjpDate.setText(pjp.date);
            // A plan without a status shows an empty label, and one without visits shows 0 tasks.
            holder.row.statusText.setText(pjp.status != null ? pjp.status.name() : "");
            holder.row.tasksCount.setText(String.valueOf(pjp.visits != null ? pjp.visits.size() : 0));
            holder.row.getRoot().setOnClickListener(v -> openDetails(pjp));
        }

        @Override
        public int getItemCount() {
            return pjpList.size();
        }
    }
}
