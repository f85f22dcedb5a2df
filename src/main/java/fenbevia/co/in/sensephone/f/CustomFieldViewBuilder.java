/*
 * Builds, for one custom field, a vertical column inside a frame that holds the field name and
 * then either a text box or a text value. The text box writes into field.fieldValue on every edit.
 * The option value opens MultiSelectDialog with a CustomFieldViewModel copied from the field; on
 * pick it replaces field.selectedOptionsList and redraws its text through displayValue. The field
 * object is the shared state, and the views change it in place.
 */
package fenbevia.co.in.sensephone.f;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.customfield.ui.MultiSelectDialog;
import belrara.viewmodel.CustomFieldViewModel;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;

/**
 * The view of one CRM custom field: its name, then its value. An editable field without options
 * is a text box that writes what is typed into the field; an editable field with options (a
 * dropdown, status or checkbox field) shows the names of its selected options and, when tapped,
 * the option picker (one choice, several for a checkbox field), whose picked option ids become
 * the field's selection; otherwise the value (or the names of the selected options) is shown as
 * text. A broken rule is shown under the field.
 */
public class CustomFieldViewBuilder {
    private final Activity activity;
    /**
     * The field is edited in place, since the views write its value and its selection back into
     * it.
     */
    private final CustomFieldViewType field;

    public CustomFieldViewBuilder(Activity activity, CustomFieldViewType field) {
        this.activity = activity;
        this.field = field;
    }

    public FrameLayout buildView() {
        FrameLayout frame = new FrameLayout(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        frame.addView(column);

        TextView name = new TextView(activity);
        name.setText(field.getFieldName());
        column.addView(name);

        // Only an editable field with no options gets a text box; an editable field with options,
        // and every read-only field, take the text branch.
        if (field.isEditable && (field.options == null || field.options.isEmpty())) {
            EditText input = new EditText(activity);
            input.setText(field.fieldValue);
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is written at once, so the field always holds the latest text
                    // with no separate save step.
                    field.fieldValue = s.toString();
                }
            });
            // A broken rule shows as the text box's own error mark rather than as a separate line.
            if (field.brokenRule != null) {
                input.setError(field.brokenRule);
            }
            column.addView(input);
        } else {
            TextView value = new TextView(activity);
            value.setText(displayValue());
            column.addView(value);
            if (field.isEditable) {
                value.setHint(fenbevia.co.in.sensephone.R.string.select);
                // This is a 48 dp minimum touch height converted to pixels; at density 2.0 that is
                // 96 px, and the cast drops any fraction.
                value.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
                value.setGravity(android.view.Gravity.CENTER_VERTICAL);
                value.setOnClickListener(v -> showOptionPicker(value));
            }
            if (field.brokenRule != null) {
                TextView error = new TextView(activity);
                error.setText(field.brokenRule);
                error.setTextColor(0xFFD32F2F);
                column.addView(error);
            }
        }
        return frame;
    }

    private void showOptionPicker(TextView value) {
        CustomFieldViewModel state = new CustomFieldViewModel();
        state.name = field.fieldName;
        // Any data type other than "checkbox" is handed to the dialog as "dropDown", so only
        // checkbox fields allow several choices.
        state.dataType = "checkbox".equals(field.dataType) ? "checkbox" : "dropDown";
        state.options = field.options;
        // The dialog gets the field's current selection list as it stands.
        state.selectedOptionIds = field.selectedOptionsList;
        // The picked options become their ids in picked order, and the new list replaces the old
        // one rather than merging with it; the show call below needs the activity to be a
        // FragmentActivity for its cast.
        new MultiSelectDialog(state, picked -> {
            List<Integer> ids = new ArrayList<>();
            for (CustomFieldOption option : picked) {
                ids.add(option.optionID);
            }
            field.selectedOptionsList = ids;
            value.setText(displayValue());
        }).show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * Returns fieldValue when nothing is selected or the field has no options. Otherwise it
     * returns the names of the options whose ids are selected, joined with ", " in the options'
     * order. Example: options 1 Red, 2 Blue, 3 Green with selection [3, 1] give "Red, Green". An
     * id that matches no option is dropped, and if none match the result is empty.
     */
    private String displayValue() {
        if (field.selectedOptionsList == null || field.selectedOptionsList.isEmpty() || field.options == null) {
            return field.fieldValue;
        }
        List<String> names = new ArrayList<>();
        for (CustomFieldOption option : field.options) {
            if (option.optionID != null && field.selectedOptionsList.contains(option.optionID)) {
                names.add(option.optionValue);
            }
        }
        return TextUtils.join(", ", names);
    }
}
