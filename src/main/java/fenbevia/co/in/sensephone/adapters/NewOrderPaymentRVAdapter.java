/*
 * Holds the list of order payments and shows each one as an editable row with an amount field, a
 * payment-mode spinner and a delete icon. Edits go straight into the OrderPayment objects: typing
 * a parseable amount stores it and calls the TotalsRefresher, picking a mode stores its spinner
 * index, and deleting a row removes the entry and refreshes the totals. The host appends blank
 * entries with addPayment and reads getPayments and getTotalAmount. In read-only mode the amount
 * and spinner are disabled and no listeners are attached.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.OrderPayment;
import fenbevia.co.in.sensephone.ui2.NewOrderActivity;
import app.util.AppUtils;

public class NewOrderPaymentRVAdapter extends RecyclerView.Adapter<NewOrderPaymentRVAdapter.OrderPaymentView> {

    private NewOrderActivity.TotalsRefresher listener;
    private List<OrderPayment> payments;
    private boolean readOnly;

    /**
     * These mode names, in order, fill every row's spinner, and a payment's paymentType is an
     * index into this array.
     */
    String[] paymentTypes = AppUtils.getPaymentModeNames().toArray(new String[0]);

    private Context context;

    public NewOrderPaymentRVAdapter(Context context, boolean readOnly, List<OrderPayment> payments, NewOrderActivity.TotalsRefresher refresher){
        this.context = context;
        this.listener = refresher;
        // Null becomes an empty list. Otherwise the caller's list is shared, so edits made in the
        // rows change that list directly.
        if(payments!=null) {
            this.payments = payments;
        }else
            this.payments = new ArrayList<>();
        this.readOnly = readOnly;
    }

    @NonNull
    @Override
    public NewOrderPaymentRVAdapter.OrderPaymentView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_payment,parent,false);
        return new NewOrderPaymentRVAdapter.OrderPaymentView(view);
    }



    public class OrderPaymentView extends RecyclerView.ViewHolder {

        @BindView(R.id.et_amount)
        EditText amount;

        @BindView(R.id.sp_paymentType)
        Spinner paymentType;

        @BindView(R.id.deletePayment)
        ImageView deletePayment;


        public OrderPaymentView(View itemView) {
            super(itemView);
           ButterKnife.bind(this,itemView);
            // The spinner adapter is built once per holder from the outer adapter's context and
            // paymentTypes. That use of outer fields is why this holder is a non-static inner
            // class.
            ArrayAdapter<String> paymentTypeAdapter = new ArrayAdapter<>(context,android.R.layout.simple_spinner_item,paymentTypes);
            paymentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            paymentType.setAdapter(paymentTypeAdapter);
        }
    }



    public void addPayment(){
        // Appends a blank OrderPayment, and the new row shows whatever amount and type that object
        // starts with.
        payments.add(new OrderPayment());
        notifyDataSetChanged();
    }

    public List<OrderPayment> getPayments() {
        return payments;
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    /**
     * The sum is accumulated and returned as a double, so large or many amounts keep precision.
     */
    public double getTotalAmount() {
        // For example, payments of 250.5 and 100 give 350.5, and an empty list gives 0.
        double total = 0;
        for(OrderPayment payment: payments)
            total += payment.amount;

        return total;
    }

    @Override
    public void onBindViewHolder( NewOrderPaymentRVAdapter.OrderPaymentView holder, int position) {

        OrderPayment payment = payments.get(position);
        // The amount is a double, so String.valueOf shows 100 as "100.0".
        holder.amount.setText(String.valueOf(payment.amount));
        // paymentType must be a valid index into paymentTypes.
        holder.paymentType.setSelection(payment.paymentType);

        if(readOnly){
            holder.amount.setEnabled(false);
            holder.paymentType.setEnabled(false);

        }else {
            holder.deletePayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live position at click time because removals shift the rows. pos >
                    // NO_POSITION is the same as pos >= 0, since NO_POSITION is -1.
                    int pos = holder.getAdapterPosition();
                    if (pos > RecyclerView.NO_POSITION && pos < NewOrderPaymentRVAdapter.this.payments.size()) {
                        NewOrderPaymentRVAdapter.this.payments.remove(pos);
                        listener.refreshTotals();
                        notifyDataSetChanged();
                    }
                }
            });

            holder.amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Partial input such as an empty field or a lone "-" makes parseDouble throw
                    // NumberFormatException. That exception is ignored, so the last parsed amount
                    // stays stored and the totals are not refreshed.
                    try {
                        int pos = holder.getAdapterPosition();
                        if(pos > RecyclerView.NO_POSITION && pos<NewOrderPaymentRVAdapter.this.payments.size()) {
                            // Reads the EditText rather than charSequence; during onTextChanged
                            // both hold the new text.
                            NewOrderPaymentRVAdapter.this.payments.get(pos).amount = Double.parseDouble(holder.amount.getText().toString());
                            listener.refreshTotals();
                        }

                    }catch (NumberFormatException ignored){}

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            holder.paymentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int selection, long l) {
                   int pos =  holder.getAdapterPosition();
                   if(pos > RecyclerView.NO_POSITION && pos<NewOrderPaymentRVAdapter.this.payments.size()) {
                       // Stores the selected spinner index as the payment's type. Totals are not
                       // refreshed, because getTotalAmount sums only the amounts.
                       NewOrderPaymentRVAdapter.this.payments.get(pos).paymentType = selection;
                   }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }



    }

    public void setPayments(List<OrderPayment> payments) {
        // No null check here: the list must not be null, because getItemCount reads its size.
        this.payments = payments;
        notifyDataSetChanged();
    }
}
