/*
 * Shows an employee's travel on a Google map together with start, end, duration and distance
 * labels, in one of two modes chosen by the intent. With a "Travel" list, the trips that have a
 * task description fill a spinner, and showTravel draws and describes the selected trip. Without
 * that list, the spinner and the time labels are hidden, the totals come from extras, and
 * drawPolylines draws every encoded route from "rkPolyLine" at once. The map arrives
 * asynchronously in onMapReady, which stores it and draws what the current mode needs.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.maps.android.PolyUtil;

import app.base2.BaseActivity;
import app.util.AppUtils;
import app.util.DateFormats;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.EmpTravel;

public class EmpDayDistanceActivity extends BaseActivity implements OnMapReadyCallback {

	/**
	 * Null until onMapReady runs, and showTravel skips all drawing while it is null.
	 */
	private GoogleMap map;
	/**
	 * Route of the trip last drawn by showTravel; a non-null value tells the spinner listener that
	 * the map holds something to clear.
	 */
	Polyline polyline;
	@BindView(R.id.tv_toolbar_text)
	TextView tvToolbarText;
	@BindView(R.id.spinner_tasks)
	Spinner spinnerTasks;
	@BindView(R.id.layout_spinner)
	FrameLayout layoutSpinner;
	@BindView(R.id.tv_start_time)
	TextView tvStartTime;
	@BindView(R.id.tv_end_time)
	TextView tvEndTime;
	@BindView(R.id.tv_duration)
	TextView tvDuration;
	@BindView(R.id.tv_distance)
	TextView tvDistance;

	private Unbinder unbinder;
	/**
	 * Null in totals mode. In spinner mode it holds only the trips that have a task description,
	 * so its indexes match the spinner entries.
	 */
	private List<EmpTravel> travels;
	private List<String> polylines;

	/**
	 * Draws all given encoded polylines on the map and fits the camera to them.
	 **/
	private void drawPolylines(List<String> polylines) {
		if (polylines == null) {
			return;
		}
		PolylineOptions polylineOptions;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		List<LatLng> latLngList = new ArrayList<>();
		for (String polylineString : polylines) {
			// A string that fails to decode or draw shows its message in a dialog and is skipped,
			// and the remaining strings are still drawn.
			try {
				List<LatLng> latLngs = PolyUtil.decode(polylineString);
				latLngList.addAll(latLngs);
				polylineOptions = new PolylineOptions()
						.addAll(latLngs).clickable(false)
						.width(10f).color(Color.RED);
				map.addPolyline(polylineOptions);
				for (LatLng latLng : latLngs)
					builder.include(latLng);
			} catch (Exception e) {
				AppUtils.showMessageDialog(EmpDayDistanceActivity.this, e.getMessage(), false);
			}
		}
		// Returns when no point was decoded at all, because building LatLngBounds from an empty
		// builder throws.
		if (latLngList.isEmpty()) {
			return;
		}
		LatLngBounds bounds = builder.build();
		int size = AppUtils.getScreenWidth(this);
		// A screen width of 1080 pixels gives a padding of 300, and a width of 600 gives 100.
		int padding = size < 720 ? 100 : 300;
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
		// newLatLngBounds needs the map's laid-out size, so the camera move waits until the map
		// has finished loading.
		map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				map.animateCamera(cu);
			}
		});

		// The start marker goes on the first point of the first decoded route and the end marker
		// on the last point of the last route.
		AppUtils.addMarker(2, latLngList.get(0), getString(R.string.start), map, this);
		AppUtils.addMarker(2, latLngList.get(latLngList.size() - 1), getString(R.string.end), map, this);
	}

	private void setupSpinner(ArrayList<String> tasksList) {
		ArrayAdapter<String> tasksAdapter = new ArrayAdapter<>(this, R.layout.spinner_textview, tasksList);
		tasksAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerTasks.setAdapter(tasksAdapter);
		spinnerTasks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
				// polyline is set only from map.addPolyline, so map is non-null here, and clear
				// also removes the previous trip's markers.
				if (polyline != null) {
					polyline.remove();
					map.clear();
				}
				// The position indexes travels, which holds only the trips with a non-null
				// description, in the same order as the spinner.
				showTravel(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) { }
		});
	}

	private void showTravel(int position) {
		EmpTravel empTravel = travels.get(position);
		try {
			// Drawing needs both the map and a non-empty route. Without them only the labels below
			// change, and onMapReady calls this method again once the map exists.
			if (map != null && empTravel.polyline != null && !"".equals(empTravel.polyline)) {
				String encodedPolyLine = empTravel.polyline.trim();
				List<LatLng> latLngs = PolyUtil.decode(encodedPolyLine);
				PolylineOptions polylineOptions = new PolylineOptions()
						.addAll(latLngs).clickable(false)
						.width(10f).color(Color.RED);
				polyline = map.addPolyline(polylineOptions);
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				for (LatLng latLng : latLngs)
					builder.include(latLng);
				LatLngBounds bounds = builder.build();
				int size = AppUtils.getScreenWidth(this);
				int padding = size < 720 ? 100 : 300;
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
				map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
					@Override
					public void onMapLoaded() {
						map.animateCamera(cu);
					}
				});

				AppUtils.addMarker(2, latLngs.get(0), getString(R.string.start), map, this);
				AppUtils.addMarker(2, latLngs.get(latLngs.size() - 1), getString(R.string.end), map, this);
			}
			if (String.valueOf(empTravel.startTime) != null) {
				// startTime and endTime are used as epoch milliseconds when building each Date.
				Date mDate = new Date(empTravel.startTime);
				String dateText = DateFormats.TIME_FORMAT.format(mDate);
				tvStartTime.setText(getString(R.string.start_time_label) + dateText);
			}
			if (String.valueOf(empTravel.endTime) != null) {
				Date mDate = new Date(empTravel.endTime);
				String dateText = DateFormats.TIME_FORMAT.format(mDate);
				tvEndTime.setText(getString(R.string.end_time_label) + dateText);
			}
			if (String.valueOf(empTravel.startTime) != null && String.valueOf(empTravel.endTime) != null) {
				tvDuration.setText(getString(R.string.travel_time_label) + formatDuration(empTravel.startTime, empTravel.endTime));
			}
			if (empTravel.distance != null) {
				// The distance string is divided by 1000 and shown with two decimals, so "12345"
				// is displayed as 12.35.
				double distance = Double.parseDouble(empTravel.distance);
				distance = distance / 1000;
				tvDistance.setText(getString(R.string.distance)
						+ String.format("%.2f", distance) + " " + getString(R.string.km_text));
			}
		} catch (Exception ex) {
			// Any exception, such as a distance that is not a number, shows its message in a
			// dialog, and labels set before the failure keep their new text.
			AppUtils.showMessageDialog(EmpDayDistanceActivity.this, ex.getMessage(), false);
		}
	}

	public String formatDuration(long startMillis, long endMillis) {
		// Works in whole seconds: 5400000 ms becomes 5400 s, which gives 1 hour and 30 minutes and
		// returns "1.30" plus the hrs string. Under an hour, only the minutes and the min string
		// are returned.
		long duration = endMillis - startMillis;
		duration /= 1000;
		long minutes = (duration / 60) % 60;
		long hours = (duration / 3600);
		return (hours != 0) ? (hours + "." + minutes + getString(R.string.hrs)) : (minutes + getString(R.string.min));
	}

	@Override
	public void onMapReady(final GoogleMap map) {
		EmpDayDistanceActivity.this.map = map;
		// A selection made before the map existed drew nothing, so the selected trip is shown
		// again now that the map is available.
		if (travels != null && spinnerTasks.getSelectedItemPosition() >= 0) {
			showTravel(spinnerTasks.getSelectedItemPosition());
		}
		// If neither fine nor coarse location permission is granted, the method returns here and
		// skips the map settings and the route drawing below.
		if (ContextCompat.checkSelfPermission(EmpDayDistanceActivity.this, "android.permission.ACCESS_FINE_LOCATION")
				!= PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(EmpDayDistanceActivity.this, "android.permission.ACCESS_COARSE_LOCATION")
				!= PackageManager.PERMISSION_GRANTED)
			return;
		EmpDayDistanceActivity.this.map.setMyLocationEnabled(false);
		EmpDayDistanceActivity.this.map.getUiSettings().setMyLocationButtonEnabled(false);
		EmpDayDistanceActivity.this.map.getUiSettings().setMapToolbarEnabled(false);
		// Spinner mode draws the selected trip above; the other mode draws every route here.
		if (travels == null) {
			drawPolylines(polylines);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_employee_day_distance);
		unbinder = ButterKnife.bind(this);
		AppUtils.setupToolbar(this);
		tvToolbarText.setText(R.string.distance_lable);
		final SupportMapFragment mapFragment =
				(SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.travel_map);
		// A missing extra gives null, which selects totals mode.
		travels = (ArrayList<EmpTravel>) getIntent().getSerializableExtra("Travel");
		if (travels != null) {
			ArrayList<String> tasksList = new ArrayList<>();
			ArrayList<EmpTravel> shownTravels = new ArrayList<>();
			// Filtering both lists in one loop keeps each spinner label at the same index as its
			// trip.
			for (EmpTravel empTravel : travels) {
				if (empTravel.taskDescription != null) {
					tasksList.add(empTravel.taskDescription);
					shownTravels.add(empTravel);
				}
			}
			travels = shownTravels;
			setupSpinner(tasksList);
		} else {
			layoutSpinner.setVisibility(View.GONE);
			tvStartTime.setVisibility(View.GONE);
			tvEndTime.setVisibility(View.GONE);
			// totalTimeTracked is shown as received, followed by the hrs string.
			tvDuration.setText(getString(R.string.travel_time_label) + getIntent().getStringExtra("totalTimeTracked") + getString(R.string.hrs));
			tvDistance.setText(getString(R.string.distance) +
					String.format("%.2f", getIntent().getDoubleExtra("rkDistance", 0D)) + " " + getString(R.string.km_text));
			polylines = (ArrayList<String>) getIntent().getSerializableExtra("rkPolyLine");
		}
		// Requested last, so that onMapReady finds travels or polylines already set.
		mapFragment.getMapAsync(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}
}
