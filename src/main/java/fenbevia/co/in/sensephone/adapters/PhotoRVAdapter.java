/*
 * Shows photos in a RecyclerView, one inflated row per photo, filling the description, time,
 * address and image in onBindViewHolder. Photos arrive one at a time through addPhoto, which skips
 * any whose photoID is already listed and redraws the whole list. A row click goes to the
 * PhotoClickListener given at construction, when one was given.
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

import app.util.DateFormats;

public class PhotoRVAdapter extends RecyclerView.Adapter<PhotoRVAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is zero until addPhoto is first called.
     */
    private List<Photo> photos = new ArrayList<>(0);
    Context context;
    PhotoClickListener listener;

    public PhotoRVAdapter(Context context, PhotoClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void onPhotoClicked(Photo photo, View view) {
        listener.onPhotoSelected(photo);
    }

    /**
     * A linear scan looks for a matching photoID, so each add costs one pass over the list.
     * photo.photoID must be non-null because equals is called on it. A photo whose ID is already
     * listed leaves the list unchanged and skips the refresh.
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Photo photo = photos.get(position);
        // A null or empty description shows the string resource instead.
        if (photo.description != null && !photo.description.equals("")) {
            holder.description.setText(photo.description);
        } else
            holder.description.setText(R.string.description_not_entered);

        // Only a positive timestamp is formatted; zero or a negative value leaves the time view's
        // text as it was.
        if (photo.timestamp > 0) {
            holder.time.setText(DateFormats.timeFormat.format(photo.timestamp));
        }
        if (photo.photoAddress != null)
            holder.address.setText(photo.photoAddress);
        // A local file is used when photoPath is set and that file still exists. Otherwise the
        // image is loaded from the fixed base URL with photoURL appended, so a photoURL of "a.jpg"
        // is fetched as that base followed by a.jpg.
        if (photo.photoPath != null) {
            File file = new File(photo.photoPath);
            if (file.exists()) {
                Glide.with(context).load(file).into(holder.imageView);
            } else {
                String photoUrl = "https://s3.ap-south-1.amazonaws.com/uploads.example/" + photo.photoURL;
                Glide.with(context).load(photoUrl).into(holder.imageView);
            }
        } else {
            String photoUrl = "https://s3.ap-south-1.amazonaws.com/uploads.example/" + photo.photoURL;
            Glide.with(context).load(photoUrl).into(holder.imageView);
        }

        // With no listener, rows get no click handler at all.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> onPhotoClicked(photo, v));
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_photos_view, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.iv_photos)
        ImageView imageView;
        @BindView(R.id.tv_description)
        TextView description;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_address)
        TextView address;
    }
}
