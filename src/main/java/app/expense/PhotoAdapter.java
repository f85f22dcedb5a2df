/*
 * Shows images from one of two sources: expense items that are Photo objects, shown with their
 * descriptions, or plain image URLs. Whenever the photos list is non-null it wins, both for the
 * count and for binding, and urls is read only otherwise. Each image is loaded through Glide into
 * its row.
 */
package app.expense;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.binding.ListImageViewBinding;

import java.io.File;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import interfaces.ExpenseItem;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Photo;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    List<ExpenseItem> photos;
    Activity activity;
    List<String> urls;

    public PhotoAdapter(List<ExpenseItem> photos, Activity activity, List<String> urls) {
        this.activity = activity;
        this.photos = photos;
        this.urls = urls;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListImageViewBinding binding = ListImageViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PhotoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        if (photos != null) {
            // Every ExpenseItem here must be a Photo, or the cast throws ClassCastException.
            Photo photo = (Photo) photos.get(position);
            holder.binding.descriptionText.setText(photo.description);
            // A local file is preferred while its path still exists. Otherwise, or when there is
            // no path, photoURL is appended to a fixed remote base address.
            if (photo.photoPath != null) {
                File file = new File(photo.photoPath);
                if (file.exists()) {
                    Glide.with(activity).load(file).into(holder.binding.image);
                } else {
                    String urlbase = "https://s3.ap-south-1.amazonaws.com/media.example/";
                    String url = urlbase + photo.photoURL;
                    Glide.with(activity).load(url).into(holder.binding.image);
                }
            } else {
                String urlbase = "https://s3.ap-south-1.amazonaws.com/media.example/";
                String url = urlbase + photo.photoURL;
                Glide.with(activity).load(url).into(holder.binding.image);
            }
        } else {
            String url = urls.get(position);
            // URL rows show a skeleton placeholder while loading; photo rows have none.
            Glide.with(activity).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_skeleton_iv)).into(holder.binding.image);
        }

    }

    @Override
    public int getItemCount() {
        // photos and urls must not both be null, because urls is read directly when photos is
        // null.
        if (photos != null) return photos.size();
        return urls.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ListImageViewBinding binding;

        public PhotoViewHolder(ListImageViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
