/*
 * A subclass first calls openClaim with its layout, its extra key and its type. That call binds
 * the views, loads the stored claim or creates a new one, and wires the date picker for new claims
 * only. showStoredClaim then fills the screen for a stored claim and locks it when isEditable is
 * false. saveClaim passes the claim, its photos and the total to ConveyanceViewModel and closes
 * the screen. Evidence goes from launchImageChooser through onActivityResult to the subclass's
 * addPhoto. onDestroy releases the bindings that openClaim made, so openClaim must have run first.
 */
package fenbevia.co.in.sensephone.ui2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base2.BaseActivity;
import app.util.AppUtils;
import app.util.DateFormats;
import app.viewmodel.ConveyanceViewModel;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.Photo;

/**
 * What the older expense and travel claim screens share. Opened without the claim's extra, a new
 * claim starts for today and another day can be picked, not a future one; opened with one (from the
 * claim list), it shows that claim's status, and only a pending claim with no admin action can be
 * changed. Photos from the geo-stamped camera are its evidence. Saving stores the claim, which the
 * expense repository then syncs with the server.
 */
abstract class ClaimActivity extends BaseActivity {

    /** The camera's preview answers with this code and the photo under "TaskSelfie". */
    private static final int RC_EVIDENCE = 436;

    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.tv_toolbar_date)
    TextView tvToolbarText;
    @BindView(R.id.bt_calender)
    FrameLayout btCalender;
    @BindView(R.id.layout_date)
    LinearLayout toolbarDateLayout;
    @BindView(R.id.iv_date_picker_icon)
    ImageView ivDatePickerIcon;
    @BindView(R.id.bt_save)
    FrameLayout btnSave;
    @BindView(R.id.view_bottom_buttons)
    CardView addButtonsView;
    @BindView(R.id.bt_evidence)
    View btAddEvidence;
    @BindView(R.id.tv_status_reason)
    TextView tvStatusReason;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.layout_status)
    CardView layoutStatus;

    private Unbinder unbinder;
    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance
     * survives configuration changes.
     */
    ConveyanceViewModel viewModel;
    String currencyPrefix;
    /** The claim on the screen. */
    ExpenseSummary claim;
    /** Opened with a stored claim rather than started here. */
    boolean existing;
    /**
     * The day the date picker opens on. It starts at the current moment and moves only when a pick
     * is accepted.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Shows the layout and takes the claim given under the extra, or else starts a pending claim of
     * the type (0 expense, 1 travel) for today.
     */
    void openClaim(int layout, String extra, int type) {
        setContentView(layout);
        // Binding must follow setContentView so that the @BindView ids are found in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        AppUtils.setupBackButton(this);

        viewModel = new ViewModelProvider(this).get(ConveyanceViewModel.class);
        currencyPrefix = AppUtils.getCurrencyPrefix(this);
        // A missing extra gives null, and that null is what marks the claim as new rather than
        // stored.
        claim = (ExpenseSummary) getIntent().getSerializableExtra(extra);
        existing = claim != null;
        if (!existing) {
            claim = new ExpenseSummary();
            claim.type = type;
            // -1 is the pending state, the same value that showStoredClaim's switch and isEditable
            // test for.
            claim.state = -1;
            claim.date = DateFormats.DATE_FORMAT.format(new Date());
            layoutStatus.setVisibility(View.GONE);
            // Only a new claim can change its day. A stored claim gets no listeners here, and
            // showStoredClaim hides the picker icon.
            btCalender.setOnClickListener(this::showDatePicker);
            toolbarDateLayout.setOnClickListener(this::showDatePicker);
        }
        tvToolbarText.setText(claim.date);
    }

    /** A claim can be changed while it is pending and no admin has acted on it. */
    boolean isEditable() {
        // Example: state -1 with lastActionByAdmin null is editable. State -1 with an admin action
        // shows "approvals started" and is locked. States 0, 1 and 2 are always locked.
        return claim.state == -1 && claim.lastActionByAdmin == null;
    }

    /** A stored claim: its description, its status and the reason given for it; its day stays. */
    void showStoredClaim() {
        edtDescription.setText(claim.description);
        ivDatePickerIcon.setVisibility(View.GONE);

        layoutStatus.setVisibility(View.VISIBLE);
        // A state outside -1 to 2 leaves the status text as the layout has it.
        switch (claim.state) {
            case -1:
                tvStatus.setText(claim.lastActionByAdmin != null ? R.string.approvals_started : R.string.pending);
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
        // A reject reason takes precedence over a comment, and with neither the reason line is
        // hidden.
        String reason = claim.rejectReason != null ? claim.rejectReason : claim.comment;
        tvStatusReason.setVisibility(reason != null ? View.VISIBLE : View.GONE);
        tvStatusReason.setText(reason);

        if (!isEditable()) {
            edtDescription.setEnabled(false);
            addButtonsView.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
        }
    }

    private void showDatePicker(View view) {
        // Calendar months run 0 to 11, as DatePickerDialog's do, so the values pass through
        // unchanged.
        new DatePickerDialog(this, this::onDateSet, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** A future day is refused and the claim keeps its day. */
    private void onDateSet(android.widget.DatePicker picker, int year, int month, int day) {
        // picked keeps the current time of day. Picking today therefore gives a moment no later
        // than currentTimeMillis read just after, and it passes; tomorrow lies a day ahead and is
        // refused.
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, day);
        if (picked.getTimeInMillis() > System.currentTimeMillis()) {
            AppUtils.showMessageResource(this, R.string.can_not_select_future_dates, false);
            return;
        }
        // The shared calendar moves only after the check, so the next picker opens on the last
        // accepted day.
        calendar.set(year, month, day);
        claim.date = DateFormats.DATE_FORMAT.format(calendar.getTime());
        tvToolbarText.setText(claim.date);
    }

    /**
     * Stores the claim as entered, unsynced; the repository sends it at once when there is a
     * network, and the next sync otherwise, as the itemised conveyance screen saves. The screen
     * closes with "Expense added successfully" or "... updated successfully" (kind "Expense").
     */
    void saveClaim(List<Photo> photos, double total, String kind) {
        // Stamped at each save, whether the claim is new or changed.
        claim.timestamp = System.currentTimeMillis();
        viewModel.saveClaim(claim, photos, total);
        // Example: kind "Expense" on a stored claim shows "Expense updated successfully", and on a
        // new claim "Expense added successfully".
        Toast.makeText(this, kind + (existing ? " updated successfully" : " added successfully"), Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Opens the geo-stamped camera; its preview answers onActivityResult. */
    void launchImageChooser() {
        startActivityForResult(new Intent(this, GPSCameraActivity.class), RC_EVIDENCE);
    }

    /** Adds a photo taken with the camera to the claim's evidence. */
    abstract void addPhoto(Photo photo);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture that returns no data or no "TaskSelfie" adds nothing. resultCode is not
        // checked.
        if (requestCode == RC_EVIDENCE && data != null && data.getSerializableExtra("TaskSelfie") != null) {
            addPhoto((Photo) data.getSerializableExtra("TaskSelfie"));
        }
    }

    /** Why the camera is needed: Allow goes on with the permission request, Deny cancels it. */
    void showCameraRationale(Runnable proceed, Runnable cancel) {
        // Each button runs exactly one of the two callbacks. Dismissing the dialog any other way
        // runs neither of them.
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> proceed.run())
                .setNegativeButton(R.string.Deny, (dialog, which) -> cancel.run())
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
        // Releases the view bindings made in openClaim.
        unbinder.unbind();
    }
}
