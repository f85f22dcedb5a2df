/*
 * Shows a task's custom fields as read-only question/answer rows, formatting each value by data
 * type in bindFieldValue. setData supplies the field metadata and a map of inputs keyed by field
 * ID, then refreshes the whole list. Form and order values load asynchronously. Before binding,
 * onBindViewHolder stores the row's current input as the root view's tag, and each callback
 * applies its result only if that tag is still the same object, which guards recycled rows.
 * Contact rows can open the phone dialler.
 */
package app.customentity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.DialogUtils;

import app.binding.CustomFieldItemBinding;

import app.sync.OrderRepository;
import app.sync.FormRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;

import app.util.AppUtils;
import app.util.DateFormats;

import forms.CompletedForm;

public class TaskFieldsAdapter extends RecyclerView.Adapter<TaskFieldsAdapter.TaskFieldViewHolder> {
    private List<CustomEntityFieldsMetaData> fields = new ArrayList<>();
    /**
     * Inputs keyed by field ID, read directly for each row.
     */
    private HashMap<String, CustomFieldsInput> taskFieldInputs;
    String clientText;
    FormRepository formLookup;
    OrderRepository orderLookup;
    Activity activity;
    CompletedOrAdminAssignedCustomTaskFragment.ItemActions viewListener;
    String createdBy;

    public TaskFieldsAdapter(Activity activity, String clientText, FormRepository formLookup, OrderRepository orderLookup, CompletedOrAdminAssignedCustomTaskFragment.ItemActions viewListener, String createdBy) {
        this.clientText = clientText;
        this.formLookup = formLookup;
        this.orderLookup = orderLookup;
        this.activity = activity;
        this.viewListener = viewListener;
        this.createdBy = createdBy;
    }

    /**
     * Fetches the completed form named by fieldValue. The result is applied only if the row's tag
     * is still this input, so a reused row does not get another field's form. A null ID hides the
     * card.
     */
    private void bindFormField(CustomFieldsInput input, @NonNull CustomFieldItemBinding binding) {
        binding.cvFilledForm.loadingView.setVisibility(View.GONE);
        if (input.fieldValue != null)
            formLookup.fetchCompletedFormAsync(input.fieldValue).addOnSuccessListener(x -> {
                if (binding.getRoot().getTag() == input)
                    bindFormValue(binding, x);
            });
        else
            binding.cvFilledForm.getRoot().setVisibility(View.GONE);
    }

    /**
     * Works like bindFormField, but loads an order by the ID in fieldValue, with the same tag
     * check.
     */
    private void bindOrderField(CustomFieldsInput input, @NonNull CustomFieldItemBinding binding) {
        binding.cvFilledForm.loadingView.setVisibility(View.GONE);
        if (input.fieldValue != null)
            orderLookup.getOrder(input.fieldValue).addOnSuccessListener(x -> {
                if (binding.getRoot().getTag() == input)
                    bindOrderValue(binding, x);
            });
        else
            binding.cvFilledForm.getRoot().setVisibility(View.GONE);
    }

    /**
     * Resolves selected option IDs to display text in metadata order. stage and dropDown return
     * the first match. checkbox joins every match with ", ". Other types, or no match, return
     * null, which leaves the answer blank.
     */
    private String resolveOptionText(List<Integer> optionIds, String dataType, List<CustomEntityOptionsMetaData> optionsMetaData) {
        List<String> results = new ArrayList<>();

        for(CustomEntityOptionsMetaData option : optionsMetaData) {
            if (optionIds.contains(option.optionID)) {
                switch (dataType) {
                    case "stage":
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
     * Shows a found form as a clickable card that opens through viewListener. If the form is null,
     * only the card title changes.
     */
    private void bindFormValue(CustomFieldItemBinding binding, CompletedForm form) {
        if (form != null) {
            binding.questionTv.setError(null);
            binding.answerTv.setVisibility(View.GONE);
            binding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
            binding.cvFilledForm.titleText.setText(form.formTitle);
            binding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_task_bottom_nav);
            binding.cvFilledForm.getRoot().setOnClickListener(view -> onFormClicked(form, view));
        } else {
            binding.cvFilledForm.titleText.setText("Form not found!!");
        }
    }

    private void onOrderClicked(Order order, View view) {
        viewListener.viewOrder(order);
    }

    /**
     * Total is value plus taxValue, rounded half-up to 2 places and then formatted down to 3
     * places; for example, 100.0 + 18.0 becomes "118.000" before trimTrailingZeros. It is appended
     * straight after createdBy in the title.
     */
    private void bindOrderValue(CustomFieldItemBinding binding, Order order) {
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
     * Opens the dialler prefilled with fieldValue3 only, without the code in fieldValue2.
     * ACTION_DIAL shows the number but does not place the call.
     */
    private void dialPhone(CustomFieldsInput input, View view) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + input.fieldValue3));
        activity.startActivity(intent);
    }

    /**
     * Resets the answer text, image strip and call button because holders are recycled. A null
     * input leaves them empty, and no placeholder is shown.
     */
    private void bindFieldValue(CustomEntityFieldsMetaData field, CustomFieldsInput input, @NonNull TaskFieldsAdapter.TaskFieldViewHolder holder) {
        holder.binding.answerTv.setText("");
        holder.binding.imgRecyclerView.setVisibility(View.GONE);
        holder.binding.callBtn.setVisibility(View.GONE);
        if (input == null)
            return;

        switch (field.dataType) {
            case "client":
            case "metaLocation":
            case "site":
                if (clientText != null && !clientText.equals(""))
                    holder.binding.answerTv.setText(clientText);
                break;
            case "file":
            case "photo":
                // Files and photos are shown in a horizontal EvidenceAdapter strip in place of the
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
            case "order":
                if (input.fieldValue != null && !input.fieldValue.equals(""))
                    bindOrderField(input, holder.binding);
                break;
            case "stage":
            case "dropDown":
            case "checkbox":
                // Selected options are reduced to IDs and matched against the field's option
                // metadata.
                if (input.selectedOptions != null) {
                    List<Integer> optionIds = new ArrayList<>();
                    for (CustomFieldsSelectedOptions option : input.selectedOptions)
                        optionIds.add(option.selectedOption);

                    holder.binding.answerTv.setText(resolveOptionText(optionIds, field.dataType, field.options));
                }
                break;
            case "date":
                if (input.fieldValue != null && !input.fieldValue.equals("")) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        // Calendar.MONTH counts from zero, so 1 is added; day 5 and month index 2
                        // give "05-03-" followed by the four-digit year. A parse failure leaves
                        // the answer blank.
                        cal.setTime(Objects.requireNonNull(DateFormats.STORED_DATE_FORMAT.parse(input.fieldValue)));

                        int mDay = cal.get(Calendar.DAY_OF_MONTH);
                        int mMonth = cal.get(Calendar.MONTH) + 1;
                        int mYear = cal.get(Calendar.YEAR);

                        String selectedDate = String.format(Locale.ENGLISH, "%02d-%02d-%04d", mDay, mMonth, mYear);
                        holder.binding.answerTv.setText(selectedDate);
                    } catch (ParseException ignored) {}
                }
                break;
            case "contact":
                if (input.fieldValue == null || input.fieldValue2 == null || input.fieldValue3 == null)
                    holder.binding.callBtn.setVisibility(View.GONE);
                else {
                    // The call button is shown only when the name and both phone parts are
                    // present.
                    holder.binding.answerTv.setText("Name  : " + input.fieldValue + "\n" + "Phone : +" + input.fieldValue2 + "-" + input.fieldValue3);
                    holder.binding.callBtn.setVisibility(View.VISIBLE);
                    holder.binding.callBtn.setOnClickListener(view -> dialPhone(input, view));
                }
                break;
            case "time":
                // fieldValue holds epoch milliseconds as text. If it is not a valid long, parsing
                // fails and an alert shows the exception message.
                if (input.fieldValue != null && !input.fieldValue.isEmpty()) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(new Date(Long.parseLong(input.fieldValue)));
                        String selectedDate = DateFormats.DISPLAY_TIME_FORMAT.format(cal.getTime());
                        holder.binding.answerTv.setText(selectedDate);
                    } catch (Exception e) {
                        DialogUtils.showAlert(activity,"Unexpected error -> "+e.getMessage(),null);
                    }
                }
                break;
            default:
                holder.binding.answerTv.setText(input.fieldValue);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    /**
     * Unlike CustomFieldsAdapter, this adapter has no per-field collapse or search highlight; each
     * field always gets a full row.
     */
    @Override
    public void onBindViewHolder(@NonNull TaskFieldsAdapter.TaskFieldViewHolder holder, int position) {
        CustomEntityFieldsMetaData field = fields.get(position);

        if (!field.dataType.equals("metaLocation"))
            holder.binding.questionTv.setText(field.fieldName);
        else
            holder.binding.questionTv.setText("");

        holder.binding.answerTv.setVisibility(View.VISIBLE);
        holder.binding.imgRecyclerView.setVisibility(View.GONE);
        holder.binding.cvFilledForm.getRoot().setVisibility(View.GONE);

        // The tag must be set before bindFieldValue starts any async lookup, since callbacks
        // compare against it by identity.
        holder.binding.getRoot().setTag(taskFieldInputs.get(field.fieldID));
        bindFieldValue(field, taskFieldInputs.get(field.fieldID), holder);

        if (position == (fields.size() - 1))
            holder.binding.emptyLine.setVisibility(View.GONE);
        else
            holder.binding.emptyLine.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public TaskFieldsAdapter.TaskFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomFieldItemBinding binding = CustomFieldItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TaskFieldViewHolder(binding);
    }

    /**
     * Swaps both sources and refreshes every row at once.
     */
    public void setData(List<CustomEntityFieldsMetaData> data, HashMap<String, CustomFieldsInput> inputs) {
        fields = data;
        taskFieldInputs = inputs;

        notifyDataSetChanged();
    }

    public static class TaskFieldViewHolder extends RecyclerView.ViewHolder {
        CustomFieldItemBinding binding;

        public TaskFieldViewHolder(CustomFieldItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
