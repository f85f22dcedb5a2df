package resources.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.q0_2;
import androidx.core.content.ContextCompat;

/**
 * Static wrappers that fetch colour and drawable resources through compat helpers.
 */
public final class ResourceCompatHelper {

    public static ColorStateList getColorStateList(Context context, int singleColorInt) {
        return ContextCompat.getColorStateList(context, singleColorInt);
    }

    /**
     * Drawable loading goes through q0_2.g(), not ContextCompat.
     */
    public static Drawable getDrawable(Context context, int drawableResId) {
        return q0_2.g().i(context, drawableResId);
    }
}
