/*
 * Shows the files and photos attached to a file or photo custom field in a RecyclerView. Each row
 * loads a thumbnail with Glide: the local file if it still exists, otherwise the URL in
 * fieldValue, or a generic file icon for other extensions. Clicking opens ViewPhotoActivity for
 * images or an ACTION_VIEW intent for other files. Writable fields show a delete cross that asks
 * for confirmation, removes the item from the list shared with the caller, then reports it through
 * RefreshUI. Masked fields get placeholders and no click handlers.
 */
package app.customfields.form;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import belrara.viewmodel.CustomFieldViewModel;

import app.binding.ItemExpensesEvidenceBinding;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.model.customFields.RefreshUI;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;

import com.bumptech.glide.request.RequestOptions;

public class EvidenceAdapter extends RecyclerView.Adapter<EvidenceAdapter.EvidenceViewHolder> {

    /**
     * This is the list object the caller passed in, so removals here change the caller's list too;
     * FileFieldBuilder passes customField.selectedFieldValues.
     */
    private List<CustomFieldsSelectedFieldValues> items;
    private final Activity activity;
    private final RefreshUI refreshCallback;
    private final boolean editable;
    private final boolean masked;
    private final String tag = "addEvidenceAdapter";

    public EvidenceAdapter(Activity activity, List<CustomFieldsSelectedFieldValues> items,
                           RefreshUI callback, CustomFieldViewModel customField) {
        this.items = items;
        this.activity = activity;
        this.refreshCallback = callback;
        // Both flags are read once at construction, so later changes to the field's writable or
        // masked state don't reach rows bound afterward.
        this.editable = customField.writable;
        this.masked = customField.isMasked();
    }

    private void openPhoto(CustomFieldsSelectedFieldValues item, View view) {
        Intent intent = new Intent(activity, ViewPhotoActivity.class);
        intent.putExtra("customFieldFilePhoto", item);
        // Started for a result so the calling activity receives the outcome; the item travels as
        // the customFieldFilePhoto extra.
        activity.startActivityForResult(intent, 123);
    }

    private static void openFileUrl(CustomFieldsSelectedFieldValues item,
                                    EvidenceViewHolder holder, View view) {
        // fieldValue is treated as a URL here, and the file is opened by whatever app handles
        // ACTION_VIEW for it.
        String url = item.fieldValue;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        holder.itemView.getContext().startActivity(intent);
    }

    private void deleteItem(EvidenceViewHolder holder,
                            CustomFieldsSelectedFieldValues item,
                            DialogInterface dialog, int which) {
        // Reads the holder's current position, not the one captured at bind time, because earlier
        // deletions shift later items. NO_POSITION means the holder is no longer bound, so nothing
        // is removed.
        int currentPosition = holder.getAbsoluteAdapterPosition();
        if (currentPosition == RecyclerView.NO_POSITION) {
            return;
        }
        items.remove(currentPosition);
        notifyItemRemoved(currentPosition);
        // The callback runs after the list and the adapter are updated, so FileFieldBuilder's
        // updateListVisibility sees the new size when it reads getItems.
        refreshCallback.updateUIAndDeleteFiles(item);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void confirmDelete(EvidenceViewHolder holder,
                               CustomFieldsSelectedFieldValues item,
                               View view) {
        new MaterialAlertDialogBuilder(holder.itemView.getContext(), R.style.MyMaterialAlertDialog)
                .setTitle("Are you sure ?")
                .setMessage("This file will be deleted.")
                .setPositiveButton("Ok", (dialogInterface, i)
                        -> deleteItem(holder, item, dialogInterface, i))
                .setNegativeButton("Cancel", (dialogInterface, i)
                        -> dismissDialog(dialogInterface, i))
                .create().show();

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<CustomFieldsSelectedFieldValues> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(EvidenceViewHolder holder, int position) {
        CustomFieldsSelectedFieldValues item = items.get(position);
        if (!masked) {
            // Extensions are compared exactly and case-sensitively. "jpg", "jpeg", "png" and
            // "heic" take the image path, while "JPG" or "pdf" get the file icon and the
            // fieldValue2 description.
            if (item.fileExt.equals("jpg") || item.fileExt.equals("jpeg")
                    || item.fileExt.equals("png") || item.fileExt.equals("heic")) {
                // The local path is used only if the file still exists on disk; with a missing
                // file or no path, fieldValue is loaded as a remote image.
                if (item.filePath != null) {
                    File imgFile = new File(item.filePath);
                    if (imgFile.exists()) {
                        Glide.with(activity)
                                .load(imgFile)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_add_icon)
                                        .error(R.drawable.alert_icon_red))
                                .into(holder.binding.ivEvidence);
                    } else {
                        String imgUrl = item.fieldValue;
                        Glide.with(activity).load(imgUrl).into(holder.binding.ivEvidence);
                    }
                } else {
                    String imgUrl = item.fieldValue;
                    Glide.with(activity).load(imgUrl).into(holder.binding.ivEvidence);
                }
                holder.binding.imgDescLayout.setOnClickListener(v -> this.openPhoto(item, v));
            } else {
                Glide.with(activity).load(ContextCompat.getDrawable
                                (this.activity, R.drawable.ic_file_icon))
                        .into(holder.binding.ivEvidence);
                holder.binding.imgDescLayout
                        .setOnClickListener(v -> openFileUrl(item, holder, v));
                holder.binding.tvDescription.setText(item.fieldValue2);
            }
            // The cross is hidden on read-only fields so their items can't be removed.
            if (editable) {
                holder.binding.evidenceCrossBtn.setVisibility(View.VISIBLE);
                holder.binding.evidenceCrossBtn.setOnClickListener
                        (v -> confirmDelete(holder, item, v));
            } else {
                holder.binding.evidenceCrossBtn.setVisibility(View.GONE);
            }
        } else {
            Glide.with(activity).load(R.drawable.masked_placeholder).into(holder.binding.ivEvidence);
            // Masked images show only the placeholder image; masked non-image files also replace
            // their description text.
            if (!item.fileExt.equals("jpg") && !item.fileExt.equals("jpeg")
                    && !item.fileExt.equals("png") && !item.fileExt.equals("heic")) {
                holder.binding.tvDescription.setText(R.string.masked_placeholder);
            }
        }

    }

    @Override
    public EvidenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EvidenceViewHolder(
                ItemExpensesEvidenceBinding.inflate(LayoutInflater
                        .from(parent.getContext()), parent, false));
    }

    public static class EvidenceViewHolder extends RecyclerView.ViewHolder {
        ItemExpensesEvidenceBinding binding;

        public EvidenceViewHolder(ItemExpensesEvidenceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
