/*
 * Changes shortcut lookup arguments in place and then invokes the original call. When debug
 * logging is on, it logs the method name and the arguments before they are changed.
 */
package app.hook;

import android.util.Log;

import app.config.DebugConfig;
import app.context.AppContextHolder;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Rewrites shortcut lookup arguments for the guest app.
 */
public final class ShortcutsHookHandler extends ProxyHandlerBase {
    public static final ShortcutsHookHandler instance = new ShortcutsHookHandler();

    public static Object rewriteShortcuts(Object m, Method method, Object[] args) {
        if (DebugConfig.debugLog) {
            Log.e("getShortcuts ", "getShortcuts " + method.getName() + " " + Arrays.toString(args));
        }
        // A non-null args must have at least three entries. Slot 0 gets the package name and slot
        // 2 the calling package; slot 1 is kept.
        if (args != null) {
            String packageName = AppContextHolder.packageName;
            args[0] = packageName == null ? null : packageName;
            args[2] = AppContextHolder.callingPackage;
        }
        return invokeOriginal(m, method, args);
    }
}
