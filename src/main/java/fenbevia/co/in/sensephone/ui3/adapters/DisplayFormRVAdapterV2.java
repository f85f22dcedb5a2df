/*
 * Shows a list of dynamic forms by title and reports a tapped form to the selection handler
 * supplied by the form list activity. The list starts empty and is replaced as a whole through
 * setForms, which redraws every row.
 */
package fenbevia.co.in.sensephone.ui3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import forms.DynamicForm;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui3.nav_task.FormListActivityV2;

public class DisplayFormRVAdapterV2 extends RecyclerView.Adapter<DisplayFormRVAdapterV2.ViewHolder> {

    Context context;
    List<DynamicForm> forms;
    FormListActivityV2.FormSelectionHandler listener;

    public DisplayFormRVAdapterV2(Context context, FormListActivityV2.FormSelectionHandler listener) {
        this.context = context;
        this.listener = listener;
        // Starting with an empty list lets getItemCount run before setForms; the list passed to
        // setForms must not be null either, or getItemCount throws.
        forms = new ArrayList<>();
    }

    public void setForms(List<DynamicForm> forms) {
        this.forms = forms;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.formHeader)
        TextView formheader;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayFormRVAdapterV2.ViewHolder holder, int position) {
        DynamicForm form = forms.get(position);
        holder.formheader.setText(form.formTitle);
        // The listener captures the form bound at this moment; rebinding a recycled row replaces
        // it, so a tap always reports the form currently shown.
        holder.itemView.setOnClickListener(view -> onFormClicked(form, view));
    }

    private void onFormClicked(DynamicForm form, View view) {
        // The clicked view is not used; only the form is passed on.
        listener.onFormSelected(form);
    }

    @NonNull
    @Override
    public DisplayFormRVAdapterV2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View backingView = inflater.inflate(R.layout.list_form_rv, parent, false);

        return new ViewHolder(backingView);
    }
}
