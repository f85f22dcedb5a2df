/*
 * Connects each view field of ItemizedConveyanceActivity to its view in the layout and clears
 * those fields on unbind. The constructor looks each one up by id with findRequiredViewAsType,
 * which fails with the quoted field name when the view is absent or of another type. unbind nulls
 * the same fields and the target reference, and refuses to run a second time.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fenbevia.co.in.sensephone.R;

public class ItemizedConveyanceActivity_ViewBinding implements Unbinder
{
    private ItemizedConveyanceActivity target;

    public ItemizedConveyanceActivity_ViewBinding(ItemizedConveyanceActivity target, View source)
    {
        this.target = target;

        // Lookups run in field order, so the first view that cannot be found stops binding,
        // leaving later fields unset.
        target.conveyanceRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'conveyanceRecyclerView'", RecyclerView.class);
        target.imgRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_recyclerview, "field 'imgRecyclerView'", RecyclerView.class);
        target.fabphoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fabphoto, "field 'fabphoto'", FloatingActionButton.class);
        target.edtDescription = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", EditText.class);
        target.btnSave = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.txtTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
        target.tvToolbarText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
        target.btCalender = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bt_calender, "field 'btCalender'", FrameLayout.class);
    }

    @Override
    public void unbind()
    {
        ItemizedConveyanceActivity target = this.target;
        // Because target is cleared below, a second unbind reaches this check and throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.conveyanceRecyclerView = null;
        target.imgRecyclerView = null;
        target.fabphoto = null;
        target.edtDescription = null;
        target.btnSave = null;
        target.txtTotalAmount = null;
        target.tvToolbarText = null;
        target.btCalender = null;
    }
}
