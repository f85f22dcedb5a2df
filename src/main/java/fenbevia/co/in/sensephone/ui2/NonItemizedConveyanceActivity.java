package fenbevia.co.in.sensephone.ui2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base2.BaseActivity;
import app.cancel.Cancelable;
import app.util.AppUtils;
import app.util.DateFormats;
import app.viewmodel.ConveyanceViewModel;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ItemizedPhotoRVAdapter;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.Photo;
import interfaces.ExpenseItem;

/**
 * The older travel claim screen for a company that does not itemise conveyance ("ct" other than
 * 1): the kilometres by car and by bike, paid at the company's rates ("cr", "br"), and the amount
 * spent on public transport, one leg per mode (1 car, 2 bike, 3 public transport), with photos as
 * evidence. Without a "Conveyance" extra it starts a new claim for today (another past day can be
 * picked); with one it shows that claim and its status, and only a pending claim with no admin
 * action can be changed. Saving stores the claim, which the expense repository then syncs with the server.
 */
public class NonItemizedConveyanceActivity extends BaseActivity {

    /** The camera's preview answers with this code and the photo under "TaskSelfie". */
    private static final int RC_EVIDENCE = 436;

    @BindView(R.id.img_recyclerview)
    RecyclerView imgRecyclerView;
    @BindView(R.id.edtCarDistance)
    EditText edtCarDistance;
    @BindView(R.id.edtBikeDistance)
    EditText edtBikeDistance;
    @BindView(R.id.edtPublicAmount)
    EditText edtPublicAmount;
    @BindView(R.id.edtDescription)
    EditText edtDescription;
    @BindView(R.id.calculatedAmount)
    TextView txtCalculatedAmount;
    @BindView(R.id.tv_label_public_transport)
    TextView tvPublicTransportLabel;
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
    private ConveyanceViewModel viewModel;
    private ItemizedPhotoRVAdapter photoAdapter;
    private final List<Photo> photos = new ArrayList<>();
    private ExpenseSummary conveyance;
    private boolean existing;
    private float carRate;
    private float bikeRate;
    private String currencyPrefix;
    private final Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_itemized_conveyance);
        unbinder = ButterKnife.bind(this);
        AppUtils.setupBackButton(this);

        viewModel = new ViewModelProvider(this).get(ConveyanceViewModel.class);
        carRate = preferences.getFloat("cr", 0);
        bikeRate = preferences.getFloat("br", 0);
        currencyPrefix = AppUtils.getCurrencyPrefix(this);
        tvPublicTransportLabel.setText(getString(R.string.public_transport) + " " + currencyPrefix);

        photoAdapter = new ItemizedPhotoRVAdapter(this, null);
        photoAdapter.setPhotos(photos);
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imgRecyclerView.setAdapter(photoAdapter);

        conveyance = (ExpenseSummary) getIntent().getSerializableExtra("Conveyance");
        existing = conveyance != null;
        if (existing) {
            showExisting();
        } else {
            conveyance = new ExpenseSummary();
            conveyance.type = 1;
            conveyance.conveyanceType = 0;
            conveyance.state = -1;
            conveyance.date = DateFormats.DATE_FORMAT.format(new Date());
            conveyance.conveyances = new ArrayList<>();
            conveyance.expenses = new ArrayList<>();
            layoutStatus.setVisibility(View.GONE);
            btCalender.setOnClickListener(this::showDatePicker);
            toolbarDateLayout.setOnClickListener(this::showDatePicker);
        }
        tvToolbarText.setText(conveyance.date);

        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        };
        edtCarDistance.addTextChangedListener(totalWatcher);
        edtBikeDistance.addTextChangedListener(totalWatcher);
        edtPublicAmount.addTextChangedListener(totalWatcher);
        btAddEvidence.setOnClickListener(v -> ConveyancePermissions.requestPermissions(this));
        btnSave.setOnClickListener(this::save);
        showTotal();
    }

    /** A claim opened from the list: its legs, photos and status. */
    private void showExisting() {
        boolean editable = conveyance.state == -1 && conveyance.lastActionByAdmin == null;
        if (conveyance.conveyances == null) {
            conveyance.conveyances = new ArrayList<>();
        }
        for (Conveyance leg : conveyance.conveyances) {
            switch (leg.mode) {
                case 1:
                    edtCarDistance.setText(String.valueOf(leg.distanceClaimed));
                    break;
                case 2:
                    edtBikeDistance.setText(String.valueOf(leg.distanceClaimed));
                    break;
                case 3:
                    edtPublicAmount.setText(String.valueOf(leg.amountClaimed));
                    break;
            }
        }
        for (ExpenseItem item : viewModel.getExpenseItems(conveyance)) {
            if (item instanceof Photo) {
                photoAdapter.addPhoto((Photo) item);
            }
        }
        edtDescription.setText(conveyance.description);
        ivDatePickerIcon.setVisibility(View.GONE);

        layoutStatus.setVisibility(View.VISIBLE);
        switch (conveyance.state) {
            case -1:
                tvStatus.setText(conveyance.lastActionByAdmin != null ? R.string.approvals_started : R.string.pending);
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
        String reason = conveyance.rejectReason != null ? conveyance.rejectReason : conveyance.comment;
        tvStatusReason.setVisibility(reason != null ? View.VISIBLE : View.GONE);
        tvStatusReason.setText(reason);

        if (!editable) {
            edtCarDistance.setEnabled(false);
            edtBikeDistance.setEnabled(false);
            edtPublicAmount.setEnabled(false);
            edtDescription.setEnabled(false);
            addButtonsView.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
        }
    }

    /** A blank field counts as 0; text that is no number gives -1. */
    private static double valueOf(EditText field) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The legs as entered: one per mode with an amount above 0. */
    private List<Conveyance> buildLegs() {
        return viewModel.buildLegs(conveyance, Math.max(valueOf(edtCarDistance), 0),
                Math.max(valueOf(edtBikeDistance), 0), Math.max(valueOf(edtPublicAmount), 0), carRate, bikeRate);
    }

    private double total(List<Conveyance> legs) {
        double total = 0;
        for (Conveyance leg : legs) {
            total += leg.amountClaimed;
        }
        return total;
    }

    private void showTotal() {
        txtCalculatedAmount.setText(currencyPrefix + DateFormats.AMOUNT_FORMAT.format(total(buildLegs())));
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
        conveyance.date = DateFormats.DATE_FORMAT.format(calendar.getTime());
        tvToolbarText.setText(conveyance.date);
    }

    private void save(View view) {
        String description = edtDescription.getText().toString().trim();
        if (valueOf(edtPublicAmount) < 0) {
            AppUtils.showMessageResource(this, R.string.invalid_number_in_public_transport_amount, false);
            return;
        }
        List<Conveyance> legs = buildLegs();
        if (legs.isEmpty()) {
            AppUtils.showMessageResource(this, R.string.amount_can_not_zero, false);
            return;
        }
        if (description.isEmpty()) {
            AppUtils.showMessageResource(this, R.string.fill_description, false);
            return;
        }
        long now = System.currentTimeMillis();
        conveyance.description = description;
        conveyance.conveyances = legs;
        conveyance.evidences = photos;
        conveyance.totalRequestedAmount = total(legs);
        if (conveyance.createdTs == 0) {
            conveyance.createdTs = now;
        }
        conveyance.lastModifiedTs = now;
        conveyance.timestamp = now;
        // Stored as unsynced; the repository sends it at once when there is a network, and the
        // next sync otherwise, as the itemised conveyance screen saves.
        viewModel.saveExpense(conveyance);
        Toast.makeText(this, existing ? "Conveyance updated successfully" : "Conveyance added successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    /** Opens the geo-stamped camera; its preview answers onActivityResult. */
    void openImagePicker() {
        startActivityForResult(new Intent(this, GPSCameraActivity.class), RC_EVIDENCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_EVIDENCE && data != null && data.getSerializableExtra("TaskSelfie") != null) {
            photoAdapter.addPhoto((Photo) data.getSerializableExtra("TaskSelfie"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ConveyancePermissions.onPermissionResult(this, requestCode, grantResults);
    }

    void showCameraPermissionRationale(Cancelable request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (dialog, which) -> request.start())
                .setNegativeButton(R.string.Deny, (dialog, which) -> request.cancel())
                .show();
    }

    void showCameraPermissionDenied() {
        AppUtils.showMessageResource(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraPermissionNeverAsk() {
        AppUtils.showMessageResource(this, R.string.camera_permission_neverask_explaination, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
