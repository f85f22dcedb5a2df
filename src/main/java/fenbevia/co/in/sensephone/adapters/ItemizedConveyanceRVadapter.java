/*
 * Shows the legs of an itemized conveyance in a RecyclerView and, when editable, lets the user
 * pick a travel mode and enter a distance or fare for each leg. Each bind fills the leg's from and
 * to times, descriptions, labels and client names. It restores the entry field and checked radio
 * button from the stored mode, and attaches a TextWatcher that writes the parsed entry back into
 * the Conveyance and prices it by the car or bike rate. After each accepted entry, updateTotal
 * sums the positive claims of all legs into the shared total view. Mode codes are 1 car, 2 bike, 3
 * public transport and 0 none.
 */
package fenbevia.co.in.sensephone.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Conveyance;

import app.util.DateFormats;
import app.util.AppUtils;

public class ItemizedConveyanceRVadapter extends RecyclerView.Adapter<ItemizedConveyanceRVadapter.ItemizedVH> {
    /**
     * Held by reference, so the watcher's edits to each Conveyance are visible to whoever passed
     * the list in.
     */
    public List<Conveyance> conveyances;
    /**
     * Price per unit of distance: a car rate of 8 over 12.5 km claims 100.
     */
    private float carRate, bikeRate;
    /**
     * Belongs to the caller; updateTotal writes both its text and its tag, and the tag holds the
     * total as a Double.
     */
    private TextView totalView;
    private boolean editable;

    Context context;
    /**
     * Assigned in onBindViewHolder, so updateTotal relies on at least one bind having run.
     */
    private String currencySymbol;

    public ItemizedConveyanceRVadapter(List<Conveyance> conveyances, Context context,
                                       float carRate, float bikeRate,
                                       TextView totalView, boolean editable) {
        this.conveyances = conveyances;
        this.context = context;
        this.carRate = carRate;
        this.bikeRate = bikeRate;
        this.totalView = totalView;
        this.editable = editable;
    }

    /**
     * Negative claims count as zero, so claims of 100, -5 and 40 total 140.0. The text joins the
     * prefix to the double's default string, so whole totals keep a trailing .0.
     */
    private void updateTotal() {
        double total = 0;
        for (int i = 0; i < conveyances.size(); i++) {
            double amт = conveyances.get(i).amountClaimed > 0 ? conveyances.get(i).amountClaimed : 0;
            total += amт;
        }
        totalView.setText(currencySymbol + total);
        totalView.setTag(total);
    }

    /**
     * Wired only when editable, on a radio change. It enables the entry and relabels its hint as
     * kilometres for car or bike, or as amount for public transport. It then rewrites the entry
     * with the stored distanceClaimed, which runs the TextWatcher again and reprices the leg under
     * the newly checked mode.
     */
    private void onModeChanged(ItemizedVH holder, Conveyance conveyance, RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.radioBtnCar:
                holder.edtDistance.setEnabled(true);
                holder.textInputLayout.setHint("");
                holder.textInputLayout.setHint(" " + context.getString(R.string.km_text));
                break;

            case R.id.radioBtnBike:
                holder.edtDistance.setEnabled(true);
                holder.textInputLayout.setHint("");
                holder.textInputLayout.setHint(" " + context.getString(R.string.km_text));
                break;
            case R.id.radioBtnPublic:
                holder.edtDistance.setEnabled(true);
                holder.textInputLayout.setHint("");
                holder.textInputLayout.setHint(context.getString(R.string.amount));
                break;

            default:
                break;
        }
        holder.edtDistance.setText(conveyance.distanceClaimed + "");
    }

    @Override
    public int getItemCount() {
        return conveyances.size();
    }

    @Override
    public void onBindViewHolder(final ItemizedVH holder, int i) {
        final Conveyance conveyance = conveyances.get(i);
        // These holders are never returned to the pool, so each row keeps its own views and
        // listeners rather than passing them to another leg.
        holder.setIsRecyclable(false);
        // Both ends show a start-to-end time range, so from and to must each be non-null with both
        // times set.
        holder.edtFromTs.setText(DateFormats.timeFormat.format(conveyance.from.startTime) + " - " + DateFormats.timeFormat.format(conveyance.from.endTime));
        holder.edtToTs.setText(DateFormats.timeFormat.format(conveyance.to.startTime) + " - " + DateFormats.timeFormat.format(conveyance.to.endTime));

        holder.edtFromDesc.setText(conveyance.from.description);
        holder.edtToDesc.setText(conveyance.to.description);

        holder.edtFromAdd.setText(conveyance.from.label);
        holder.edtToAdd.setText(conveyance.to.label);

        holder.edClientNameFrom.setText(conveyance.from.clientName);
        holder.edClientNameTo.setText(conveyance.to.clientName);

        // Fetched from the row's context on every bind; updateTotal reads this value.
        currencySymbol = AppUtils.getCurrencyPrefix(holder.view.getContext());

        // Registered before the entry text is restored below, so for a leg with mode 1, 2 or 3
        // that restore also passes through this watcher and calls updateTotal.
        holder.edtDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text leaves the leg unchanged, and so does text that is not a number yet,
                // such as a lone ".".
                if (editable != null && !editable.toString().equals("")) {
                    try {
                        conveyance.distanceClaimed = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The price follows the button checked at the time of typing, not the stored
                    // mode. With no button checked, distanceClaimed changes but amountClaimed and
                    // mode stay as they were.
                    switch (holder.radioGroup.getCheckedRadioButtonId()) {
                        case R.id.radioBtnCar:
                            conveyance.amountClaimed = carRate * conveyance.distanceClaimed;
                            conveyance.mode = 1;
                            break;

                        case R.id.radioBtnBike:
                            // With a bike rate of 3, typing 20 gives a claim of 60 and mode 2.
                            conveyance.amountClaimed = bikeRate * conveyance.distanceClaimed;
                            conveyance.mode = 2;
                            break;

                        case R.id.radioBtnPublic:
                            // for public transport the entered value is the amount itself
                            conveyance.amountClaimed = conveyance.distanceClaimed;
                            // Distance is zeroed so the leg stores only a fare; on rebind, mode 3
                            // restores the entry from amountClaimed instead.
                            conveyance.distanceClaimed = 0f;
                            conveyance.mode = 3;
                            break;
                    }
                    updateTotal();
                }
            }
        });
        // Modes 1 and 2 show the distance, 3 shows the fare and 0 empties the entry; any other
        // value leaves the text as inflated.
        switch (conveyance.mode) {
            case 2:
            case 1:
                holder.edtDistance.setText(String.valueOf(conveyance.distanceClaimed));
                break;
            case 3:
                holder.edtDistance.setText(String.valueOf(conveyance.amountClaimed));
                break;
            case 0:
                holder.edtDistance.setText(null);
                break;
        }
        if (conveyance.mode == 0) {
            holder.radioGroup.clearCheck();
        } else {

            // Cleared first so the stored mode's button below becomes the group's only checked
            // button.
            holder.radioGroup.clearCheck();

            holder.edtDistance.setEnabled(true);
            switch (conveyance.mode) {
                case 2:
                    holder.radioButtonBike.setChecked(true);
                    break;
                case 1:
                    holder.radioButtonCar.setChecked(true);
                    break;
                case 3:
                    holder.radioButtonPublic.setChecked(true);
                    break;
            }
        }
        // Attached after the stored button is checked, so restoring the mode does not fire
        // onModeChanged. Rows that are not editable never get this listener.
        if (editable) {
            holder.radioGroup.setOnCheckedChangeListener((radioGroup, i1) -> ItemizedConveyanceRVadapter.this.onModeChanged(holder, conveyance, radioGroup, i1));
        }
    }

    @Override
    public ItemizedVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Editable adapters inflate itemized_conveyance_item_v3 and others inflate
        // itemized_conveyance_item_disabled; both feed the same holder.
        View view = editable ? LayoutInflater.from(parent.getContext()).inflate(R.layout.itemized_conveyance_item_v3, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.itemized_conveyance_item_disabled, parent, false);
        return new ItemizedVH(view);
    }

    /**
     * Swaps the list reference and redraws every row; the total view is not recomputed here.
     */
    public void replaceConveyances(List<Conveyance> conveyances) {
        this.conveyances = conveyances;
        notifyDataSetChanged();
    }

    public class ItemizedVH extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.textInputLayout)
        TextInputLayout textInputLayout;
        @BindView(R.id.edtDistance)
        EditText edtDistance;
        @BindView(R.id.edtFromTs)
        TextView edtFromTs;
        @BindView(R.id.edtToTs)
        TextView edtToTs;
        @BindView(R.id.edtFromDesc)
        TextView edtFromDesc;
        @BindView(R.id.edtClientName1)
        TextView edClientNameTo;
        @BindView(R.id.edtClientName)
        TextView edClientNameFrom;
        @BindView(R.id.edtToDesc)
        TextView edtToDesc;
        @BindView(R.id.edtFromAdd)
        TextView edtFromAdd;
        @BindView(R.id.edtToAdd)
        TextView edtToAdd;
        @BindView(R.id.radioGroup)
        RadioGroup radioGroup;
        @BindView(R.id.radioBtnCar)
        RadioButton radioButtonCar;
        @BindView(R.id.radioBtnBike)
        RadioButton radioButtonBike;
        @BindView(R.id.radioBtnPublic)
        RadioButton radioButtonPublic;

        ItemizedVH(View v) {
            super(v);
            this.view = v;
            ButterKnife.bind(this, v);
        }
    }
}
