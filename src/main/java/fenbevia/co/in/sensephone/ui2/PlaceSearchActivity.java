/*
 * Lets the user type a place name and lists matching Google Places predictions. Text changes are
 * debounced through a shared Handler and Runnable; after one quiet second, queryPlaces asks
 * GooglePlacesPresenter to search near the location from the launching intent, and an analytics
 * event is logged. Results come back through showPlaces or showError. The presenter is attached in
 * onResume and detached in onPause, where any pending lookup is also dropped.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import network.PlacesDataSource;

import app.presenter.GooglePlacesView;
import app.presenter.GooglePlacesPresenter;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.adapters.PlaceSearchRVAdapter;
import fenbevia.co.in.sensephone.model.GooglePlacesResponse;
import fenbevia.co.in.sensephone.model.Place;

import app.permission.LocationPermissionActivity;

import app.util.AppUtils;

public class PlaceSearchActivity extends LocationPermissionActivity implements GooglePlacesView {

    private GooglePlacesPresenter presenter;
    private Unbinder unbinder;

    List<Place> places;
    private Location currentLocation;
    PlaceSearchRVAdapter adapter;

    @BindView(R.id.place_search_view)
    SearchView searchView;

    @BindView(R.id.rv_place_search)
    RecyclerView rvPlaceSearch;
    Handler handler = new Handler();
    /**
     * Holds the lookup waiting to run; each keystroke replaces it and onPause removes it.
     */
    Runnable searchRunnable;
    /**
     * Searches only from three characters up: "par" searches, while "pa" only resets the places
     * field to an empty list. With no location from the intent, no search is sent and the GPS
     * status check runs instead.
     */
    public void queryPlaces(String queryText) {
        if (queryText.length() > 2) {
            if (currentLocation != null) presenter.searchPlaces(
                    "YOUR_GOOGLE_PLACES_API_KEY",
                    queryText, currentLocation, "20000");
            else AppUtils.checkGpsAndShowStatus(this);
        } else places = new ArrayList<>();
    }

    public void clearSearchResults() {
        adapter.clearPlaces();
        adapter.notifyDataSetChanged();
    }
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_search);
        unbinder = ButterKnife.bind(this);
        presenter = new GooglePlacesPresenter(new PlacesDataSource());
        adapter = new PlaceSearchRVAdapter(this, places);
        rvPlaceSearch.setLayoutManager(new LinearLayoutManager(this));
        rvPlaceSearch.setItemAnimator(new DefaultItemAnimator());
        rvPlaceSearch.setAdapter(adapter);
        Intent intent = getIntent();
        // Stays null when the caller passes no "location" extra, which sends every query to the
        // GPS status check.
        currentLocation = intent.getParcelableExtra("location");
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        final Bundle placeParams = new Bundle();
        // The user id comes from stored settings, with -1 when no user is stored.
        placeParams.putInt("user_id", settings.getInt("user", -1));
        placeParams.putString("place_lookup_from", "SmartSearchActivity");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // debounce the lookup while the user is typing
                if (handler != null && searchRunnable != null) handler.removeCallbacks(searchRunnable);
                // Each change cancels the pending lookup and schedules a new one 1000 ms later, so
                // typing "paris" quickly runs a single lookup for "paris". Clearing the box
                // empties the list at once, without waiting.
                if (newText.length() > 0)
                {
                    searchRunnable = () ->
                            lookupPlace(newText, placeParams);
                    if (handler != null)
                        handler.postDelayed(searchRunnable, 1000);
                } else clearSearchResults();
                return true;
            }

            // Runs on the Handler once the delay passes, sending the query and logging the event
            // with the parameters built in onCreate.
            private void lookupPlace(String newText, Bundle placeParams) {
                queryPlaces(newText);
                firebaseAnalytics.logEvent("place_lookup_event",
                        placeParams);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView();
        // Removing the pending lookup keeps a search from firing while the screen is paused and
        // detached from the presenter.
        if (handler != null && searchRunnable != null)
            handler.removeCallbacks(searchRunnable);
    }
    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }
    @Override
    public void showPlaces(GooglePlacesResponse places) {
        // Copies the predictions into a new list sized to their count and makes it the adapter's
        // data.
        this.places = new ArrayList<>(places.predictions.size());
        this.places.addAll(places.predictions);
        adapter.setPlaces(this.places);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void showError(String error) {
        AppUtils.showMessageDialog(this, getString(R.string.error_with_error_msg) + error, false);
    }
}
