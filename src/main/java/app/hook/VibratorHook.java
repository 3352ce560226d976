package app.hook;

import app.context.AppContextHolder;

import java.lang.reflect.Method;

/**
 * IVibratorManagerService.vibrate(uid, deviceId, opPkg, ...) and vibratePattern check the uid and
 * package against the caller, which is the host, so both are set to the host's before the call.
 */
public final class VibratorHook extends ProxyHandlerBase {
    private VibratorHook() {
    }

    public static Object replacePackageArgs(Object target, Method method, Object[] args) {
        if (args != null) {
            // The uid is the first int argument, the op package the first String one; their
            // positions moved between releases.
            boolean uidDone = false;
            for (int i = 0; i < args.length; i++) {
                if (!uidDone && args[i] instanceof Integer) {
                    args[i] = AppContextHolder.uid;
                    uidDone = true;
                } else if (args[i] instanceof String) {
                    args[i] = AppContextHolder.packageName;
                    break;
                }
            }
        }
        return invokeOriginal(target, method, args);
    }
}
