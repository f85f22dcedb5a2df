/*
 * Lists places in a RecyclerView and, when one is tapped, returns it as the hosting Activity's
 * result and closes that Activity. The list comes from the constructor or from setPlaces and is
 * emptied by clearPlaces. Each of these calls redraws every row.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Place;

public class PlaceSearchRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Place> places, filteredPlaces;
    private Activity activity;

    public PlaceSearchRVAdapter(Activity activity, List<Place> places) {
        this.places = places;
        this.filteredPlaces = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * The caller receives result code 179 with the tapped Place under the "Place" extra. Passing
     * 0, 0 to overridePendingTransition right after finish suppresses the closing animation.
     */
    private void onPlaceClicked(Place place, View view) {
        Intent i = new Intent();
        i.putExtra("Place", place);
        activity.setResult(179, i);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public int getItemCount() {
        // A null list, possible through the constructor or setPlaces, counts as zero rows, so no
        // bind is attempted.
        if (places != null)
            return places.size();
        else
            return 0;
    }

    public void clearPlaces() {
        // Both fields end up referring to the same new empty list.
        places = filteredPlaces = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates a TaskViewHolder.
        TaskViewHolder holder = (TaskViewHolder) viewHolder;
        final Place place = places.get(i);
        holder.tvPlace.setText(place.description);
        viewHolder.itemView.setOnClickListener(view -> onPlaceClicked(place, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_place_search, viewGroup, false);
        return new TaskViewHolder(view);
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_place)
        TextView tvPlace;

        public TaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
