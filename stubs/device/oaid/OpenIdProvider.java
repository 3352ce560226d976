// Stands in for the phone vendor's OpenID service (a device service, authority com.meizu.flyme.openidsdk) that gives the OAID.
package device.oaid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.UUID;

/**
 * Answers a query with one row whose "value" column is this device's advertising id: a random id
 * made on the first query and kept from then on, as a phone keeps its OAID until it is reset. The
 * host (the start command, a test) registers it under the vendor's authority, as the phone would.
 */
public final class OpenIdProvider extends ContentProvider {
    public static final String AUTHORITY = "com.meizu.flyme.openidsdk";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SharedPreferences store = getContext().getSharedPreferences("device_open_id", 0);
        String id = store.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("oaid", id).apply();
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        cursor.addRow(new Object[]{id});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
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
}
