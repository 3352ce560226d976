/*
 * Abstracts a content lookup: given a Uri, it returns a Cursor over the matching rows.
 */
package app.image2;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
    Cursor query(Uri uri);
}
