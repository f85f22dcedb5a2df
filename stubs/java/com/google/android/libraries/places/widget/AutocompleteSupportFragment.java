// Stand-in for the places widget fragment that the served places artifacts lack, written from the
// app's caller: a search field that holds the wanted place fields and the selection listener;
// a chosen place (or an error) is passed on to that listener.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    private final List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;
    private CharSequence hint = "Search";
    private EditText input;

    public static AutocompleteSupportFragment newInstance() {
        return new AutocompleteSupportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain text field that never queries Places, whereas the library's field opens the
        // autocomplete screen with predictions.
        input = new EditText(inflater.getContext());
        input.setHint(hint);
        input.setSingleLine(true);
        return input;
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> fields) {
        placeFields.clear();
        placeFields.addAll(fields);
        return this;
    }

    public AutocompleteSupportFragment setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /** Shows the chosen place's name and tells the listener. */
    public void selectPlace(Place place) {
        if (input != null) {
            input.setText(place.getDisplayName());
        }
        if (listener != null) {
            listener.onPlaceSelected(place);
        }
    }

    public void reportError(Status status) {
        if (listener != null) {
            listener.onError(status);
        }
    }
}
