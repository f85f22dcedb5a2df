/*
 * Static helpers that load a color state list or a drawable for a resource id from a context,
 * passing the work to AndroidX ContextCompat and to the AppCompat ResourceManagerInternal
 * singleton.
 */
package resources.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

public final class ResourceCompatHelper {

    public static ColorStateList getColorStateList(Context context, int singleColorInt) {
        return ContextCompat.getColorStateList(context, singleColorInt);
    }

    /**
     * Drawable loading goes through ResourceManagerInternal.get(), not ContextCompat.
     */
    public static Drawable getDrawable(Context context, int drawableResId) {
        return ResourceManagerInternal.get().getDrawable(context, drawableResId);
    }
}
