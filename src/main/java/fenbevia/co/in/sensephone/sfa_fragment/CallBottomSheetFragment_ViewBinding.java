/*
 * Looks up the four TextViews of CallBottomSheetFragment in the inflated bottom sheet and assigns
 * them to its fields, then clears those fields again on unbind.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class CallBottomSheetFragment_ViewBinding implements Unbinder {
    private CallBottomSheetFragment target;

    public CallBottomSheetFragment_ViewBinding(CallBottomSheetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of another type, and names the
        // field in the message.
        target.tvPersonBeingCalled = Utils.findRequiredViewAsType(source, R.id.call_modal_modal_title, "field 'tvPersonBeingCalled'", TextView.class);
        target.callContactOne = Utils.findRequiredViewAsType(source, R.id.call_dialog_number_one, "field 'callContactOne'", TextView.class);
        target.callContactTwo = Utils.findRequiredViewAsType(source, R.id.call_dialog_number_two, "field 'callContactTwo'", TextView.class);
        target.callContactThree = Utils.findRequiredViewAsType(source, R.id.call_dialog_number_three, "field 'callContactThree'", TextView.class);
    }

    @Override
    public void unbind() {
        CallBottomSheetFragment target = this.target;
        // A second unbind fails, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPersonBeingCalled = null;
        target.callContactOne = null;
        target.callContactTwo = null;
        target.callContactThree = null;
    }
}
