/*
 * Shows a horizontal strip of attachment thumbnails and lets the user open or delete them. A
 * ".jpg" attachment is drawn from its local file when that file exists and otherwise from a remote
 * address built from its fileUrl; any other extension gets a generic upload icon plus its file
 * name. Tapping a JPG row starts ViewPhotoActivity for a result. Unless the adapter is read-only,
 * each row's cross button opens a confirmation dialog whose OK button removes the item from the
 * list the caller handed to addAttachments.
 */
package dynamicform.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.binding.ItemExpensesEvidenceBinding;
import forms.Attachment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
  /**
   * Serves as the Glide context, the dialog host and the activity that launches the photo viewer.
   */
  private final Activity activity;
  private final String tag = "addEvidenceAdapter";
  /**
   * Boxed flag that is unboxed in onBindViewHolder, so it must be non-null or binding throws a
   * NullPointerException.
   */
  private final Boolean readOnly;
  /**
   * Starts empty so getItemCount is 0 until addAttachments supplies a list.
   */
  private List<Attachment> attachments = new ArrayList<>();

  public AttachmentAdapter(Activity activity, Boolean readOnly) {
    this.activity = activity;
    this.readOnly = readOnly;
  }

  /**
   * Passes the viewer a fresh Attachment carrying only filePath and fileUrl; the hosting activity
   * receives the viewer's result under request code 123.
   */
  private void openAttachment(Attachment attachment, View view) {
    Attachment viewPhoto = new Attachment();
    viewPhoto.filePath = attachment.filePath;
    viewPhoto.fileUrl = attachment.fileUrl;
    Intent intent = new Intent(this.activity, ViewPhotoActivity.class);
    intent.putExtra("DynamicPhoto", viewPhoto);
    this.activity.startActivityForResult(intent, 123);
  }

  // Function to delete the object at an index which we pass as an argument
  private void removeAttachment(AttachmentViewHolder holder, DialogInterface dialogInterface, int i) {
    // The position is read when OK is pressed rather than captured at bind time, because earlier
    // removals shift later rows; NO_POSITION means the holder is no longer tied to an item, so
    // nothing is removed.
    int adapterPosition = holder.getAbsoluteAdapterPosition();
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return;
    }
    // Removing index 1 from [a, b, c] leaves [a, c] in the caller's own list, and
    // notifyItemRemoved updates only that row instead of redrawing the whole strip.
    this.attachments.remove(adapterPosition);
    this.notifyItemRemoved(adapterPosition);
  }

  // Method will get called if user chooses not to delete the entry
  private static void dismissDialog(DialogInterface dialogInterface, int i) { }

  // Method will get called after onclick on our delete icon
  private void confirmDelete(AttachmentViewHolder holder, View view) {
    // The list changes only through the positive button; Cancel and dismissing the dialog leave it
    // untouched.
    new MaterialAlertDialogBuilder(this.activity, R.style.MyMaterialAlertDialog)
        .setTitle("Are you sure ?")
        .setMessage("This file will be deleted.")
        .setPositiveButton("Ok",
            (dialog, which) -> this.removeAttachment(holder, dialog, which))
        .setNegativeButton("Cancel",
            (dialog, which) -> dismissDialog(dialog, which))
        .create().show();
  }

  @Override public int getItemCount() {
    return this.attachments.size();
  }

  /**
   * Keeps the caller's list rather than a copy, so deletions made here show up in that list too.
   */
  public void addAttachments(List<Attachment> attachments) {
    this.attachments = attachments;
    this.notifyItemInserted(attachments.size());
  }

  @Override public void onBindViewHolder(@NonNull AttachmentViewHolder holder, int position) {
    Attachment attachment = this.attachments.get(position);
    String evidenceURL =
        "https://s3.ap-south-1.amazonaws.com/formdata.fieldapp.example/";
    // The match is exact and case-sensitive, so ".JPG" or ".png" takes the icon branch; a null
    // fileExt throws here.
    if (attachment.fileExt.equals(".jpg")) {
      // A local file is preferred when its path is set and the file still exists on disk; in every
      // other case the image comes from the base address joined to fileUrl.
      if (attachment.filePath != null) {
        File file = new File(attachment.filePath);
        if (file.exists()) {
          Glide.with(this.activity)
              .load(file)
              .into(holder.binding.ivEvidence);
        } else {
          Glide.with(this.activity)
              .load(evidenceURL + attachment.fileUrl)
              .into(holder.binding.ivEvidence);
        }
      } else {
        Glide.with(this.activity)
            .load(evidenceURL + attachment.fileUrl)
            .into(holder.binding.ivEvidence);
      }
      // Only image rows open the viewer when tapped.
      holder.binding.imgDescLayout.setOnClickListener(view -> this.openAttachment(attachment, view));
    } else {
      Glide.with(this.activity)
          .load(ContextCompat.getDrawable(this.activity,
              R.drawable.ic_upload_screenshot_svg_image))
          .into(holder.binding.ivEvidence);
      // Only non-image rows show the file name, because image rows already show a preview.
      holder.binding.tvDescription.setText(attachment.fileName);
    }

    if (this.readOnly) {
      holder.binding.evidenceCrossBtn.setVisibility(View.GONE);
    } else {
      holder.binding.evidenceCrossBtn.setVisibility(View.VISIBLE);
      // The holder is passed instead of the bound position so removeAttachment can read the
      // current position when the user confirms.
      holder.binding.evidenceCrossBtn.setOnClickListener(view -> this.confirmDelete(holder, view));
    }

  }

  @NonNull @Override public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new AttachmentViewHolder(
        ItemExpensesEvidenceBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false));
  }

  public static class AttachmentViewHolder extends RecyclerView.ViewHolder {
    ItemExpensesEvidenceBinding binding;

    public AttachmentViewHolder(ItemExpensesEvidenceBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
