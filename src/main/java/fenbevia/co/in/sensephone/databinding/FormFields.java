/*
 * Keeps form views and record objects in step. bindText wires one text view to one property of the
 * record held in a LiveData: the observer pushes the record's value into the view, and a text
 * watcher writes every edit back into that same record object in place, which posts no new
 * LiveData value. showErrors re-reads a shared error map on each change, and showLinked toggles a
 * linked record's row. shownTime and storedTime convert times between the two text forms that the
 * bound getters and setters use.
 */
package fenbevia.co.in.sensephone.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.util.DateFormats;
import fenbevia.co.in.sensephone.common.ListItem;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * The record forms' two-way text fields: a field shows the record's value whenever the record
 * changes, and what is typed goes back into the record; the validation messages keyed by field
 * name show on their fields; a linked record shows by its label with its remove button.
 */
final class FormFields {
    private FormFields() {
    }

    static <T> void bindText(LifecycleOwner owner, LiveData<T> record, TextView view,
                             Function<T, String> get, BiConsumer<T, String> set) {
        record.observe(owner, value -> {
            // A null record or a null property both show as an empty field.
            String text = value == null || get.apply(value) == null ? "" : get.apply(value);
            // Setting text only when it differs keeps the cursor where the user left it and avoids
            // a needless trip through the watcher below, which would write the same text back into
            // the record.
            if (!text.contentEquals(view.getText())) {
                view.setText(text);
            }
        });
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                T value = record.getValue();
                // Edits made while the LiveData holds no record are dropped.
                if (value != null) {
                    set.accept(value, s.toString());
                }
            }
        });
    }

    static void showErrors(ObservableArrayMap<String, String> errors, Map<String, TextView> fieldsByName) {
        errors.addOnMapChangedCallback(new ObservableMap.OnMapChangedCallback<ObservableMap<String, String>, String, String>() {
            @Override
            public void onMapChanged(ObservableMap<String, String> sender, String key) {
                // Every listed field is refreshed on any key change, so a removed message clears
                // its field through setError(null); messages already in the map when this is
                // called show only after the next change.
                for (Map.Entry<String, TextView> field : fieldsByName.entrySet()) {
                    field.getValue().setError(sender.get(field.getKey()));
                }
            }
        });
    }

    /** Shows the linked record's label, and its remove button while there is one. */
    static void showLinked(TextView label, View remove, ListItem record) {
        label.setText(record != null ? record.getLabel() : null);
        remove.setVisibility(record != null ? View.VISIBLE : View.GONE);
    }

    /** Time text as shown ("09:30 AM") from a stored "HHmm" time; unreadable or none gives none. */
    static String shownTime(String stored) {
        try {
            return stored == null ? null : DateFormats.TIME_FORMAT.format(DateFormats.timeFormat.parse(stored));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /** A shown time ("09:30 AM") as stored ("0930"); unreadable text gives none. */
    static String storedTime(String shown) {
        try {
            // Empty text, which is how bindText shows a null time, stores null, so a cleared time
            // round-trips as none.
            return shown.isEmpty() ? null : DateFormats.timeFormat.format(DateFormats.TIME_FORMAT.parse(shown));
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
