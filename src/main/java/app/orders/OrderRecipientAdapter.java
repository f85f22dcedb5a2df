/*
 * Edits the email recipients of an order, one row per OrderRecepient with a text field and a
 * delete button. As the user types, the trimmed text is written into the matching recipient object
 * in the list. Rows are added blank by addRecipient and removed by the delete button, and
 * getRecipients returns the live list so the host reads the emails after editing.
 */
package app.orders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderRecipientItemBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.OrderRecepient;

public class OrderRecipientAdapter extends RecyclerView.Adapter<OrderRecipientAdapter.RecipientViewHolder> {
    private List<OrderRecepient> recipients;
    private final boolean readOnly;

    public OrderRecipientAdapter(boolean readOnly, List<OrderRecepient> recipients) {
        if (recipients != null) {
            this.recipients = recipients;
            // setRecipients assigns the same list again and calls notifyDataSetChanged.
            setRecipients(recipients);
        } else this.recipients = new ArrayList<>();
        this.readOnly = readOnly;
    }

    private void onRemoveClick(RecipientViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        // -1 means the holder no longer has a position, and the size check rejects a position left
        // stale by an earlier removal.
        if (position > -1 && position < recipients.size()) {
            recipients.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    /**
     * Appends a recipient with no email, then rebinds every row.
     */
    public void addRecipient() {
        recipients.add(new OrderRecepient());
        notifyDataSetChanged();
    }

    public List<OrderRecepient> getRecipients() {
        return recipients;
    }

    public static class RecipientViewHolder extends RecyclerView.ViewHolder {
        public OrderRecipientItemBinding binding;

        public RecipientViewHolder(OrderRecipientItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RecipientViewHolder holder, int position) {
        OrderRecepient orderRecepient = recipients.get(position);
        holder.binding.etEmail.setText(orderRecepient.email);
        // readOnly is final, so every row takes the same branch and a field made non-focusable is
        // never switched back.
        if (readOnly) {
            holder.binding.etEmail.setFocusable(false);
            holder.binding.deleteRecepient.setVisibility(View.GONE);
        } else {
            holder.binding.deleteRecepient.setVisibility(View.VISIBLE);
            holder.binding.deleteRecepient.setOnClickListener(v -> onRemoveClick(holder, v));

            holder.binding.etEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = holder.getAbsoluteAdapterPosition();
                    if (position > -1 && position < recipients.size()) {
                        OrderRecepient itemRecepient = recipients.get(position);
                        // Spaces at either end are dropped from the stored email, while the text
                        // field still shows them.
                        itemRecepient.email = holder.binding.etEmail.getText().toString().trim();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    @Override
    public RecipientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecipientViewHolder(OrderRecipientItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Adopts the caller's list directly and rebinds all rows.
     */
    public void setRecipients(List<OrderRecepient> recipients) {
        this.recipients = recipients;
        notifyDataSetChanged();
    }

}
