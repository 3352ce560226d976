package app.task2;

import android.content.Context;

/** Download helpers shared by the notification and the cancel receiver. */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    /**
     * The action prefixed with this app's package, so another app's download broadcasts never
     * match.
     */
    public static String actionFor(Context context, String action) {
        return context.getPackageName() + "." + action;
    }
}
