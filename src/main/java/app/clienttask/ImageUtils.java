/*
 * Static helper that sets an ImageView's image from a resource id.
 */
package app.clienttask;

import android.widget.ImageView;

public class ImageUtils {

    public static void setImageRes(ImageView imageView, int resID) {
        imageView.setImageResource(resID);
    }
}
