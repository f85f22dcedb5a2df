/*
 * Presents contacts as rows of an icon and a label. On a tap it returns the chosen Contact to the
 * calling screen and closes this one. The list starts as null and is supplied by setContacts. Each
 * bind loads the icon from the contact's drawable resource id and sets a click handler that calls
 * returnSelectedContact.
 */
package fenbevia.co.in.sensephone.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Contact;

public class LinkedToContactAdapter extends RecyclerView.Adapter<LinkedToContactAdapter.ActivityViewHolder> {

    private List<Contact> contacts;
    private Activity activity;

    public LinkedToContactAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The result Intent carries the Contact under "SelectedContact", and the caller receives 1244
     * as the result code rather than RESULT_OK; v is unused.
     */
    private void returnSelectedContact(Contact contact,View v) {
        Intent data = new Intent();
        data.putExtra("SelectedContact", contact);
        // setResult comes before finish so that the caller receives this result when the activity
        // closes.
        activity.setResult(1244, data);
        activity.finish();
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {

        Contact con = contacts.get(position);
        holder.tvLabel.setText(con.getLabel());
        // getResourceTypeImage must return a valid drawable id; ContextCompat.getDrawable throws
        // for an unknown one.
        Drawable imgDrawable = ContextCompat.getDrawable(activity,con.getResourceTypeImage());
        holder.ivLinkedTo.setImageDrawable(imgDrawable);

        holder.itemView.setOnClickListener(v -> returnSelectedContact(con,v));
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linked_to, parent, false);
        return new ActivityViewHolder(view);
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        // Replaces the list reference rather than its contents, then redraws all rows; passing
        // null empties the view.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.contacts == null ? 0 : contacts.size();
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_linked_to) ImageView ivLinkedTo;
        @BindView(R.id.tv_label) TextView tvLabel;

        ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
