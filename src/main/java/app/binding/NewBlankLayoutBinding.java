/*
 * Declares the data-binding type for the blank layout, exposing its call button image and blank
 * frame as fields. Instances come from the inflate methods, which hand the layout id to
 * ViewDataBinding.inflateInternal to build the tree and the binding object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fenbevia.co.in.sensephone.R;

public abstract class NewBlankLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCallButton;

  @NonNull
  public final FrameLayout layoutBlank;

  /**
   * Protected, so only subclasses build instances. The two views are fixed at construction and
   * passed up with the count to the superclass.
   */
  protected NewBlankLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCallButton, FrameLayout layoutBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCallButton = ivCallButton;
    this.layoutBlank = layoutBlank;
  }

  /**
   * Uses the default binding component from DataBindingUtil. Unlike the view-only bindings, it
   * passes attachToRoot straight through rather than adding the view by hand.
   */
  @NonNull
  public static NewBlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewBlankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_blank_layout, root, attachToRoot, component);
  }
}
