/*
 * Shows a list of custom fields. Each row pairs a question taken from the field's type with an
 * answer drawn according to that type's dataType: option labels, image thumbnails, a linked
 * completed form, a formatted date, a contact with a dial button, or plain text. setData supplies
 * the field list and a map of types keyed by field ID, and must run before the list is bound.
 * onBindViewHolder collapses hidden rows, applies role-based masking and hands off to
 * bindFieldValue. Form fields are looked up through FormRepository and cached by field ID.
 * applyVisibilityFilter and clearSearchResults change field flags in place and notify the rows
 * they touch.
 */
package app.expense;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import app.binding.ItemClientCentricCustomFieldDisplayBinding;

import app.customentity.adapter.EvidenceAdapter;

import app.sync.OrderRepository;
import app.sync.FormRepository;

import app.util.AppUtils;
import app.util.DateFormats;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import forms.CompletedForm;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.CustomFieldOption;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;
import fenbevia.co.in.sensephone.ui3.nav_client.frags.ClientBottomSheetFragment;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedCustomTaskFragment;

public class CustomFieldsAdapter extends RecyclerView.Adapter<CustomFieldsAdapter.CustomFieldViewHolder>{
    Activity activity;
    /**
     * Null until setData runs; getFields returns this same list object.
     */
    private List<CustomFieldsInput> fields;
    /**
     * Keyed by field ID. A field with no entry, or whose type has no dataType, gets an empty
     * question; with no entry at all, bindFieldValue is skipped.
     */
    public HashMap<String, CustomFieldViewType> fieldTypes;
    /**
     * Set through setItemClickListener. When non-null it is attached on bind to six views of each
     * visible row.
     */
    View.OnClickListener clickListener;
    /**
     * Captured in onAttachedToRecyclerView and used by applyVisibilityFilter to resize the list.
     */
    RecyclerView recyclerView;
    String sessionId;
    FormRepository formRepository;
    OrderRepository formDataSource;
    CompletedOrAdminAssignedCustomTaskFragment.ItemActions taskFormListener;
    String selectedId;
    ClientBottomSheetFragment.TargetType userRole;
    /**
     * Completed forms keyed by field ID, not by the value in fieldValue. onFormLoaded fills it and
     * bindFormField reads it, so a rebind draws the card without fetching again.
     */
    HashMap<String, CompletedForm> formCache;
    /**
     * Placeholder text shown in place of masked answers, read once from resources at construction.
     */
    String maskedText;
    /** The field ID each row binding currently shows, so late form loads can skip recycled rows. */
    private final HashMap<ItemClientCentricCustomFieldDisplayBinding, String> boundFieldIds = new HashMap<>();


    public CustomFieldsAdapter(Activity activity, String sessId, @NonNull FormRepository repository,
                               @NonNull OrderRepository orderRepository,
                               CompletedOrAdminAssignedCustomTaskFragment.ItemActions listener,
                               String selectedId, ClientBottomSheetFragment.TargetType role) {
        this.sessionId = sessId;
        formRepository = repository;
        formDataSource = orderRepository;
        this.activity = activity;
        taskFormListener = listener;
        this.selectedId = selectedId;
        formCache = new HashMap<>();
        maskedText = activity.getString(R.string.masked_placeholder);
        userRole = role;
    }

    /**
     * Marks a row whose field is flagged as a search result. Form cards become yellow instead of
     * white, other answer areas become yellow instead of transparent, and file or photo rows are
     * left unchanged. Both branches set a colour, so a recycled row loses an earlier highlight. It
     * runs last in bindFieldValue.
     */
    private void updateHiddenStateBackground(CustomFieldsInput field,
                                             CustomFieldViewType type,
                                             @NonNull CustomFieldViewHolder holder) {

        // Early null safety
        if (field == null || type == null || type.dataType == null) {
            return;
        }

        switch (type.dataType) {
            case "file":
            case "photo": {
                break;
            }

            case "form": {
                int cardBackgroundColor = field.isSearchResult
                        ? R.color.yellow
                        : R.color.white;

                holder.binding.cvFilledForm.getRoot()
                        .setCardBackgroundColor(
                                ResourcesCompat.getColor(
                                        holder.itemView.getResources(),
                                        cardBackgroundColor,
                                        null
                                )
                        );
                break;
            }

            default: {
                if (field.isSearchResult) {
                    holder.binding.llAnswer.setBackgroundColor(
                            ResourcesCompat.getColor(
                                    holder.itemView.getResources(),
                                    R.color.yellow,
                                    null
                            )
                    );
                } else {
                    holder.binding.llAnswer.setBackgroundColor(
                            android.graphics.Color.TRANSPARENT
                    );
                }
                break;
            }
        }
    }


    /**
     * Draws a form-type field as a card. fieldValue is the key handed to fetchCompletedFormAsync,
     * while the cache lookup uses fieldID.
     */
    private void bindFormField(CustomFieldsInput field,
                               ItemClientCentricCustomFieldDisplayBinding binding) {

        binding.cvFilledForm.formHeader.setVisibility(View.GONE);

        // STEP 1: Hard guard - no fieldValue = nothing to show
        if (field.fieldValue == null) {
            binding.cvFilledForm.getRoot().setVisibility(View.GONE);
            return;
        }

        // STEP 2: Masked field
        if (field.getMaskField()) {
            // The masked card clears any error on the question and hides the plain answer, as
            // showFormCard does, but sets no click listener of its own.
            binding.questionTv.setError(null);
            binding.answerTv.setVisibility(View.GONE);

            binding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
            binding.cvFilledForm.titleText.setText(R.string.masked_placeholder);
            binding.cvFilledForm.iconImage.setImageResource(R.drawable.masked_placeholder);
            return;
        }

        // STEP 3: Cache check
        CompletedForm completedForm = formCache.get(field.fieldID);
        // On a cache miss the card stays hidden until the async fetch finishes. The card is then
        // drawn only if the captured binding still shows this field.
        if (completedForm == null) {
            // STEP 4: Fetch form
            formRepository
                    .fetchCompletedFormAsync(field.fieldValue)
                    .addOnCompleteListener(t -> onFormLoaded(field, binding, t));
            return;
        }

        // STEP 5: Render from cache
        showFormCard(binding, completedForm);
    }

    /**
     * Builds the answer text for option fields. It matches each selected option whose fieldID
     * equals this field's against viewType.options by option ID. For a dropDown, the first match's
     * value is returned at once. For a checkbox, every match is collected and joined with ", ":
     * selected IDs 2 and 5 mapping to "Red" and "Blue" give "Red, Blue".
     */
    private String resolveOptionText(List<Integer> selectedOptionIds, CustomFieldsInput field, CustomFieldViewType viewType) {
            List<String> optionValue = new ArrayList<>();
            for (CustomFieldsSelectedOptions option : field.selectedOptions) {
                if (selectedOptionIds.contains(option.selectedOption)) {
                    switch (viewType.dataType) {
                        case "dropDown":
                            if (Objects.equals(field.fieldID, option.fieldID)) {
                                for (CustomFieldOption customFieldOption : viewType.options) {
                                    if (Objects.equals(option.selectedOption, customFieldOption.optionID)) {
                                        return customFieldOption.optionValue;
                                    }

                                }
                            }

                        case "checkbox":
                            if (Objects.equals(field.fieldID, option.fieldID)) {
                                for (CustomFieldOption customFieldOption : viewType.options) {
                                    if (Objects.equals(option.selectedOption, customFieldOption.optionID)) {
                                        optionValue.add(customFieldOption.optionValue);
                                    }

                                }
                            }
                            break;
                    }
                }
            }
            // With no match the result is null rather than "", and bindFieldValue relies on that
            // to decide whether to mask.
            if (optionValue.size() > 0)
                return TextUtils.join(", ", optionValue);
            else
                return null;


    }

    /**
     * Completion handler for the fetch started in bindFormField. A loaded form is cached under the
     * field ID even when the row has moved on, so the next bind of that field draws from the
     * cache.
     */
    private void onFormLoaded(CustomFieldsInput field,
                              ItemClientCentricCustomFieldDisplayBinding binding,
                              Task task) {

        CompletedForm completedForm = task.isSuccessful() ? (CompletedForm) task.getResult() : null;
        if (completedForm != null) formCache.put(field.fieldID, completedForm);
        // onBindViewHolder overwrites this entry each time the binding is reused, so a different
        // ID here means the row now belongs to another field.
        if (!Objects.equals(boundFieldIds.get(binding), field.fieldID)) return;

        if (task.isSuccessful() && completedForm != null) {
            showFormCard(binding, completedForm);
        } else {
            // Failed tasks and null results both end here and show a not-found card; no click
            // listener is set on this path.
            binding.questionTv.setError(null);
            binding.answerTv.setVisibility(View.GONE);

            binding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
            binding.cvFilledForm.titleText.setVisibility(View.VISIBLE);
            binding.cvFilledForm.titleText.setText("Form not found!!");
            binding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_form_24);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call. Only
     * fieldValue3 goes into the tel: URI; fieldValue2, shown after the plus sign in the answer
     * text, is not part of the dialled number.
     */
    private void dialPhone(CustomFieldsInput field, View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + field.fieldValue3));
        activity.startActivity(intent);
    }
    /**
     * Opening is left to the ItemActions listener passed to the constructor.
     */
    private void openForm(CompletedForm completedForm, View v) {
        taskFormListener.viewForm(completedForm);
    }
    /**
     * Fills the answer area for one field. The answer text, image list and call button are reset
     * first, so a recycled row shows nothing from its previous field. Each case then makes visible
     * only what it uses.
     */
    private void bindFieldValue(CustomFieldViewType viewType, CustomFieldsInput field, CustomFieldViewHolder holder) {
        holder.binding.answerTv.setText("");
        holder.binding.imgRecyclerView.setVisibility(View.GONE);
        holder.binding.callBtn.setVisibility(View.GONE);

        if (field == null) {
            return;
        }

        // viewType.dataType picks the layout; the field's own dataType is not consulted here.
        switch (viewType.dataType) {
            case "dropDown":
            case "checkbox":
                if (field.selectedOptions != null) {
                    List<Integer> selectedOptionIds = new ArrayList<>();
                    for (CustomFieldsSelectedOptions option : field.selectedOptions) {
                        selectedOptionIds.add(option.selectedOption);
                    }

                    String answerOrMaskedValue = resolveOptionText(selectedOptionIds, field, viewType);
                    // The placeholder replaces the answer only when some option matched, so a
                    // masked field with no match stays blank.
                    if (answerOrMaskedValue != null && field.getMaskField()) {
                        holder.binding.answerTv.setText(maskedText);
                    } else {
                        holder.binding.answerTv.setText(answerOrMaskedValue);
                    }
                }
                break;

            case "file":
            case "photo":
                // A new horizontal EvidenceAdapter is built on each bind from selectedFieldValues
                // and receives the mask flag itself; the text answer is hidden for this case.
                if (field.selectedFieldValues != null) {
                    holder.binding.imgRecyclerView.setVisibility(View.VISIBLE);
                    EvidenceAdapter adapter = new EvidenceAdapter(
                            activity, field.selectedFieldValues, null, false, null, field.getMaskField());
                    LinearLayoutManager llm = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                    holder.binding.imgRecyclerView.setLayoutManager(llm);
                    holder.binding.imgRecyclerView.setAdapter(adapter);
                    holder.binding.answerTv.setVisibility(View.GONE);
                }
                break;

            case "form":
                // A null or empty fieldValue leaves the card hidden, as onBindViewHolder set it.
                if (field.fieldValue != null && !field.fieldValue.equals("")) {
                    bindFormField(field, holder.binding);
                }
                break;

            case "date":
                if (field.fieldValue != null && !field.fieldValue.equals("")) {
                    if (field.getMaskField())
                        holder.binding.answerTv.setText(maskedText);
                    else {
                        try {
                            Calendar calendar = Calendar.getInstance();
                            // fieldValue is parsed with FIELD_DATE_FORMAT and written out with
                            // DISPLAY_DATE_FORMAT. An unparseable value leaves the answer empty
                            // from the reset above.
                            calendar.setTime(DateFormats.FIELD_DATE_FORMAT.parse(field.fieldValue));
                            holder.binding.answerTv.setText(DateFormats.DISPLAY_DATE_FORMAT.format(calendar.getTime()));
                        } catch (ParseException e) {
                        }
                    }
                }
                break;

            case "contact":
                // All three values are required: the text shows fieldValue as the name and
                // +fieldValue2-fieldValue3 as the phone.
                if (field.fieldValue != null && field.fieldValue2 != null && field.fieldValue3 != null) {
                    // Masked contacts show the placeholder on both lines and get no call button.
                    if (field.getMaskField()) {
                        holder.binding.answerTv.setText(new StringBuilder("Name  : ")
                                .append(maskedText).append("\n")
                                .append("Phone : ")
                                .append(maskedText));
                    } else {
                        holder.binding.answerTv.setText(new StringBuilder("Name  : ")
                                .append(field.fieldValue).append("\n")
                                .append("Phone : +").append(field.fieldValue2)
                                .append("-").append(field.fieldValue3));
                        holder.binding.callBtn.setVisibility(View.VISIBLE);
                        holder.binding.callBtn.setOnClickListener(v -> dialPhone(field, v));
                    }
                } else {
                    holder.binding.callBtn.setVisibility(View.GONE);
                }
                break;

            default:
                // Any other dataType shows fieldValue as it stands, or the placeholder when
                // masked.
                if (field.getMaskField())
                    holder.binding.answerTv.setText(maskedText);
                else
                    holder.binding.answerTv.setText(field.fieldValue);
                break;
        }

        updateHiddenStateBackground(field, viewType, holder);
    }

    /**
     * Shows a form as a tappable card titled with its formTitle; a tap passes this form to
     * openForm.
     */
    private void showFormCard(ItemClientCentricCustomFieldDisplayBinding binding, CompletedForm completedForm) {
        binding.questionTv.setError(null);
        binding.answerTv.setVisibility(View.GONE);
        binding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
        binding.cvFilledForm.titleText.setText(completedForm.formTitle);
        binding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_form_24);
        binding.cvFilledForm.getRoot().setOnClickListener(v -> openForm(completedForm, v));
    }

    /**
     * vh becomes the row height, and ms, mt, me and mb become the left, top, right and bottom
     * margins in pixels. Margins apply only when the layout params support them, but the height is
     * set either way. Height 0 with zero margins collapses a hidden row.
     */
    private static void setItemLayout(@NonNull CustomFieldViewHolder holder, int vh, int ms, int me, int mt, int mb){
        ViewGroup.LayoutParams layoutParams = holder.binding.contentLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)layoutParams).setMargins(ms, mt, me, mb);
        }
        layoutParams.height = vh;

        holder.binding.contentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    public List<CustomFieldsInput> getFields() {
        return fields;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for applyVisibilityFilter, which resizes this view after the next full refresh.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFieldViewHolder holder, int position) {
        CustomFieldsInput field = fields.get(position);
        CustomFieldViewType viewType = fieldTypes.get(field.fieldID);
        // Recorded before any early return, so onFormLoaded discards a fetch still running for the
        // field this row showed earlier.
        boundFieldIds.put(holder.binding, field.fieldID);

        // A field whose visibility is View.GONE collapses the row. The content is hidden, the
        // background is reset to its unhighlighted colour, and the layout shrinks to zero height.
        if (Integer.valueOf(field.visibility).equals(View.GONE)) {
            holder.binding.contentLayout.setVisibility(View.GONE);
            if (Objects.equals(field.dataType, "form"))
                holder.binding.cvFilledForm.getRoot().setCardBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.white, null));
            else
                holder.binding.llAnswer.setBackgroundColor(Color.TRANSPARENT);
            setItemLayout(holder, 0, 0, 0, 0, 0);
            return;
        }

        holder.binding.contentLayout.setVisibility(View.VISIBLE);
        // Visible rows get WRAP_CONTENT height and 4-pixel margins back, undoing a collapse from
        // an earlier bind.
        setItemLayout(holder, ViewGroup.LayoutParams.WRAP_CONTENT, 4, 4, 4, 4);

        if (viewType != null && viewType.dataType != null)
            holder.binding.questionTv.setText(viewType.fieldName);
        else
            holder.binding.questionTv.setText("");

        // The answer text is shown and the image list and form card are hidden, so each
        // bindFieldValue case starts from the same state.
        holder.binding.answerTv.setVisibility(View.VISIBLE);
        holder.binding.imgRecyclerView.setVisibility(View.GONE);
        holder.binding.cvFilledForm.getRoot().setVisibility(View.GONE);

        if (viewType != null) {
            // maskField is rewritten on each bind. For the Client role it copies the type's flag;
            // for every other role it becomes 0.
            if (Objects.equals(userRole, ClientBottomSheetFragment.TargetType.Client))
                field.maskField = viewType.maskField;
            else
                field.maskField = 0;
            bindFieldValue(viewType, field, holder);
        }

        if (clickListener != null) {
            holder.binding.questionTv.setOnClickListener(clickListener);
            holder.binding.llAnswer.setOnClickListener(clickListener);
            holder.binding.answerTv.setOnClickListener(clickListener);
            holder.binding.topLayout.setOnClickListener(clickListener);
            holder.binding.contentLayout.setOnClickListener(clickListener);
            holder.binding.emptyLine.setOnClickListener(clickListener);
        }

        // emptyLine is hidden on the last row only, comparing the position with the current list
        // size.
        if (position == fields.size() - 1) {
            holder.binding.emptyLine.setVisibility(View.GONE);
        } else {
            holder.binding.emptyLine.setVisibility(View.VISIBLE);
        }



    }

    @NonNull
    @Override
    public CustomFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemClientCentricCustomFieldDisplayBinding  binding = ItemClientCentricCustomFieldDisplayBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new CustomFieldViewHolder(binding);

    }

    public static class CustomFieldViewHolder  extends RecyclerView.ViewHolder{

        ItemClientCentricCustomFieldDisplayBinding binding;
        public CustomFieldViewHolder(ItemClientCentricCustomFieldDisplayBinding  itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    /**
     * Clears the flag on each field marked as a search result and notifies only those rows, which
     * then lose their highlight. Null entries are skipped.
     */
    public void clearSearchResults() {
        for(int i=0; i<fields.size(); i++) {
            CustomFieldsInput field = fields.get(i);
            if(field != null && field.isSearchResult) {
                field.isSearchResult = false;
                notifyItemChanged(i);

            }
        }

    }

    /**
     * Rows bound earlier keep their old listeners until they are rebound.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
    /**
     * Replaces the list and type map without notifying, so the caller triggers the refresh.
     */
    public void setData(List<CustomFieldsInput> fields, HashMap<String, CustomFieldViewType> typesMap) {
        this.fields = fields;
        this.fieldTypes = typesMap;
    }
    /**
     * With View.VISIBLE, every hidden field is shown and only the changed rows are notified. With
     * any other value, the first two fields are shown, the rest hidden, and every row notified:
     * for five fields, rows 0 and 1 stay and rows 2 to 4 collapse. When isFromSearch is true,
     * search-result rows get an extra change notice.
     */
    public void applyVisibilityFilter(int visibility, boolean adjustHeight, boolean isFromSearch) {
        for (int i=0; i< fields.size(); i++) {
            CustomFieldsInput fieldInput = fields.get(i);
            if(Integer.valueOf(visibility).equals(View.VISIBLE)) {

                if(Integer.valueOf(fieldInput.visibility).equals(View.GONE)) {
                    fieldInput.visibility = View.VISIBLE;
                    notifyItemChanged(i);
                }

            }else {
                if(i >= 2) {
                    if(Integer.valueOf(fieldInput.visibility).equals(View.VISIBLE))
                        fieldInput.visibility = View.GONE;
                } else {
                    if(Integer.valueOf(fieldInput.visibility).equals(View.GONE))
                        fieldInput.visibility = View.VISIBLE;
                }
                notifyItemChanged(i);
            }
            if(isFromSearch) {
                if(fieldInput.isSearchResult)
                    notifyItemChanged(i);
            }

        }

        // onChanged reaches this observer only for a full notifyDataSetChanged, not for the item
        // notices above. On that refresh it resizes the RecyclerView through AppUtils using
        // adjustHeight, then unregisters itself, so each call of this method resizes once.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                AppUtils.updateRecyclerViewHeight(fields, recyclerView, adjustHeight, activity);
                unregisterAdapterDataObserver(this);
            }
        });

    }

}
