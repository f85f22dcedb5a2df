/*
 * Connects the seven view fields of EmpDayAttendanceActivity to views in a given layout, and
 * clears them again. The constructor looks up each id in source with findRequiredViewAsType, which
 * requires the view to be present and of the stated type and uses the quoted field name when it
 * reports a failure. unbind sets every field and the target to null.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpDayAttendanceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which is how a second unbind is detected.
     */
    private EmpDayAttendanceActivity target;

    public EmpDayAttendanceActivity_ViewBinding(EmpDayAttendanceActivity target, View source) {
        this.target = target;

        target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.btOverride = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btOverride'", FrameLayout.class);
        target.tvToolbarButtonText = Utils.findRequiredViewAsType(source, R.id.tv_save_button_text, "field 'tvToolbarButtonText'", TextView.class);
        target.tvStatusReason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tvStatusReason'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", CardView.class);
    }

    @Override
    public void unbind() {
        EmpDayAttendanceActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarText = null;
        target.recyclerView = null;
        target.btOverride = null;
        target.tvToolbarButtonText = null;
        target.tvStatusReason = null;
        target.tvStatus = null;
        target.layoutStatus = null;
    }
}
