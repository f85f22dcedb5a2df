/*
 * Shows a list of expense evidence rows as a thumbnail with a description and an optional delete
 * button; each row is either an uploaded file or a photo. onBindViewHolder works out each item's
 * kind and sends it down one of three paths. Images load from a local file first and otherwise
 * from a remote URL built from the item's stored URL. Other files get a first-page PDF render, or
 * a download icon that opens the file remotely. Confirming a delete removes the row from the list
 * held here, which is the caller's list and the one the preview dialog reads, and re-enables the
 * submit button.
 */
package app.expenses.adapters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.binding.CustomEvidenceUploadedBinding;
import app.binding.ItemExpensesEvidenceBinding;

import decorations.DotsIndicatorDecoration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import interfaces.ExpenseItem;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.FileUpload;
import fenbevia.co.in.sensephone.model.Photo;

public class AddEvidenceAdapter extends RecyclerView.Adapter<AddEvidenceAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * The caller's list is stored, not copied, so removals and additions made here change that
     * list too; updateItems swaps in another reference.
     */
    private List<ExpenseItem> items;
     /**
      * Read on every bind: when true the delete button is hidden, so a later change affects only
      * rows bound afterwards.
      */
     private Boolean deleteHidden;
    private final String logTag="addEvidenceAdapter";
     /**
      * May be null, in which case setSubmitEnabled only logs.
      */
     MaterialButton submitButton ;
     /**
      * Used only as a path segment of the remote URL built in openFileInBrowser.
      */
     int folderId;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemExpensesEvidenceBinding binding;

        public ViewHolder(ItemExpensesEvidenceBinding binding) {
            super(binding.getRoot());
            this.binding=binding;
        }
    }

    public AddEvidenceAdapter(Activity activity, List<ExpenseItem> items, Boolean deleteHidden, MaterialButton button, int folderId) {
        this.items=items;
        this.activity = activity;
        this.deleteHidden = deleteHidden;
        this.submitButton = button;
        this.folderId=folderId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The viewType from getItemViewType is ignored; every row uses the same evidence layout.
        return new ViewHolder(ItemExpensesEvidenceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void showDeleteButton(){
        // Rows already on screen keep their hidden button until they are bound again, for example
        // after notifyDataSetChanged.
        deleteHidden=false;
    }

    // Display data at the specified position
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind; renderPdfPreview replaces it with a browser-opening listener when a
        // file's local copy is missing.
        holder.binding.imgDescLayout.setOnClickListener(v -> showPreviewList(holder,v));
        // The pending icon is loaded first so a recycled holder does not keep the previous row's
        // picture while the real thumbnail loads or renders.
        Glide.with(holder.itemView.getContext())
                .load(R.drawable.ic_summary_pending_icon)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(12)))
                .into(holder.binding.ivEvidence);

        // The kind is decided by the runtime class's simple name; any item whose class is not
        // named FileUpload is cast to Photo.
        if (items.get(position).getClass().getSimpleName().equals("FileUpload")) {
            FileUpload fileExpenseInterface = (FileUpload) items.get(position);
            holder.binding.tvDescription.setText(fileExpenseInterface.description);
            // The match is exact and case-sensitive, so an extension such as ".JPG" goes to the
            // PDF branch instead.
            if (fileExpenseInterface.fileExt.equals(".jpg") || fileExpenseInterface.fileExt.equals(".jpeg") || fileExpenseInterface.fileExt.equals(".png")) {
                loadThumbnail(fileExpenseInterface, holder);
            } else {
                // A non-image file with no local path keeps the pending icon and gets no browser
                // listener.
                if (fileExpenseInterface.filePath != null) {
                    renderPdfPreview(fileExpenseInterface, holder);

                }
            }
            bindDeleteButton(holder, fileExpenseInterface);
        } else {
            Photo photo = (Photo) items.get(position);
            holder.binding.tvDescription.setText(photo.description);
            // A local copy is used when it exists; otherwise, or with no path at all, the image
            // comes from the remote base URL plus photoURL, with the missing-screenshot icon if
            // that load fails.
            if (photo.photoPath != null) {
                File file = new File(photo.photoPath);
                if (file.exists()) {
                    Glide.with(holder.itemView.getContext())
                            .load(file)
                            .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(12)))
                            .into(holder.binding.ivEvidence);
                } else {
                    String imagePath = "https://s3.ap-south-1.amazonaws.com/media.example/" + photo.photoURL;
                    Glide.with(activity)
                            .load(imagePath)
                            .apply(new RequestOptions().error(R.drawable.ic_screenshot_missing)
                                    .transform(new CenterCrop(),
                                            new RoundedCorners(12)))
                            .into(holder.binding.ivEvidence);
                }
            } else {

                String imagePath = "https://s3.ap-south-1.amazonaws.com/media.example/" + photo.photoURL;
                Glide.with(activity)
                        .load(imagePath)
                        .apply(new RequestOptions().error(R.drawable.ic_screenshot_missing)
                                .transform(new CenterCrop(),
                                        new RoundedCorners(12)))


                        .into(holder.binding.ivEvidence);
            }

            // Same visibility rule as bindDeleteButton applies to file rows.
            if (deleteHidden) {
                holder.binding.evidenceCrossBtn.setVisibility(View.GONE);
            } else {
                holder.binding.evidenceCrossBtn.setVisibility(View.VISIBLE);
                holder.binding.evidenceCrossBtn.setOnClickListener(view -> showDeletePhotoDialog(photo, holder, view));
            }
        }
    }

    /**
     * Loads the image from the local path when that file exists, else from the remote base URL
     * plus fileURL; unlike photo rows, no crop, rounded corners or error icon are applied.
     */
    private void loadThumbnail(FileUpload fileExpenseInterface, ViewHolder holder) {
        if (fileExpenseInterface.filePath != null) {
            File file = new File(fileExpenseInterface.filePath);
            if (file.exists()) {
                Glide.with(activity).load(file).into(holder.binding.ivEvidence);
            } else {
                String imagePath = "https://s3.ap-south-1.amazonaws.com/media.example/" + fileExpenseInterface.fileURL;
                Glide.with(activity).load(imagePath).into(holder.binding.ivEvidence);
            }
        } else {
            String imagePath = "https://s3.ap-south-1.amazonaws.com/media.example/" + fileExpenseInterface.fileURL;
            Glide.with(activity).load(imagePath).into(holder.binding.ivEvidence);
        }
    }

    /**
     * Renders the first page during binding when the local file exists; when it does not, the row
     * shows a download icon and a tap opens the file remotely instead of the preview.
     */
    private void renderPdfPreview(FileUpload fileExpenseInterface, ViewHolder holder) {
        PdfRenderer renderer;

        try {
            File file = new File(fileExpenseInterface.filePath);
            if (file.exists()) {
                ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                try {
                    renderer = new PdfRenderer(descriptor);
                } catch (IOException e) {
                    // A file that is not a PDF: its descriptor is closed before the error is printed.
                    descriptor.close();
                    throw e;
                }
                // Only page 0 is opened; the bitmap takes the page's size, so a 612 by 792 page at
                // 4 bytes per pixel needs 1,938,816 bytes.
                PdfRenderer.Page page = renderer.openPage(0);
                Bitmap renderedImage = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.render(renderedImage, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                holder.binding.ivEvidence.setImageBitmap(renderedImage);
                renderer.close();
                // The page must be closed before the renderer, and the renderer before the
                // descriptor.
                descriptor.close();
            } else {
                // Replaces the preview listener set at the start of binding, so this row no longer
                // opens the preview dialog.
                holder.binding.imgDescLayout.setOnClickListener(view -> openFileInBrowser(fileExpenseInterface, holder, view));
                Glide.with(holder.itemView.getContext())
                        .load(R.drawable.ic_download_black)
                        .into(holder.binding.ivEvidence);
            }
        } catch (IOException e) {
            // On failure the row keeps the pending icon it was given at the start of binding.
            e.printStackTrace();
        }
    }

    private void bindDeleteButton(ViewHolder holder, FileUpload fileExpenseInterface) {
        if (deleteHidden) {
            holder.binding.evidenceCrossBtn.setVisibility(View.GONE);
        } else {
            holder.binding.evidenceCrossBtn.setVisibility(View.VISIBLE);
            holder.binding.evidenceCrossBtn.setOnClickListener(view -> showDeleteFileDialog(fileExpenseInterface, holder, view));
        }
    }

    private void showDeleteFileDialog(FileUpload fileExpenseInterface, ViewHolder holder, View view) {
        String description;
        // An empty description gives the message "This file will be deleted."
        if (!fileExpenseInterface.description.equals("")) {
            description = fileExpenseInterface.description;
        } else {
            description = "This";
        }
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(activity,
                        R.style.MyMaterialAlertDialog);
        builder.setTitle("Are you sure ?")
                .setMessage(description + " file will be deleted.")
                .setPositiveButton("Ok", (dialogInterface, i) -> confirmFileDelete(holder, dialogInterface, i))
                .setNegativeButton("Cancel", (dialogInterface, i) -> onCancelFileDelete(dialogInterface, i));
        builder.create().show();
    }

    private void confirmFileDelete(ViewHolder holder, DialogInterface dialogInterface, int i) {
        // Reads the position at click time, not bind time, because earlier removals shift rows. A
        // holder already removed (a second dialog confirmed) returns NO_POSITION and is skipped.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        // Any confirmed deletion re-enables the submit button before the row is removed.
        setSubmitEnabled(true);
        // The int overload of remove is used, so the item is removed by index.
        items.remove(position);
        notifyItemRemoved(position);
    }

    private static void onCancelFileDelete(DialogInterface dialogInterface, int i) {
    }

    private void openFileInBrowser(FileUpload fileExpenseInterface, ViewHolder holder, View view) {
        // Unlike the thumbnail URLs, this one adds a folderId segment: folderId 42 and fileURL
        // "bill.pdf" give the base URL plus "42/bill.pdf".
        String url = "https://s3.ap-south-1.amazonaws.com/media.example/" + folderId + "/" + fileExpenseInterface.fileURL;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        holder.itemView.getContext().startActivity(i);
    }

    private void showPreviewList(ViewHolder holder, View view) {
        CustomEvidenceUploadedBinding uploadBinding = CustomEvidenceUploadedBinding.inflate(LayoutInflater.from(activity));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity,
                R.style.MyMaterialAlertDialog);
        builder.setView(uploadBinding.getRootView());
        // The preview gets this adapter's current list object, so its positions match the rows
        // here and the tapped row's position selects the same item.
        ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter(items, activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        uploadBinding.recyclerView.setLayoutManager(linearLayoutManager);
        uploadBinding.recyclerView.setAdapter(imagePreviewAdapter);
        uploadBinding.recyclerView.scrollToPosition(holder.getAbsoluteAdapterPosition());
        uploadBinding.recyclerView.addItemDecoration(new DotsIndicatorDecoration());
        builder.create().show();
    }

    private void showDeletePhotoDialog(Photo photo, ViewHolder holder, View view) {
        String description;
        // Empty description gives "This image will be deleted."
        if (!photo.description.equals("")) {
            description = photo.description;
        } else {
            description = "This";
        }
        // Logs the description used in the dialog message.
        Log.i(logTag, description);
        MaterialAlertDialogBuilder builder =
                new MaterialAlertDialogBuilder(activity,
                        R.style.MyMaterialAlertDialog);
        builder.setTitle("Are you sure ?")
                .setMessage(description + " image will be deleted.")
                .setPositiveButton("Ok", (dialogInterface, i) -> confirmPhotoDelete(holder, dialogInterface, i))
                .setNegativeButton("Cancel", (dialogInterface, i) -> onCancelPhotoDelete(dialogInterface, i));
        builder.create().show();
    }

    private void confirmPhotoDelete(ViewHolder holder, DialogInterface dialogInterface, int i) {
        // Same click-time position rule as confirmFileDelete.
        int position = holder.getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        setSubmitEnabled(true);
        items.remove(position);
        notifyItemRemoved(position);
    }

    private static void onCancelPhotoDelete(DialogInterface dialogInterface, int i) {
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Logs the position and expense type on every call.
        Log.i(logTag, "position " + position);
        Log.i(logTag, "expenseInterfaceList.get(position).getExpenseType()  " + items.get(position).getExpenseType());
        // getFileItems treats an expense type of 1 as a file item.
        return items.get(position).getExpenseType();
    }

    public void updateItems(List<ExpenseItem> items) {
        // The new list is also kept by reference, not copied.
        this.items = items;
        // The new list may be shorter or longer than the old one, so every row is refreshed.
        notifyDataSetChanged();
    }

    public void addItem(ExpenseItem interfaceItem) {
        items.add(interfaceItem);
        // Example: a list of 3 becomes 4 items and index 3 is reported as inserted.
        notifyItemInserted(items.size() - 1);
    }

    public void setSubmitEnabled(Boolean state) {
        if (submitButton != null) {
            submitButton.setEnabled(state);
            // The background is set to the same blue whether the button is being enabled or
            // disabled.
            submitButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.button_blue));
        } else {
            Log.i(logTag, "null");
        }
    }
    public List<ExpenseItem> getFileItems() {
        // Builds a new list holding the items whose expense type is 1; the items themselves are
        // shared, not copied.
        List<ExpenseItem> list = new ArrayList<>();
        for (ExpenseItem item : items) {
            if (item.getExpenseType() == 1) {
                list.add(item);
            }
        }
        return list;
    }
}
