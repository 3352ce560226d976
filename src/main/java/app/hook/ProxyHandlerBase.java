package app.hook;

import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;

import app.context.AppContextHolder;
import app.ipc3.VApplicationThread;
import kotlin.Lazy;

import java.lang.reflect.Method;
import java.util.Arrays;

/** Shared helpers for the proxy hook handlers. */
public class ProxyHandlerBase {
    /**
     * Invokes method on m with a copy of args, so the callee never changes the caller's array. Any
     * throwable is rethrown unchecked without wrapping.
     */
    public static Object invokeOriginal(Object m, Method method, Object[] args) {
        try {
            if (args == null) {
                return method.invoke(m, null);
            }
            // Failures of calls with arguments are rethrown as their cause
            try {
                return method.invoke(m, Arrays.copyOf(args, args.length));
            } catch (Throwable th) {
                if (th.getCause() != null) {
                    throw th.getCause();
                }
                throw th;
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Returns the index of the first argument that is an instance of type. Returns -1 for null
     * args or when nothing matches. A primitive type matches its box, the form reflection hands
     * arguments over in.
     */
    public static int indexOfInstance(Class type, Object[] args) {
        if (args == null) {
            return -1;
        }
        if (type.isPrimitive()) {
            type = java.lang.invoke.MethodType.methodType(type).wrap().returnType();
        }
        int length = args.length;
        for (int i = 0; i < length; i++) {
            if (type.isInstance(args[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Keeps user ids in (0, 10000], otherwise falls back to the current client's user id. */
    public static int resolveUserId(int userId) {
        if (userId <= 0 || userId > 10000) {
            return clientUserId();
        }
        return userId;
    }

    /**
     * Uses the client's user id only once client info exists and the application is created;
     * before that, the default user id.
     */
    private static int clientUserId() {
        Lazy lazy = VApplicationThread.instanceHolder;
        if (VApplicationThread.Current.getInstance().clientInfo != null
                && VApplicationThread.Current.getInstance().isApplicationCreated()) {
            VClientInfo vClientInfo = VApplicationThread.Current.getInstance().clientInfo;
            if (vClientInfo == null) {
                vClientInfo = null;
            }
            return vClientInfo.userId;
        }
        return AppContextHolder.defaultUserId;
    }

    /**
     * The erased generic cast lets checked throwables escape unwrapped. The return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
