/*
 * Binds the three view fields of EmpDistanceActivity to the toolbar text, RecyclerView and empty
 * view ids, failing if any view is missing or of the wrong type. unbind nulls the fields and the
 * target, so a second call throws IllegalStateException.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class EmpDistanceActivity_ViewBinding implements Unbinder {
    private EmpDistanceActivity target;

    public EmpDistanceActivity_ViewBinding(EmpDistanceActivity target, View source) {
        this.target = target;

        target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        EmpDistanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarText = null;
        target.recyclerView = null;
        target.emptyView = null;
    }
}
