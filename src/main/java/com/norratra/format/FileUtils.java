/*
 * getImageDir picks the app's own picture folder, falling back to internal storage, and
 * getPathFromUri resolves an image Uri to a filesystem path according to its scheme.
 */
package com.norratra.format;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files for the avatar: where cropped images are kept, and the file path behind a picked image.
 */
public class FileUtils {
    /** The app's picture folder (external when mounted, else internal), created if missing. */
    public static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir gives null when external storage is unavailable, so an images folder
        // under the internal files directory is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The file path of a file: or content: Uri (MediaStore's data column); null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Only the DATA column is requested, so getString(0) reads it; a cursor with no rows
            // falls through to null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // Runs on the early return too, so the cursor is always closed.
                    cursor.close();
                }
            }
        }
        // Other schemes, such as http, also give null.
        return null;
    }
}
