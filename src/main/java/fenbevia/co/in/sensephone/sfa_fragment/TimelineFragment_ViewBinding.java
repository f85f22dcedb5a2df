/*
 * Connects TimelineFragment's RecyclerView field to the inflated layout. The constructor looks the
 * view up by id and assigns it, and unbind sets the field back to null.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class TimelineFragment_ViewBinding implements Unbinder {
    private TimelineFragment target;

    public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
        this.target = target;

        target.rvLeadActivity = Utils.findRequiredViewAsType(source, R.id.rv_lead_activity, "field 'rvLeadActivity'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TimelineFragment target = this.target;
        // Clearing the target makes a second unbind call fail loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeadActivity = null;
    }
}
