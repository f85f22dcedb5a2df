/*
 * Lists a custom field's file attachments, each row showing an image preview or a generic file
 * icon with the file name. Rows whose item lacks fieldValue, fieldValue2 or fileExt show an error
 * message instead. Tapping an image row opens ViewPhotoActivity for a result, and tapping another
 * file opens fieldValue as a URL through an ACTION_VIEW intent. Masked mode shows a placeholder
 * image and sets no tap handlers. Deletion goes through a confirmation dialog, removes the item
 * from the list given to the constructor, and re-shows the add-file button while fewer than ten
 * items remain.
 */
package app.customentity.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemFileUploadBinding;
import app.binding.MyDynamicSelectionButtonBinding;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.BaseCustomTaskActivity.FieldActionHandler;

import com.bumptech.glide.request.RequestOptions;

public class EvidenceAdapter extends RecyclerView.Adapter<EvidenceAdapter.EvidenceViewHolder> {

    private final Activity activity;
    private List<CustomFieldsSelectedFieldValues> items;
    private final FieldActionHandler actionListener;
    private final boolean maskedMode;
    /**
     * Add-file button owned by the caller; may be null, in which case deletions leave it alone.
     */
    MyDynamicSelectionButtonBinding addButtonBinding;
    /**
     * Fixed at construction; when false, the cross button is hidden on every valid, unmasked row.
     */
    private boolean showDeleteButton;
    /**
     * Passed with the ViewPhotoActivity launch so the result comes back to the activity's
     * onActivityResult with this code.
     */
    private final int requestCode = 228866;
    private final String adapterName = "addEvidenceAdapter";

    public EvidenceAdapter(Activity activity, List<CustomFieldsSelectedFieldValues> items, FieldActionHandler actionListener, boolean showDeleteButton, MyDynamicSelectionButtonBinding addButtonBinding, boolean maskedMode) {
        // Kept by reference, so deleteItem's removals also shrink the caller's list.
        this.items = items;
        this.activity = activity;
        this.actionListener = actionListener;
        this.showDeleteButton = showDeleteButton;
        this.addButtonBinding = addButtonBinding;
        this.maskedMode = maskedMode;
    }

    public static class EvidenceViewHolder extends RecyclerView.ViewHolder {
        ItemFileUploadBinding binding;

        public EvidenceViewHolder(ItemFileUploadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public EvidenceAdapter.EvidenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EvidenceAdapter.EvidenceViewHolder(ItemFileUploadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EvidenceAdapter.EvidenceViewHolder holder, int position) {
        final CustomFieldsSelectedFieldValues item = items.get(position);

        // All three fields are used below: fieldValue as image source or URL, fieldValue2 as the
        // shown file name, and fileExt to choose image or file handling.
        if (item.fieldValue == null || item.fieldValue2 == null || item.fileExt == null) {
            holder.binding.tvDescription.setText("An error occurred. Please contact admin");
            holder.binding.tvDescription.setTextColor(activity.getResources().getColor(R.color.red));
            holder.binding.evidenceCrossBtn.setVisibility(View.GONE);
        } else {
            holder.binding.ivEvidence.setVisibility(View.VISIBLE);
            holder.binding.tvDescription.setTextColor(activity.getResources().getColor(R.color.newUnoloBlue));
            holder.binding.evidenceCrossBtn.setVisibility(View.VISIBLE);
            // In masked mode only a placeholder is shown, without click or delete handling
            if (maskedMode) {
                Glide.with(activity).load(R.drawable.masked_placeholder).into(holder.binding.ivEvidence);
                // Extension checks are exact, case-sensitive string matches, so "JPG" is treated
                // as a non-image. Only non-image rows get the masked text; image rows keep the
                // layout's text.
                if (!item.fileExt.equals("jpg") && !item.fileExt.equals("jpeg") && !item.fileExt.equals("png") && !item.fileExt.equals("heic")) {
                    holder.binding.tvDescription.setText(R.string.masked_placeholder);
                }
            } else {
                // Remote location of the file, used as the Glide source or the URL to open.
                String filePath = item.fieldValue;

                if (item.fileExt.equals("jpg") || item.fileExt.equals("jpeg") || item.fileExt.equals("png") || item.fileExt.equals("heic")) {

                    // A local copy is preferred when filePath names a file that exists, showing a
                    // red alert icon if it fails to load; e.g. if filePath is set but the file was
                    // deleted, fieldValue is loaded instead.
                    if (item.filePath != null) {
                        String localFilePath = item.filePath;
                        File imgFile = new File(localFilePath);

                        if (imgFile.exists()) {
                            Glide.with(activity).load(imgFile).apply(new RequestOptions().error(R.drawable.alert_icon_red)).into(holder.binding.ivEvidence);
                        } else {
                            Glide.with(activity).load(filePath).into(holder.binding.ivEvidence);
                        }
                    } else {
                        Glide.with(activity).load(filePath).into(holder.binding.ivEvidence);
                    }


                    // The whole item is sent to ViewPhotoActivity, not only its path.
                    holder.binding.imgDescLayout.setOnClickListener(view -> {
                        openPhoto(item, view);
                    });
                } else {
                    // A non-image file gets a generic icon, and its name comes from fieldValue2.
                    Glide.with(activity).load(ContextCompat.getDrawable(activity, R.drawable.ic_file_icon_small)).into(holder.binding.ivEvidence);
                    holder.binding.imgDescLayout.setOnClickListener(view -> openFileUrl(item, holder, view));
                    holder.binding.tvDescription.setText(item.fieldValue2);
                }

                if (showDeleteButton) {
                    holder.binding.evidenceCrossBtn.setVisibility(View.VISIBLE);
                    // The holder is captured so the position can be read when deletion is
                    // confirmed, not when the row was bound.
                    holder.binding.evidenceCrossBtn.setOnClickListener(view -> confirmDelete(holder, view));
                } else {
                    holder.binding.evidenceCrossBtn.setVisibility(View.GONE);
                }
            }
        }
    }

    private void openPhoto(CustomFieldsSelectedFieldValues values, View view) {
        Intent intent = new Intent(activity, ViewPhotoActivity.class);
        intent.putExtra("customFieldFilePhoto", values);
        // The result arrives at the hosting activity, not at this adapter.
        activity.startActivityForResult(intent, requestCode);
    }

    private static void openFileUrl(CustomFieldsSelectedFieldValues fieldValues, EvidenceViewHolder holder, View view) {
        String url = fieldValues.fieldValue;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        holder.itemView.getContext().startActivity(browserIntent);
    }

    private void confirmDelete(EvidenceViewHolder holder, View view) {
        // Ok runs deleteItem and Cancel only dismisses; nothing changes until Ok is pressed.
        new MaterialAlertDialogBuilder(holder.itemView.getContext(), R.style.MyMaterialAlertDialog).setTitle("Are you sure ?").setMessage("This file will be deleted.").setPositiveButton("Ok", (dialogInterface, i) -> deleteItem(holder, dialogInterface, i)).setNegativeButton("Cancel", (dialogInterface, i) -> dismissDialog(dialogInterface, i)).create().show();
    }

    private void deleteItem(@NonNull EvidenceAdapter.EvidenceViewHolder holder, DialogInterface dialogInterface, int i) {
        // Read at confirm time because earlier deletions may have shifted rows; NO_POSITION means
        // the holder has left the adapter since the dialog opened, so nothing is removed.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);

        if (addButtonBinding != null) {
            // With ten items, deleting one leaves nine, so the add button becomes visible; this
            // adapter only ever shows it and never hides it.
            if (items.size() < 10) {
                addButtonBinding.addFileBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Only closes the dialog; the list is untouched.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
