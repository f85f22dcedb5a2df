/*
 * Shows completed forms as rows of title, time, address and a duplicate marker, and opens
 * FillDynamicFormActivity for the tapped form. upsertForm is the only way rows get in: it replaces
 * an entry with the same completedFormId in place or appends a new one, then redraws the whole
 * list.
 */
package app.expense;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListFormDataBinding;
import forms.CompletedForm;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;

import app.util.DateFormats;

public class CompletedFormsAdapter2 extends RecyclerView.Adapter<CompletedFormsAdapter2.FormViewHolder> {
	List<CompletedForm> completedForms = new ArrayList<>();
	Context context;

	public CompletedFormsAdapter2( Context context) {
		this.context = context;
	}

	private void onFormClick( CompletedForm e, View view) {
		goToFormActivity(e);
	}

	/**
	 * Sends the template id, the completed form id and the whole form object, so the opened screen
	 * receives both the identifiers and the form data.
	 */
	private void goToFormActivity( CompletedForm form) {
		Intent intent = new Intent(context, FillDynamicFormActivity.class);

		intent.putExtra("selectedFormTemplateId", form.formTemplateId);
		intent.putExtra("completedFormId", form.completedFormId);

		intent.putExtra("completedFormData", form);

		context.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		return completedForms.size();
	}

	/**
	 * A linear search on completedFormId, which is called on the incoming form, so that id must be
	 * non-null. A match keeps its row position: with forms A and B and a new B, the list becomes
	 * A, B' rather than A, B, B'.
	 */
	public void upsertForm( CompletedForm completedForm) {
		int indx = -1;
		for (int i = 0; i < completedForms.size(); i++) {
			if (completedForm.completedFormId.equals(completedForms.get(i).completedFormId)) {
				indx = i;
				break;
			}
		}

		if (indx == -1) {
			completedForms.add(completedForm);
		} else {
			completedForms.set(indx, completedForm);
		}

		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder( final FormViewHolder holder, int position) {
		final CompletedForm e = completedForms.get(position);

		holder.binding.headerText.setText(e.title);

		// A non-positive timestamp leaves the time text untouched,
		// so a recycled row can show the previous form's time.
		if (e.timestamp > 0) {
			holder.binding.timeText.setText(DateFormats.DATE_TIME_FORMAT
					.format(e.timestamp));
		}

		// A null address is cleared explicitly so a recycled row drops the previous form's
		// address.
		if (e.address != null) {
			holder.binding.addressText.setText(e.address);
		} else {
			holder.binding.addressText.setText("");
		}

		// Visibility is set in both directions for the same recycling reason.
		if (e.isDuplicate) {
			holder.binding.duplicateText.setVisibility(View.VISIBLE);
		} else {
			holder.binding.duplicateText.setVisibility(View.GONE);
		}

		holder.itemView.setOnClickListener(view -> onFormClick(e, view));
	}

	@Override
	public CompletedFormsAdapter2.FormViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
		return new FormViewHolder(ListFormDataBinding
				.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}


	public static class FormViewHolder extends RecyclerView.ViewHolder {
		ListFormDataBinding binding;

		public FormViewHolder( ListFormDataBinding itemView) {
			super(itemView.getRoot());
			binding = itemView;
		}
	}
}
