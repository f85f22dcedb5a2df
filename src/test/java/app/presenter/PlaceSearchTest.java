/*
 * Runs a place autocomplete through GooglePlacesPresenter and then loads the chosen place's
 * details through PlaceDetailPresenter. Both are built on PlacesDataSource, with the "sss"
 * preference pointing at the server. setUp registers two places, each with an ID, name, address
 * and coordinates. The typed text matches only one of them, and that place's ID is then used for
 * the detail request. Each step polls until its recording view holds a result or an error, and the
 * second step runs only after the first has been checked.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.Location;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.model.GooglePlacesResponse;
import fenbevia.co.in.sensephone.model.PlaceDetailResponse;
import network.PlacesDataSource;
import stubs.server.AppServer;

/**
 * The place search of the client screens (autocomplete, then the chosen place's details)
 * against the stand-in server's places calls, as PlaceSearchActivity and the client map call them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    private AppServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new AppServer().start();
        // Two places are registered so the search can be seen to filter: only the first name
        // contains "pharm".
        server.addPlace("pl-1", "Lakeview Pharmacy", "MG Road, Pune", 18.52, 73.85);
        server.addPlace("pl-2", "City Bakery", "FC Road, Pune", 18.53, 73.84);
        context = RuntimeEnvironment.getApplication();
        // The "sss" URL is stored before any PlacesDataSource is created; no token is set in this
        // test.
        new SensephonePreferences(context).putString2("sss", server.restUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void typingANameListsTheMatchingPlacesAndPickingOneLoadsItsAddress() {
        // A position near both places is passed as the search origin, and "20000" is passed as the
        // last argument.
        Location here = new Location("gps");
        here.setLatitude(18.5);
        here.setLongitude(73.8);
        SearchView searchView = new SearchView();
        GooglePlacesPresenter search = new GooglePlacesPresenter(new PlacesDataSource(context));
        search.attachView(searchView);

        // PlaceSearchActivity.queryPlaces passes the key first and the typed text second.
        search.searchPlaces("YOUR_GOOGLE_PLACES_API_KEY", "pharm", here, "20000");
        // Waiting on either field also ends the poll on failure, and the null check on error then
        // turns a failure into a clear assertion.
        DashboardHost.waitUntil(() -> searchView.places != null || searchView.error != null);

        assertNull(searchView.error);
        assertEquals(1, searchView.places.predictions.size());
        assertEquals("pl-1", searchView.places.predictions.get(0).place_id);
        // The description joins the place's name and address with a comma and a space.
        assertEquals("Lakeview Pharmacy, MG Road, Pune", searchView.places.predictions.get(0).description);

        DetailView detailView = new DetailView();
        PlaceDetailPresenter details = new PlaceDetailPresenter(new PlacesDataSource(context));
        details.attach(detailView);
        // The detail request uses the ID returned by the search, and the field list is passed
        // exactly as given.
        details.fetchPlaceDetail("YOUR_PLACES_API_KEY", "address_component,formatted_address,geometry,name", "pl-1");
        DashboardHost.waitUntil(() -> detailView.response != null || detailView.error != null);

        assertNull(detailView.error);
        assertNotNull(detailView.response.result);
        assertEquals("MG Road, Pune", detailView.response.result.formatted_address);
    }

    /**
     * Each recording view keeps only the last result and the last error message it received.
     */
    private static final class SearchView implements GooglePlacesView {
        GooglePlacesResponse places;
        String error;

        @Override
        public void showPlaces(GooglePlacesResponse response) {
            places = response;
        }

        @Override
        public void showError(String message) {
            error = message;
        }
    }

    private static final class DetailView implements PlaceDetailView {
        PlaceDetailResponse response;
        String error;

        @Override
        public void onPlaceDetailLoaded(PlaceDetailResponse response) {
            this.response = response;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }
    }
}
