/*
 * Finds the RecyclerView with id recyclerview in the fragment's root view, assigns it to the
 * fragment, and clears that reference on unbind.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenbevia.co.in.sensephone.R;

public class AccountsListFragment_ViewBinding implements Unbinder {
  private AccountsListFragment target;

  public AccountsListFragment_ViewBinding(AccountsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountsListFragment target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
