/*
 * Lists form descriptions and reports a tapped form to a FormListFragment.FormSelectionListener.
 * Items arrive one at a time through addItem, which appends each one and refreshes the whole list.
 * onBindViewHolder sets the header text, plus a click handler that passes that row's FormMetaData
 * to the listener.
 */
package fenbevia.co.in.sensephone.adapters;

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
import fenbevia.co.in.sensephone.fragments.FormListFragment;
import fenbevia.co.in.sensephone.model.FormMetaData;

public class FormListRVAdpater extends RecyclerView.Adapter<FormListRVAdpater.ViewHolder> {

    private List<FormMetaData> formItems = new ArrayList<>();
    private FormListFragment.FormSelectionListener listener;

    public FormListRVAdpater(FormListFragment.FormSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Duplicates are not checked, so adding the same form twice shows it twice; every call redraws
     * all rows.
     */
    public void addItem(FormMetaData formMetaData){
        formItems.add(formMetaData);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so any edit made through it changes the adapter's data
     * without a refresh.
     */
    public List<FormMetaData> getFormItems() {
        return formItems;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FormMetaData formMetaData = formItems.get(position);
        holder.formheader.setText(formMetaData.formDescription);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is the one given to the constructor; if that was null, the failure
                // comes only here, on the first tap.
                listener.onFormClicked(formMetaData);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_form_rv, parent, false);
        return new FormListRVAdpater.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return formItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.formheader)
        TextView formheader;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }

    }

}
