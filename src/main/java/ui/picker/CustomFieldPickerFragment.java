/*
 * A dialog that lets the user pick options for a custom field, listed through CustomOptionsAdapter
 * and returned to the callback. onCreateView builds it in a fixed order: setupList creates the
 * option list and adapter, then setupButtons and setupSearch wire the controls. "dropDown" and
 * "stage" fields deliver and close as soon as the adapter reports onSelected. "checkbox" fields
 * gather changes through onChanged and deliver only when confirm is pressed. Search narrows the
 * shown options by case-insensitive substring and leaves the selection as it was.
 */
package ui.picker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import app.binding.MyOptionSelectionDialogBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.fields.CustomEntityFieldController;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

public class CustomFieldPickerFragment extends DialogFragment implements CustomOptionsAdapter.OptionSelectionListener {
    private final CustomEntityFieldsMetaData field;
    private final CustomEntityFieldController.OptionsSelectionCallback callback;
    private final CustomFieldsInput input;
    /**
     * Once the adapter reports, this is the adapter's own selection list, so at confirm time it
     * reflects every toggle made so far.
     */
    private List<CustomEntityOptionsMetaData> selection;
    /**
     * The options after soft-deletion filtering; search always filters from this list, never from
     * field.options.
     */
    List<CustomEntityOptionsMetaData> options;
    MyOptionSelectionDialogBinding binding;
    private CustomOptionsAdapter adapter;

    /**
     * Used by the system to rebuild the dialog after a recreate; it then has no field or callback,
     * and onCreate closes it.
     */
    public CustomFieldPickerFragment() {
        this(null, null, null);
    }

    /**
     * field and callback must be non-null for a working dialog. field drives the title, options
     * and layout, and input supplies the previously chosen options.
     */
    public CustomFieldPickerFragment(CustomEntityFieldsMetaData field, CustomFieldsInput input, CustomEntityFieldController.OptionsSelectionCallback callback) {
        this.field = field;
        this.callback = callback;
        this.input = input;
    }

    private void setupButtons(){
        // Only checkbox fields allow several choices and need a confirm step; single choices close
        // on tap, so the submit button is hidden for them.
        if(field.dataType.equals("checkbox")){
            // setup confirm-cancel buttons
            binding.submitBtn.setOnClickListener(this::onConfirm);
        }else {
            binding.submitBtn.setVisibility(View.GONE);
        }
        binding.cancelBtn.setOnClickListener(this::onCancel);
    }

    /**
     * Keeps each option at most once, in field order. With no saved selection, only options whose
     * softDeleted is 0 stay. With a saved selection, an option also stays if its optionID equals
     * some saved selectedOption. For example, a soft-deleted option with ID 7 stays only when a
     * saved entry points to 7.
     */
    private List<CustomEntityOptionsMetaData> filterOptions(List<CustomEntityOptionsMetaData> allOptions, List<CustomFieldsSelectedOptions> selectedOptions){
        List<CustomEntityOptionsMetaData> options = new ArrayList<>();

        for(CustomEntityOptionsMetaData option: allOptions){

            // Skips an option equal to one already added.
            if(options.contains(option)){
                continue;
            }

            if(selectedOptions == null || selectedOptions.isEmpty()){
                // if no info was previously retrieved, filter according to flag
                if(option.softDeleted == 0 && !options.contains(option)){
                    options.add(option);
                }
            }else {
                // if the option was used, always keep it. If not, add if not filtered
                for (CustomFieldsSelectedOptions test : selectedOptions){
                    // The loop checks every saved entry against this option, and the contains
                    // checks stop it from being added a second time.
                    if (test.selectedOption != null && test.selectedOption == option.optionID && !options.contains(option)){
                        options.add(option);
                    }else if(option.softDeleted == 0 && !options.contains(option)){
                        options.add(option);
                    }
                }
            }
        }
        return options;
    }

    private void filter(String query){
        // An empty query shows the whole filtered list again. The placeholder appears only when
        // there is no option at all.
        if (query == null || query.isEmpty()){
            if(options.isEmpty()){
                binding.emptyList.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }else{
                binding.emptyList.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            this.adapter.setItems(options);
            return;
        }
        List<CustomEntityOptionsMetaData> filtered = new ArrayList<>();
        for(CustomEntityOptionsMetaData option: options){
            // Case-insensitive substring match: for example, "Ap" keeps "apple" and "Grape" but
            // not "Pear".
            if(option.optionValue.toLowerCase().contains(query.toLowerCase())){
                filtered.add(option);
            }
        }
        if(filtered.isEmpty()){
            binding.emptyList.setVisibility(View.VISIBLE);
            binding.emptyError.setText("Nothing to show with \""+query+"\"");
            binding.recyclerView.setVisibility(View.GONE);
        }else{
            binding.emptyList.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        this.adapter.setItems(filtered);
    }

    private void setupList(){
        selection = new ArrayList<>();
        binding.title.setText(field.fieldName);
        // keep options that are not soft deleted, plus soft deleted ones
        // that are already used by the field
        options = filterOptions(field.options, input.selectedOptions);

        // "stage" fields are shown like dropdowns. Any other data type gets no adapter, which
        // leaves adapter null.
        if(field.dataType.equals("dropDown") || field.dataType.equals("stage")) {
            // dropdown
            createAdapter("dropDown", options, input);
        }else if(field.dataType.equals("checkbox")) {
            // checkbox set
            createAdapter("checkbox", options, input);
        }
    }

    /**
     * Sends the selection list as it stands at tap time; in checkbox mode this is the adapter's
     * live list.
     */
    private void onConfirm(View view) {
        // deliver
        this.callback.onOptionsSelected(this.selection);
        this.dismiss();
    }

    private void onCancel(View view) {
        this.dismiss();
    }

    private void setupSearch() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                filter(s.trim());
                return true;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone does not filter, since filtering runs only on submit; clearing the
                // box restores the full list at once. The null check covers data types for which
                // setupList made no adapter.
                if (s.trim().isEmpty() && adapter != null) {
                    filter("");
                }
                return true;
            }
        });
    }

    private void createAdapter(String type, List<CustomEntityOptionsMetaData> items, CustomFieldsInput input) {
        adapter = new CustomOptionsAdapter(type, items, input, this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSelected(List<CustomEntityOptionsMetaData> selected) {
        // single selection
        this.selection = selected;
        // Delivery and dismissal happen together, so a single choice needs no confirm.
        this.callback.onOptionsSelected(selected);
        this.dismiss();
    }

    @Override
    public void onChanged(List<CustomEntityOptionsMetaData> items) {
        // Called for each preselected match while the adapter is built, and again for every later
        // toggle.
        this.selection = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A system-recreated instance has no field to show, so it closes itself.
        if (field == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the dialog window's background so only the inflated layout's own background
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The binding must exist before the setup calls. setupList must also run before
        // setupSearch, whose listener uses the adapter.
        binding = MyOptionSelectionDialogBinding.inflate(inflater, container, false);
        setupList();
        setupButtons();
        setupSearch();
        return binding.getRoot();
    }
}
