/*
 * Holds the call confirmation views, found once by id after inflation, so the screen can fill the
 * list and attach the button handlers.
 */
package fenbevia.co.in.sensephone.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import fenbevia.co.in.sensephone.R;

/** The call confirmation (confirm_call.xml): the calls list, confirm and cancel. */
public final class ConfirmCallBinding {
  private final LinearLayout rootView;
  public final RecyclerView rvCalls;
  public final Button btnConfirm;
  public final Button btnCancel;

  private ConfirmCallBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.rvCalls = rootView.findViewById(R.id.rv_calls);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    this.btnCancel = rootView.findViewById(R.id.btn_cancel);
  }

  public static ConfirmCallBinding inflate(LayoutInflater inflater) {
    // Inflated unattached; the root must be a LinearLayout for the cast, and an id the layout
    // lacks leaves its field null.
    return new ConfirmCallBinding((LinearLayout) inflater.inflate(R.layout.confirm_call, null, false));
  }

  public LinearLayout getRoot() {
    return rootView;
  }
}
