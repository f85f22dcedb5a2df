/*
 * Turns a content uri into a usable picture and stores pictures back to files. getOrientation
 * reads the EXIF rotation, loadBitmap decodes the pixels and applies a rotation, and decodeBitmap
 * chains the two so a camera shot comes out upright. Scaled or turned results can then be written
 * as JPEG into the empty files that createImageFile and createFile make. Each read opens its own
 * stream through the ContentResolver, so a uri is opened twice when both its orientation and its
 * pixels are needed.
 */
package common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shared bitmap helpers. Members are added as their callers join the build.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * The clockwise rotation in degrees (0, 90, 180 or 270) that the picture's EXIF orientation
     * asks for; 0 when it has none or can't be read.
     */
    public static int getOrientation(Uri uri, Context context) {
        // try-with-resources closes the stream on every path, including the early returns inside
        // it.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can give null for a provider with no data; that case counts as no
            // rotation.
            if (in == null) {
                return 0;
            }
            // getRotationDegrees turns the EXIF orientation tag into a clockwise angle; a picture
            // without the tag yields 0.
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The picture behind the uri turned by {@code orientation} degrees; null when unreadable. */
    public static Bitmap loadBitmap(Context context, Uri uri, int orientation) {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null when the bytes are not a picture it can decode, and that
            // null is passed back by the check below.
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        // Orientation 0 skips the copy, so the decoded bitmap itself is returned.
        if (bitmap == null || orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // createBitmap with this matrix fits the output to the turned bounds, so a 400x300 picture
        // turned 90 degrees comes out 300x400.
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled by {@code factor} in both directions (at least 1 pixel each way). */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        // Each side is rounded, then held at 1 so a tiny factor never asks for a zero-sized
        // bitmap: 1000x750 at 0.25 gives 250x188 (187.5 rounds up), and 3x3 at 0.1 gives 1x1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A new, empty JPEG file in the app's pictures folder, named by the time it was made. */
    public static java.io.File createImageFile(Context context) throws IOException {
        // Locale.US keeps the stamp in ASCII digits whatever the device language is.
        String stamp = new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.US).format(new java.util.Date());
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files folder is used then.
        java.io.File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // createTempFile puts a generated number between prefix and suffix, so two files made in
        // the same second still get different names.
        return java.io.File.createTempFile("IMG_" + stamp + "_", ".jpg", dir != null ? dir : context.getFilesDir());
    }

    /** Writes the bitmap into the file as a JPEG (quality 90), replacing what was there. */
    public static void saveBitmap(java.io.File file, Bitmap bitmap) throws IOException {
        // FileOutputStream empties the file on opening, and the stream is closed even when
        // compress throws.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * An empty file in the app's cache under the picked file's name (its extension added when the
     * name lacks it), for a copy of a picked attachment.
     */
    public static java.io.File createFile(Context context, String ext, String name) throws IOException {
        // A null ext leaves the name as given; "report" with "pdf" becomes "report.pdf", while
        // "report.pdf" stays as it is.
        String fileName = (ext == null || name.endsWith("." + ext)) ? name : name + "." + ext;
        java.io.File file = new java.io.File(context.getCacheDir(), fileName);
        // An existing file of that name is returned with its old contents; only a creation that
        // fails throws.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Could not create " + fileName);
        }
        return file;
    }

    /** The picture behind the uri, turned upright by its EXIF orientation; null when unreadable. */
    public static Bitmap decodeBitmap(Uri uri, Context context) {
        // Opens the uri twice, once for the EXIF tag and once for the pixels.
        return loadBitmap(context, uri, getOrientation(uri, context));
    }

    /** The picture behind the uri as stored, not turned; null when unreadable. */
    public static Bitmap loadBitmap(Uri uri, Context context) {
        return loadBitmap(context, uri, 0);
    }

    /** {@link #scale(Bitmap, float)}: the bitmap scaled by {@code factor} in both directions. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        return scale(bitmap, factor);
    }

    /**
     * The bitmap turned by the EXIF orientation of the picture behind {@code uri} (the original
     * capture it was made from); the same bitmap when no turn is needed.
     */
    public static Bitmap correctOrientation(Context context, Uri uri, Bitmap bitmap) {
        // The angle is read from the uri rather than from the bitmap, because a decoded Bitmap
        // carries no EXIF data.
        int orientation = getOrientation(uri, context);
        if (bitmap == null || orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
