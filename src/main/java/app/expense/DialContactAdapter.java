/*
 * Lists phone contacts for picking one and reports the choice to a ContactSelectionListener,
 * together with the client or task ID stored by setSelectionContext. Each row hides the call and
 * ivWhatsapp icons and shows the OTP button. The button forwards to the row's own click, so both
 * routes reach onItemClicked.
 */
package app.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialNumberItemBinding;

import app.field.EntityType3;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.DialPhoneModel;

public class DialContactAdapter extends RecyclerView.Adapter<DialContactAdapter.DialContactViewHolder> {

    List<DialPhoneModel> phones = new ArrayList<>();
    /**
     * Holds only the most recently inflated row; binding code uses each holder's own binding
     * instead.
     */
    DialNumberItemBinding binding;
    ContactSelectionListener listener;
    Client client;
    String taskId;
    EntityType3 entityType;

    private static void performItemClick(@NonNull DialContactViewHolder holder, View v) {
        holder.binding.getRoot().performClick();
    }

    /**
     * CLIENT sends the stored client and TASK sends the stored task ID. ORDER goes to
     * onContactForClient with a null client, and any other entity type does nothing.
     * setSelectionContext must run before the first tap, because entityType is dereferenced here.
     */
    private void onItemClicked(DialPhoneModel item, View v) {
        if (entityType.equals(EntityType3.CLIENT)) {
            listener.onContactForClient(item, client);
        } else if (entityType.equals(EntityType3.TASK)) {
            listener.onContactForTask(item, taskId);
        } else if (entityType.equals(EntityType3.ORDER)) {
            listener.onContactForClient(item, null);
        }
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DialContactViewHolder holder, int position) {
        DialPhoneModel item = phones.get(position);
        holder.binding.contactName.setText(item.contactName);
        holder.binding.contactNumber.setText(item.contactNumber);
        holder.binding.ivCall.setVisibility(View.GONE);
        holder.binding.ivWhatsapp.setVisibility(View.GONE);
        holder.binding.btnGetOtp.setVisibility(View.VISIBLE);
        holder.binding.btnGetOtp.setOnClickListener(v -> performItemClick(holder, v));
        holder.binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
    }

    @NonNull
    @Override
    public DialContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DialNumberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DialContactViewHolder(binding);
    }

    public void setSelectionContext(ContactSelectionListener listener, Client client, String taskId, EntityType3 entityType) {
        this.listener = listener;
        this.client = client;
        this.taskId = taskId;
        this.entityType = entityType;
    }

    public class DialContactViewHolder extends RecyclerView.ViewHolder {
        public DialNumberItemBinding binding;

        public DialContactViewHolder(DialNumberItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public void setPhones(List<DialPhoneModel> phones) {
        this.phones = phones;
        // Reports the whole new list as inserted at position 0: three phones mean positions 0 to
        // 2.
        notifyItemRangeInserted(0, phones.size());
    }

    public interface ContactSelectionListener {
        void onContactForTask(DialPhoneModel item, String taskId);
        void onContactForClient(DialPhoneModel item, Client client);
    }
}
