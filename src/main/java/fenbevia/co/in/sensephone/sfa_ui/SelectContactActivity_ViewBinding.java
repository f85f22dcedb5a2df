/*
 * Looks up the floating add button in source by id and assigns it to the given
 * SelectContactActivity's fabAdd, then nulls it on unbind. A second unbind throws because target
 * is cleared first.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fenbevia.co.in.sensephone.R;

public class SelectContactActivity_ViewBinding implements Unbinder {
   private SelectContactActivity target;

   public SelectContactActivity_ViewBinding(SelectContactActivity target, View source) {
      this.target = target;
      // Fails if fab_bt_add is missing or is not a FloatingActionButton.
      target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fab_bt_add, "field 'fabAdd'", FloatingActionButton.class);
   }

   @Override
   public void unbind() {
      SelectContactActivity target = this.target;
      if(target != null) {
         this.target = null;
         target.fabAdd = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
