/*
 * Builds Android chooser intents that let the user take a photo, pick an image or pick a document,
 * for use with an activity that starts them. Each builder asks the PackageManager which activities
 * handle a base intent and adds one copy per activity, pinned to that component. It also adds a
 * generic openable GET_CONTENT intent. The last collected intent becomes the chooser's main
 * target, and the whole list is passed as initial intents. Camera intents get their output
 * location from getProfileImageUri.
 */
package app.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilePickerIntents {
    /**
     * With two camera apps and one gallery app, the list holds four intents: two capture, one
     * gallery and the PDF picker at index 3, which becomes the chooser target.
     */
    public static Intent createImageChooserIntent(FragmentActivity activity) {
        Intent intent;
        List<Parcelable> allIntents = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();
        // Computed once, so every capture intent writes to the same provider URI; it is null when
        // there is no external cache directory.
        Uri outputFileUri = getProfileImageUri(activity);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo res : packageManager.queryIntentActivities(captureIntent, 0)) {
            intent = new Intent(captureIntent);
            // Pinning each copy to a single resolved activity makes it appear as its own entry in
            // the chooser.
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // Grants read URI permission so the camera app can write through the provider URI;
                // with a null URI neither extra nor grant is set.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            allIntents.add(intent);
        }
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        for (ResolveInfo res2 : packageManager.queryIntentActivities(galleryIntent, 0)) {
            intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res2.activityInfo.packageName, res2.activityInfo.name));
            intent.setPackage(res2.activityInfo.packageName);
            intent.setType("image/*");
            allIntents.add(intent);
        }
        String[] mimetypes = new String[]{"application/pdf"};
        Intent pdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pdfIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pdfIntent.setType(mimetypes[0]);
        pdfIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        // The PDF intent is added without a PackageManager query, so the list is never empty here
        // and get(size - 1) cannot fail.
        allIntents.add(pdfIntent);
        // The last collected intent is the chooser target; all collected intents are also offered as initial ones
        Intent chooserIntent = Intent.createChooser((Intent) allIntents.get(allIntents.size() - 1), "Complete action using");
        // Grants both read and write URI permission to the app picked in the chooser.
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }

    /**
     * PDF picker first, then one pinned intent per gallery activity. With any gallery app present,
     * the target is the last gallery entry; with none, it is the PDF picker.
     */
    public static Intent createDocumentChooserIntent(FragmentActivity activity) {
        Intent intent;
        List<Parcelable> allIntents = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();
        String[] mimetypes = new String[]{"application/pdf", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};
        Intent pdfIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pdfIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // The broad application type lets the picker open, and EXTRA_MIME_TYPES narrows the choice
        // to the three listed types.
        pdfIntent.setType("application/*");
        pdfIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        allIntents.add(pdfIntent);
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        for (ResolveInfo res : packageManager.queryIntentActivities(galleryIntent, 0)) {
            intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            intent.setType("image/*");
            allIntents.add(intent);
        }
        // The PDF intent was added before the loop, so the list holds at least one entry.
        Intent chooserIntent = Intent.createChooser((Intent) allIntents.get(allIntents.size() - 1), "Complete action using");
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;
    }

    /**
     * The file name is fixed, so every call maps to the same file and each capture replaces the
     * last. FileProvider.getUriForFile throws IllegalArgumentException if the authority or path is
     * not configured for the provider.
     */
    public static Uri getProfileImageUri(FragmentActivity activity) {
        File path = activity.getExternalCacheDir();
        return path != null ? FileProvider.getUriForFile(activity, "com.example.app.provider", new File(path.getPath(), "profile.png")) : null;
    }
}
