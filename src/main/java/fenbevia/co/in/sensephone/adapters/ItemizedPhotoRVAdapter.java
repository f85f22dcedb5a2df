/*
 * Shows photo evidence in a RecyclerView, one row per photo. Each row shows the photo's
 * description, or a not-entered placeholder, and an image loaded by Glide from the local file or
 * from a fixed remote base plus photoURL. addPhoto appends a photo only when no listed photo has
 * the same photoID, while setPhotos replaces the whole list; both redraw every row. Taps go to the
 * PhotoClickListener given at construction, when there is one.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listeners.PhotoClickListener;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Photo;

public class ItemizedPhotoRVAdapter extends RecyclerView.Adapter<ItemizedPhotoRVAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount and addPhoto work before setPhotos is called.
     */
    private List<Photo> photos = new ArrayList<>(0);
    PhotoClickListener listener;
    Context context;

    public ItemizedPhotoRVAdapter(Context context, PhotoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void onPhotoClicked(Photo photo, View view) {
        listener.onPhotoSelected(photo);
    }

    /**
     * A linear scan by photoID; a duplicate is ignored without a redraw. The new photo's photoID
     * must be non-null, or equals throws.
     */
    public void addPhoto(Photo photo) {
        int index = -1;
        for (int i = 0; i < photos.size(); i++) {
            if (photo.photoID.equals(photos.get(i).photoID)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            photos.add(photo);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        Photo photo = photos.get(i);
        if (photo.description != null && !photo.description.equals("")) {
            holder.description.setText(photo.description);
        } else {
            holder.description.setText(R.string.description_not_entered);
        }
        // prefer the local file, otherwise load the uploaded copy
        if (photo.photoPath != null) {
            // A photoPath whose file no longer exists falls back to the remote copy named by
            // photoURL.
            File photoFile = new File(photo.photoPath);
            if (photoFile.exists()) {
                Glide.with(context).load(photoFile).into(holder.imageView);
            } else {
                String photoUrl = "https://s3.ap-south-1.amazonaws.com/media.expenses.example/" + photo.photoURL;
                Glide.with(context).load(photoUrl).into(holder.imageView);
            }
        } else {
            String photoUrl = "https://s3.ap-south-1.amazonaws.com/media.expenses.example/" + photo.photoURL;
            Glide.with(context).load(photoUrl).into(holder.imageView);
        }
        // With a null listener no click handler is set, though a recycled holder may keep one from
        // an earlier bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> onPhotoClicked(photo, view));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemized_photo_evidence_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference, so later addPhoto calls append to that same list.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_description)
        TextView description;
        @BindView(R.id.iv_photos)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
