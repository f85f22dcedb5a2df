/*
 * Edits the payments of an order, one row per payment with an amount field and a payment-mode
 * dropdown. Each row writes its edits straight into the OrderPayment objects held in the list,
 * which getPayments returns as is. The mode names come from AppUtils once per adapter and are
 * indexed by payment.paymentType, both when showing a row and when storing a choice. The
 * OnPaymentRemovedListener is called after a removal and also after each parsed amount change, so
 * the host can recompute getTotalAmount at either point.
 */
package app.orders;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListOrderPaymentBinding;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.OrderPayment;

import app.util.AppUtils;

public class OrderPaymentAdapter extends RecyclerView.Adapter<OrderPaymentAdapter.PaymentViewHolder>{
    /**
     * The caller's list when one is given, so edits, removals and additions change the host's list
     * as well.
     */
    private List<OrderPayment> payments;
    private final Context context;
    private final boolean readOnly;
    private final OnPaymentRemovedListener listener;

    /**
     * Built once when the adapter is created; a payment's paymentType is used as the index into
     * this array.
     */
    String[] paymentTypes = AppUtils.getPaymentModeNames().toArray(new String[0]);

    public OrderPaymentAdapter(Context context,
                               boolean readOnly, List<OrderPayment> payments,
                               OnPaymentRemovedListener listener) {
        this.context = context;
        this.listener = listener;
        if(payments != null)
            this.payments = payments;
        else this.payments = new ArrayList<>();
        this.readOnly = readOnly;
    }


    private void bindPayment(PaymentViewHolder holder, int position) {
        OrderPayment payment = payments.get(position);
        holder.binding.amountInput.setText(String.valueOf(payment.amount));
        holder.binding.amountLayout.setPrefixText(AppUtils.getCurrencyPrefix(context));
        // paymentType is used directly as an array index, so it must lie between 0 and
        // paymentTypes.length − 1, or an ArrayIndexOutOfBoundsException is thrown. Passing false
        // sets the text without filtering the dropdown.
        holder.binding.dropdownMenu.setText(paymentTypes[payment.paymentType], false);
        Log.i("spinner","payment.paymentType "+  payment.paymentType);
        Log.i("spinner","paymentTypes[payment.paymentType] "+  paymentTypes[payment.paymentType]);
    }

    private void onRemoveClick(PaymentViewHolder holder, View view) {
        int position = holder.getAbsoluteAdapterPosition();
        // -1 is RecyclerView's NO_POSITION; the size check also guards against a position that is
        // stale after an earlier removal.
        if (position > -1 && position < payments.size()) {
            payments.remove(position);
            listener.onItemRemoved();
            // Rebinds every row rather than notifying one removal.
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the dropdown index as the paymentType of the payment captured at bind time; the
     * position check only confirms the holder is still attached.
     */
    private void onPaymentTypeSelected(PaymentViewHolder holder, OrderPayment payment,
                                       AdapterView<?> adapterView, View view,
                                       int pos, long id) {
        int position = holder.getAbsoluteAdapterPosition();
        if (position > -1 && position < payments.size()) {
            payment.paymentType = pos;
        }
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    /**
     * Appends a blank OrderPayment as the last row.
     */
    public void addPayment() {
        payments.add(new OrderPayment());
        notifyItemInserted(payments.size() - 1);
    }

    public List<OrderPayment> getPayments() {
        return payments;
    }

    /**
     * Amounts are added and returned as a double, so the total is not rounded to float precision.
     */
    public double getTotalAmount() {
        // For example, payments of 100.5 and 49.5 give 150.0; no rounding is applied.
        double totalAmount = 0;
        for (OrderPayment payment : payments) {
            totalAmount += payment.amount;
        }
        return totalAmount;
    }

    /**
     * Declared as an inner class because it needs the adapter's context and paymentTypes; the
     * dropdown's ArrayAdapter is set once when the holder is created, not on each bind.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public ListOrderPaymentBinding binding;

        public PaymentViewHolder(ListOrderPaymentBinding binding) {
            super(binding.getRoot());
            // Create an ArrayAdapter
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                    R.layout.support_simple_spinner_dropdown_item, paymentTypes);
            binding.dropdownMenu.setAdapter(adapter);
            this.binding = binding;
        }
    }


    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int position) {
        // This payment is the one the dropdown listener below captures, while bindPayment looks
        // the row up again by the holder's position.
        OrderPayment payment = payments.get(position);
        bindPayment(holder, holder.getAbsoluteAdapterPosition());

        // In read-only mode the amount field, the dropdown and its layout are disabled, and the
        // delete button is hidden.
        if (readOnly) {
            holder.binding.amountInput.setEnabled(false);
            holder.binding.dropdownMenu.setEnabled(false);
            holder.binding.dropDownLayout.setEnabled(false);
            holder.binding.deleteButton.setVisibility(View.GONE);
        } else {
            holder.binding.deleteButton.setVisibility(View.VISIBLE);
            holder.binding.deleteButton.setOnClickListener(v -> onRemoveClick(holder, v));
            holder.binding.amountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // The watcher finds its payment from the holder's current position rather
                        // than from the bound one, so it writes to whichever payment the holder
                        // shows when the text changes.
                        int position = holder.getAbsoluteAdapterPosition();
                        if (position > -1 && position < payments.size()) {
                            OrderPayment itemPayment = payments.get(position);
                            String amt = holder.binding.amountInput.getText().toString();
                            // An empty field stores 0, and "12.50" stores 12.5. Unparsable text
                            // throws NumberFormatException, which is caught and logged, so the
                            // amount keeps its previous value.
                            itemPayment.amount = Double.parseDouble(!amt.isEmpty() ? amt : "0");
                            // Called after each parsed amount change, not only after a removal, so
                            // the host can recompute totals while the user types.
                            listener.onItemRemoved();
                        }
                    } catch (NumberFormatException e) {
                        Log.i("OPaymentAdap", "exception " + e.getMessage());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            holder.binding.dropdownMenu.setOnItemClickListener((adapterView, view, pos, id) -> onPaymentTypeSelected(holder, payment, adapterView, view, pos, id));

        }
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaymentViewHolder(ListOrderPaymentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface OnPaymentRemovedListener {
        void onItemRemoved();
    }
    /**
     * Adopts the caller's list directly and rebinds all rows.
     */
    public void setPayments(List<OrderPayment> payments) {
        this.payments = payments;
        notifyDataSetChanged();
    }
}
