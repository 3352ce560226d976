/*
 * Installs ActivityManagerProxyHandler wrappers into a reflected singleton and reports activity
 * lifecycle events to the activity task service. replaceBinderProxies reads a static singleton and
 * two binder fields on it. It wraps each value that is not yet a dynamic proxy, and writes the
 * wrapper into both fields. The three lifecycle handlers are reached through
 * ActivityManagerProxyHandler. When the first argument is an IBinder token, each handler sends
 * that token to the task service. Service failures are printed. Each handler then always invokes
 * the original call and returns its result.
 */
package app.hook;

import android.os.IBinder;
import android.os.IInterface;

import app.hiddenapi.AppWidgetRefs;
import app.ipc3.VApplicationThread;
import app.compat.OsVersionChecker;
import app.reflect.ServiceCacheRefs;
import app.core.AccountManagerHolder;
import app.systemservice.ActivityTaskClient;
import kotlin.Lazy;
import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Handles non-proxy IBinder replacement and activity lifecycle callbacks.
 */
public final class BinderHookHandler extends ProxyHandlerBase {
    /**
     * Shared instance that ActivityManagerProxyHandler uses for finishActivity, activityDestroyed
     * and activityResumed.
     */
    public static final BinderHookHandler instance = new BinderHookHandler();

    /**
     * Called on every launch message by IntentRedirectCallback, so it has to be harmless to
     * repeat: values that are already proxies are left as they are. Reflection access errors
     * propagate to the caller.
     */
    public static void replaceBinderProxies() throws IllegalAccessException {
        // On platforms where isAtLeastPlatform is false, nothing is read or replaced.
        if (OsVersionChecker.isAtLeastPlatform()) {
            // get(null) reads a static field, which holds the singleton object whose fields are
            // swapped below.
            Object singleton = ((Field) AppWidgetRefs.serviceManagerField.getValue()).get(null);
            Field cachedBinderField = (Field) ServiceCacheRefs.cachedBinderField.getValue();
            Object cachedBinder = cachedBinderField.get(singleton);
            Field activityTaskWidgetBinder = (Field) AppWidgetRefs.AppWidgetInnerRefs.widgetBinderField.getValue();
            Object widgetBinder = activityTaskWidgetBinder.get(singleton);
            // Both fields are read before either write, so each check sees the value that was
            // present when the method was entered. The instanceof Proxy test keeps a value that
            // was already wrapped from being wrapped a second time.
            if (cachedBinder != null && !(cachedBinder instanceof Proxy)) {
                IInterface iInterface = (IInterface) cachedBinder;
                Object proxyBinder = new ActivityManagerProxyHandler(iInterface).getProxy();
                cachedBinderField.set(singleton, proxyBinder);
                // The same proxy goes into both fields, so after this step both fields refer to
                // one wrapper.
                activityTaskWidgetBinder.set(singleton, proxyBinder);
            }
            // If this value is also unwrapped, its wrapper overwrites both fields again, and it
            // replaces the one set just above.
            if (widgetBinder != null && !(widgetBinder instanceof Proxy)) {
                IInterface iInterface2 = (IInterface) widgetBinder;
                Object proxyBinder2 = new ActivityManagerProxyHandler(iInterface2).getProxy();
                cachedBinderField.set(singleton, proxyBinder2);
                activityTaskWidgetBinder.set(singleton, proxyBinder2);
            }
        }
    }

    /**
     * Releases the token under the client's app id (0 before clientInfo is set) before
     * finishing. Service errors are logged, and the original call always runs.
     */
    public final Object onFinishActivity(Object m, Method method, Object[] args) {
        // Without an IBinder first argument, no report is sent and only the original call runs.
        if (args != null && args.length != 0 && (args[0] instanceof IBinder)) {
            ActivityTaskClient activityTaskClient = AccountManagerHolder.activityTaskClient;
            Lazy lazy = VApplicationThread.instanceHolder;
            VApplicationThread thread = VApplicationThread.Current.getInstance();
            VClientInfo clientInfo = thread.clientInfo;
            int appId = clientInfo != null ? clientInfo.appId : 0;
            Object appToken = args[0];
            IBinder binder = appToken instanceof IBinder ? (IBinder) appToken : null;
            try {
                activityTaskClient.getService().onFinishActivity(appId, binder);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(m, method, args);
    }

    /**
     * Reports a resumed activity token under the current user id, not the app id that
     * onFinishActivity uses. The original call always runs afterwards, even when the report fails.
     */
    public final Object onActivityResumed(Object m, Method method, Object[] args) {
        // Null or empty args, or a first argument that is not an IBinder, skip the report.
        if (args != null && args.length != 0 && (args[0] instanceof IBinder)) {
            ActivityTaskClient activityTaskClient = AccountManagerHolder.activityTaskClient;
            Lazy lazy = VApplicationThread.instanceHolder;
            int userId = VApplicationThread.Current.getUserId();
            Object activityToken = args[0];
            IBinder binder = activityToken instanceof IBinder ? (IBinder) activityToken : null;
            try {
                activityTaskClient.getService().onActivityResumed(userId, binder);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(m, method, args);
    }

    /**
     * Reports a destroyed activity token under the current user id, then always invokes the
     * original call. Service exceptions are printed and not propagated.
     */
    public final Object onActivityDestroyed(Object m, Method method, Object[] args) {
        if (args != null && args.length != 0 && (args[0] instanceof IBinder)) {
            ActivityTaskClient activityTaskClient = AccountManagerHolder.activityTaskClient;
            Lazy lazy = VApplicationThread.instanceHolder;
            int userId = VApplicationThread.Current.getUserId();
            Object activityToken = args[0];
            IBinder binder = activityToken instanceof IBinder ? (IBinder) activityToken : null;
            try {
                activityTaskClient.getService().onActivityDestroyed(userId, binder);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(m, method, args);
    }
}
