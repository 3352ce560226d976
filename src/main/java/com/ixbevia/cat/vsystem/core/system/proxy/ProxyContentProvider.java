package com.ixbevia.cat.vsystem.core.system.proxy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.ipc3.VApplicationThread;

/**
 * The stub provider of slot N, declared in process :pN: the server's call to it starts that process
 * (ProcessManager.startProcess), and the call takes the guest into the process, which attaches.
 */
public abstract class ProxyContentProvider extends ContentProvider {
    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        if ("_V_|_start_process".equals(method)) {
            VApplicationThread.Current.getInstance().attach(extras.getInt("_V_|_user_id"), extras.getString("_V_|_package"), arg);
        }
        return null;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public static final class P0 extends ProxyContentProvider {}
    public static final class P1 extends ProxyContentProvider {}
    public static final class P2 extends ProxyContentProvider {}
    public static final class P3 extends ProxyContentProvider {}
    public static final class P4 extends ProxyContentProvider {}
    public static final class P5 extends ProxyContentProvider {}
    public static final class P6 extends ProxyContentProvider {}
    public static final class P7 extends ProxyContentProvider {}
    public static final class P8 extends ProxyContentProvider {}
    public static final class P9 extends ProxyContentProvider {}
    public static final class P10 extends ProxyContentProvider {}
    public static final class P11 extends ProxyContentProvider {}
    public static final class P12 extends ProxyContentProvider {}
    public static final class P13 extends ProxyContentProvider {}
    public static final class P14 extends ProxyContentProvider {}
    public static final class P15 extends ProxyContentProvider {}
    public static final class P16 extends ProxyContentProvider {}
    public static final class P17 extends ProxyContentProvider {}
    public static final class P18 extends ProxyContentProvider {}
    public static final class P19 extends ProxyContentProvider {}
    public static final class P20 extends ProxyContentProvider {}
    public static final class P21 extends ProxyContentProvider {}
    public static final class P22 extends ProxyContentProvider {}
    public static final class P23 extends ProxyContentProvider {}
    public static final class P24 extends ProxyContentProvider {}
    public static final class P25 extends ProxyContentProvider {}
    public static final class P26 extends ProxyContentProvider {}
    public static final class P27 extends ProxyContentProvider {}
    public static final class P28 extends ProxyContentProvider {}
    public static final class P29 extends ProxyContentProvider {}
    public static final class P30 extends ProxyContentProvider {}
    public static final class P31 extends ProxyContentProvider {}
    public static final class P32 extends ProxyContentProvider {}
    public static final class P33 extends ProxyContentProvider {}
    public static final class P34 extends ProxyContentProvider {}
    public static final class P35 extends ProxyContentProvider {}
    public static final class P36 extends ProxyContentProvider {}
    public static final class P37 extends ProxyContentProvider {}
    public static final class P38 extends ProxyContentProvider {}
    public static final class P39 extends ProxyContentProvider {}
    public static final class P40 extends ProxyContentProvider {}
    public static final class P41 extends ProxyContentProvider {}
    public static final class P42 extends ProxyContentProvider {}
    public static final class P43 extends ProxyContentProvider {}
    public static final class P44 extends ProxyContentProvider {}
    public static final class P45 extends ProxyContentProvider {}
    public static final class P46 extends ProxyContentProvider {}
    public static final class P47 extends ProxyContentProvider {}
    public static final class P48 extends ProxyContentProvider {}
    public static final class P49 extends ProxyContentProvider {}
}
