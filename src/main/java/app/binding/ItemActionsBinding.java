/*
 * Data-binding class for a row with a close icon, a label, and call, delete, edit and save
 * controls. It declares no variables and observes no fields, so its only state is the dirty flag.
 * The public constructor collects the views through mapBindings, and the private one passes them
 * to the superclass. It then marks everything dirty so the first executeBindings pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fenbevia.co.in.sensephone.R;

public class ItemActionsBinding extends IconRowBinding {
    // Maps each child view id to its slot in the bindings array.
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads as pending before the first bind. invalidateAll sets it to 1
     * and executeBindings resets it to 0, which hasPendingBindings reads as nothing left to do.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_label, 2);
        sViewsWithIds.put(R.id.bt_call, 3);
        sViewsWithIds.put(R.id.bt_delete, 4);
        sViewsWithIds.put(R.id.bt_edit, 5);
        sViewsWithIds.put(R.id.bt_save, 6);
    }

    public ItemActionsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 holds the root and indices 1 to 6 come from the ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private ItemActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the call, delete, edit and save views first, then the close icon
        // and label, which is slots 3, 4, 5, 6, 1, 2 in that order. Slot 6 is cast to TextView
        // while the other three buttons are cast to ImageView.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears any tag left on the root before setRootTag below tags it for this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
