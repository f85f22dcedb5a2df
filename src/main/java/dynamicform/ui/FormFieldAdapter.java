/*
 * Builds one row per dynamic-form question: the question title, with a red " *" for required
 * questions, and an input view chosen from the question's questionType. Answers are looked up by
 * questionID in the fieldValues map. Choice and date types are handed to their renderer classes,
 * while photo, file and client views are built here and route taps to FormFieldCallbacks. setData
 * must run before any row binds, since fieldValues is null until then. setRequiredErrors marks
 * required rows with an error, and read-only mode shows an overlay container on each row.
 */
package dynamicform.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DashedCustomViewBinding;
import app.binding.DynamicFormItemBinding;
import forms.CompletedFormQuestion;
import forms.DynamicFormQuestion;
import app.sync.ClientDataRepository;
import app.ui.fields.ChoiceFieldRenderer;
import app.ui.fields.DateFieldRenderer;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;
import fenbevia.co.in.sensephone.model.Client;

public class FormFieldAdapter extends RecyclerView.Adapter<FormFieldAdapter.FormFieldViewHolder> {
  Activity activity;
  FragmentManager fragmentManager;
  FillDynamicFormActivity.FormFieldCallbacks fieldCallback;
  ClientDataRepository clientSource;
  List<DynamicFormQuestion> fields = new ArrayList<>();
  /**
   * Null until setData; onBindViewHolder dereferences it for every row.
   */
  HashMap<String, CompletedFormQuestion> fieldValues;
  /**
   * Keyed by questionID; only the presence of a key matters, and the stored value is never read.
   */
  HashMap<String, DynamicFormQuestion> requiredErrors = new HashMap<>();
  /**
   * Set by setData; passed to ChoiceFieldRenderer and controls the overlay on each row.
   */
  boolean readOnly;

  public FormFieldAdapter(
      Activity activity,
      FragmentManager fragmentManager,
      FillDynamicFormActivity.FormFieldCallbacks fieldCallback, ClientDataRepository clientSource) {
    this.activity = activity;
    this.fragmentManager = fragmentManager;
    this.fieldCallback = fieldCallback;
    this.clientSource = clientSource;
  }

  /**
   * When the answer already holds a client id, the title error is cleared and the client is
   * fetched asynchronously; bindClient restyles the button only when the lookup succeeds, and no
   * failure handling is attached here.
   */
  private ConstraintLayout createClientView(
      DynamicFormQuestion field, CompletedFormQuestion completedField,
      DynamicFormItemBinding holderBinding) {
    DashedCustomViewBinding clientViewBinding = DashedCustomViewBinding.inflate(this.activity.getLayoutInflater());
    clientViewBinding.image.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.ic_client_dropdown));
    clientViewBinding.evidenceButton.setOnClickListener(v -> onAddClientClick(field, v));
    clientViewBinding.description.setText(R.string.add_client);
    if (completedField.questionValue != null) {
      holderBinding.questionText.setError(null);
      this.clientSource.getClient(completedField.questionValue)
          .addOnSuccessListener(client -> this.bindClient(clientViewBinding, client));
    } else {
      // No client is chosen yet, so the button keeps the dashed grey outline that invites a pick.
      clientViewBinding.evidenceButton.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.round_corner_dashed_grey));
    }
    return clientViewBinding.getRoot();
  }

  /**
   * Builds the file picker with its own editable AttachmentAdapter, created with readOnly false
   * whatever this adapter's mode.
   */
  private ConstraintLayout createFileView(
      DynamicFormQuestion field, CompletedFormQuestion completedField) {
    DashedCustomViewBinding fileViewBinding = DashedCustomViewBinding.inflate(this.activity.getLayoutInflater());
    fileViewBinding.image.setBackground(ContextCompat.getDrawable(this.activity, R.drawable.ic_upload_screenshot_svg_image));
    fileViewBinding.description.setText(R.string.add_file);
    fileViewBinding.evidenceButton.setOnClickListener(v -> onAddFileClick(field, v));
    AttachmentAdapter fileAdapter = new AttachmentAdapter(this.activity, false);
    LinearLayoutManager evidenceLayoutManager = new LinearLayoutManager(this.activity);
    evidenceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    fileViewBinding.imageRecyclerView.setLayoutManager(evidenceLayoutManager);
    fileViewBinding.imageRecyclerView.setAdapter(fileAdapter);
    // The files list itself is given to the attachment adapter, so deleting a thumbnail also
    // removes it from completedField.files; an empty but non-null list still makes the strip
    // visible.
    if (completedField.files != null) {
      fileViewBinding.imageRecyclerView.setVisibility(View.VISIBLE);
      fileAdapter.addAttachments(completedField.files);
    } else {
      fileViewBinding.imageRecyclerView.setVisibility(View.GONE);
    }
    return fileViewBinding.getRoot();
  }

  /**
   * Same structure as createFileView, but with the evidence label, and a tap on the button asks
   * the callback to open the camera.
   */
  private ConstraintLayout createPhotoView(
      DynamicFormQuestion field, CompletedFormQuestion completedField) {
    DashedCustomViewBinding photoViewBinding =
        DashedCustomViewBinding.inflate(this.activity.getLayoutInflater());
    photoViewBinding.image.setBackground(
        ContextCompat.getDrawable(this.activity, R.drawable.ic_upload_screenshot_svg_image));
    photoViewBinding.description.setText(R.string.add_evidence);
    photoViewBinding.evidenceButton.setOnClickListener(v -> onAddEvidenceClick(field, v));
    AttachmentAdapter photoAdapter = new AttachmentAdapter(this.activity, false);
    LinearLayoutManager evidenceLayoutManager = new LinearLayoutManager(this.activity);
    evidenceLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    photoViewBinding.imageRecyclerView.setLayoutManager(evidenceLayoutManager);
    photoViewBinding.imageRecyclerView.setAdapter(photoAdapter);
    if (completedField.files != null) {
      photoViewBinding.imageRecyclerView.setVisibility(View.VISIBLE);
      photoAdapter.addAttachments(completedField.files);
    } else {
      photoViewBinding.imageRecyclerView.setVisibility(View.GONE);
    }
    return photoViewBinding.getRoot();
  }

  private void onAddClientClick(DynamicFormQuestion field, View v) {
    this.fieldCallback.onClientClick(field);
  }

  /**
   * Runs from the client lookup's success listener. It switches the button to a green outline and
   * shows the client's name in semibold black.
   */
  private void bindClient(DashedCustomViewBinding clientViewBinding, Client client) {
    clientViewBinding.evidenceButton.setBackground(
        ContextCompat.getDrawable(this.activity, R.drawable.round_corner_green_stroke));
    clientViewBinding.description.setText(client.clientName);
    Typeface type = ResourcesCompat.getFont(this.activity, R.font.poppins_semibold);
    clientViewBinding.description.setTypeface(type);
    clientViewBinding.description.setTextColor(ContextCompat.getColor(this.activity, R.color.black));
  }

  private void onAddFileClick(DynamicFormQuestion field, View v) {
    this.fieldCallback.onFileClick(field);
  }

  private void onAddEvidenceClick(DynamicFormQuestion field, View v) {
    this.fieldCallback.onCameraClick(field);
  }

  // Consumes clicks on the read-only overlay
  private static void ignoreClick(View v) { }

  /**
   * Each call adds at most one view, picked by the exact questionType string; cb, dd, address,
   * varchar, int and mChoice all share ChoiceFieldRenderer; an unknown type adds nothing, so the
   * row shows only its title; and a null questionType throws in the string switch.
   */
  private void bindFieldView(
      DynamicFormQuestion field, FormFieldViewHolder holder, CompletedFormQuestion completedField) {
    switch(field.questionType) {
      case "cb":
      case "dd":
      case "address":
      case "varchar":
      case "int":
      case "mChoice":
        ChoiceFieldRenderer choiceRenderer = new ChoiceFieldRenderer(this.activity, field, completedField,
            holder.binding, this.readOnly, this.fieldCallback, this.fragmentManager);
        ConstraintLayout choiceView = choiceRenderer.createView();
        holder.binding.contentLayout.addView(choiceView);
        break;
      case "date":
        DateFieldRenderer dateRenderer = new DateFieldRenderer(this.activity, this.fragmentManager, completedField, holder.binding);
        ConstraintLayout dateView = dateRenderer.createButtonView();
        holder.binding.contentLayout.addView(dateView);
        break;
      case "photo":
        ConstraintLayout photoView = this.createPhotoView(field, completedField);
        holder.binding.contentLayout.addView(photoView);
        break;
      case "file":
        ConstraintLayout fileView = this.createFileView(field, completedField);
        holder.binding.contentLayout.addView(fileView);
        break;
      case "client":
        ConstraintLayout clientView = this.createClientView(field, completedField, holder.binding);
        holder.binding.contentLayout.addView(clientView);
        break;
      default:
        break;
    }
  }

  @Override public int getItemCount() {
    return this.fields.size();
  }

  public void setData(
      List<DynamicFormQuestion> fields,
      HashMap<String, CompletedFormQuestion> fieldValues, boolean readOnly) {
    // Errors from a previous form are dropped so they cannot mark rows of the new one.
    this.requiredErrors.clear();
    this.fields = fields;
    this.fieldValues = fieldValues;
    this.readOnly = readOnly;
    notifyDataSetChanged();
  }

  /**
   * Returns the live list, not a copy.
   */
  public List<DynamicFormQuestion> getItems() {
    return this.fields;
  }

  @Override
  public void onBindViewHolder(@NonNull FormFieldViewHolder holder, int position) {
    DynamicFormQuestion field = this.fields.get(position);
    // Cleared first because holders are recycled and may still carry the error of another
    // question.
    holder.binding.questionText.setError(null);
    if (field.required) {
      // For the question "Name", the text becomes "Name *" (length 6); characters 0 to 4 are
      // coloured black and 4 to 6, the space and asterisk, are coloured red.
      Spannable required = new SpannableString(field.question + " *");
      required.setSpan(
          new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.black)),
          0, field.question.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      required.setSpan(
          new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.red)),
          field.question.length(), field.question.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.binding.questionText.setText(required);
      // setRequiredErrors can replace the map with null, hence the check before lookup.
      if (this.requiredErrors != null && this.requiredErrors.containsKey(field.questionID)) {
        holder.binding.questionText.setError("Fill this required field");
      }
    } else {
      holder.binding.questionText.setText(field.question);
    }
    // A recycled holder still contains the previous question's input view, so it is emptied before
    // exactly one new view is added.
    holder.binding.contentLayout.removeAllViews();
    if (this.fieldValues.containsKey(field.questionID)) {
      this.bindFieldView(field, holder, this.fieldValues.get(field.questionID));
    } else {
      // A question with no entry in fieldValues gets no input view, and this message dialog
      // appears each time such a row binds.
      AppUtils.showMessageDialog(this.activity, "completed forms null", true);
    }
    if (this.readOnly) {
      holder.binding.hiddenContainer.setVisibility(View.VISIBLE);
    } else {
      holder.binding.hiddenContainer.setVisibility(View.GONE);
    }
    // Setting a listener makes the overlay clickable, so taps that land on it are consumed by the
    // empty handler.
    holder.binding.hiddenContainer.setOnClickListener(v -> ignoreClick(v));
  }

  @NonNull @Override public FormFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new FormFieldViewHolder(
        DynamicFormItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  /**
   * Replaces the map reference and rebinds every row, so each required question whose questionID
   * is a key shows the error.
   */
  public void setRequiredErrors(HashMap<String, DynamicFormQuestion> requiredErrors) {
    this.requiredErrors = requiredErrors;
    notifyDataSetChanged();
  }

  static class FormFieldViewHolder extends RecyclerView.ViewHolder {
    public DynamicFormItemBinding binding;

    public FormFieldViewHolder(DynamicFormItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
