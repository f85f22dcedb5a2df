/*
 * Fills a label row from a LabelData item using data binding's dirty-flag scheme. invalidateAll
 * marks the row dirty and requests a rebind. executeBindings later takes and clears the flags
 * under the object's lock, reads the label, second label and resource type image from mItem, and
 * pushes them into the views. hasPendingBindings reports whether flags are still set between those
 * two steps.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import interfaces.LabelData;
import app.clienttask.ImageUtils;

public class ItemLabelBindingImpl extends ItemLabelBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    public ItemLabelBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings is asked for 5 views, and the private constructor picks them out by index;
        // for example, index 0 is the root and index 4 is the start icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears each bound view's tag once mapping is done; setRootTag then records this binding
        // on the root.
        this.root.setTag(null);
        this.startIcon.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views show the current item.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a change that arrives during the pass
        // sets new flags instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        {
            // item.label
            java.lang.String itemLabel = null;
            // item
            LabelData item = mItem;
            // item.secondLabel
            java.lang.String itemSecondLabel = null;
            // item.resourceTypeImage
            int itemResourceTypeImage = 0;
            boolean boolToHideVisibilityResourceTypeImageGreaterThanNegative1 = false;
            // item.resourceTypeImage > -1 ? View.VISIBLE : View.GONE
            int resourceTypeGreaterThanNegative1ViewVISIBLEViewGONE = 0;
            // item == null
            boolean itemEqualsNull = false;

            // Mask 0x3 covers the bit set by invalidateAll; when no bit in it is set, the views
            // are left untouched.
            if ((dirtyFlags & 0x3L) != 0) {
                itemEqualsNull = (item)==(null);
                // A null item leaves the locals at their defaults: null texts and an image value
                // of 0.
                if (itemEqualsNull) {
                }
                else {
                    itemLabel = item.getLabel();
                    itemSecondLabel = item.getSecondLabel();

                    itemResourceTypeImage = item.getResourceTypeImage();
                }

                // Any value of -1 or less hides the start icon. For example, -1 gives GONE, while
                // 0 (also the value used for a null item) gives VISIBLE.
                boolToHideVisibilityResourceTypeImageGreaterThanNegative1 = (itemResourceTypeImage) > (-1);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (boolToHideVisibilityResourceTypeImageGreaterThanNegative1) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }
                if (boolToHideVisibilityResourceTypeImageGreaterThanNegative1) {
                    resourceTypeGreaterThanNegative1ViewVISIBLEViewGONE = View.VISIBLE;
                }
                else {
                    resourceTypeGreaterThanNegative1ViewVISIBLEViewGONE = View.GONE;
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            this.startIcon.setVisibility(resourceTypeGreaterThanNegative1ViewVISIBLEViewGONE);
            // The raw image value is passed on unchanged, including -1 or 0; how it is handled is
            // decided inside ImageUtils.setImageRes.
            ImageUtils.setImageRes(this.icon, itemResourceTypeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, itemSecondLabel);
        }
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns the flag rather than OR-ing it in, so the flags become exactly 0x2; requestRebind
     * then schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
