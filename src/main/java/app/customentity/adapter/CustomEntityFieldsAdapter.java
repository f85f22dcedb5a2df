/*
 * Shows one section of a custom entity's fields in a RecyclerView, with one card per field and a
 * sub-view picked from each field's data type. updateSection sets the shared state that every bind
 * reads: the field list (without metaLocation fields), the per-field input map and the submitted
 * and locked flags. It then redraws all rows. Date, time, contact and the text-like types are
 * built by separate builder classes. Client, site, file/photo, form and order views are built
 * here, and those with a stored id look it up through a repository Task and fill the card when the
 * lookup finishes. User actions are passed to the bridge, and a resolved client or site is also
 * handed to taskHelper.
 */
package app.customentity.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;

import app.customfields.form.PhoneFieldBuilder;
import app.ui.fields.CustomEntityFieldController;
import app.ui.fields.DateFieldController;
import app.ui.fields.DateFieldRenderer;

import app.binding.CustomTaskClientButtonBinding;
import app.binding.MyDynamicSelectionButtonBinding;
import app.binding.TaskItemBinding;

import app.sync.ClientDataRepository;
import app.sync.OrderRepository;
import app.sync.FormRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import forms.CompletedForm;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityBridgeClass;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.ui3.nav_task.customTask.CustomTaskViewModel;

import app.util.AppUtils;

public class CustomEntityFieldsAdapter extends RecyclerView.Adapter<CustomEntityFieldsAdapter.FieldViewHolder> {
    Activity activity;
    /**
     * Starts empty, so getItemCount is zero and no row is bound until updateSection has run.
     */
    List<CustomEntityFieldsMetaData> fields = new ArrayList<>();
    /**
     * Keyed by fieldID. The client, site, file, form and order builders read the input without a
     * null check, so the map is expected to hold an entry for every such field in the section.
     */
    HashMap<String, CustomFieldsInput> inputsByFieldId;
    CustomEntitySectionsMetaData sectionsMetaData;
    /**
     * Passed unchanged to every bridge.selectClient and bridge.selectSite call. This adapter never
     * reads it otherwise.
     */
    boolean clientSelectionAllowed;
    CustomEntityBridgeClass bridge;
    /**
     * Once true, editAfterSubmit decides which fields stay editable, which remove buttons show and
     * whether form and order cards open for viewing or editing.
     */
    boolean submitted;
    FragmentManager fragmentManager;
    /**
     * Only read for client and site cards, where it hides the remove button the same way submitted
     * does.
     */
    boolean locked;
    ClientDataRepository clientRepository;
    /**
     * Put directly before the order amount in the order card title, with no separator added.
     */
    String orderFor;
    CustomTaskViewModel taskHelper;
    private final FormRepository formRepository;
    private final OrderRepository orderRepository;

    public CustomEntityFieldsAdapter(Activity activity, FragmentManager fragmentManager, ClientDataRepository clientRepository, CustomEntityBridgeClass bridge, FormRepository formRepository, OrderRepository orderRepo, CustomTaskViewModel taskHelper, String orderFor, boolean clientSelectionAllowed) {
        this.activity = activity;
        this.bridge =   bridge;
        this.fragmentManager = fragmentManager;
        this.clientRepository = clientRepository;
        this.formRepository = formRepository;
        this.orderRepository = orderRepo;
        this.taskHelper = taskHelper;
        this.orderFor = orderFor;
        this.clientSelectionAllowed = clientSelectionAllowed;
    }

    /**
     * Replaces the whole field list and input map and redraws every row, so callers switch
     * sections or refresh flags by calling this again rather than editing the list returned by
     * getFields.
     */
    public void updateSection(CustomEntitySectionsMetaData sectionsMetaData,
                              HashMap<String, CustomFieldsInput> inputsByFieldId, boolean submitted, boolean locked) {
        List<CustomEntityFieldsMetaData> list = new ArrayList<>();
        for (CustomEntityFieldsMetaData fields : sectionsMetaData.fields) {
            // metaLocation fields are dropped here, so positions and item count only cover the
            // visible fields.
            if (!fields.dataType.equals("metaLocation")) {
                list.add(fields);
            }
        }
        this.fields = list;
        this.inputsByFieldId = inputsByFieldId;
        this.submitted = submitted;
        this.sectionsMetaData = sectionsMetaData;
        this.locked = locked;
        notifyDataSetChanged();
    }

    public List<CustomEntityFieldsMetaData> getFields() {
        return fields;
    }

    public CustomEntitySectionsMetaData getSection() {
        return sectionsMetaData;
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomEntityFieldsAdapter.FieldViewHolder holder, int position) {
        CustomEntityFieldsMetaData fieldData = fields.get(position);
        holder.binding.questionText.setError(null);
        holder.binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey20));
        holder.binding.cardView.setStrokeWidth(1);
        holder.binding.cardView.setVisibility(View.VISIBLE);
        // A metaLocation field collapses its card and blanks the title instead of showing a label.
        if(!fieldData.dataType.equals("metaLocation")){
            // For a required field the title gets a red " *" suffix. For the name "Name" (length
            // 4), indices 0 to 4 are coloured black and 4 to 6 red.
            if(fieldData.isRequired == 1){
                String star = " *";
                CharSequence fieldText = fieldData.fieldName + star;
                Spannable spannable = new SpannableString(fieldText);
                spannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)),
                        0,
                        fieldData.fieldName.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red)),
                        fieldData.fieldName.length(),
                        fieldData.fieldName.length() + star.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                holder.binding.questionText.setText(spannable);
            }else{
                holder.binding.questionText.setText(fieldData.fieldName);

            }
        }else{
            holder.binding.cardView.setVisibility(View.GONE);
            holder.binding.questionText.setText("");
        }

        // A non-empty errorMessage marks the card with a 3 px red stroke. Contact fields get only
        // the stroke and no error icon on the title.
        if(fieldData.errorMessage != null && !fieldData.errorMessage.isEmpty()){
            if(!fieldData.dataType.equals("contact")){
                holder.binding.questionText.setError(fieldData.errorMessage);
            }
            holder.binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.red));
            holder.binding.cardView.setStrokeWidth(3);
        }
        // reset view every time on bind view holder
        holder.binding.linearContainer.removeAllViews();
        holder.binding.addImage.setVisibility(View.GONE);

        // The overlay and edit icon block read-only fields (write == 0). File and photo fields are
        // left to createFileField, which sets these views itself.
        if(fieldData.write == 0 && !fieldData.dataType.equals("file") && !fieldData.dataType.equals("photo")) {
            holder.binding.hideLayout.setVisibility(View.VISIBLE);
            holder.binding.editImage.setVisibility(View.VISIBLE);
        }else{
            holder.binding.hideLayout.setVisibility(View.GONE);
            holder.binding.editImage.setVisibility(View.GONE);
        }

        // After submission, editAfterSubmit alone decides, overriding the write check above. For
        // example, write = 0 with editAfterSubmit = 1 leaves the overlay hidden.
        if(submitted && !fieldData.dataType.equals("file") && !fieldData.dataType.equals("photo")){
            if(fieldData.editAfterSubmit == 1){
                holder.binding.hideLayout.setVisibility(View.GONE);
                holder.binding.editImage.setVisibility(View.GONE);
            } else{
                holder.binding.hideLayout.setVisibility(View.VISIBLE);
                holder.binding.editImage.setVisibility(View.VISIBLE);
            }
        }

        // Runs after the overlay rules, so the form and order builders can hide the overlay again
        // for their types.
        bindFieldByType(fieldData, holder, inputsByFieldId.get(fieldData.fieldID));
        // consumes taps on the overlay
        holder.binding.hideLayout.setOnClickListener(CustomEntityFieldsAdapter::doNothing);
    }

    private static void doNothing(View view) {

    }

    /**
     * Types not listed in this switch add nothing, leaving the card with its title and an empty
     * container.
     */
    private void bindFieldByType(CustomEntityFieldsMetaData data, FieldViewHolder holder, CustomFieldsInput customFieldsInput){
        switch (data.dataType) {
            case "address", "number",
                    "dropDown", "varchar",
                    "stage", "autoIncr",
                    "checkbox" -> {
                CustomEntityFieldController controller = new CustomEntityFieldController(activity, data, customFieldsInput, holder.binding, sectionsMetaData, bridge, taskHelper);
                ConstraintLayout layout = controller.createView(fragmentManager);
                holder.binding.linearContainer.addView(layout);
            }
            case "date" -> {
                DateFieldRenderer renderer = new DateFieldRenderer(activity, fragmentManager, data, customFieldsInput, holder.binding);
                ConstraintLayout layout = renderer.createEditView();
                holder.binding.linearContainer.addView(layout);
            }
            case "time" -> {
                DateFieldController controller = new DateFieldController(activity, data, customFieldsInput, holder.binding);
                ConstraintLayout layout = controller.createView(fragmentManager);
                holder.binding.linearContainer.addView(layout);
            }
            case "client" -> {
                holder.binding.linearContainer.addView(createClientField(data, customFieldsInput, holder));
            }
            case "file", "photo" -> {
                holder.binding.linearContainer.addView(createFileField(data, customFieldsInput, data.dataType, activity, holder.binding));
            }
            case "form" -> {
                holder.binding.linearContainer.addView(createFormField(data, customFieldsInput, holder.binding));
            }
            case "order" -> {
                holder.binding.linearContainer.addView(createOrderField(data, customFieldsInput, holder.binding));
            }
            case "site" -> {
                holder.binding.linearContainer.addView(createSiteField(data, customFieldsInput, holder));
            }
            case "contact" -> {
                PhoneFieldBuilder builder = new PhoneFieldBuilder(activity, data, customFieldsInput, holder.binding, bridge);
                ConstraintLayout layout = builder.buildEntityView();
                holder.binding.linearContainer.addView(layout);
            }
        }
    }

    /**
     * Builds the client picker. Which buttons show depends on clientModification and
     * allowClientSelectionByEmployee. With a stored id it waits for the repository lookup; without
     * one it wires the select and create buttons.
     */
    private ConstraintLayout createClientField(CustomEntityFieldsMetaData data, CustomFieldsInput customFieldsInput, FieldViewHolder holder) {
        CustomTaskClientButtonBinding clientBinding = CustomTaskClientButtonBinding.inflate(activity.getLayoutInflater());

        // When both flags are 0 the field cannot be filled at all, so every button is hidden and a
        // red alert card is returned at once.
        if(data.clientModification == 0 && data.allowClientSelectionByEmployee == 0){
            clientBinding.selectClientBtn.setVisibility(View.GONE);
            clientBinding.addClientButton.setVisibility(View.GONE);
            clientBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
            clientBinding.cvFilledForm.titleText.setText("Contact support!!");
            clientBinding.cvFilledForm.iconImage.setImageResource(R.drawable.alert_icon_red);
            clientBinding.cvFilledForm.iconImage.setColorFilter(ContextCompat.getColor(activity, R.color.red));
            clientBinding.cvFilledForm.titleText.setTextColor(activity.getResources().getColor(R.color.red));
            return clientBinding.getRoot();
        }
        if(data.clientModification == 0) {
            clientBinding.addClientButton.setVisibility(View.INVISIBLE);
        } else {
            clientBinding.selectClientBtn.setIconResource(R.drawable.ic_user);
            clientBinding.selectClientBtn.setText(R.string.select_client);
            clientBinding.addClientButton.setVisibility(View.VISIBLE);
        }
        // When employees may not select a client, the select button is relabelled as a create
        // button and the separate add button is hidden.
        if(data.allowClientSelectionByEmployee == 0){
            clientBinding.addClientButton.setVisibility(View.INVISIBLE);
            clientBinding.selectClientBtn.setIconResource(R.drawable.ic_user_add);
            clientBinding.selectClientBtn.setText(R.string.create_client_text);
        }

        // The card is filled only when the lookup succeeds. Until then the buttons stay as set
        // above and have no click listeners in this branch.
        if(customFieldsInput.fieldValue != null){
            clientRepository.getClient(customFieldsInput.fieldValue)
                    .addOnSuccessListener(client -> bindClientValue(holder,clientBinding, data, customFieldsInput, client));
        }else{
            clientBinding.selectClientBtn.setOnClickListener(view -> selectClientFromField(data,view));
            clientBinding.addClientButton.setOnClickListener(view -> createClientFromField(data,view));
            clientBinding.cvFilledForm.getRoot().setVisibility(View.GONE);
            // Set after the select listener above, so it replaces it: with selection disallowed,
            // the relabelled button creates a client instead.
            if(data.allowClientSelectionByEmployee == 0){
                clientBinding.selectClientBtn.setOnClickListener(view -> createClientFromDefault(data,view));
            }
        }
        return clientBinding.getRoot();
    }
    /**
     * A found client clears the field's error styling, replaces the buttons with a filled card and
     * passes the client and field metadata to taskHelper.
     */
    private void bindClientValue(FieldViewHolder holder,CustomTaskClientButtonBinding clientBinding,
                                 CustomEntityFieldsMetaData data,
                                 CustomFieldsInput customFieldsInput, Client client) {
        if(client != null){
            holder.binding.questionText.setError(null);
            holder.binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey20));
            holder.binding.cardView.setStrokeWidth(1);
            clientBinding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
            clientBinding.cvFilledForm.titleText.setText(client.clientName);
            clientBinding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_user);
            clientBinding.selectClientBtn.setVisibility(View.GONE);
            clientBinding.addClientButton.setVisibility(View.GONE);
            taskHelper.setClient(client);
            taskHelper.setFieldsMetaData(data);
            // A client assigned by an admin, or a field that forbids employee selection, cannot be
            // removed. Otherwise removal and reselection depend on submitted and locked.
            if(customFieldsInput.isClientOrSiteAssignedByAdmin || data.allowClientSelectionByEmployee == 0){
                clientBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
            }else {
                // Tapping the filled card reselects only while the record is still editable. When
                // submitted or locked, the card gets no click listener.
                if (submitted || locked) {
                    clientBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
                } else {
                    clientBinding.cvFilledForm.removeButton.setVisibility(View.VISIBLE);
                    clientBinding.cvFilledForm.getRoot().setOnClickListener(view ->
                    {
                        selectClientFromForm(data,view);
                    });
                }
                // Attached whenever removal is allowed by the admin and selection checks, even if
                // the button was just hidden.
                clientBinding.cvFilledForm.removeButton.setOnClickListener(view -> clearClientSelection(customFieldsInput,holder,view));
            }
        }else{
            // A missing client only changes the title, and the rest of the card keeps the state
            // set in createClientField.
            clientBinding.cvFilledForm.titleText.setText("Client not found!!");
        }

    }

    private void selectClientFromForm(CustomEntityFieldsMetaData data, View view) {
        bridge.selectClient(data,clientSelectionAllowed);
    }

    private void selectClientFromField(CustomEntityFieldsMetaData data,View view) {
        bridge.selectClient(data,clientSelectionAllowed);
    }
    private void createClientFromField(CustomEntityFieldsMetaData data,View view){
        bridge.createClient(data);
    }

    private void createClientFromDefault(CustomEntityFieldsMetaData data, View view) {
        bridge.createClient(data);
    }

    /**
     * Clears the stored id and rebinds the row so createClientField shows the select buttons
     * again. It also detaches the client from the current task, if there is one.
     */
    private void clearClientSelection(CustomFieldsInput customFieldsInput,FieldViewHolder holder, View view){
        customFieldsInput.fieldValue = null;
        notifyItemChanged(holder.getAbsoluteAdapterPosition());
        if(taskHelper.getTask() != null){
            taskHelper.getTask().clientInfo = null;
            taskHelper.getTask().clientID = null;
        }
    }

    /**
     * Works like the client field, but it only has one button and no flags that hide it. Both the
     * site id and the lookup go through clientRepository.getClient.
     */
    private ConstraintLayout createSiteField(CustomEntityFieldsMetaData data, CustomFieldsInput customFieldsInput, FieldViewHolder holder) {
        MyDynamicSelectionButtonBinding formBinding =
                MyDynamicSelectionButtonBinding.inflate(activity.getLayoutInflater());
        formBinding.addFileBtn.setIconResource(R.drawable.ic_building);
        formBinding.addFileBtn.setText(R.string.add_site);

        if(customFieldsInput.fieldValue != null){
            clientRepository.getClient(customFieldsInput.fieldValue)
                    .addOnSuccessListener(client -> bindSiteValue(holder,formBinding,data,customFieldsInput,client));
        }else{
            formBinding.addFileBtn.setOnClickListener(view -> selectSiteFromField(data, view));
            formBinding.cvFilledForm.getRoot().setVisibility(View.GONE);
        }

        return formBinding.getRoot();
    }

    private void selectSiteFromField(CustomEntityFieldsMetaData data, View view) {
        bridge.selectSite(data,clientSelectionAllowed);
    }

    /**
     * Unlike the client card, only an admin assignment blocks removal. The field's
     * allowClientSelectionByEmployee is not checked here.
     */
    private void bindSiteValue(FieldViewHolder holder, MyDynamicSelectionButtonBinding formBinding,
                               CustomEntityFieldsMetaData data, CustomFieldsInput customFieldsInput,Client client) {
        if(client != null){
            holder.binding.questionText.setError(null);
            holder.binding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey20));
            holder.binding.cardView.setStrokeWidth(1);
            formBinding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
            formBinding.cvFilledForm.titleText.setText(client.clientName);
            formBinding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_building);
            formBinding.addFileBtn.setVisibility(View.GONE);
            taskHelper.setClient(client);
            taskHelper.setFieldsMetaData(data);
            if(customFieldsInput.isClientOrSiteAssignedByAdmin){
                formBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
            }else {
                if (submitted || locked) {
                    formBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
                } else {
                    formBinding.cvFilledForm.removeButton.setVisibility(View.VISIBLE);
                    formBinding.cvFilledForm.getRoot().setOnClickListener(view ->
                    {
                        selectSite(data,view);
                    });
                }
                formBinding.cvFilledForm.removeButton.setOnClickListener(view -> clearSiteValue(customFieldsInput,holder,view));
            }
        }else{
            formBinding.cvFilledForm.titleText.setText("Site not found!!");
        }

    }

    private void selectSite(CustomEntityFieldsMetaData data, View view) {
        bridge.selectSite(data,clientSelectionAllowed);
    }

    /**
     * Only nulls the value and rebinds the row. Unlike clearClientSelection, it leaves the task's
     * client fields untouched.
     */
    private void clearSiteValue(CustomFieldsInput customFieldsInput, FieldViewHolder holder, View view) {
        customFieldsInput.fieldValue = null;
        notifyItemChanged(holder.getAbsoluteAdapterPosition());
    }

    /**
     * The activity parameter supplies resources and colours, while inflation and the evidence list
     * use the adapter's own activity. Both the inline button and the card's addImage icon are
     * wired for either file picking or photo capture.
     */
    private ConstraintLayout createFileField(CustomEntityFieldsMetaData data,
                                             CustomFieldsInput customFieldsInput,
                                             String dataType, Activity activity, TaskItemBinding itemBinding){
        MyDynamicSelectionButtonBinding formBinding =
                MyDynamicSelectionButtonBinding.inflate(this.activity.getLayoutInflater());
        formBinding.addFileBtn.setIconTint(ColorStateList.valueOf(activity.getResources().getColor(R.color.button_blue,null)));
        if(dataType.equals("file")){
            formBinding.addFileBtn.setIconResource(R.drawable.ic_file);
            formBinding.addFileBtn.setText(activity.getResources().getString(R.string.add_file));
            formBinding.addFileBtn.setOnClickListener(view -> selectFileFromField(data,view));
            itemBinding.addImage.setOnClickListener(view -> selectFileFromForm(data,view));
        } else if(dataType.equals("photo")) {
            formBinding.addFileBtn.setIconResource(R.drawable.ic_camera_24);
            formBinding.addFileBtn.setText(activity.getResources().getString(R.string.add_photo));
            formBinding.addFileBtn.setOnClickListener(view -> captureImageFromField(data,view));
            itemBinding.addImage.setOnClickListener(view -> captureImageFromForm(data,view));
        }
        // With at least one attachment, the error styling is cleared and the add button is
        // replaced by a horizontal list of the attachments.
        if(customFieldsInput.selectedFieldValues != null && !customFieldsInput.selectedFieldValues.isEmpty()){
            itemBinding.questionText.setError(null);
            itemBinding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey20));
            itemBinding.cardView.setStrokeWidth(1);
            formBinding.addFileBtn.setVisibility(View.GONE);
            formBinding.imgRecyclerview.setVisibility(View.VISIBLE);
            boolean shouldDisable = false;
            // shouldDisable is true only for writable fields that are not yet submitted or allow
            // editing after submit. For example, write = 1, submitted, editAfterSubmit = 0 gives
            // false, so the edit icon shows and addImage stays hidden.
            if(data.write == 1) {
                shouldDisable = !submitted || data.editAfterSubmit == 1;
            }
            if(shouldDisable){
                itemBinding.editImage.setVisibility(View.GONE);
                itemBinding.addImage.setVisibility(View.VISIBLE);
            }else{
                itemBinding.editImage.setVisibility(View.VISIBLE);
                itemBinding.addImage.setVisibility(View.GONE);
            }
            // The flag computed above is passed to EvidenceAdapter together with formBinding, so
            // that adapter shares this row's button views.
            EvidenceAdapter adapter = new EvidenceAdapter(this.activity,
                    customFieldsInput.selectedFieldValues, null, shouldDisable,
                    formBinding, false);
            LinearLayoutManager manager = new LinearLayoutManager(this.activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            formBinding.imgRecyclerview.setLayoutManager(manager);
            formBinding.imgRecyclerview.setAdapter(adapter);
            if(customFieldsInput.selectedFieldValues.size() >= 10){
                formBinding.addFileBtn.setVisibility(View.GONE);
            }
        }else{
            // With no attachments, the overlay follows write alone. This replaces the general
            // overlay rule, which skipped file and photo fields.
            if(data.write == 1){
                itemBinding.hideLayout.setVisibility(View.GONE);
                itemBinding.editImage.setVisibility(View.GONE);
            }else{
                itemBinding.hideLayout.setVisibility(View.VISIBLE);
                itemBinding.editImage.setVisibility(View.VISIBLE);
            }
            formBinding.addFileBtn.setVisibility(View.VISIBLE);
            formBinding.imgRecyclerview.setVisibility(View.GONE);
        }
        return formBinding.getRoot();
    }

    private void selectFileFromField(CustomEntityFieldsMetaData data, View view) {
        bridge.selectFile(data);
    }

    private void selectFileFromForm(CustomEntityFieldsMetaData data,View view){
        bridge.selectFile(data);
    }

    private void captureImageFromField(CustomEntityFieldsMetaData data,View view){
        bridge.captureImageMethod(data);
    }

    private void captureImageFromForm(CustomEntityFieldsMetaData data,View view){
        bridge.captureImageMethod(data);
    }

    /**
     * Builds the linked-form field. It looks up the stored completed-form id, and without one the
     * button launches a new form through the bridge.
     */
    private ConstraintLayout createFormField(CustomEntityFieldsMetaData data,
                                             CustomFieldsInput customFieldsInput,
                                             TaskItemBinding itemBinding){
        MyDynamicSelectionButtonBinding formBinding =
                MyDynamicSelectionButtonBinding.inflate(activity.getLayoutInflater());
        formBinding.addFileBtn.setIconResource(R.drawable.ic_task_bottom_nav);
        formBinding.addFileBtn.setText(R.string.add_form);
        // The remove button hides only when the record is submitted and the field is not editable
        // after submit. Its click handler is attached later in bindFormValue.
        if(submitted && data.editAfterSubmit == 0){
            formBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
        }else{
            formBinding.cvFilledForm.removeButton.setVisibility(View.VISIBLE);
        }

        // Form fields never show the read-only overlay, overriding the rules applied in
        // onBindViewHolder.
        itemBinding.hideLayout.setVisibility(View.GONE);
        itemBinding.editImage.setVisibility(View.GONE);
        if(customFieldsInput.fieldValue != null){
            formRepository.fetchCompletedFormAsync(customFieldsInput.fieldValue)
                    .addOnSuccessListener(completedForm -> bindFormValue(formBinding,itemBinding,data,customFieldsInput,completedForm));
        }else{
            formBinding.addFileBtn.setOnClickListener(view -> createFormFromView(data,view));
            formBinding.cvFilledForm.getRoot().setVisibility(View.GONE);
        }
        return formBinding.getRoot();
    }

    private void createFormFromView(CustomEntityFieldsMetaData data, View view) {
        bridge.launchDynamicFormActivity(data);
    }

    private void viewFormResponse(CompletedForm completedForm, View view) {
        bridge.viewForm(completedForm);
    }

    private void editFormResponse(CompletedForm completedForm, CustomEntityFieldsMetaData data, View view) {
        bridge.editForm(completedForm,data);
    }

    private void deleteFormResponse(CustomEntityFieldsMetaData data, CompletedForm completedForm,
                                    CustomFieldsInput customFieldsInput, View view) {
        bridge.deleteFormResponse(data,completedForm, customFieldsInput);
    }

    /**
     * The filled card shows and the add button hides even when the lookup returns null, so a
     * missing form appears as a red "not found" card with no add button.
     */
    private void bindFormValue(MyDynamicSelectionButtonBinding formBinding, TaskItemBinding itemBinding,
                               CustomEntityFieldsMetaData field, CustomFieldsInput input,
                               CompletedForm completedForm) {
        formBinding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
        formBinding.addFileBtn.setVisibility(View.GONE);
        if(completedForm != null){
            itemBinding.questionText.setError(null);
            itemBinding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey20));
            itemBinding.cardView.setStrokeWidth(1);
            formBinding.cvFilledForm.titleText.setText(completedForm.formTitle);
            formBinding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_task_bottom_nav);
            // Before submission, a tap edits the form. After submission it edits only if
            // editAfterSubmit == 1 and otherwise only views it.
            if(submitted){
                if(field.editAfterSubmit == 1){
                    formBinding.cvFilledForm.getRoot().setOnClickListener(view -> editFormResponse(completedForm,field,view));
                }else {
                    formBinding.cvFilledForm.getRoot().setOnClickListener(view -> viewFormResponse(completedForm,view));
                }
            }else{
                formBinding.cvFilledForm.getRoot().setOnClickListener(view -> editFormFromView(completedForm,field,view));
            }
            // Always attached. Whether the button can be seen was decided in createFormField.
            formBinding.cvFilledForm.removeButton.setOnClickListener(view -> deleteFormResponse(field, completedForm,input,view));

        }else{
            formBinding.cvFilledForm.iconImage.setImageResource(R.drawable.alert_icon_red);
            formBinding.cvFilledForm.titleText.setText("Form not found!!");
        }
    }

    private void editFormFromView(CompletedForm completedForm, CustomEntityFieldsMetaData data, View view) {
        bridge.editForm(completedForm,data);
    }

    /**
     * Builds the linked-order field the same way as the form field, except that a complete
     * listener is used so failed lookups also reach bindOrderValue.
     */
    private ConstraintLayout createOrderField(CustomEntityFieldsMetaData data,
                                              CustomFieldsInput customFieldsInput,
                                              TaskItemBinding itemBinding){
        MyDynamicSelectionButtonBinding formBinding =
                MyDynamicSelectionButtonBinding.inflate(activity.getLayoutInflater());
        formBinding.addFileBtn.setIconResource(R.drawable.ic_order_24);
        formBinding.addFileBtn.setText(R.string.add_order);

        if(submitted && data.editAfterSubmit == 0){
            formBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
        }else{
            formBinding.cvFilledForm.removeButton.setVisibility(View.VISIBLE);
        }
        itemBinding.hideLayout.setVisibility(View.GONE);
        itemBinding.editImage.setVisibility(View.GONE);
        if(customFieldsInput.fieldValue != null){
            orderRepository.getOrder(customFieldsInput.fieldValue)
                    .addOnCompleteListener(task -> {
                        bindOrderValue(itemBinding,formBinding,data,customFieldsInput,task);
                    });
        }else{
            formBinding.addFileBtn.setOnClickListener(view -> createOrder(data,view));
            formBinding.cvFilledForm.getRoot().setVisibility(View.GONE);
        }
        return formBinding.getRoot();
    }

    /**
     * A failed or empty result only sets the "not found" title and returns, leaving the card's
     * other views as inflated.
     */
    private void bindOrderValue(TaskItemBinding itemBinding,
                                MyDynamicSelectionButtonBinding formBinding, CustomEntityFieldsMetaData field,
                                CustomFieldsInput input, Task<Order> task) {
        if(!task.isSuccessful() || task.getResult() == null){
            formBinding.cvFilledForm.titleText.setText("Order not found!!");
            return;
        }
        Order order = task.getResult();
        itemBinding.questionText.setError(null);
        itemBinding.cardView.setStrokeColor(ContextCompat.getColor(activity, R.color.grey20));
        itemBinding.cardView.setStrokeWidth(1);
        formBinding.cvFilledForm.getRoot().setVisibility(View.VISIBLE);
        // The order value and tax are summed, rounded half-up to 2 places, formatted with 3
        // decimals rounding down, then passed through AppUtils.trimTrailingZeros. For example, a
        // sum of 118.375 becomes 118.38 and then "118.380" before trimming.
        BigDecimal value2 = new BigDecimal(order.value + order.taxValue);
        value2 = value2.setScale(2, RoundingMode.HALF_UP);
        double value = value2.doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("#0.000");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        formBinding.cvFilledForm.titleText.setText("Order created for : " + orderFor + AppUtils.trimTrailingZeros(decimalFormat.format(value)));
        formBinding.cvFilledForm.iconImage.setImageResource(R.drawable.ic_order_24);
        formBinding.addFileBtn.setVisibility(View.GONE);
        // After submission a tap only views the order and removal is hidden, regardless of
        // editAfterSubmit. Before submission a tap edits the order and the remove button deletes
        // it through the bridge.
        if(submitted){
            formBinding.cvFilledForm.getRoot().setOnClickListener(view -> viewOrder(order,view));
            formBinding.cvFilledForm.removeButton.setVisibility(View.GONE);
        }else{
            formBinding.cvFilledForm.getRoot().setOnClickListener(view -> editOrder(order,field,view));
            formBinding.cvFilledForm.removeButton.setVisibility(View.VISIBLE);
            formBinding.cvFilledForm.removeButton.setOnClickListener(view -> deleteOrderData(field,order,input,view));
        }
    }

    private void viewOrder(Order order, View view) {
        bridge.viewOrder(order);
    }

    private void editOrder(Order order, CustomEntityFieldsMetaData field, View view) {
        bridge.editOrder(order,field);
    }

    private void deleteOrderData(CustomEntityFieldsMetaData fieldsMetaData, Order order, CustomFieldsInput customFieldsInput, View view) {
        bridge.deleteOrderData(fieldsMetaData, order, customFieldsInput);
    }

    private void createOrder(CustomEntityFieldsMetaData data, View view) {
        bridge.createOrder(data);
    }

    /**
     * Keeps the generated binding so binding code can reach the card, title, overlay and container
     * of a recycled row.
     */
    static class FieldViewHolder extends RecyclerView.ViewHolder {
        public TaskItemBinding binding;

        public FieldViewHolder(TaskItemBinding binding) {
            super(binding.getRootView());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public CustomEntityFieldsAdapter.FieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return new FieldViewHolder(TaskItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }
}
