/*
 * A content provider whose only work is calling FirebaseApp.initializeApp with its context in
 * onCreate, once per process because of the static flag. Every data method is a stub returning
 * null or 0, and onCreate returns false on both paths.
 */
package fenbevia.co.in;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class MyFBProvider extends ContentProvider {

  /**
   * Static, so FirebaseApp.initializeApp runs at most once per process even if several instances are created.
   */
  private static boolean initialized = false;

  @Override
  public boolean onCreate() {
    // A second instance in the same process returns before initializing again.
    if (initialized) {
      return false;
    }
    FirebaseApp.initializeApp(getContext());
    initialized = true;
    return false;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
  {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
