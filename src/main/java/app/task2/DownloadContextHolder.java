/*
 * Holds a mutable Context reference alongside an empty nested Options class.
 */
package app.task2;

import android.content.Context;

public final class DownloadContextHolder {


    public static final class Options {
    }
    public Context context;
}
