package app.geometry.snap;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked image into a file path: a file Uri gives its path, a content Uri the
 * DATA column of its row; null when the row has none.
 */
public final class ImagePathResolver {
    public static String resolvePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Try-with-resources closes the cursor on every path. A null cursor is allowed and is
        // simply not closed.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Column 0 is DATA, the only column asked for.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
