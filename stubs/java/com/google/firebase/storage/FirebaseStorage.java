// Stand-in for Cloud Storage for Firebase (not served here), written from the app's chat callers:
// uploaded bytes are kept in memory by path; a download URL is a file the stand-in writes into
// the app's cache directory, so image loaders can open it.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    /**
     * Objects are kept only in this process's memory, unlike a Cloud Storage bucket.
     */
    private final Map<String, byte[]> objects = new HashMap<>();

    FirebaseStorage() {
    }

    /**
     * No FirebaseApp or bucket is configured here; Cloud Storage's getInstance throws when no
     * default app is initialized.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized void put(String path, byte[] bytes) {
        objects.put(path, bytes.clone());
    }

    synchronized byte[] get(String path) {
        byte[] bytes = objects.get(path);
        return bytes == null ? null : bytes.clone();
    }

    /** The object's bytes as a file under the cache directory. */
    File export(String path, byte[] bytes) throws IOException {
        File file = new File(new File(application().getCacheDir(), "stand-in-storage"), path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** The running application, as the real client gets it from FirebaseApp. */
    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application context", e);
        }
    }
}
