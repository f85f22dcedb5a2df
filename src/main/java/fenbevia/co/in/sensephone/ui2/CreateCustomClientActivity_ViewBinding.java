/*
 * Binds each annotated view field of the activity: the constructor looks up every view by ID in
 * the source view and assigns it, and findRequiredViewAsType fails when a view is missing or has
 * the wrong type. unbind sets those fields back to null.
 */
package fenbevia.co.in.sensephone.ui2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import fenbevia.co.in.sensephone.R;

public class CreateCustomClientActivity_ViewBinding implements Unbinder {
    private CreateCustomClientActivity target;

    public CreateCustomClientActivity_ViewBinding(CreateCustomClientActivity target, View source) {
        this.target = target;

        target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_text, "field 'tvToolbarText'", TextView.class);
        target.tvImportClient = Utils.findRequiredViewAsType(source, R.id.tv_import_client, "field 'tvImportClient'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", FrameLayout.class);
        target.ivClientImage = Utils.findRequiredViewAsType(source, R.id.iv_client_image, "field 'ivClientImage'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        CreateCustomClientActivity target = this.target;
        // The target is cleared after the first call, so a second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarText = null;
        target.tvImportClient = null;
        target.recyclerView = null;
        target.btSave = null;
        target.ivClientImage = null;
    }
}
