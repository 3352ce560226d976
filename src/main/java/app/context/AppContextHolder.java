package app.context;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import shortcut.AppShortcutInfo;

/**
 * The host app's process-wide identity: its context, package, uid, user and pid. Hooks put these
 * values into calls that leave for the real system, which knows only the host. Filled from the
 * current Application when the class loads; App calls init again once it is created.
 */
public final class AppContextHolder {

    // The framework keeps 100000 uids per user.
    private static final int PER_USER_RANGE = 100000;

    public static Context context;
    public static String packageName;
    public static String hostPackageName;
    public static String callingPackage;
    public static int uid = Process.myUid();
    public static int hostUid = uid;
    public static int userId = uid / PER_USER_RANGE;
    // Guest apps run as virtual user 0 until a client says otherwise.
    public static int defaultUserId = 0;
    public static int vsystemPid = Process.myPid();
    // Set by whoever reads the launcher shortcut settings; null means no daemon is asked for.
    public static AppShortcutInfo shortcutInfo;

    static {
        Application application = null;
        try {
            application = ActivityThread.currentApplication();
        } catch (Throwable e) {
            // No activity thread (e.g. plain JVM): init must be called.
        }
        if (application != null) {
            init(application);
        }
    }

    private AppContextHolder() {
    }

    public static void init(Context appContext) {
        Context applicationContext = appContext.getApplicationContext();
        context = applicationContext != null ? applicationContext : appContext;
        packageName = context.getPackageName();
        hostPackageName = packageName;
        callingPackage = packageName;
    }

    public static Context get() {
        return context;
    }
}
