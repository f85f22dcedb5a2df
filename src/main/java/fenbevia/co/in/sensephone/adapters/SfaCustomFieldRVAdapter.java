/*
 * Shows a list of custom form fields, each row a blank FrameLayout that receives a new view from
 * CustomFieldViewBuilder on every bind. applyErrors matches validation errors to fields by name,
 * stores each match's error text in the field's brokenRule or clears it, then redraws all rows so
 * each view is rebuilt from the updated field. The field list is the caller's own, passed in at
 * construction.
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
import fenbevia.co.in.sensephone.f.CustomFieldViewBuilder;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationError;

public class SfaCustomFieldRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CustomFieldViewType> fields;
    Activity activity;

    public SfaCustomFieldRVAdapter(Activity context, List<CustomFieldViewType> values) {
        this.fields = values;
        this.activity = context;
    }

    /**
     * Returns the first error whose fieldName equals the given name, or null when the list has
     * none. Each error's fieldName must be non-null.
     */
    private KhatarnakValidationError findError(String fieldName, List<KhatarnakValidationError> errors) {
        for (KhatarnakValidationError error : errors) {
            if (error.fieldName.equals(fieldName)) {
                return error;
            }
        }
        return null;
    }

    public void applyErrors(List<KhatarnakValidationError> brokenRules) {
        for (CustomFieldViewType field1 : fields) {
            String tempName = field1.fieldName;
            // Required fields carry a trailing "*" that validation errors do not
            if (tempName.endsWith("*")) {
                // For example, a field named "Phone*" is looked up as "Phone".
                tempName = field1.fieldName.substring(0, field1.fieldName.length() - 1);
            }
            KhatarnakValidationError error = findError(tempName, brokenRules);
            if (error != null) {
                field1.brokenRule = error.error;
            } else {
                // Clearing here makes an error that no longer appears in brokenRules disappear
                // from the field.
                field1.brokenRule = null;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (fields != null) {
            return fields.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which only creates ClientViewHolder, so this
        // cast holds.
        ClientViewHolder clientViewHolder = (ClientViewHolder) holder;
        final CustomFieldViewType field = fields.get(position);
        // A recycled row still holds the view built for its previous field, so it is removed
        // before the new one is added.
        clientViewHolder.layoutBlank.removeAllViews();
        CustomFieldViewBuilder customFieldViewBuilder = new CustomFieldViewBuilder(activity, field);
        FrameLayout newView = customFieldViewBuilder.buildView();
        // A view can have only one parent and addView throws if it already has one, so any current
        // parent gives it up first.
        if (newView.getParent()!=null)
            ((ViewGroup)newView.getParent()).removeView(newView);
        clientViewHolder.layoutBlank.addView(newView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.blank_layout, parent, false);
        ClientViewHolder vh = new ClientViewHolder(v);
        return vh;
    }


    static class ClientViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_blank)
        FrameLayout layoutBlank;

        ClientViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
