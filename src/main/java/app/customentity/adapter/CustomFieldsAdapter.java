/*
 * Renders a list of custom-entity fields as read-only question/answer rows, with per-field
 * collapse, search highlighting and a list height worked out in code. setData supplies the field
 * metadata and a map of input groups keyed by task ID; onBindViewHolder finds the current task's
 * group and the input for each field, then hands off to bindFieldValue, which formats the value by
 * data type. Form and order values are fetched asynchronously, and pendingLookups ties each row
 * binding to the input it last requested so late results for a recycled row are dropped.
 * toggleFieldsVisibility changes each field's visibility flag, and adjustListHeight later resizes
 * the RecyclerView to fit the visible rows.
 */
package app.customentity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemClientCentricCustomFieldDisplayBinding;

import app.sync.CustomFieldsGroup;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.Task;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;

import app.util.AppUtils;
import app.util.DateFormats;

import forms.CompletedForm;

public class CustomFieldsAdapter extends RecyclerView.Adapter<CustomFieldsAdapter.FieldViewHolder> {
    /**
     * Field metadata in display order; each entry's visibility flag decides whether its row is
     * collapsed.
     */
    private List<CustomEntityFieldsMetaData> fields = new ArrayList<>();
    /**
     * Input groups keyed by task ID; only the group for this.task.taskID is read, and then by
     * field ID.
     */
    private HashMap<String, CustomFieldsGroup> taskFieldInputs;
    /**
     * Latest input each row binding is waiting on; an async callback binds only if its input is
     * still the one stored here.
     */
    private final HashMap<ItemClientCentricCustomFieldDisplayBinding, CustomFieldsInput> pendingLookups = new HashMap<>();
    String clientText;
    FormRepository formLookup;
    OrderRepository orderLookup;
    Activity activity;
    CompletedOrAdminAssignedCustomTaskFragment.ItemActions viewListener;
    String createdBy;
    CustomFieldsAdapter.FieldActionListener fieldListener;
    /**
     * Set in onAttachedToRecyclerView; null until the adapter is attached.
     */
    RecyclerView recyclerView;
    Task task;

    /**
     * Applies a height and pixel margins to the row's content layout. Margins are set only when
     * the layout params support them, but the height is always applied.
     */
    private static void setItemLayoutParams(FieldViewHolder holder, int height, int left, int right, int top, int bottom) {
        ViewGroup.LayoutParams contentLayoutParams = holder.binding.contentLayout.getLayoutParams();
        if (contentLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentLayoutParams;
            marginLayoutParams.setMargins(left, top, right, bottom);
        }

        contentLayoutParams.height = height;
        holder.binding.contentLayout.setLayoutParams(contentLayoutParams);
    }

    public CustomFieldsAdapter(Activity activity, String clientText, FormRepository formLookup, OrderRepository orderLookup, CompletedOrAdminAssignedCustomTaskFragment.ItemActions viewListener, String createdBy, CustomFieldsAdapter.FieldActionListener fieldListener, Task task) {
        this.clientText = clientText;
        this.formLookup = formLookup;
        this.orderLookup = orderLookup;
        this.activity = activity;
        this.viewListener = viewListener;
        this.createdBy = createdBy;
        this.fieldListener = fieldListener;
        this.task = task;
    }

    /**
     * Marks search matches with a yellow background and otherwise resets it, since recycled rows
     * may still carry an earlier highlight. Form rows colour the card, and other types colour the
     * answer area. metaLocation has no case of its own, so it falls to default.
     */
    private void highlightSearchResult(CustomEntityFieldsMetaData field, CustomFieldsInput input, @NonNull CustomFieldsAdapter.FieldViewHolder holder) {
        switch (field.dataType) {
            case "file":
            case "photo":
            case "site":
            case "client":
            case "order":
                // no highlighting for these fields
                break;
            case "form":
                if (input.isSearchResult)
                    holder.binding.cvFilledForm.getRoot().setCardBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.yellow, null));
                else
                    holder.binding.cvFilledForm.getRoot().setCardBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.white, null));
                break;
            default:
                if (input.isSearchResult) {
                    holder.binding.llAnswer.setBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.yellow, null));
                } else
                    holder.binding.llAnswer.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    /**
     * Looks up the completed form by the ID in fieldValue. The lookup is recorded in
     * pendingLookups so that a result arriving after the row has been rebound to another field is
     * ignored. A null ID hides the form card.
     */
    private void bindFormField(CustomFieldsInput input, ItemClientCentricCustomFieldDisplayBinding binding) {
        binding.cvFilledForm.loadingView.setVisibility(View.GONE);
        if (input.fieldValue != null) {
            pendingLookups.put(binding, input);
            formLookup.fetchCompletedFormAsync(input.fieldValue).addOnSuccessListener(x -> {
                if (pendingLookups.get(binding) == input)
                    bindFormValue(binding, x);
            });
        }
        else
            binding.cvFilledForm.getRoot().setVisibility(View.GONE);
    }

    /**
     * Works like bindFormField, but fetches an order by the ID in fieldValue.
     */
    private void bindOrderField(CustomFieldsInput input, ItemClientCentricCustomFieldDisplayBinding binding) {
        binding.cvFilledForm.loadingView.setVisibility(View.GONE);
        if (input.fieldValue != null) {
            pendingLookups.put(binding, input);
            orderLookup.getOrder(input.fieldValue).addOnSuccessListener(x -> {
                if (pendingLookups.get(binding) == input)
                    bindOrderValue(binding, x);
            });
        }
        else
            binding.cvFilledForm.getRoot().setVisibility(View.GONE);
    }

    /**
     * Scales a dp value by the display density; for example, 3 dp at density 2.0 gives 6.0 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return valueInDp * metrics.density;
    }

    /**
     * Maps the selected option IDs to their display text by walking the metadata, so results
     * follow metadata order and not selection order. dropDown returns the first match. checkbox
     * joins all matches, so options 1:A, 2:B, 3:C with IDs [3, 1] give "A, C". Any other type, or
     * no match, yields null.
     */
    private String resolveOptionText(List<Integer> optionIds, String dataType, List<CustomEntityOptionsMetaData> optionsMetaData) {
        List<String> results = new ArrayList<>();

        for(CustomEntityOptionsMetaData option : optionsMetaData) {
            if (optionIds.contains(option.optionID)) {
                switch (dataType) {
                    case "dropDown":
                        return option.optionValue;
                    case "checkbox":
                        results.add(option.optionValue);
                        break;
                }
            }
        }

        return results.size() > 0 ? TextUtils.join(", ", results) : null;
    }

    private void onFormClicked(CompletedForm form, View view) {
        viewListener.viewForm(form);
    }

    /**
     * Shows a found form as a clickable card that opens it through viewListener, and hides the
     * plain answer text. A null form only changes the card title.
     */
    private void bindFormValue(ItemClientCentricCustomFieldDisplayBinding binding, CompletedForm form) {
        if (form != null) {
            binding.questionTv.setError(null);
            binding.answerTv.setVisibility(View.GONE);
            binding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
            binding.cvFilledForm.titleText.setText(form.formTitle);
            binding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_form_24);
            binding.cvFilledForm.getRoot().setOnClickListener(view -> onFormClicked(form, view));
        } else {
            binding.cvFilledForm.titleText.setText("Form not found!!");
        }
    }

    private void onOrderClicked(Order order, View view) {
        viewListener.viewOrder(order);
    }

    /**
     * Total is value plus taxValue, rounded half-up to 2 decimals and then formatted down to 3
     * decimals; for example, 100.0 + 18.0 becomes "118.000" before trimTrailingZeros. The title
     * joins createdBy and the total directly.
     */
    private void bindOrderValue(ItemClientCentricCustomFieldDisplayBinding binding, Order order) {
        if (order != null) {
            binding.questionTv.setError(null);
            binding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);

            double total = (new BigDecimal(order.value + order.taxValue)).setScale(2, RoundingMode.HALF_UP).doubleValue();
            DecimalFormat decim = new DecimalFormat("#0.000");
            decim.setRoundingMode(RoundingMode.DOWN);

            binding.cvFilledForm.titleText.setText("Order created for : " + createdBy + AppUtils.trimTrailingZeros(decim.format(total)));
            binding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_order_24);
            binding.answerTv.setVisibility(View.GONE);
            binding.cvFilledForm.getRoot().setOnClickListener(view -> onOrderClicked(order, view));
        } else
            binding.cvFilledForm.titleText.setText("Order not found!!");
    }

    /**
     * Forwards a click on a row to the RecyclerView itself, so listeners set on the list see taps
     * on its items.
     */
    private void onItemClicked(View view) {
        recyclerView.performClick();
    }

    /**
     * Clears the answer text, image strip and call button first because holders are reused. A null
     * input leaves the row blank, and onBindViewHolder then shows "-". Highlighting runs only when
     * an input exists.
     */
    private void bindFieldValue(CustomEntityFieldsMetaData field, CustomFieldsInput input, @NonNull CustomFieldsAdapter.FieldViewHolder holder) {
        holder.binding.answerTv.setText("");
        holder.binding.imgRecyclerView.setVisibility(View.GONE);
        holder.binding.callBtn.setVisibility(View.GONE);

        if (input == null)
            return;

        switch (field.dataType) {
            // Client, site and metaLocation rows all show the single clientText given to the
            // constructor, not a per-field value.
            case "client":
            case "site":
            case "metaLocation":
                if (clientText != null && !clientText.equals(""))
                    holder.binding.answerTv.setText(clientText);
                break;
            case "file":
            case "photo":
                // Files and photos go into a horizontal EvidenceAdapter strip, which replaces the
                // answer text.
                if (input.selectedFieldValues != null) {
                    holder.binding.imgRecyclerView.setVisibility(View.VISIBLE);
                    EvidenceAdapter evidenceAdapter = new EvidenceAdapter(activity, input.selectedFieldValues, null, false, null, false);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                    holder.binding.imgRecyclerView.setLayoutManager(linearLayoutManager);
                    holder.binding.imgRecyclerView.setAdapter(evidenceAdapter);
                    holder.binding.answerTv.setVisibility(View.GONE);
                }
                break;
            case "form":
                if (input.fieldValue != null && !input.fieldValue.equals(""))
                    bindFormField(input, holder.binding);
                break;
            case "dropDown":
            case "checkbox":
                // Selected options are reduced to their integer IDs before resolving display text
                // against the field's option metadata.
                if (input.selectedOptions != null) {
                    List<Integer> optionIds = new ArrayList<>();
                    for (CustomFieldsSelectedOptions option : input.selectedOptions)
                        optionIds.add(option.selectedOption);

                    holder.binding.answerTv.setText(resolveOptionText(optionIds, field.dataType, field.options));
                }
                break;
            case "date":
                // Reformats the stored date for display. A parse failure leaves the answer empty,
                // so it shows as "-".
                if (input.fieldValue != null && !input.fieldValue.equals("")) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(Objects.requireNonNull(DateFormats.STORED_DATE_FORMAT.parse(input.fieldValue)));
                        String selectedDate = DateFormats.DISPLAY_DATE_FORMAT.format(cal.getTime());

                        holder.binding.answerTv.setText(selectedDate);
                    } catch (ParseException e) {
                    }
                }
                break;
            case "contact":
                if (input.fieldValue == null || input.fieldValue2 == null || input.fieldValue3 == null) {
                    holder.binding.callBtn.setVisibility(View.GONE);
                } else {
                    // The phone is shown as "+" fieldValue2 "-" fieldValue3.
                    holder.binding.answerTv.setText("Name  : " + input.fieldValue + "\n" + "Phone : +" + input.fieldValue2 + "-" + input.fieldValue3);
                }
                break;
            case "order":
                if (input.fieldValue != null && !input.fieldValue.equals(""))
                    bindOrderField(input, holder.binding);
                break;
            default:
                holder.binding.answerTv.setText(input.fieldValue);
                break;
        }

        highlightSearchResult(field, input, holder);
    }

    /**
     * A noOfFields of zero expands every collapsed field. Any non-zero value keeps positions 0 and
     * 1 visible and collapses the rest, no matter what the value is. The list height is not
     * changed here; the observer below handles it.
     */
    public void toggleFieldsVisibility(int noOfFields, boolean wrapContent) {
        for (int i = 0; i < fields.size(); i++) {
            CustomEntityFieldsMetaData field = fields.get(i);
            if (noOfFields == 0) {
                if (field.visibility == View.GONE) {
                    field.visibility = View.VISIBLE;
                    notifyItemChanged(i);
                }
            } else {
                if (i >= 2) {
                    if (field.visibility == View.VISIBLE) {
                        field.visibility = View.GONE;
                    }
                } else {
                    if (field.visibility == View.GONE) {
                        field.visibility = View.VISIBLE;
                    }
                }

                notifyItemChanged(i);
            }
        }

        // This observer is registered after the item notifications above have been sent, so its
        // onChanged runs on the next full data-set change. It then unregisters itself so the
        // resize happens only once.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                adjustListHeight(recyclerView, wrapContent);
                unregisterAdapterDataObserver(this);
            }
        };

        registerAdapterDataObserver(observer);
    }

    /**
     * With wrapContent the list sizes itself. Otherwise its height is the sum of each visible row
     * that the layout manager currently has laid out, plus 3 dp per row; for example, two 100 px
     * rows at density 2.0 give 212 px. Rows with no laid-out view add nothing.
     */
    void adjustListHeight(RecyclerView recyclerView, boolean wrapContent) {
        if (wrapContent)
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        else {
            int height = 0;
            for (int i = 0; i < fields.size(); i++) {
                CustomEntityFieldsMetaData field = fields.get(i);
                if (field.visibility == View.VISIBLE) {
                    if (recyclerView.getLayoutManager() == null)
                        continue;

                    View listItem = recyclerView.getLayoutManager().findViewByPosition(i);
                    if (listItem != null)
                        height += (listItem.getHeight() + Math.round(dpToPx(activity, 3)));
                }
            }

            recyclerView.getLayoutParams().height = height;
        }

        recyclerView.requestLayout();
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public List<CustomEntityFieldsMetaData> getFields() {
        return fields;
    }

    /**
     * Collapsed fields are shrunk to zero height and zero margins instead of being removed, so
     * positions still match the fields list.
     */
    @Override
    public void onBindViewHolder(@NonNull CustomFieldsAdapter.FieldViewHolder holder, int position) {
        CustomEntityFieldsMetaData field = fields.get(position);

        holder.binding.contentLayout.setOnClickListener(this::onItemClicked);
        // Drops any lookup still pending for this binding, so a form or order result meant for the
        // row's previous field cannot overwrite it.
        pendingLookups.remove(holder.binding);

        if (field.visibility == View.GONE) {
            holder.binding.contentLayout.setVisibility(View.GONE);
            // Resets the highlight colour on collapsed rows so a reused holder does not keep an
            // earlier search mark.
            if (Objects.equals(field.dataType, "form"))
                holder.binding.cvFilledForm.getRoot().setCardBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.white, null));
            else
                holder.binding.llAnswer.setBackgroundColor(Color.TRANSPARENT);
            setItemLayoutParams(holder, 0, 0, 0, 0, 0);
        } else {
            holder.binding.contentLayout.setVisibility(View.VISIBLE);
            // Visible rows get wrap-content height and 4 px margins on every side.
            setItemLayoutParams(holder, ViewGroup.LayoutParams.WRAP_CONTENT, 4, 4, 4, 4);

            if (!field.dataType.equals("metaLocation"))
                holder.binding.questionTv.setText(field.fieldName);
            else
                holder.binding.questionTv.setText("");

            holder.binding.answerTv.setVisibility(View.VISIBLE);
            holder.binding.imgRecyclerView.setVisibility(View.GONE);
            holder.binding.cvFilledForm.getRoot().setVisibility(View.GONE);

            // Inputs are found through the group for the adapter's own task; if that group is
            // missing, the row keeps only its question text.
            CustomFieldsGroup task = taskFieldInputs.get(this.task.taskID);
            if (task != null) {
                bindFieldValue(field, task.inputsByKey.get(field.fieldID), holder);
            }

            // The separator line is hidden on the last row only.
            if (position == (fields.size() - 1))
                holder.binding.emptyLine.setVisibility(View.GONE);
            else
                holder.binding.emptyLine.setVisibility(View.VISIBLE);

            // Empty or whitespace-only answers, including unresolved options and failed date
            // parses, show "-" instead.
            if (holder.binding.answerTv.getText().toString().trim().equals(""))
                holder.binding.answerTv.setText("-");
        }
    }

    @NonNull
    @Override
    public CustomFieldsAdapter.FieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClientCentricCustomFieldDisplayBinding binding = ItemClientCentricCustomFieldDisplayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FieldViewHolder(binding);
    }

    /**
     * Clears the search flag on each input that has it and rebinds only those rows, so
     * highlightSearchResult resets their backgrounds.
     */
    public void clearSearchHighlights() {
        for (int i = 0; i < fields.size(); i++) {
            CustomFieldsInput fieldInput = null;
            CustomFieldsGroup task = taskFieldInputs.get(this.task.taskID);
            if (task != null) {
                fieldInput = task.inputsByKey.get(fields.get(i).fieldID);
            }

            if (fieldInput != null && fieldInput.isSearchResult) {
                fieldInput.isSearchResult = false;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Replaces both data sources without notifying observers, so callers must trigger a refresh
     * afterwards.
     */
    public void setData(List<CustomEntityFieldsMetaData> data, HashMap<String, CustomFieldsGroup> inputs) {
        fields = data;
        taskFieldInputs = inputs;
    }

    public interface FieldActionListener {}

    public static class FieldViewHolder extends RecyclerView.ViewHolder {
        ItemClientCentricCustomFieldDisplayBinding binding;

        public FieldViewHolder(ItemClientCentricCustomFieldDisplayBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
