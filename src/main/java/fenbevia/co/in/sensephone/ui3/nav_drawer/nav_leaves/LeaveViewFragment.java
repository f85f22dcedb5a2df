/*
 * Shows one leave record passed in the arguments under "LEAVE" and lets the user delete it while
 * it is pending. Injection runs in onCreateView. onViewCreated then reads the LeavesTaken, and
 * bindLeave fills in the dates, day count, remarks, reason and status badge and sets which top-bar
 * buttons show. The activity's top-bar delete button opens a confirmation dialog. Confirming calls
 * the view model's deleteLeave, and handleDeleteResult handles the returned Task, popping back on
 * success or showing an error dialog.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_leaves;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;

import common.DialogUtils;

import app.binding.LeavesViewBinding;

import app.sync.LeaveViewModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javax.inject.Inject;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.LeavesTaken;

import app.util.AppUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class LeaveViewFragment extends Fragment {

    /**
     * Filled from the app component in onCreateView, or by LeaveViewFragmentInjector.
     */
    @Inject
    LeaveViewModel viewModel;
    /**
     * Stays null unless the "LEAVE" argument is present; onConfirmDelete reads its leaveID.
     */
    LeavesTaken leave;
    LeavesViewBinding binding;

    /**
     * Writes the count in brackets: 2.0 gives "( 2 days )" and 1.0 gives "( 1 day )". 0.5 gives "(
     * 0.5 day )" plus a second line naming the half-day session. When no session can be named, the
     * label is left as it was.
     */
    private void setDayCount(Double leaveCount) {

        String countData = trimTrailingZero(String.valueOf(leaveCount));

        if (leaveCount > 1) {
            binding.totalLeaveDays.setText(new StringBuilder()
                    .append("( ").append(countData).append(" days )"));

        } else if (leaveCount == 1) {
            binding.totalLeaveDays.setText(new StringBuilder()
                    .append("( ").append(countData).append(" day )"));

        } else {
            String SessionType = getSessionType();
            if (SessionType == null) {
                return;
            }
            binding.totalLeaveDays.setText(new StringBuilder()
                    .append("( ").append(countData).append(" day )")
                    .append("\n").append(SessionType));
        }
    }

    /**
     * Both sessions 1 give First Half and both 2 give Second Half. Any other pair, such as 1 and
     * 2, shows a message dialog and returns null, which stops setDayCount before it writes.
     */
    private @Nullable String getSessionType() {

        if (leave.startSession == 1 && leave.endSession == 1) {
            return "First Half";
        } else if ((leave.startSession == 2 && leave.endSession == 2)) {
            return "Second Half";
        } else {
            DialogUtils.showMessageDialog(requireContext(), "session can't be defined", null);
            return null;
        }
    }

    /**
     * The outcome arrives later on the returned Task and is interpreted by handleDeleteResult.
     */
    private void deleteLeave(String leaveID) {

        viewModel.deleteLeave(leaveID)
                .addOnCompleteListener(this::handleDeleteResult);

    }

    /**
     * Not cancelable, so the dialog closes only through OK, which deletes, or cancel, which just
     * dismisses.
     */
    private void confirmDelete() {
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog);
        alertBuilder
                .setTitle("Delete the selected Leave")
                .setCancelable(false)
                .setMessage("Are you sure you want to delete this pending leave?")
                .setPositiveButton(requireActivity().getString(R.string.OK), this::onConfirmDelete)
                .setNegativeButton(requireContext().getString(R.string.cancel), LeaveViewFragment::onCancelDelete)
                .create().show();
    }


    /**
     * Both dates must be in yyyy-MM-dd form, or LocalDate.parse throws DateTimeParseException.
     * They are shown as an English short month name and a two-digit day. Statuses are compared in
     * upper case.
     */
    private void bindLeave(LeavesTaken leave) {

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
        LocalDate startDate = LocalDate.parse(leave.startDate, formatter);
        LocalDate endDate = LocalDate.parse(leave.endDate, formatter);
        DateTimeFormatter formattedDate = DateTimeFormatter.ofPattern("MMM dd", Locale.ENGLISH);


        binding.leaveType.setText(leave.leaveType);
        binding.startingLeaveDate.setText(formattedDate.format(startDate));
        binding.endingLeaveDate.setText(formattedDate.format(endDate));
        setDayCount(leave.leaveRange);

        // A null or empty remark shows a quoted placeholder instead.
        if (leave.remarks != null && !leave.remarks.equals("")) {
            binding.remarksTv.setText(leave.remarks);
        } else {
            binding.remarksTv.setText(new StringBuilder()
                    .append("\" ")
                    .append("No remarks were written ")
                    .append("\" "));
        }

        if (leave.reason != null && !leave.reason.equals("")) {
            binding.reasonTv.setText(leave.reason);

            // The header reads "Rejected Reason" only when the status equals REJECTED; any other
            // status uses the reason string resource.
            if ("Rejected".toUpperCase(Locale.ENGLISH).equals(leave.leaveStatus)) {
                binding.reasonHeader.setText("Rejected Reason");
            } else {
                binding.reasonHeader.setText(getString(R.string.reason));
            }

        } else {
            binding.reasonTv.setText(new StringBuilder()
                    .append("\" ")
                    .append("No reason were written by admin")
                    .append("\" "));
        }

        // A status other than these three leaves the badge as laid out.
        switch (leave.leaveStatus) {
            case "PENDING":
                AppUtils.setStatusBadge(binding.statusTv, requireContext(), R.color.black,
                        R.drawable.round_corner_dark_grey_fill, R.string.pending);
                break;
            case "APPROVED":
                AppUtils.setStatusBadge(binding.statusTv, requireContext(), R.color.green,
                        R.drawable.round_corner_green_fill, R.string.approved);
                break;
            case "REJECTED":
                AppUtils.setStatusBadge(binding.statusTv, requireContext(), R.color.red,
                        R.drawable.round_corner_red_fill, R.string.rejected);
                break;
        }

        // Only a pending leave exposes the top-bar delete button and hides the admin reason card.
        if (leave.leaveStatus.equals("Pending".toUpperCase(Locale.ENGLISH))) {
            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.VISIBLE, View.GONE);
            binding.reasonCv.setVisibility(View.GONE);
        } else {
            AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
            binding.reasonCv.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Returns early when detached, because requireActivity and requireContext throw
     * IllegalStateException then. A successful task with true shows a message and pops back to the
     * previous destination. A successful false result and a failed task each show a dialog, using
     * the exception's message when there is one.
     */
    private void handleDeleteResult(Task<Boolean> task) {
        if (!isAdded()) return;

        if (task.isSuccessful()) {
            if (task.getResult()) {
                AppUtils.showMessage(requireActivity(), "Leave deleted Successfully", true);
                NavController nav = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
                nav.popBackStack();

            } else if (task.getException() != null) {
                DialogUtils.showMessageDialog(requireContext(), task.getException().getMessage(), "Leave Deletion Error");

            } else {
                DialogUtils.showMessageDialog(requireContext(), "Success was false with no message", "Leave Deletion Error");
            }

        } else if (task.getException() != null) {
            DialogUtils.showErrorDialog(requireContext(), task.getException().getMessage(), "Leave Deletion Error");

        } else {
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.unexpected_error), "Leave Deletion Error");
        }
    }


    /**
     * Dismisses before deleting so the dialog is gone while the Task runs.
     */
    private void onConfirmDelete(DialogInterface dialog, int which) {
        dialog.dismiss();
        deleteLeave(leave.leaveID);
    }

    private static void onCancelDelete(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Ignores clicks when binding is null.
     */
    private void onDeleteClicked(View v) {
        if (binding != null) {
            confirmDelete();
        }
    }


    /**
     * Drops a lone ".0" fraction, so "2.0" becomes "2", while "1.5" and "2.50" come back
     * unchanged.
     */
    public String trimTrailingZero(String value) {

        String splitter = ".";
        int beforePointIndex = value.indexOf(splitter);
        String afterPointStr = value.substring(beforePointIndex + 1);

        if (afterPointStr.equals("0")) {
            return value.substring(0, beforePointIndex);
        } else {
            return value;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, then fills viewModel from the app component before the view
        // is returned, so a delete click always finds it set.
        binding = LeavesViewBinding.inflate(inflater);
        ((ApplicationClass) requireActivity().getApplicationContext()).getAppComponent().inject(this);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the argument nothing is bound and leave stays null.
        if (getArguments() != null && getArguments().containsKey("LEAVE")) {

            leave = (LeavesTaken) requireArguments().getSerializable("LEAVE");
            bindLeave(leave);
        }

        // The delete button lives in the activity's top bar, so the listener is set on it again
        // each time this view is created.
        View deleteBtn = requireActivity().findViewById(R.id.topBar_delete_btn);

        deleteBtn.setOnClickListener(this::onDeleteClicked);

    }
}
