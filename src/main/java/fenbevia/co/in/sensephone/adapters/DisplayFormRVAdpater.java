/*
 * Lists forms by their description and hands the tapped form to a FormOpener callback. Forms are
 * only ever appended through addForm, which refreshes the whole list. getForms returns the live
 * backing list rather than a copy.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.FormMetaData;
import fenbevia.co.in.sensephone.ui.DisplayFormActivity;

public class DisplayFormRVAdpater extends RecyclerView.Adapter<DisplayFormRVAdpater.ViewHolder> {
	
	Context context;
	List<FormMetaData> forms = new ArrayList<>();
	DisplayFormActivity.FormOpener listener;
	
	public DisplayFormRVAdpater(Context context, DisplayFormActivity.FormOpener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	private void onItemClicked(FormMetaData form, View view) {
		listener.openForm(form);
	}
	
	/**
	 * Duplicates are not checked, so adding the same form twice shows it twice.
	 */
	public void addForm(FormMetaData form) {
		forms.add(form);
		notifyDataSetChanged();
	}
	
	public List<FormMetaData> getForms() {
		return forms;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		FormMetaData item = forms.get(position);
		holder.formheader.setText(item.formDescription);
		// Set on each bind so that a recycled row opens the form now at its position, not the one
		// it showed before.
		holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
	}
	
	@Override
	public int getItemCount() {
		return forms.size();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without attaching, since RecyclerView attaches the row itself.
		View view = LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_form_rv, parent, false);
		return new ViewHolder(view);
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.formheader)
		TextView formheader;
		
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
