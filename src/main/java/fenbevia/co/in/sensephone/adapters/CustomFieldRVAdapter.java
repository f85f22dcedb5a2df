/*
 * Renders a list of custom form fields, one per row, by building each field's view with
 * CustomFieldViewBuilder and placing it inside the row's empty frame. The field list can be
 * replaced wholesale with setFields, or replaced and prefilled with contact details by
 * applyContactDetails; both refresh every row. The activity passed in must be a FragmentActivity,
 * since binding casts it to get the support fragment manager.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import app.form.CustomFieldViewBuilder;
import belrara.viewmodel.CustomFieldViewModel;

public class CustomFieldRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<CustomFieldViewModel> fields;
	Activity activity;

	public CustomFieldRVAdapter(Activity activity, List<CustomFieldViewModel> fields) {
		this.fields = fields;
		this.activity = activity;
	}

	public List<CustomFieldViewModel> getFields() {
		return fields;
	}

	/**
	 * Matches field names exactly and gives each field at most one value. Address is written only
	 * for a non-empty address, while the other three are written for any non-null value, so an
	 * empty contact number still replaces a prefilled one. Values are written into the field
	 * objects themselves, so the caller's list sees them.
	 */
	public void applyContactDetails(List<CustomFieldViewModel> fields, String address, String contactPerson, String contactNumber, String email){
		this.fields = fields;
		for (CustomFieldViewModel customField : fields) {
			if (customField.fieldName.equals("Address") && address!=null && !address.equals("")) {
				customField.value = address;
			} else if (customField.fieldName.equals("Contact Person") && contactPerson!=null) {
				customField.value = contactPerson;
			} else if (customField.fieldName.equals("Contact Number") && contactNumber!=null) {
				customField.value = contactNumber;
			} else if (customField.fieldName.equals("Email") && email!=null) {
				customField.value = email;
			}
		}
		notifyDataSetChanged();
	}

	public void setFields(List<CustomFieldViewModel> fields) {
		this.fields = fields;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return fields != null ? fields.size() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The cast holds because onCreateViewHolder only ever creates ClientViewHolder.
		ClientViewHolder clientViewHolder = (ClientViewHolder) holder;
		CustomFieldViewModel customField = fields.get(position);

		// Clears the recycled frame so a row never shows the previous field's view alongside the
		// new one.
		clientViewHolder.layoutBlank.removeAllViews();

		CustomFieldViewBuilder customFieldView = new CustomFieldViewBuilder(activity, customField, null, null);
		FrameLayout frameLayout = customFieldView.buildField(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager());

		// Detach the field view from any previous parent before re-adding it
		if (frameLayout.getParent() != null) {
			((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
		}

		clientViewHolder.layoutBlank.addView(frameLayout);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.blank_layout, parent, false);
		return new ClientViewHolder(itemView);
	}

	class ClientViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.layout_blank)
		FrameLayout layoutBlank;

		ClientViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
