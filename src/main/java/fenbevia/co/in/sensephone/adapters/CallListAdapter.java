/*
 * Shows the calls given to setItems. On a tap it copies the made call's details into the chosen
 * Call and hands that Call to CreateCallActivity. The same CallDetail from construction is used
 * for every row, so whichever call is tapped receives those values.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Call;
import fenbevia.co.in.sensephone.model.CallDetail;
import fenbevia.co.in.sensephone.sfa_ui.CreateCallActivity;

/**
 * The planned calls beside a call just made (title, date and time); a tapped call is the one that
 * was made: it opens in the call form as a logged call with the call log's start, length, number
 * and kind, and the list's screen closes.
 */
public class CallListAdapter extends RecyclerView.Adapter<CallListAdapter.CallViewHolder> {

    private final Activity activity;
    private final CallDetail callDetail;
    /**
     * Null until setItems is called; until then getItemCount reports 0.
     */
    private List<Call> calls;

    public CallListAdapter(Activity activity, CallDetail callDetail) {
        this.activity = activity;
        this.callDetail = callDetail;
    }

    public void setItems(List<Call> calls) {
        this.calls = calls;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linked_to, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CallViewHolder holder, int position) {
        Call call = calls.get(position);
        // Both labels go into a single TextView on separate lines.
        holder.label.setText(call.getLabel() + "\n" + call.getSecondLabel());
        holder.icon.setImageResource(call.getResourceTypeImage());
        holder.itemView.setOnClickListener(v -> logCall(call));
    }

    private void logCall(Call call) {
        // This changes the tapped Call object itself, so the list's own item keeps these values
        // too.
        call.callActualStartTime = callDetail.startTime;
        call.callDuration = callDetail.duration;
        call.callPhoneNumber = callDetail.number;
        call.callType = callDetail.type;
        Intent intent = new Intent(activity, CreateCallActivity.class);
        intent.putExtra("IsActualCall", true);
        intent.putExtra("CallObject", call);
        activity.startActivity(intent);
        // Finishing right after starting the form means pressing back in the form does not return
        // to this list.
        activity.finish();
    }

    @Override
    public int getItemCount() {
        return calls == null ? 0 : calls.size();
    }

    static class CallViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        CallViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_linked_to);
            label = itemView.findViewById(R.id.tv_label);
        }
    }
}
