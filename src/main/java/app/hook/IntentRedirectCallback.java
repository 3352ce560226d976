/*
 * Replaces the callback of the activity thread's handler through reflection, so launch-activity
 * and create-service messages are seen before normal dispatch. createProxy remembers the callback
 * it replaces and installs this object. handleMessage picks out the two message codes, runs the
 * matching static handler, and then always hands the message to the remembered callback. For a
 * launch, a pending-intent proxy target is forwarded to the task service as a new start. Any other
 * launch has its intent and activity info swapped for the target values carried in its extras, its
 * app-thread object wrapped, and its task attached. For a service creation, the package is bound
 * when the service is this app id's proxy service.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;

import app.patch.AppInfoPatcher;
import app.context.AppContextHolder;
import app.hiddenapi.ActivityManagerRefs;
import app.hiddenapi.ActivityManagerSingleton;
import app.hiddenapi.ActivityThreadHolder;
import app.hiddenapi.ContextRefs;
import app.ipc3.VApplicationThread;
import app.compat.OsVersionChecker;
import app.process.ProcessInfo;
import app.proxy.ProxyController;
import app.core.AccountManagerHolder;
import app.services.hidden.BinderRefsC;
import app.systemservice.ActivityTaskClient;
import app.transaction.ActivityRecordItemRefs;
import app.transaction.ActivityRecordRefs;
import kotlin.Lazy;
import app.view.ViewHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles launch and create-service messages on the platform H handler.
 */
public final class IntentRedirectCallback implements Handler.Callback, ProxyController {
    /**
     * The callback replaced by createProxy. handleMessage delegates every message to it. It is
     * null when there was none, or when the replaced callback was another IntentRedirectCallback,
     * which stops two instances from calling each other.
     */
    public Handler.Callback originalCallback;
    /**
     * Reentrancy flag. While one message is being handled, a nested handleMessage call returns
     * false at once, so Handler runs its own handleMessage for that message.
     */
    public final AtomicBoolean handling = new AtomicBoolean(false);
    public static final Lazy reflectCache = kotlin.LazyKt.lazy(new servicehooks.ComponentResolver(25));

    /**
     * True only when the handler's current callback is non-null and is not this object. A null
     * callback, or this object installed, gives false.
     */
    @Override
    public final boolean shouldBypass() {
        try {
            Lazy lazy = BinderRefsC.lookupSecond;
            Handler mH = (Handler) ((Field) ActivityThreadHolder.handlerField.getValue()).get(ActivityThreadHolder.getActivityThread());
            if ((Handler.Callback) ((Field) lazy.getValue()).get(mH) != null) {
                Handler mH2 = (Handler) ((Field) ActivityThreadHolder.handlerField.getValue()).get(ActivityThreadHolder.getActivityThread());
                if (!ViewHelper.equalsNullSafe((Handler.Callback) ((Field) lazy.getValue()).get(mH2), this)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            // Checked reflection exceptions leave unchanged, through the unchecked rethrow helper.
            throw rethrow(th);
        }
    }

    /**
     * Must run before this object sees any message. Calling it twice on one instance finds this
     * object as the current callback, so originalCallback ends up null and the first saved
     * callback is lost.
     */
    @Override
    public final void createProxy() {
        try {
            Lazy lazy = ActivityThreadHolder.handlerField;
            Handler mH = (Handler) ((Field) lazy.getValue()).get(ActivityThreadHolder.getActivityThread());
            Lazy lazy2 = BinderRefsC.lookupSecond;
            Handler.Callback callback = (Handler.Callback) ((Field) lazy2.getValue()).get(mH);
            this.originalCallback = callback;
            // isInstance is false for null, so the null check is only an extra guard.
            if (callback != null && IntentRedirectCallback.class.isInstance(callback)) {
                this.originalCallback = null;
            }
            Handler mH2 = (Handler) ((Field) lazy.getValue()).get(ActivityThreadHolder.getActivityThread());
            ((Field) lazy2.getValue()).set(mH2, this);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        try {
            // getAndSet makes testing and setting the flag one step; when it was already true the
            // message is not intercepted.
            if (!this.handling.getAndSet(true)) {
                try {
                    Lazy lazy = ActivityThreadHolder.HandlerRefs.launchActivityCodeField;
                    Field f = (Field) lazy.getValue();
                    // If the code field cannot be resolved or holds null, the fixed fallback code
                    // is compared instead; serviceCode below works the same way.
                    Integer launchCode = (Integer) (f != null ? f.get(null) : null);
                    if (message.what == (launchCode != null ? launchCode : 159)) {
                        handleLaunchMessage(message);
                    } else {
                        Field f2 = (Field) ActivityThreadHolder.HandlerRefs.createServiceCodeField.getValue();
                        Integer serviceCode = (Integer) (f2 != null ? f2.get(null) : null);
                        if (message.what == (serviceCode != null ? serviceCode : 114)) {
                            handleServiceMessage(message);
                        }
                    }
                    // Intercepted messages are passed on too, so the previous callback still sees
                    // launch and service messages after they have been rewritten.
                    return this.originalCallback != null ? this.originalCallback.handleMessage(message) : false;
                } finally {
                    // The flag is cleared even when a handler throws, so a failure does not block
                    // later messages.
                    this.handling.set(false);
                }
            }
            return false;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Does nothing if the message has no object, the object has no launch item, the item has no
     * intent, or the object has no token.
     */
    public static void handleLaunchMessage(Message message) throws IllegalAccessException, InvocationTargetException {
        Object obj = message.obj;
        if (obj == null) {
            return;
        }
        Lazy lazy = ActivityRecordRefs.activitiesField;
        Field f = (Field) lazy.getValue();
        // Only the first element of the reflected item class is used; later matches are ignored.
        List activities = (List) (f != null ? f.get(obj) : null);
        Object launchItem = null;
        if (activities != null) {
            Iterator it = activities.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object item = it.next();
                if (((Class) ActivityRecordItemRefs.itemClass.getValue()).isInstance(item)) {
                    launchItem = item;
                    break;
                }
            }
        }
        if (launchItem == null) {
            return;
        }
        Lazy lazy2 = ActivityRecordItemRefs.intentField;
        Field f2 = (Field) lazy2.getValue();
        Intent intent = (Intent) (f2 != null ? f2.get(launchItem) : null);
        if (intent == null) {
            return;
        }
        IBinder binder = (IBinder) ((Field) ActivityRecordRefs.binderField.getValue()).get(obj);
        if (binder == null) {
            return;
        }
        Lazy lazy3 = VApplicationThread.instanceHolder;
        // The guest package is bound before any service call or rewrite, if the thread was not
        // initialized yet.
        if (!VApplicationThread.Current.getInstance().initialized) {
            VApplicationThread.Current.getInstance().ensurePackageBound();
        }
        Object launchHolder = ActivityManagerSingleton.getService();
        // The task id comes from a reflected method invoked on the activity manager service with
        // the token and false.
        int taskId = ((Integer) ((Method) ActivityManagerRefs.launchHolder.getValue()).invoke(launchHolder, binder, false)).intValue();
        // Runs on every launch; repeat calls leave proxies already installed in place.
        BinderHookHandler.replaceBinderProxies();
        ComponentName component = intent.getComponent();
        boolean isPendingProxy;
        if (component == null) {
            isPendingProxy = false;
        } else {
            String processName = ProcessInfo.processName;
            isPendingProxy = component.getClassName().startsWith("com.ixbevia.cat.vsystem.core.system.proxy.PendingIntentActivityProxy$P");
        }
        // Proxy launch: the current intent, the token, the activity info from the item and the
        // result-to binder are handed to the task service as a new start. The binder is null when
        // the result bundle extra is missing. The method returns without changing the launch item.
        if (isPendingProxy) {
            int intExtra = intent.getIntExtra("_V_|_target_user_id", 0);
            Intent targetIntent = (Intent) intent.getParcelableExtra("_V_|_target_Intent");
            int intExtra2 = intent.getIntExtra("_V_|_target_origin_flags", -1);
            Bundle bundleExtra = intent.getBundleExtra("_V_|_target_options");
            Intent fillIntent = (Intent) intent.getParcelableExtra("_V_|_target_fill_intent");
            Bundle bundleExtra3 = intent.getBundleExtra("_V_|_target_result_to");
            IBinder binder2 = bundleExtra3 == null ? null : bundleExtra3.getBinder("_V_|_target_result_to_key");
            ActivityTaskClient activityTaskClient = AccountManagerHolder.activityTaskClient;
            int i = AppContextHolder.userId;
            int userId = VApplicationThread.Current.getUserId();
            ActivityInfo activityInfo = (ActivityInfo) ((Field) ActivityRecordItemRefs.activityInfoField.getValue()).get(launchItem);
            try {
                activityTaskClient.getService().startActivity(i, taskId, binder, userId, activityInfo, intent, binder2);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        // From API 33 the target intent and activity info are read with the typed getter;
        // earlier, with the untyped one.
        Intent intent2 = sdk >= 33 ? intent.getParcelableExtra("_V_|_target_Intent", Intent.class) : (Intent) intent.getParcelableExtra("_V_|_target_Intent");
        ActivityInfo activityInfo3 = sdk >= 33 ? intent.getParcelableExtra("_V_|_target_activity_info", ActivityInfo.class) : (ActivityInfo) intent.getParcelableExtra("_V_|_target_activity_info");
        int intExtra3 = intent.getIntExtra("_V_|_target_user_id", 0);
        IBinder binder3 = intent.getBundleExtra("_V_|_target_activity_record").getBinder("_V_|_target_activity_record_binder");
        // The target application info is adjusted for the target user id before it is stored; a
        // missing application info skips this step.
        ApplicationInfo applicationInfo = activityInfo3.applicationInfo;
        if (applicationInfo != null) {
            AppInfoPatcher.patch(applicationInfo, intExtra3);
        }
        ((Field) ActivityRecordItemRefs.activityInfoField.getValue()).set(launchItem, activityInfo3);
        Field f4 = (Field) lazy2.getValue();
        if (f4 != null) {
            f4.set(launchItem, intent2);
        }
        // Where the reflected record getter exists, the client record for this token also gets the
        // target intent and activity info. Its context field is set from the guest application's
        // base context.
        if (OsVersionChecker.isAtLeastPlatform() && !OsVersionChecker.isPreviewPlatform() && ActivityThreadHolder.getRecordMethod.getValue() != null) {
            Object activityThread = ActivityThreadHolder.getActivityThread();
            Method method = (Method) ActivityThreadHolder.getRecordMethod.getValue();
            Object activityRecord = method.invoke(activityThread, binder);
            Field f5 = (Field) ActivityThreadHolder.ActivityClientRecordRefs.intentField.getValue();
            f5.set(activityRecord, intent2);
            Field f6 = (Field) ActivityThreadHolder.ActivityClientRecordRefs.activityInfoField.getValue();
            f6.set(activityRecord, activityInfo3);
            ContextWrapper application = VApplicationThread.Current.getInstance().application;
            Context baseContext = (application == null ? null : application).getBaseContext();
            Object activityThread2 = ((Field) ContextRefs.activityThreadHolder.getValue()).get(baseContext);
            Field f7 = (Field) ActivityThreadHolder.ActivityClientRecordRefs.contextField.getValue();
            f7.set(activityRecord, activityThread2);
        }
        // The item's app-thread field may be unresolved or null; in both cases no wrapping
        // happens.
        Lazy lazy6 = ActivityRecordItemRefs.appThreadField;
        Object appThread = null;
        Field f8 = (Field) lazy6.getValue();
        if (f8 != null) {
            appThread = f8.get(launchItem);
        }
        // Wraps the activity-client controller unless it already is a wrapper's proxy.
        if (appThread != null && !(appThread instanceof java.lang.reflect.Proxy)) {
            Object proxy = new ActivityManagerProxyHandler((IInterface) appThread).getProxy();
            Field f9 = (Field) lazy6.getValue();
            if (f9 != null) {
                f9.set(launchItem, proxy);
            }
        }
        ActivityTaskClient activityTaskClient2 = AccountManagerHolder.activityTaskClient;
        try {
            // Reports the task under the target user id, with the task id, the launch token and
            // the record binder from the extras; failures are printed.
            activityTaskClient2.getService().attachTask(intExtra3, taskId, binder, binder3);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without effect when the record class is unavailable, the message has no object, or
     * the object is of another type.
     */
    public static void handleServiceMessage(Message message) throws IllegalAccessException {
        Class<?> cls = ActivityThreadHolder.RecordInfoRefs.getRefClass();
        if (cls == null) {
            return;
        }
        Object obj = message.obj;
        if (obj == null) {
            return;
        }
        if (!ActivityThreadHolder.RecordInfoRefs.getRefClass().isInstance(obj)) {
            return;
        }
        Lazy lazy = ActivityThreadHolder.RecordInfoRefs.serviceInfoField;
        ServiceInfo serviceInfo = (ServiceInfo) ((Field) lazy.getValue()).get(obj);
        Lazy lazy2 = VApplicationThread.instanceHolder;
        int appId = VApplicationThread.Current.getAppId();
        String processName = ProcessInfo.processName;
        // Binding happens only for this process's proxy service name. For app id 3 the name must
        // end in "$P3", and the application must not yet be created.
        if (ViewHelper.equalsNullSafe(serviceInfo.name, "com.ixbevia.cat.vsystem.core.system.proxy.ProxyService$P" + appId)
                && !VApplicationThread.Current.getInstance().isApplicationCreated()) {
            VApplicationThread.Current.getInstance().ensurePackageBound();
        }
    }

    /**
     * The cast to T is erased, so the original throwable is rethrown unchanged, even a checked
     * one. The return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
