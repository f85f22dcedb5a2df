/*
 * Injects its dependencies and reads the day from the arguments in onCreate. In onCreateView it
 * attaches an AttendanceOverridePresenter and observes the shared summary map, so the day appears
 * whenever the calendar publishes or republishes it. showSummary fills the card and, through
 * showOverride, chooses between the override button, a request card or neither. The button opens a
 * reason dialog, and submitOverride hands the date, reason and shift minutes to the presenter. On
 * success the in-memory summary is marked pending and the override area is redrawn; an error only
 * shows a message.
 */
package fenbevia.co.in.sensephone.ui3.nav_dashboard.attendance;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.kizitonwose.calendarview.model.CalendarDay;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.binding.AttendanceDayBinding;
import app.form.UserSession;
import app.presenter.AttendanceOverridePresenter;
import app.presenter.AttendanceOverrideView;
import app.util.AppUtils;
import app.util.DateFormats;
import app.util.SensephonePreferences;
import app.viewmodel.TeamSummaryViewModel;
import network.RemoteDataSource;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.AttendanceOverrideResponse;
import fenbevia.co.in.sensephone.model.EmpDailySummary;
import fenbevia.co.in.sensephone.model.EmpShifts;

/**
 * One day of the attendance calendar (opened from AttendanceFragment with the "CalendarDay"
 * argument): the day's status, expected and worked shifts, distance and tasks, read from the
 * month summaries that the calendar published to the activity's TeamSummaryViewModel. Where the
 * day's result allows it, the user asks for an attendance override with a reason; the proposed
 * sessions are the day's expected shifts (minutes of the day, the second one null when there is
 * only one).
 */
public class AttendanceDayScreenFragment extends Fragment implements AttendanceOverrideView {

    UserSession session;
    SensephonePreferences preferences;

    AttendanceDayBinding binding;
    private TeamSummaryViewModel viewModel;
    private AttendanceOverridePresenter presenter;
    /**
     * Null without arguments, in which case onSummariesLoaded returns early and the screen stays
     * empty.
     */
    private CalendarDay calendarDay;
    /**
     * Set only once the day is found; the override button appears only after that, which
     * showReasonDialog and submitOverride rely on.
     */
    private EmpDailySummary summary;
    private Dialog reasonDialog;
    /**
     * Kept from submission until success, when it becomes the summary's request reason.
     */
    private String pendingReason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        if (getArguments() != null) {
            calendarDay = (CalendarDay) getArguments().getSerializable("CalendarDay");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AttendanceDayBinding.inflate(inflater, container, false);
        presenter = new AttendanceOverridePresenter(new RemoteDataSource(requireActivity().getApplication()));
        presenter.attach(this);
        // Both override views start hidden; showOverride reveals the right one once the day is
        // found.
        binding.overrideBtn.setVisibility(View.GONE);
        binding.overrideCv.setVisibility(View.GONE);
        binding.overrideBtn.setOnClickListener(v -> showReasonDialog());
        // The activity-scoped provider returns the same view model instance the calendar filled,
        // so no fetch is made here.
        viewModel = new ViewModelProvider(requireActivity()).get(TeamSummaryViewModel.class);
        // Observing with the view's lifecycle stops updates after onDestroyView, when binding is
        // set to null.
        viewModel.getSummaryMapLive().observe(getViewLifecycleOwner(), this::onSummariesLoaded);
        return binding.getRoot();
    }

    /** Finds this day in its month's summaries ("yyyy-MM" keys, "yyyy-MM-dd" dates). */
    private void onSummariesLoaded(HashMap<String, List<EmpDailySummary>> summaries) {
        if (calendarDay == null || summaries == null) return;
        String date = calendarDay.getDate().toString();
        // The month key is the yyyy-MM part, the first seven characters of the date string.
        List<EmpDailySummary> month = summaries.get(date.substring(0, 7));
        // A month not loaded yet leaves the screen as it is until a later update brings it.
        if (month == null) return;
        for (EmpDailySummary daily : month) {
            // The first summary with the same date is used; a day absent from its month shows
            // nothing.
            if (date.equals(daily.date)) {
                summary = daily;
                showSummary(daily);
                return;
            }
        }
    }

    private void showSummary(EmpDailySummary daily) {
        binding.statusTv.setText(statusText(daily.attendanceResultCode));
        binding.tvDistance.setText(String.valueOf(daily.rkDistance));
        binding.totalTaskTv.setText(daily.totalClientVisits);
        binding.pendingTotalTaskTv.setText(daily.totalPendingTasks);
        binding.totalHoursTv.setText(daily.totalTimeTracked);
        binding.expectedShiftTv.setText(shiftsText(daily.expectedShifts));
        binding.actualShiftTv.setText(shiftsText(daily.shifts));
        // Only the first two expected shifts fill the session fields; any further ones appear only
        // in the expected list.
        if (daily.expectedShifts != null && !daily.expectedShifts.isEmpty()) {
            binding.session1Tv.setText(shiftText(daily.expectedShifts.get(0)));
            if (daily.expectedShifts.size() > 1) {
                binding.session2Tv.setText(shiftText(daily.expectedShifts.get(1)));
            }
        }
        showOverride(daily);
    }

    /**
     * A day with a request shows it (pending, or rejected with the admin's reason) instead of the
     * button; result codes 1, 4 and 6 never offer an override.
     */
    private void showOverride(EmpDailySummary daily) {
        // A stored reason means a request exists, and this takes priority over the result code.
        if (daily.overrideRequestReason != null) {
            binding.overrideBtn.setVisibility(View.GONE);
            binding.overrideCv.setVisibility(View.VISIBLE);
            // State 0 shows as rejected and 2 as pending; any other state hides the card and shows
            // no button either.
            if (daily.overrideRequestState == 0) {
                binding.overrideRqHeading.setText(R.string.request_rejected);
                // A missing or empty rejection reason falls back to a standard message.
                String rejection = daily.overrideRejectionReason == null || daily.overrideRejectionReason.length() == 0
                        ? getString(R.string.msg_for_rejected_status_request) : daily.overrideRejectionReason;
                binding.overrideRqBody.setText(getString(R.string.your_reason) + ": " + daily.overrideRequestReason
                        + "\n" + getString(R.string.rejected_reason) + ": " + rejection);
            } else if (daily.overrideRequestState == 2) {
                binding.overrideRqHeading.setText(R.string.request_pending);
                binding.overrideRqBody.setText(getString(R.string.reason) + ": " + daily.overrideRequestReason);
            } else {
                binding.overrideCv.setVisibility(View.GONE);
            }
        } else if (daily.attendanceResultCode != 1 && daily.attendanceResultCode != 4
                && daily.attendanceResultCode != 6) {
            binding.overrideBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showReasonDialog() {
        // A new dialog is built on each tap, and the field keeps the latest one, which
        // onOverrideSuccess dismisses.
        reasonDialog = new Dialog(requireActivity(), android.R.style.Theme_DeviceDefault_Dialog_Alert);
        reasonDialog.setContentView(LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_with_edittext, null));
        reasonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        reasonDialog.setCancelable(true);
        ((TextView) reasonDialog.findViewById(R.id.tv_label)).setText(R.string.request_override);
        ((TextView) reasonDialog.findViewById(R.id.tv_msg)).setText(
                getString(R.string.override_reason_validation) + " " + summary.date);
        // The shared layout's radio group plays no part in this request and stays hidden.
        reasonDialog.findViewById(R.id.radioGroup).setVisibility(View.GONE);
        EditText editText = reasonDialog.findViewById(R.id.edittext);
        Button submit = reasonDialog.findViewById(R.id.bt_submit);
        // The reason is trimmed, so a reason of only spaces counts as empty.
        submit.setOnClickListener(v -> submitOverride(editText.getText().toString().trim()));
        reasonDialog.show();
    }

    private void submitOverride(String reason) {
        if (reason.equals("")) {
            AppUtils.showMessage(requireActivity(), R.string.please_enter_reason, false);
            return;
        }
        pendingReason = reason;
        // Example: expected shifts of 09:00-13:00 and 14:00-18:00 in device time give 540, 780,
        // 840 and 1080; with one shift, the second pair stays null.
        List<EmpShifts> expected = summary.expectedShifts;
        Integer from1 = null, to1 = null, from2 = null, to2 = null;
        if (expected != null && !expected.isEmpty()) {
            from1 = minuteOfDay(expected.get(0).start);
            to1 = minuteOfDay(expected.get(0).end);
            if (expected.size() > 1) {
                from2 = minuteOfDay(expected.get(1).start);
                to2 = minuteOfDay(expected.get(1).end);
            }
        }
        presenter.submitOverride(summary.date, reason, from1, to1, from2, to2);
    }

    @Override
    public void onOverrideSuccess(AttendanceOverrideResponse response) {
        // A response that arrives after the view is gone is dropped, since binding is null by
        // then.
        if (binding == null) return;
        if (reasonDialog != null && reasonDialog.isShowing()) reasonDialog.dismiss();
        // The summary object is the one held in the shared map, so this change shows the pending
        // request here and to other readers without a reload.
        summary.overrideRequestReason = pendingReason;
        summary.overrideRequestState = 2;
        showOverride(summary);
    }

    @Override
    public void onError(String error) {
        // Without an attached activity, the message is dropped.
        if (getActivity() == null) return;
        AppUtils.showMessage(requireActivity(), error, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Several codes share a label, for example 1 and 6 both show present, and codes without a
     * case, such as 4, show pending.
     */
    private int statusText(int resultCode) {
        switch (resultCode) {
            case 0:
                return R.string.absent;
            case 1:
            case 6:
                return R.string.present;
            case 2:
            case 7:
                return R.string.half_day;
            case 3:
                return R.string.weekly_off;
            case 5:
            case 8:
            case 9:
                return R.string.on_leave;
            case 10:
                return R.string.public_holiday;
            default:
                return R.string.pending;
        }
    }

    private String shiftsText(List<EmpShifts> shifts) {
        StringBuilder text = new StringBuilder();
        if (shifts != null) {
            for (EmpShifts shift : shifts) {
                if (text.length() > 0) text.append("\n");
                text.append(shiftText(shift));
            }
        }
        return text.toString();
    }

    private static String shiftText(EmpShifts shift) {
        return DateFormats.TIME_FORMAT.format(shift.start) + " - " + DateFormats.TIME_FORMAT.format(shift.end);
    }

    private static int minuteOfDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are read in the device's default time zone, so the same timestamp can
        // give a different minute in another zone.
        calendar.setTimeInMillis(timestamp);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }
}
