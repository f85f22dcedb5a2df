/*
 * Backs the horizontal preview shown in the dialog opened from an evidence row, with one large
 * image and caption per item. File items always go through a first-page PDF render, falling back
 * to the missing-screenshot icon when the local file is missing or cannot be rendered. Photos load
 * from a local file when it exists, else from the remote base URL plus their stored URL, with the
 * pending icon as placeholder and the missing-screenshot icon on error. The list is kept by
 * reference, so it shows the same items in the same order as the list it was given.
 */
package app.expenses.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.binding.ListImageViewBinding;

import java.io.File;
import java.io.IOException;
import java.util.List;

import interfaces.ExpenseItem;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.FileUpload;
import fenbevia.co.in.sensephone.model.Photo;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ViewHolder> {
    /**
     * The list passed to the constructor, not a copy.
     */
    List<ExpenseItem> items;
    Activity activity;



    public static class ViewHolder extends RecyclerView.ViewHolder {
        ListImageViewBinding  binding;
        public ViewHolder(ListImageViewBinding binding) {
            super(binding.getRoot());
            this.binding =binding;
        }
    }


    public ImagePreviewAdapter(List<ExpenseItem> items, Activity activity) {
        this.activity=activity;
        this.items=items;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Uses the same class-name test as AddEvidenceAdapter; anything not named FileUpload is
        // cast to Photo.
        if(items.get(position).getClass().getSimpleName().equals("FileUpload")){
            FileUpload item = (FileUpload) items.get(position);
            // File items get no description text, so any caption left in a recycled holder is
            // cleared.
            holder.binding.descriptionText.setText("");
            renderPdfThumbnail(item,holder);
        }
        else{
            Photo item = (Photo) items.get(position);
            holder.binding.descriptionText.setText(item.description);
            // A local copy is preferred; the remote URL is used when there is no path or the file
            // is gone.
            if(item.photoPath!=null){
                File file  = new File(item.photoPath);
                if(file.exists()) Glide.with(activity).load(file).into(holder.binding.image);
                else {
                    String imagePath = "https://s3.ap-south-1.amazonaws.com/media.example/" +item.photoURL;
                    Glide.with(activity).load(imagePath)
                            .apply(new RequestOptions().error(R.drawable.ic_screenshot_missing)
                                    .placeholder(R.drawable.ic_summary_pending_icon))
                            .into(holder.binding.image);
                }
            }
            else{
                String imagePath = "https://s3.ap-south-1.amazonaws.com/media.example/" +item.photoURL;
                Glide.with(activity).load(imagePath)
                        .apply(new RequestOptions().error(R.drawable.ic_screenshot_missing)
                                .placeholder(R.drawable.ic_summary_pending_icon))
                        .into(holder.binding.image);
            }
        }

    }

    /**
     * One layout serves every item, whatever its type.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListImageViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Renders page 0 only. Non-PDF uploads, such as jpg files, reach the PdfRenderer constructor
     * here; the resulting IOException is caught and the missing-screenshot icon is shown.
     */
    private void renderPdfThumbnail(FileUpload item, ViewHolder holder) {
        // Declared outside the try so the catch block can close it when construction or rendering
        // throws.
        ParcelFileDescriptor descriptor = null;
        try {
            PdfRenderer renderer;
            File file = new File(item.filePath);
            // A missing local file shows the missing-screenshot icon, so a recycled view does not
            // keep another item's picture.
            if(!file.exists()) {
                holder.binding.image.setImageResource(R.drawable.ic_screenshot_missing);
                return;
            }
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            // Only page 0 is rendered, and the page is closed before the renderer.
            PdfRenderer.Page page = renderer.openPage(0);
            Bitmap renderedImage = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            page.render(renderedImage, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            holder.binding.image.setImageBitmap(renderedImage);
            renderer.close();
            // Skipped when an exception is thrown; the catch block closes the descriptor then.
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Also overwrites any picture a recycled holder still shows from another item.
            holder.binding.image.setImageResource(R.drawable.ic_screenshot_missing);
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
    }



}
