/*
 * Declares a data-binding base for a row with four icons, a label and a subtitle. The constructor
 * receives the views and stores them in final fields that are never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView subtitle;

  /**
   * Protected, so only a subclass can create instances. The first three arguments go to
   * ViewDataBinding unchanged, and each view is stored as given.
   */
  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, TextView label,
      ImageView fourthIcon, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.label = label;
    this.fourthIcon = fourthIcon;
    this.subtitle = subtitle;
  }
}
