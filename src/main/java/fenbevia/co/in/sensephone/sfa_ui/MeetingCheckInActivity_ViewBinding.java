/*
 * Looks up seven views of a meeting check-in layout by resource id and assigns them to fields of
 * the given MeetingCheckInActivity, then sets those fields back to null on unbind. Binding happens
 * once in the constructor, and unbind may be called only once after it.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class MeetingCheckInActivity_ViewBinding implements Unbinder {
   private MeetingCheckInActivity target;

   /**
    * Each lookup requires the id to exist under source with the stated view type, or the call
    * fails. tvScreenName comes from tv_label, and btSave is bound as a TextView.
    */
   public MeetingCheckInActivity_ViewBinding(MeetingCheckInActivity target, View source) {
      this.target = target;
      target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.btDeleteCheckIn = Utils.findRequiredViewAsType(source, R.id.bt_delete_checkin, "field 'btDeleteCheckIn'", Button.class);
      target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
      target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvScreenName'", TextView.class);
      target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", TextView.class);
      target.btEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEdit'", ImageView.class);
   }

   @Override
   public void unbind() {
      MeetingCheckInActivity target = this.target;
      if(target != null) {
         // Clearing target first makes any second unbind reach the exception below.
         this.target = null;
         target.tvAddress = null;
         target.tvTime = null;
         target.btDeleteCheckIn = null;
         target.ivClose = null;
         target.tvScreenName = null;
         target.btSave = null;
         target.btEdit = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
