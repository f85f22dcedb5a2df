/*
 * Shows one photo's image, description, address and capture time in a panel over the map dashboard
 * activity. onCreate reads the photo and an optional task from the arguments, and onCreateView
 * fills the bound views from them. The close button hands control back to the activity: it opens
 * that task's details when a task was passed, or returns to search otherwise. After layout, the
 * panel's measured height is sent to the activity as map padding.
 */
package fenbevia.co.in.sensephone.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

import fenbevia.co.in.sensephone.R;
import app.util.AppUtils;
import app.util.DateFormats;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.ui2.MapDashboardActivity;

public class PhotoDetailFragment extends Fragment {

    @BindView(R.id.iv_cross)
    ImageView btCross;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tv_image_description)
    TextView tvImageDescription;

    @BindView(R.id.layout_fragment)
    ConstraintLayout layoutFragment;

    @BindView(R.id.view_for_calculate_height)
    View viewForCalculateHeight;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Set from the "Photo" argument in onCreate. When it is null, onCreateView leaves the views
     * with their layout defaults.
     */
    Photo photo;
    /**
     * Set only when the caller supplied a "Task" key, and it decides where the close button
     * returns.
     */
    Task task;

    private Unbinder unbinder;

    private void onCrossClicked(View v)
    {
        // The cast requires the host to be MapDashboardActivity; any other host makes it throw
        // ClassCastException.
        if (task != null) {
            ((MapDashboardActivity) getActivity()).showTaskDetails(task);
        }
        else {
            ((MapDashboardActivity) getActivity()).prepareSearch();
        }
    }

    private void updateMapPadding() {
        // Pass the measured panel height on to the activity
        if (viewForCalculateHeight != null) {
            // Read from a posted runnable, so the view has already been measured.
            int height = viewForCalculateHeight.getHeight();
            ((MapDashboardActivity)getActivity()).updateMapPadding(height, 40);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            photo = (Photo)getArguments().getSerializable("Photo");
            if (getArguments().containsKey("Task")) {
                task = (Task)getArguments().getSerializable("Task");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_image_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (photo != null) {
            // The stored photoURL is a relative path appended to a fixed storage base address.
            // Glide loads the image asynchronously into imageView.
            String url = "https://s3.ap-south-1.amazonaws.com/uploads.example/"+photo.photoURL;
            Glide.with(getActivity()).load(url).into(imageView);
            tvImageDescription.setText(photo.description);
            String address = photo.photoAddress;
            // A null address leaves the layout's own text in place.
            if (address != null) {
                tvAddress.setText(address);
            }
            SimpleDateFormat sdf = AppUtils.getDateFormat(getActivity(), "MMM dd, yyyy");
            // The date part uses the pattern "MMM dd, yyyy" and the time part uses the shared
            // TIME_FORMAT, both from the same millisecond timestamp. The two pieces are joined by
            // the clicked_at and at string resources.
            tvTime.setText(getString(R.string.clicked_at) + " " + sdf.format(new Date(photo.timestamp)) + " " + getString(R.string.at) + " " + DateFormats.TIME_FORMAT.format(new Date(photo.timestamp)));
        }
        btCross.setOnClickListener(v -> onCrossClicked(v));
        // Posting delays the height read until after layout; read synchronously here, getHeight
        // would still return 0.
        view.post(() -> updateMapPadding());
        layoutFragment.setOnClickListener(v->{}); // So that click does not bleed to parent
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields. The Unbinder throws if it has already been used.
        unbinder.unbind();
    }
}
