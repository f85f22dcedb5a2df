/*
 * Declares the view fields for a label row (a ConstraintLayout with a start icon, an icon and two
 * text views) plus the LabelData item they display. Subclasses supply the views and fill them from
 * mItem during data binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import interfaces.LabelData;

public abstract class ItemLabelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView secondLabel;

  /**
   * Read by the subclass during each binding pass; it may be null.
   */
  protected LabelData mItem;

  protected ItemLabelBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
      @NonNull ConstraintLayout root, @NonNull ImageView startIcon, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.startIcon = startIcon;
    this.icon = icon;
    this.label = label;
    this.secondLabel = secondLabel;
  }
}
