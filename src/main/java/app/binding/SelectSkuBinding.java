/*
 * Binds the activity_new_select_sku layout into a holder of eleven child views plus the root.
 * Either inflate overload creates the layout and passes its root to bind. bind looks the children
 * up by id in a fixed order and builds the holder only if each one is found; otherwise it throws
 * with the first missing id. The one-argument inflate serves callers that have no parent to attach
 * to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class SelectSkuBinding {
  /**
   * Root of the layout, cast from the view given to bind; it must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout emptyContainer;

  public final MaterialTextView emptyText;

  public final MaterialTextView loadingText;

  public final MaterialButton submitButton;

  public final CircularProgressIndicator progressIndicator;

  public final RadioGroup radioGroup;

  /**
   * Both radio buttons are looked up from the root directly, not through radioGroup, so bind does
   * not check that they sit inside that group.
   */
  public final MaterialRadioButton collapseRadio;

  public final MaterialRadioButton expandRadio;

  public final MaterialButton refreshButton;

  public final RecyclerView skuList;

  public final SearchView skuSearchView;

  /**
   * Private, so every instance comes from bind with twelve non-null views.
   */
  private SelectSkuBinding(ConstraintLayout rootView,
      LinearLayout emptyContainer, MaterialTextView emptyText,
      MaterialTextView loadingText, MaterialButton submitButton,
      CircularProgressIndicator progressIndicator, RadioGroup radioGroup,
      MaterialRadioButton collapseRadio, MaterialRadioButton expandRadio,
      MaterialButton refreshButton, RecyclerView skuList,
      SearchView skuSearchView) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
    this.loadingText = loadingText;
    this.submitButton = submitButton;
    this.progressIndicator = progressIndicator;
    this.radioGroup = radioGroup;
    this.collapseRadio = collapseRadio;
    this.expandRadio = expandRadio;
    this.refreshButton = refreshButton;
    this.skuList = skuList;
    this.skuSearchView = skuSearchView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no addView happens and the inflater has no parent from
   * which to build layout parameters for the root.
   */
  public static SelectSkuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never forwarded to the inflater, so it returns the layout root, not parent.
   * The root is then added to parent by hand when the flag is true, which needs a non-null parent.
   */
  public static SelectSkuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_select_sku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eleven lookups in declaration order and stops at the first null. The order only decides
   * which id is reported when several are absent; for example, with both rb_expand and rv_skus
   * gone, the message names rb_expand.
   */
  public static SelectSkuBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_list;
      LinearLayout emptyContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyViewTv;
      MaterialTextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      MaterialTextView loadingText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.orderSubmitBtn;
      MaterialButton submitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_collapse;
      MaterialRadioButton collapseRadio = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapseRadio == null) {
        break missingId;
      }

      id = R.id.rb_expand;
      MaterialRadioButton expandRadio = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandRadio == null) {
        break missingId;
      }

      id = R.id.refreshProducts;
      MaterialButton refreshButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.rv_skus;
      RecyclerView skuList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuList == null) {
        break missingId;
      }

      id = R.id.sv_skuName;
      SearchView skuSearchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuSearchView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast here throws ClassCastException
      // for any other root type.
      return new SelectSkuBinding((ConstraintLayout) rootView, emptyContainer, emptyText,
          loadingText, submitButton, progressIndicator, radioGroup, collapseRadio, expandRadio,
          refreshButton, skuList, skuSearchView);
    }
    // id holds the failing lookup because every step assigns it before searching; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
