/*
 * A dialog that answers a form question by letting the user pick options, listed through
 * ChoiceAdapter and returned to the handler. onCreateView runs setupList, then setupButtons, then
 * setupSearch, so the adapter exists before the search box can filter. Dropdown and
 * multiple-choice questions deliver and close as soon as the adapter reports onSelected. Checkbox
 * questions gather changes through onChanged and deliver only on confirm. Search narrows
 * request.options by case-insensitive substring without changing the selection.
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

import app.ui.fields.ChoiceFieldRenderer;

import forms.CompletedFormQuestion;
import forms.DynamicFormQuestion;
import forms.FormOptionValueEntity;

public class ItemPickerFragment extends DialogFragment implements ChoiceAdapter.SelectionListener {

    private final DynamicFormQuestion request;
    private final ChoiceFieldRenderer.ChoiceSelectionHandler handler;
    private final CompletedFormQuestion input;
    /**
     * Once the adapter reports, this is the adapter's own list, so confirm sends every toggle made
     * so far.
     */
    private List<FormOptionValueEntity> selection;

    MyOptionSelectionDialogBinding binding;
    private ChoiceAdapter adapter;

    /**
     * Used by the system to rebuild the dialog after a recreate; it then has no question or handler,
     * and onCreate closes it.
     */
    public ItemPickerFragment() {
        this(null, null, null);
    }

    /**
     * request must be non-null for a working dialog, since it supplies the title, question type
     * and options. input carries the saved answers used for preselection.
     */
    public ItemPickerFragment(DynamicFormQuestion request, CompletedFormQuestion input, ChoiceFieldRenderer.ChoiceSelectionHandler handler) {
        this.request = request;
        this.handler = handler;
        this.input = input;
    }

    private  void setupButtons(){
        // Confirm is needed only for "cb", where several options may be chosen; single choices
        // close on tap.
        if(request.questionType.equals("cb")){
            // setup confirm-cancel buttons
            binding.submitBtn.setVisibility(View.VISIBLE);
            binding.submitBtn.setOnClickListener(this::onConfirm);
        }else {
            binding.submitBtn.setVisibility(View.GONE);
        }
        binding.cancelBtn.setOnClickListener(this::onCancel);
    }
    private void filter(String query){
        // An empty query restores all of the question's options. The placeholder shows only when
        // the question has no options at all.
        if(query == null || query.equals("")){
            if(request.options.size() == 0){
                binding.emptyList.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }else{
                binding.emptyList.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
            this.adapter.setItems(request.options);
            return;
        }
        List<FormOptionValueEntity> filtered = new ArrayList<FormOptionValueEntity>();
        for(FormOptionValueEntity option: request.options){
            // For example, "ap" keeps "Apple" and "Grape" but not "Pear".
            if(option.optionValue.toLowerCase().contains(query.toLowerCase())){
                filtered.add(option);
            }
        }
        if(filtered.size() == 0){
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
        // Below, dropdown and multiple-choice questions both get the "dd" radio layout and "cb"
        // questions get checkboxes. Any other question type gets no adapter.
        binding.title.setText(request.question);

        // choose the appropriate adapter/layout, based on the input /output argument type

        if(request.questionType.equals("dd") || request.questionType.equals("mChoice")){
            // dropdown
            createAdapter("dd", request.options, input);
        }else if(request.questionType.equals("cb")) {
            // checkbox set
            createAdapter("cb", request.options, input);
        }
    }

    /**
     * Sends the selection as it stands at tap time; in checkbox mode this is the adapter's live
     * list.
     */
    private void onConfirm(View view) {
        // deliver
        this.handler.onOptionsSelected(this.selection);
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
                // box restores the full list at once.
                if (s.trim().isEmpty()) {
                    filter("");
                }
                return true;
            }
        });
    }

    private void createAdapter(String type, List<FormOptionValueEntity> items, CompletedFormQuestion question) {
        adapter = new ChoiceAdapter(type, items, question, this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSelected(List<FormOptionValueEntity> selected) {
        // single selection
        this.selection = selected;
        // Delivery and dismissal happen together, so a single choice needs no confirm.
        this.handler.onOptionsSelected(selected);
        this.dismiss();
    }

    @Override
    public void onChanged(List<FormOptionValueEntity> items) {
        // Called for each preselected answer while the adapter is built, and for every later
        // checkbox toggle.
        this.selection = items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A system-recreated instance has no question to show, so it closes itself.
        if (request == null) {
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

        binding = MyOptionSelectionDialogBinding.inflate(inflater, container, false);
        setupList();
        setupButtons();
        setupSearch();
        return binding.getRoot();
    }
}
