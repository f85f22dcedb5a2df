/*
 * Holds the list of order recipients and shows each one as an email field with a delete icon.
 * Typing writes the text into the OrderRecepient at the row's current position, and the delete
 * icon removes that entry, while addRecipient appends a blank one. In read-only mode the field
 * cannot take focus and no listeners are attached.
 */
package fenbevia.co.in.sensephone.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.OrderRecepient;

public class NewOrderRecepientRVAdapter extends RecyclerView.Adapter<NewOrderRecepientRVAdapter.OrderRecepientItemView> {

    private List<OrderRecepient> recipients;
    private boolean readOnly;


    public NewOrderRecepientRVAdapter(boolean readOnly, List<OrderRecepient> recipients){
        // Null becomes an empty list. Otherwise the caller's list is shared and edited in place.
        if(recipients!=null) {
            this.recipients = recipients;
        }else
            this.recipients = new ArrayList<>();
        this.readOnly = readOnly;
    }

    @NonNull
    @Override
    public NewOrderRecepientRVAdapter.OrderRecepientItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_recepient,parent,false);
        return new NewOrderRecepientRVAdapter.OrderRecepientItemView(view);
    }

    public class OrderRecepientItemView extends RecyclerView.ViewHolder {

        @BindView(R.id.et_email)
        EditText email;

        @BindView(R.id.deleteRecepient)
        ImageView delete;

        public OrderRecepientItemView(View itemView) {
            super(itemView);
           ButterKnife.bind(this,itemView);
        }
    }



    public void addRecipient(){
        recipients.add(new OrderRecepient());
        notifyDataSetChanged();
    }

    public List<OrderRecepient> getRecipients() {
        return recipients;
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    @Override
    public void onBindViewHolder( NewOrderRecepientRVAdapter.OrderRecepientItemView holder, int position) {

        OrderRecepient recepient = recipients.get(position);
        holder.email.setText(recepient.email);
        if(readOnly) {
            // An unfocusable field still shows the email but cannot be typed in. In read-only mode
            // this bind sets no click listener on the delete icon.
            holder.email.setFocusable(false);
        }
        else {
            holder.delete.setOnClickListener(v->removeRecipient(holder,v));

            holder.email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Position is read on each keystroke because deletions shift the rows. A
                    // NO_POSITION or out-of-range value drops the edit.
                    int pos = holder.getAdapterPosition();
                    if(pos>RecyclerView.NO_POSITION && pos < NewOrderRecepientRVAdapter.this.recipients.size()) {
                            NewOrderRecepientRVAdapter.this.recipients.get(pos).email = holder.email.getText().toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    private void removeRecipient(OrderRecepientItemView holder, View v) {
        // The same position check as for typing. Only the list and the display change, because
        // this adapter has no totals listener.
        int pos = holder.getAdapterPosition();
        if(pos > RecyclerView.NO_POSITION && pos < NewOrderRecepientRVAdapter.this.recipients.size()){
            NewOrderRecepientRVAdapter.this.recipients.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setRecipients(List<OrderRecepient> recipients) {
        // The list must not be null, because getItemCount reads its size.
        this.recipients = recipients;
        notifyDataSetChanged();
    }
}
