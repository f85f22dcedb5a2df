/*
 * Static helpers for camera photos: making a new file in the app's pictures folder, decoding a
 * picture from a content uri, scaling a bitmap and writing it as a JPEG.
 */
package fenbevia.co.in.sensephone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The camera's photo files: where a new one goes, reading it back, shrinking and saving it. */
public final class ImageFileHelper {
    private ImageFileHelper() {
    }

    /** A new empty JPEG file in the app's pictures folder, named by the time. */
    public static File createImageFile(Context context) throws IOException {
        // Null when external storage is unavailable; createTempFile then falls back to the system
        // temp directory.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters between the prefix and the suffix and creates the
        // empty file on disk.
        return File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    /** The picture behind the uri; null when it cannot be read. */
    public static Bitmap loadBitmap(Uri uri, Context context) {
        // The stream is closed even when decoding fails. Undecodable data returns null from
        // decodeStream, and a missing or forbidden uri returns null from the catch.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The picture scaled by factor in both directions. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        // Example: a 1000x750 bitmap at 0.1 becomes 100x75. A tiny factor such as 0.0001 still
        // yields 1x1, because each side is at least 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)),
                Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }

    public static void writeBitmap(File file, Bitmap bitmap) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the stream is closed by try-with-resources either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
