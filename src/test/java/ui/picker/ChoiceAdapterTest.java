/*
 * Builds ChoiceAdapter over three options of one question, with an earlier answer matched by
 * option text, and draws every row by hand in show(). Row clicks then go to the shared listener:
 * onSelected calls are recorded in picks and the last onChanged list in ticked. The type string
 * "dd" gives radio-button rows that deliver one pick, and "cb" gives checkbox rows that report the
 * whole ticked set.
 */
package ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import forms.CompletedFormOption;
import forms.CompletedFormQuestion;
import forms.FormOptionValueEntity;

/**
 * The option list of a form question: an answer given earlier shows its option picked (matched
 * by the option's text), a drop-down delivers the one new pick, a checkbox set keeps every ticked
 * option.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceAdapterTest {

    /**
     * Each onSelected call adds one entry, so the size counts deliveries.
     */
    private final List<List<FormOptionValueEntity>> picks = new ArrayList<>();
    /**
     * Starts empty and holds only the list from the latest onChanged call.
     */
    private List<FormOptionValueEntity> ticked = Collections.emptyList();

    private final ChoiceAdapter.SelectionListener listener = new ChoiceAdapter.SelectionListener() {
        @Override
        public void onSelected(List<FormOptionValueEntity> selected) {
            // The selection is copied, so later changes to the list the adapter passed cannot
            // alter the recorded pick.
            picks.add(new ArrayList<>(selected));
        }

        @Override
        public void onChanged(List<FormOptionValueEntity> selected) {
            ticked = selected;
        }
    };

    /**
     * All options belong to question "q-1", the same id the earlier answers carry.
     */
    private static FormOptionValueEntity option(String value) {
        FormOptionValueEntity option = new FormOptionValueEntity();
        option.questionID = "q-1";
        option.optionValue = value;
        return option;
    }

    /**
     * Builds an earlier answer with one chosen option per value; the adapter is expected to match
     * these to options by optionValue text.
     */
    private static CompletedFormQuestion answered(String... values) {
        CompletedFormQuestion answer = new CompletedFormQuestion();
        answer.questionId = "q-1";
        answer.options = new ArrayList<>();
        for (String value : values) {
            CompletedFormOption chosen = new CompletedFormOption();
            chosen.questionId = "q-1";
            chosen.optionValue = value;
            answer.options.add(chosen);
        }
        return answer;
    }

    /** Each row as the list draws it. */
    private static List<ChoiceAdapter.ItemViewHolder> show(ChoiceAdapter adapter) {
        // An activity is built only to give the RecyclerView a themed context.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        List<ChoiceAdapter.ItemViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // createViewHolder and bindViewHolder are called directly for each index, so every row
            // exists whatever the list would lay out.
            ChoiceAdapter.ItemViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void aDropDownShowsTheEarlierAnswerAndDeliversTheNewPickAlone() {
        List<FormOptionValueEntity> options = Arrays.asList(option("Open"), option("Closed"), option("Moved"));
        List<ChoiceAdapter.ItemViewHolder> rows = show(new ChoiceAdapter("dd", options, answered("Closed"), listener));

        // Row 1 is "Closed", the earlier answer, so its radio button starts checked and row 0's
        // does not.
        assertEquals("Closed", rows.get(1).singleSelectBinding.optionTv.getText().toString());
        assertTrue(rows.get(1).singleSelectBinding.radioButton.isChecked());
        assertFalse(rows.get(0).singleSelectBinding.radioButton.isChecked());

        // Clicking "Moved" must produce exactly one onSelected call holding only that option.
        rows.get(2).itemView.performClick();

        assertEquals(1, picks.size());
        assertEquals(Collections.singletonList(options.get(2)), picks.get(0));
    }

    @Test
    public void aCheckboxSetKeepsEveryTickedOption() {
        List<FormOptionValueEntity> options = Arrays.asList(option("Soap"), option("Oil"), option("Rice"));
        List<ChoiceAdapter.ItemViewHolder> rows = show(new ChoiceAdapter("cb", options, answered("Soap"), listener));

        // Rice is ticked first, then the pre-ticked Soap is clicked, which unticks it.
        rows.get(2).itemView.performClick();
        rows.get(0).itemView.performClick();

        // The final set is only Rice: Soap was removed and Oil was never touched.
        assertEquals(Collections.singletonList(options.get(2)), ticked);
        assertTrue(rows.get(2).multiSelectBinding.checkBox.isChecked());
        assertFalse(rows.get(0).multiSelectBinding.checkBox.isChecked());
        // Checkbox clicks report through onChanged only and never call onSelected.
        assertTrue(picks.isEmpty());
    }
}
