/*
 * Lists clients in a RecyclerView and lets the user pick one. The pick goes back to the hosting
 * Activity as its result when the user's Location is inside the client's geofence, and to a
 * ClientSelectionCallback otherwise. setClients stores and sorts the list, nearest first, or by
 * name when distance is ignored. filter and clearFilter switch the rows between the full list and
 * a text-matched subset. Each bind computes distance and geofence status for its row, and the
 * click handler rechecks the geofence; site type 0 uses the client's own coordinates and type 1
 * the centre of its polyline.
 */
package app.expense;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import app.binding.ClientSearchItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.ui3.nav_client.ClientSearchActivityV2;

import app.util.SensephonePreferences;
import app.util.AppUtils;

public class ClientAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * After setClients this is the caller's list object itself, so sorting reorders the caller's
	 * list too.
	 */
	private List<Client> clients = new ArrayList<>();
	private final List<Client> filteredClients = new ArrayList<>();
	/**
	 * Decides getItemCount; it points at either clients or filteredClients, swapped by filter,
	 * clearFilter and setClients.
	 */
	private List<Client> clientsToBeDisplayed = clients;
	private final Activity activity;
	private final Location location;
	private final SensephonePreferences locationChecker;
	/**
	 * When true, rows get no distance or geofence styling, sorting is by name, and every click
	 * returns the client as the Activity result.
	 */
	private final boolean ignoreDistance;
	private ClientSearchActivityV2.ClientSelectionCallback listener;
	private boolean shortListing;

	public ClientAdapter2(
			Activity activity,
			Location location,
			SensephonePreferences locationChecker,
			boolean ignoreDistance,
			ClientSearchActivityV2.ClientSelectionCallback listener,
			boolean shortListing) {

		this.activity = activity;
		this.location = location;
		this.locationChecker = locationChecker;
		this.ignoreDistance = ignoreDistance;
		this.listener = listener;
		this.shortListing = shortListing;
	}

	/**
	 * Receives the one-element array that the row's bind filled, so a row that was in range at
	 * bind time stays accepted. This method can only set the flag to true, never clear it. Type 0
	 * also counts as in range when canOverride is 1, type 1 has no override, and other types keep
	 * the bound value.
	 */
	private void onClientClick(Client client, boolean[] withinGeofenceRadius, View view) {
		if (!ignoreDistance) {
			if (client.siteType == 0) {
				if (AppUtils.isWithinGeofenceRadius(location,
						client.latitude,
						client.longitude,
						locationChecker,
						client)) {
					withinGeofenceRadius[0] = true;
				} else if (client.canOverride == 1) {
					withinGeofenceRadius[0] = true;
				}
			} else if (client.siteType == 1) {

				LatLng center = AppUtils.getPolylineCenter(client.polyline);
				if (AppUtils.isWithinGeofenceRadius(location,
						center.latitude,
						center.longitude,
						locationChecker,
						client)) {
					withinGeofenceRadius[0] = true;
				}
			}

			if (withinGeofenceRadius[0]) {
				finishWithClient(client, true);
			} else {
				finishWithClient(client, false);
			}
		} else {
			finishWithClient(client, true);
		}
	}

	/**
	 * Names are compared only when both are non-null; otherwise the pair counts as equal, and the
	 * stable list sort keeps their relative order.
	 */
	private static int compareByName(Client a, Client b) {
		if (a.clientName != null && b.clientName != null) {
			return a.clientName.compareTo(b.clientName);
		}
		return 0;
	}

	/**
	 * Any site type other than 0 is measured from its polyline centre here, while the bind and
	 * click paths handle only type 1 that way. Both distances are recomputed on every comparison.
	 */
	private int compareByDistance(Client a, Client b) {
		float aDistance;
		if (a.siteType == 0) {
			aDistance = AppUtils.distanceTo(location, a.latitude, a.longitude);
		} else {
			LatLng aCenter = AppUtils.getPolylineCenter(a.polyline);
			aDistance = AppUtils.distanceTo(location, aCenter.latitude, aCenter.longitude);
		}

		float bDistance;
		if (b.siteType == 0) {
			bDistance = AppUtils.distanceTo(location, b.latitude, b.longitude);
		} else {
			LatLng bCenter = AppUtils.getPolylineCenter(b.polyline);
			bDistance = AppUtils.distanceTo(location, bCenter.latitude, bCenter.longitude);
		}

		return Float.compare(aDistance, bDistance);
	}

	/**
	 * Out of range goes to the listener and the Activity stays open. In range sets RESULT_OK with
	 * the client under the "Client" extra and finishes the Activity.
	 */
	private void finishWithClient(Client client, boolean withInGeofeneRadius) {
		if (!withInGeofeneRadius) {
			listener.onClientSelected(client);
		} else {
			Intent intent = new Intent();
			intent.putExtra("Client", client);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	/**
	 * Sorts the given list in place; a failure is printed and shown to the user in a dialog
	 * instead of propagating.
	 */
	private void sortByName(List<Client> clients) {
		if (clients != null) {
			try {
				Collections.sort(clients,
						(a, b) -> compareByName(a, b));
				notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				AppUtils.showMessageDialog(activity, e.getMessage(), false);
			}
		}
	}

	private void sortByDistance(List<Client> clients) {
		if (clients != null) {
			try {
				Collections.sort(clients,
						(a, b) -> compareByDistance(a, b));
				notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();

				AppUtils.showMessageDialog(activity, e.getMessage(), false);
			}
		}
	}

	@Override
	public int getItemCount() {
		if (clientsToBeDisplayed != null) {
			return clientsToBeDisplayed.size();
		}
		return 0;
	}

	/**
	 * Matching is case-insensitive containment of the query in the trimmed name, then phone, then
	 * address; the else-if chain adds each client at most once. An empty clients list returns
	 * early and keeps the current rows. The query itself is not trimmed, so "ab " misses the name
	 * "xab". An empty query matches every client with a non-null name.
	 */
	public void filter( String string) {
		if (clients == null || clients.size() == 0) return;

		filteredClients.clear();

		for (Client e : clients) {
			if (e.clientName != null &&
					e.clientName.trim().toLowerCase().contains(string.toLowerCase())) {
				filteredClients.add(e);
			} else if (e.phoneNumber != null &&
					!e.phoneNumber.isEmpty() &&
					e.phoneNumber.trim().toLowerCase().contains(string.toLowerCase())) {
				filteredClients.add(e);
			} else if (e.address != null && !e.address.isEmpty() &&
					e.address.trim().toLowerCase().contains(string.toLowerCase())) {
				filteredClients.add(e);
			}
		}

		// With no matches the displayed list is empty, so getItemCount reports zero.
		clientsToBeDisplayed = filteredClients;
		notifyDataSetChanged();
	}

	public void clearFilter() {
		filteredClients.clear();
		clientsToBeDisplayed = clients;
		notifyDataSetChanged();
	}

	/**
	 * Sorts by distance unless distance is ignored; clients and clientsToBeDisplayed share the
	 * list, so both see the same order.
	 */
	public void setClients( List<Client> items) {
		this.clients = items;
		this.clientsToBeDisplayed = items;
		filteredClients.clear();
		if (!ignoreDistance) {
			sortByDistance(items);
		} else {
			sortByName(items);
		}
		notifyDataSetChanged();
	}


	@Override
	public void onBindViewHolder( final RecyclerView.ViewHolder holder, int position) {
		final Client e;
		// Positions index filteredClients whenever it holds entries. When it is empty,
		// getItemCount is either zero (a filter with no match) or clients.size(), so clients is
		// the right source.
		if (filteredClients.size() > 0) {
			e = filteredClients.get(position);
		} else {
			e = clients.get(position);
		}
		// onCreateViewHolder only ever creates ClientViewHolder, so the cast holds.
		ClientViewHolder viewHolder = ((ClientViewHolder) holder);
		viewHolder.binding.tvClientName.setText(e.clientName);

		if (shortListing) {
			viewHolder.binding.clientAddress.setVisibility(View.GONE);
			viewHolder.binding.clientMobileNumber.setVisibility(View.GONE);
		} else {
			viewHolder.binding.clientAddress.setText(e.address);
			if (e.phoneNumber == null || e.phoneNumber.isEmpty()) {
				viewHolder.binding.clientMobileNumber.setText(R.string.no_number_define);
			} else {
				viewHolder.binding.clientMobileNumber.setText(activity.getString(R.string.number_label) + " " + e.phoneNumber);
			}
		}

		// A one-element array lets the click lambda, which can only capture effectively final
		// variables, share the flag computed below.
		boolean[] withInGeofenceRadius = new boolean[1];

		if (!ignoreDistance) {
			// Stays 0 for site types other than 0 and 1, which then show 0 with the R.string.m
			// label and the red ring style.
			float kms = 0;
			if (e.siteType == 0) {

				kms = AppUtils.distanceTo(location, e.latitude, e.longitude);

				if (AppUtils.isWithinGeofenceRadius(location,
						e.latitude,
						e.longitude,
						locationChecker,
						e)) {
					withInGeofenceRadius[0] = true;
				} else if (e.canOverride == 1) {
					withInGeofenceRadius[0] = true;
				}
			} else if (e.siteType == 1) {
				LatLng polylineCenter = AppUtils.getPolylineCenter(e.polyline);
				kms = AppUtils.distanceTo(location,
						polylineCenter.latitude,
						polylineCenter.longitude);

				if (AppUtils.isWithinGeofenceRadius(location,
						polylineCenter.latitude,
						polylineCenter.longitude,
						locationChecker,
						e)) {
					withInGeofenceRadius[0] = true;
				}
			}

			// Below 1000 the floored value gets the R.string.m label. Otherwise it is divided by
			// 1000 and floored, so 2750.9 shows as 2 with the km_text label, and 820.4 shows as
			// 820.
			if (kms < 1000) {
				viewHolder.binding.tvDistance.setText((int) Math.floor(kms) + " " + activity.getString(R.string.m));
			} else {
				viewHolder.binding.tvDistance.setText((int) Math.floor(kms / 1000) + " " + activity.getString(R.string.km_text));

			}

			// In range, or overridden for type 0, gives a white card with the green ring;
			// otherwise the card is light grey with the red ring.
			if (withInGeofenceRadius[0]) {
				viewHolder.binding.cardView.setCardBackgroundColor(ContextCompat
						.getColor(activity, R.color.white));

				viewHolder.binding.ivRing.setForeground(ContextCompat
						.getDrawable(activity, R.drawable.ring_green));
			} else {
				viewHolder.binding.cardView.setCardBackgroundColor(ContextCompat
						.getColor(activity, R.color.disabled_light_grey));

				viewHolder.binding.ivRing.setForeground(ContextCompat
						.getDrawable(activity, R.drawable.ring_red));
			}
		}

		// Each bind replaces the listener, so a recycled view always clicks through to the client
		// it currently shows.
		holder.itemView.setOnClickListener(view -> {
			onClientClick(e, withInGeofenceRadius, view);
		});

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
		return new ClientViewHolder(ClientSearchItemBinding
				.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}


	/**
	 * Keeps the generated binding so binds reach the row's views without lookups.
	 */
	public static class ClientViewHolder extends RecyclerView.ViewHolder {
		ClientSearchItemBinding binding;

		public ClientViewHolder( ClientSearchItemBinding itemView) {
			super(itemView.getRoot());
			binding = itemView;
		}
	}
}
