/*
 * Collects the car and bike distances and the public transport amount, turns them into conveyance
 * legs through the view model, and saves them with the photos through ClaimActivity. openClaim in
 * onCreate loads or starts the claim and must run before any field is used; a stored claim's legs
 * are then put back into the three fields. Every edit of those fields rebuilds the legs and the
 * total shown, and save builds them once more, so what is stored matches what was last shown. The
 * camera permission flow is handed to ConveyancePermissions with this activity, and the system's
 * results are forwarded to it.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cancel.Cancelable;
import app.util.AppUtils;
import app.util.DateFormats;
import butterknife.BindView;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.ItemizedPhotoRVAdapter;
import fenbevia.co.in.sensephone.model.Conveyance;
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
public class NonItemizedConveyanceActivity extends ClaimActivity {

    @BindView(R.id.img_recyclerview)
    RecyclerView imgRecyclerView;
    @BindView(R.id.edtCarDistance)
    EditText edtCarDistance;
    @BindView(R.id.edtBikeDistance)
    EditText edtBikeDistance;
    @BindView(R.id.edtPublicAmount)
    EditText edtPublicAmount;
    @BindView(R.id.calculatedAmount)
    TextView txtCalculatedAmount;
    @BindView(R.id.tv_label_public_transport)
    TextView tvPublicTransportLabel;

    private ItemizedPhotoRVAdapter photoAdapter;
    /**
     * The list handed to the photo adapter and later passed to saveClaim.
     */
    private final List<Photo> photos = new ArrayList<>();
    /**
     * Car and bike rates passed to the view model with the distances; 0 when not stored.
     */
    private float carRate;
    private float bikeRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first because the claim, the existing flag and the layout it sets are all used
        // below.
        openClaim(R.layout.activity_non_itemized_conveyance, "Conveyance", 1);
        carRate = preferences.getFloat("cr", 0);
        bikeRate = preferences.getFloat("br", 0);
        tvPublicTransportLabel.setText(getString(R.string.public_transport) + " " + currencyPrefix);

        photoAdapter = new ItemizedPhotoRVAdapter(this, null);
        photoAdapter.setPhotos(photos);
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imgRecyclerView.setAdapter(photoAdapter);

        if (existing) {
            showExisting();
        } else {
            // A new claim starts with conveyance type 0 and empty leg and expense lists.
            claim.conveyanceType = 0;
            claim.conveyances = new ArrayList<>();
            claim.expenses = new ArrayList<>();
        }

        // Only afterTextChanged acts: it recomputes the total after each edit in any of the three
        // fields.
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
        // Shows the first total, which for a stored claim already reflects its legs.
        showTotal();
    }

    /** A claim opened from the list: its legs, photos and status. */
    private void showExisting() {
        // A stored claim without legs gets an empty list. Each leg fills the field of its mode: a
        // mode other than 1, 2 or 3 is skipped, and a later leg of the same mode overwrites an
        // earlier one.
        if (claim.conveyances == null) {
            claim.conveyances = new ArrayList<>();
        }
        for (Conveyance leg : claim.conveyances) {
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
        // Only the photos among the claim's expense items are shown; other kinds are ignored.
        for (ExpenseItem item : viewModel.getExpenseItems(claim)) {
            if (item instanceof Photo) {
                photoAdapter.addPhoto((Photo) item);
            }
        }
        showStoredClaim();

        // A claim that may not be changed gets all three fields disabled, so nothing can be typed.
        if (!isEditable()) {
            edtCarDistance.setEnabled(false);
            edtBikeDistance.setEnabled(false);
            edtPublicAmount.setEnabled(false);
        }
    }

    /** A blank field counts as 0; text that is no number gives -1. */
    private static double valueOf(EditText field) {
        // Examples: "12.5" gives 12.5, "  " gives 0, "abc" gives -1 and "-3" gives -3.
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
        // Each value is clamped at 0 before it reaches the view model, so the -1 from car or bike
        // text that is no number counts as 0. A non-number public transport amount is rejected by
        // save before this runs.
        return viewModel.buildLegs(claim, Math.max(valueOf(edtCarDistance), 0),
                Math.max(valueOf(edtBikeDistance), 0), Math.max(valueOf(edtPublicAmount), 0), carRate, bikeRate);
    }

    /**
     * Sums amountClaimed over the legs, so no legs give 0. Example: legs of 150 and 40 give 190.
     */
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

    private void save(View view) {
        // Checks run in order: a valid public amount, at least one leg, then a description. The
        // claim is changed only once all of them pass.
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
        claim.description = description;
        claim.conveyances = legs;
        // The legs are rebuilt here rather than taken from the last total shown, and their sum is
        // the amount saved with the photos.
        saveClaim(photos, total(legs), "Conveyance");
    }

    /** Opens the geo-stamped camera. */
    void openImagePicker() {
        launchImageChooser();
    }

    @Override
    void addPhoto(Photo photo) {
        // New photos go into the adapter that was given the photos list.
        photoAdapter.addPhoto(photo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first, then ConveyancePermissions acts on the request
        // code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ConveyancePermissions.onPermissionResult(this, requestCode, grantResults);
    }

    void showCameraPermissionRationale(Cancelable request) {
        // Agreeing after the explanation starts the request again; declining cancels it.
        showCameraRationale(request::start, request::cancel);
    }

    void showCameraPermissionDenied() {
        showCameraDeniedMessage();
    }

    void showCameraPermissionNeverAsk() {
        showCameraNeverAskMessage();
    }
}
