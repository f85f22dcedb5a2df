/*
 * Keeps a claim form's evidence photos in a horizontal row and opens GPSCameraActivity to add one.
 * The form forwards onActivityResult here, and the photo returned under "TaskSelfie" joins the
 * adapter. photos() then picks out the Photo items for the save.
 */
package fenbevia.co.in.sensephone.ui3.nav_expense;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import app.expenses.adapters.AddEvidenceAdapter;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.ui2.GPSCameraActivity;
import interfaces.ExpenseItem;

/**
 * The evidence photos of a claim form (expense or travel): the row of photos, the geo-stamped
 * camera that adds one, and the photos to send with the claim.
 */
public final class EvidencePhotos {

    /**
     * The request code sent with the camera intent; onActivityResult accepts only results carrying
     * it.
     */
    private static final int CAMERA_REQUEST = 436;

    private final Fragment form;
    private final AddEvidenceAdapter adapter;

    public EvidencePhotos(Fragment form, RecyclerView row, List<ExpenseItem> evidence, MaterialButton submitButton, int companyId) {
        this.form = form;
        // The adapter works on the list it is given, the form's evidence list with the items
        // already stored for the claim.
        adapter = new AddEvidenceAdapter(form.requireActivity(), evidence, Boolean.FALSE, submitButton, companyId);
        row.setLayoutManager(new LinearLayoutManager(form.requireContext(), RecyclerView.HORIZONTAL, false));
        row.setAdapter(adapter);
    }

    /** Opens the camera; its preview answers the form's onActivityResult. */
    public void takePhoto() {
        // Started from the fragment, so the result comes back to the form's onActivityResult
        // rather than the activity's.
        form.startActivityForResult(new Intent(form.requireActivity(), GPSCameraActivity.class), CAMERA_REQUEST);
    }

    /** The preview screen answers with its own code and the photo under "TaskSelfie". */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && data != null && data.getSerializableExtra("TaskSelfie") != null) {
            adapter.addItem((Photo) data.getSerializableExtra("TaskSelfie"));
        }
    }

    public List<Photo> photos() {
        List<Photo> photos = new ArrayList<>();
        // Only Photo items are returned; evidence items of other ExpenseItem types in the row are
        // left out of the save.
        for (ExpenseItem item : adapter.getFileItems()) {
            if (item instanceof Photo) {
                photos.add((Photo) item);
            }
        }
        return photos;
    }
}
