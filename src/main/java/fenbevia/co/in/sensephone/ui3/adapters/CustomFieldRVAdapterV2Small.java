/*
 * Lists custom field view models, each row an empty FrameLayout that receives a field view built
 * at bind time. The builder is chosen from the item's dataType, so one view holder type serves
 * every kind of field. Each row's content is rebuilt from scratch on every bind. The whole list
 * can be replaced through setItems, which refreshes every row.
 */
package fenbevia.co.in.sensephone.ui3.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.customfields.form.CustomFieldRow;
import app.customfields.form.FileFieldBuilder;
import app.customfields.form.PhoneFieldBuilder;
import app.form.CustomFieldViewBuilder;
import app.sync.CustomFieldsViewModel;

import belrara.viewmodel.CustomFieldViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsBridgeClass;
import fenbevia.co.in.sensephone.model.customFields.Employee;

public class CustomFieldRVAdapterV2Small extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    private List<CustomFieldViewModel> items;
    CustomFieldsBridgeClass bridge;
    LayoutInflater inflater;
    FragmentManager fragmentManager;
    CustomFieldsViewModel dataHelper;
    List<Employee> employees;

    public CustomFieldRVAdapterV2Small(Activity activity, List<CustomFieldViewModel> items, CustomFieldsBridgeClass bridge, LayoutInflater inflater, FragmentManager parentFragmentManager, CustomFieldsViewModel dataHelper) {
        this.items = items;
        this.activity = activity;
        this.bridge = bridge;
        this.inflater = inflater;
        this.fragmentManager = parentFragmentManager;
        this.dataHelper = dataHelper;
    }

    public List<CustomFieldViewModel> getItems() {
        return items;
    }

    public void setEmployees(List<Employee> employees) {
        this.employees = employees;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for an item before items
        // is set.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<CustomFieldViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever creates ClientViewHolder.
        ClientViewHolder holder = (ClientViewHolder) holder1;

        CustomFieldViewModel itemList = items.get(position);
        // Clearing first matters because a recycled holder still contains the view attached for
        // its previous position.
        holder.layoutBlank.removeAllViews();
        View viewToAttach = null;
        // dataType must not be null, since switching on a null String throws NullPointerException.
        // "photo" and "file" share the file builder, and "contact" gets the phone view. Any type
        // not listed falls through to CustomFieldViewBuilder, the only builder given the row's
        // call button, the data helper and the fragment manager.
        switch (itemList.dataType) {
            case "form":
                viewToAttach = new CustomFieldRow(activity, itemList, bridge).buildView();
                break;

            case "photo":
            case "file":
                viewToAttach = new FileFieldBuilder(activity, itemList, bridge).buildView();
                break;
            case "contact":
                viewToAttach = new PhoneFieldBuilder(activity, itemList, bridge).buildPhoneView();
                break;

            default:
                viewToAttach = new CustomFieldViewBuilder(activity, itemList, holder.callButton, dataHelper).buildField(fragmentManager);
        }

        // A View can belong to only one parent, and addView throws IllegalStateException
        // otherwise, so a built view still attached elsewhere is detached first; the builder must
        // return a non-null view.
        if ((viewToAttach.getParent()) != null) {
            ((ViewGroup) viewToAttach.getParent()).removeView(viewToAttach);
        }
        holder.layoutBlank.addView(viewToAttach);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View backingView = inflater.inflate(R.layout.new_blank_layout, parent, false);
        return new ClientViewHolder(backingView);
    }

    class ClientViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_blank)
        FrameLayout layoutBlank;
        @BindView(R.id.iv_call_button)
        ImageView callButton;

        ClientViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
