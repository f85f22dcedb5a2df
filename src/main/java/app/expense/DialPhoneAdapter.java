/*
 * Lists phone numbers and lets the user pick one either to call or to message, depending on the
 * CallType fixed at construction. Each tap goes to the DialPhoneListener given through
 * setListener, which must be set before rows are tapped.
 */
package app.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DialNumberItemBinding;

import app.ui.dialogs.PhoneChooserDialog.CallType;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.DialPhoneModel;

public class DialPhoneAdapter extends RecyclerView.Adapter<DialPhoneAdapter.DialPhoneViewHolder> {

    List<DialPhoneModel> phones = new ArrayList<>();
    /**
     * Holds only the last inflated row; bound rows use their holder's binding.
     */
    DialNumberItemBinding binding;
    DialPhoneListener listener;
    CallType mode;

    public DialPhoneAdapter(CallType mode) {
        this.mode = mode;
    }

    private void onCallClicked(DialPhoneModel item, View v) {
        listener.onCall(item);
    }

    private void onMessageClicked(DialPhoneModel item, View v) {
        listener.onMessage(item);
    }

    @Override
    public int getItemCount() {
        return phones.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DialPhoneViewHolder holder, int position) {
        DialPhoneModel phone = phones.get(position);
        holder.binding.contactName.setText(phone.contactName);
        holder.binding.contactNumber.setText(phone.contactNumber);
        holder.binding.btnGetOtp.setVisibility(View.GONE);

        // CallType.Phone shows the call icon and routes taps to onCall. Any other mode shows the
        // ivWhatsapp icon and routes taps to onMessage. The other icon is hidden on each bind, so
        // recycled rows match the mode.
        if (mode == CallType.Phone) {
            holder.binding.ivCall.setVisibility(View.VISIBLE);
            holder.binding.ivWhatsapp.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> onCallClicked(phone, v));
        } else {
            holder.binding.ivWhatsapp.setVisibility(View.VISIBLE);
            holder.binding.ivCall.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(v -> onMessageClicked(phone, v));
        }
    }

    @NonNull
    @Override
    public DialPhoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = DialNumberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DialPhoneViewHolder(binding);
    }

    public void setListener(DialPhoneListener listener) {
        this.listener = listener;
    }

    public class DialPhoneViewHolder extends RecyclerView.ViewHolder {
        public DialNumberItemBinding binding;

        public DialPhoneViewHolder(DialNumberItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    public void setPhones(List<DialPhoneModel> phones) {
        this.phones = phones;
        // Announces all new entries as inserted starting at 0: a list of four reports positions 0
        // to 3.
        notifyItemRangeInserted(0, phones.size());
    }

    public interface DialPhoneListener {
        void onMessage(DialPhoneModel item);
        void onCall(DialPhoneModel item);
    }
}
