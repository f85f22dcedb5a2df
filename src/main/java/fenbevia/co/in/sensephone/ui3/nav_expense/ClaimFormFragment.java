package fenbevia.co.in.sensephone.ui3.nav_expense;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.viewmodel.ConveyanceViewModel;
import common.DialogUtils;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import interfaces.ExpenseItem;

/**
 * What the expense tab's claim forms (expense and travel) share: the claim they add, or edit when
 * opened from its view (the claim and the view's "ExpenseSummaryList" as arguments), its evidence
 * photos, and submitting it: the claim is stored and synced, and an edited claim is handed back to
 * its view.
 */
public abstract class ClaimFormFragment extends Fragment {

    protected ConveyanceViewModel viewModel;
    /** The claim on the form. */
    protected ExpenseSummary claim;
    private List<ExpenseSummary> expenseSummaries;
    private final List<ExpenseItem> evidence = new ArrayList<>();
    private EvidencePhotos evidencePhotos;
    private MaterialButton submitButton;
    private final String claimKey;
    private final String resultKey;

    /** The argument the claim comes under ("Expense"), and the result it goes back under. */
    protected ClaimFormFragment(String claimKey, String resultKey) {
        this.claimKey = claimKey;
        this.resultKey = resultKey;
    }

    /**
     * The claim given as an argument with its evidence (true), or else a new pending claim of the
     * type (0 expense, 1 travel) for today.
     */
    protected boolean openClaim(int type) {
        viewModel = new ViewModelProvider(requireActivity()).get(ConveyanceViewModel.class);
        if (getArguments() != null && getArguments().containsKey(claimKey)) {
            claim = (ExpenseSummary) getArguments().getSerializable(claimKey);
            expenseSummaries = (List<ExpenseSummary>) getArguments().getSerializable("ExpenseSummaryList");
            evidence.addAll(viewModel.getExpenseItems(claim));
            return true;
        }
        claim = new ExpenseSummary();
        claim.type = type;
        claim.state = -1;
        claim.date = LocalDate.now().toString();
        claim.expenses = new ArrayList<>();
        claim.conveyances = new ArrayList<>();
        return false;
    }

    /** The evidence row of the form; its evidence button opens the camera. */
    protected void setupEvidence(RecyclerView row, View evidenceButton, MaterialButton submitButton, int companyId) {
        this.submitButton = submitButton;
        evidencePhotos = new EvidencePhotos(this, row, evidence, submitButton, companyId);
        evidenceButton.setOnClickListener(v -> evidencePhotos.takePhoto());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        evidencePhotos.onActivityResult(requestCode, data);
    }

    /** Stores the claim with its evidence photos and the total, and syncs it; submitting is off meanwhile. */
    protected void submit(double total) {
        submitButton.setEnabled(false);
        viewModel.saveClaim(claim, evidencePhotos.photos(), total);
        viewModel.syncExpenses().addOnCompleteListener(this::onSynced);
    }

    /**
     * A failed sync leaves the claim stored and unsynced, so the next sync sends it; the user is
     * told and stays on the form.
     */
    private void onSynced(Task<SyncMutationResult> task) {
        if (getView() == null || getActivity() == null) {
            return;
        }
        submitButton.setEnabled(true);
        if (!task.isSuccessful()) {
            String message = task.getException() != null ? task.getException().getMessage() : getString(R.string.unexpected_error);
            DialogUtils.showMessage(requireContext(), message, claimKey + " not synced");
            return;
        }
        if (expenseSummaries != null) {
            List<ExpenseSummary> updated = new ArrayList<>();
            for (ExpenseSummary summary : expenseSummaries) {
                updated.add(summary.id.equals(claim.id) ? claim : summary);
            }
            Bundle result = new Bundle();
            result.putSerializable(claimKey, claim);
            result.putSerializable("ExpenseSummaryList", (Serializable) updated);
            requireActivity().getSupportFragmentManager().setFragmentResult(resultKey, result);
        }
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).navigateUp();
    }
}
