/*
 * Wraps one system binder service, picked by the integer kind, so that calls made from the guest
 * app running in this host process are rewritten, answered locally or passed on to the real
 * service. getTarget looks the real service up by name and turns the raw binder into its interface
 * object. onProxyCreated stores this hook in the service-manager cache under the same name and,
 * for several kinds, writes the created proxy into framework fields that already hold the real
 * service. registerHandlers adds fixed-result handlers keyed by method name, and invokeTarget
 * switches on kind and then on method name. The guest's user id and package come from
 * VApplicationThread.Current, while the host's package, uid, user id and context come from
 * AppContextHolder.
 */
package app.hook;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.IContentObserver;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.WorkSource;

import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;
import com.ixbevia.cat.vsystem.core.system.entity.pm.VParceledListSlice;

import app.proxy.ForwardingBinder;
import app.hiddenapi.ActivityRefs;
import app.hiddenapi.ActivityThreadHolder;
import app.hiddenapi.PermissionRefs;
import app.hiddenapi.ContextRefs;
import app.hiddenapi.JobServiceRefs;
import app.hiddenapi.ActivityClientControllerRefs;
import app.systemservice.ActivityManagerClient;
import app.systemservice.ContentServiceClient;
import app.systemservice.JobSchedulerClient;
import app.systemservice.PackageQueryClient;
import app.packages.SystemPackages;
import app.core.AccountManagerHolder;
import app.ipc3.VApplicationThread;
import app.services.hidden.PowerManagerRefs;
import app.services.hidden.ServiceManagerAccess;
import app.view.ViewHelper;
import app.context.AppContextHolder;
import app.patch.AppInfoPatcher;
import app.result.ConstantResultHandler;
import app.result.ValueResultHandler;
import app.compat.OsVersionChecker;
import hiddenapi.access.ParcelFieldRefs;
import hiddenapi.slice.SliceSpecRefs;
import hiddenapi.timezone.AlgorithmStatusRefs;
import hiddenapi.timezone.CapabilitiesAndConfigRefs;
import hiddenapi.timezone.CapabilitiesBuilderRefs;
import hiddenapi.timezone.ConfigurationBuilderRefs;
import hiddenapi.timezone.DetectorStatusRefs;
import hiddenapi.timezone.LocationStatusRefs;
import hiddenapi.services.ActivityTaskManagerRefs;
import hiddenapi.services.SearchServiceRefs;
import widgetservice.AppWidgetServiceRefs;
import contentservice.ContentServiceRefs;
import displayservice.DisplayServiceRefs;
import jobservice.JobSchedulerRefs;
import mediaservice.MediaRouterRefs;
import packageservice.PackageServiceRefs;
import powerservice.PowerServiceRefs;
import sliceservice.SliceServiceRefs;
import subscriptionservice.IsubServiceRefs;
import timezoneservice.TimeZoneServiceRefs;
import wifiservice.WifiServiceRefs;
import hiddenapi.activity.ActivityManagerFieldRefs;
import hiddenapi.appwidget.AppWidgetServiceFieldRefs;
import hiddenapi.appwidget.AppWidgetGlobalRefs;
import hiddenapi.display.DisplayManagerGlobalRefs;
import hiddenapi.media.MediaRouterGlobalRefs;
import servicehooks.ContentServiceFieldRefs;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Intercepts specific binder-service calls on top of a generic forwarding shell.
 * Each instance is configured by a service-hook kind and knows how to
 * fetch the corresponding real system service and install itself into the
 * framework. The surface that drives ForwardingBinder is {@link #getTarget},
 * {@link #onProxyCreated}, {@link #invokeTarget} and {@link #registerHandlers}.
 */
public final class ServiceHookProxy extends ForwardingBinder {

    /** Intercept kind selecting which system service this hook wraps. */
    public final int kind;

    /**
     * The binder goes to ForwardingBinder unchanged, and kind stays fixed for the object's life
     * and drives every switch below. Values 0–11 each name one service in getTarget and
     * onProxyCreated, and any other value falls to the wifi branch there. invokeTarget and
     * registerHandlers give wifi handling only to kind 12, so another out-of-range kind gets the
     * wifi target with only the shell's default call handling.
     */
    public ServiceHookProxy(int kind, IBinder binder) {
        super(binder);
        this.kind = kind;
    }

    /**
     * Each branch fetches the raw binder registered under a fixed service name and then calls that
     * service's static asInterface-style converter, held as a lazily resolved Method, with a null
     * receiver. The interface object that comes back is what the proxy forwards to. A missing
     * service or method surfaces as an exception from the reflective call.
     */
    @Override
    public final Object getTarget() {
        try {
            String name;
            Object rawService;
            switch (kind) {
                case 0:
                    name = "activity_task";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) ActivityTaskManagerRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 1:
                    name = "appwidget";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) AppWidgetServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 2:
                    name = "content";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) ContentServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 3:
                    name = "display";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) DisplayServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 4:
                    name = "jobscheduler";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) JobSchedulerRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 5:
                    name = "media_router";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) MediaRouterRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 6:
                    name = "package";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) PackageServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 7:
                    name = "power";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) PowerServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 8:
                    name = "search";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) SearchServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 9:
                    name = "slice";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) SliceServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 10:
                    name = "isub";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) IsubServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                case 11:
                    name = "time_zone_detector";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) TimeZoneServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
                // Kind 12 and every value not matched above end here, so the wifi service is the
                // fallback target.
                default:
                    name = "wifi";
                    rawService = ServiceManagerAccess.getBinder(name);
                    return (IInterface) ((Method) WifiServiceRefs.getServiceMethod.getValue()).invoke(null, new Object[]{rawService});
            }
        } catch (Throwable thrown) {
            // Any throwable, including an InvocationTargetException that wraps a failure inside
            // the converter, is rethrown as is without being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * olt is the proxy object the shell built around the target. Every kind first caches this hook
     * under its service name, so later name lookups through ServiceManagerAccess get the hook.
     * Kinds 0 to 7 then overwrite framework fields that already hold the real service, because
     * objects created before the hook keep their own reference and would otherwise still reach the
     * real binder. Kinds 8 and up only update the cache.
     */
    @Override
    public final void onProxyCreated(Object olt) {
        try {
            switch (kind) {
                case 0: {
                    ServiceManagerAccess.getServiceCache().put("activity_task", this);
                    // Reading the static holder field with a null receiver gives the framework's
                    // singleton, and its instance field is then replaced so that the activity task
                    // calls made through it reach olt.
                    Object activElement = ((Field) ActivityRefs.activityField.getValue()).get(null);
                    Field hooks = (Field) ActivityManagerFieldRefs.serviceField.getValue();
                    hooks.set(activElement, olt);
                    break;
                }
                case 1: {
                    ServiceManagerAccess.getServiceCache().put("appwidget", this);
                    // getSystemService returns the context's appwidget manager. Its instance field
                    // and a static global field are each written only when the reflective lookup
                    // produced a non-null Field, so a lookup that did not resolve skips that write
                    // instead of throwing.
                    Context context = AppContextHolder.context;
                    Object systemService = context.getSystemService("appwidget");
                    Field field = (Field) AppWidgetServiceFieldRefs.serviceField.getValue();
                    if (field != null) {
                        field.set(systemService, olt);
                    }
                    Field globalField = (Field) AppWidgetGlobalRefs.globalField.getValue();
                    if (globalField != null) {
                        globalField.set(null, olt);
                    }
                    break;
                }
                case 2: {
                    ServiceManagerAccess.getServiceCache().put("content", this);
                    // The content service reference lives in a static field, so the write uses a
                    // null receiver.
                    Field serviceField = (Field) ContentServiceFieldRefs.serviceField.getValue();
                    serviceField.set(null, olt);
                    break;
                }
                case 3: {
                    ServiceManagerAccess.getServiceCache().put("display", this);
                    // The display manager global is a singleton fetched through its static
                    // getInstance-style method, and the proxy replaces the service field inside
                    // that instance.
                    Object displayGlobal = ((Method) DisplayManagerGlobalRefs.getInstanceMethod.getValue()).invoke(null);
                    Field displayService = (Field) DisplayManagerGlobalRefs.serviceField.getValue();
                    displayService.set(displayGlobal, olt);
                    break;
                }
                case 4: {
                    ServiceManagerAccess.getServiceCache().put("jobscheduler", this);
                    Context context = AppContextHolder.context;
                    // The jobscheduler manager returned for this context keeps its own service
                    // reference, and that field is replaced here.
                    Object jobService = context.getSystemService("jobscheduler");
                    Field field = (Field) JobServiceRefs.serviceField.getValue();
                    field.set(jobService, olt);
                    break;
                }
                case 5: {
                    ServiceManagerAccess.getServiceCache().put("media_router", this);
                    Context context = AppContextHolder.context;
                    // The result of this call is discarded. Afterwards the media router's static
                    // global is read, and the proxy is written into its state field only if the
                    // global is non-null. When the global is still null, nothing is replaced.
                    context.getSystemService("media_router");
                    Object globalFieldValue = ((Field) MediaRouterGlobalRefs.sGlobalField.getValue()).get(null);
                    if (globalFieldValue != null) {
                        Field stateField = (Field) MediaRouterGlobalRefs.StateRefs.stateField.getValue();
                        stateField.set(globalFieldValue, olt);
                    }
                    break;
                }
                case 6: {
                    ServiceManagerAccess.getServiceCache().put("package", this);
                    Context context = AppContextHolder.context;
                    // The package service is held in three places, and all of them are redirected:
                    // a field inside the context's PackageManager, a static field reached through
                    // ActivityThreadHolder, and a PackageManager read through a field of the
                    // object returned by the activity thread's method.
                    PackageManager packageManager = context.getPackageManager();
                    Lazy permissionHolder = PermissionRefs.permissionHolder;
                    ((Field) permissionHolder.getValue()).set(packageManager, olt);
                    IInterface service = (IInterface) olt;
                    ((Field) ActivityThreadHolder.packageManagerField.getValue()).set(null, service);
                    Object activityThread = ActivityThreadHolder.getActivityThread();
                    Object packageManagerImpl = ((Method) ActivityThreadHolder.getPackageManagerMethod.getValue()).invoke(activityThread);
                    // The field can be null on this object, and in that case only the first two
                    // places end up redirected.
                    PackageManager packageManager2 = (PackageManager) ((Field) ContextRefs.packageHolder.getValue()).get(packageManagerImpl);
                    if (packageManager2 != null) {
                        ((Field) permissionHolder.getValue()).set(packageManager2, olt);
                    }
                    break;
                }
                case 7: {
                    ServiceManagerAccess.getServiceCache().put("power", this);
                    Context context = AppContextHolder.context;
                    Object powerService = context.getSystemService("power");
                    // A null power manager leaves nothing to patch, and the cache entry made above
                    // is the only change.
                    if (powerService != null) {
                        ((Field) PowerManagerRefs.serviceField.getValue()).set(powerService, olt);
                    }
                    break;
                }
                case 8: {
                    // For search, slice, subscription, time zone and wifi, only the cache entry is
                    // made, and no framework field is touched.
                    ServiceManagerAccess.getServiceCache().put("search", this);
                    break;
                }
                case 9: {
                    ServiceManagerAccess.getServiceCache().put("slice", this);
                    break;
                }
                case 10: {
                    ServiceManagerAccess.getServiceCache().put("isub", this);
                    break;
                }
                case 11: {
                    ServiceManagerAccess.getServiceCache().put("time_zone_detector", this);
                    break;
                }
                default: {
                    ServiceManagerAccess.getServiceCache().put("wifi", this);
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Arguments are rewritten in place in the args array, and that same array is then passed to
     * invokeOriginal, so the real service sees the edited values. Each matched name either returns
     * a value built here, forwards with possibly edited arguments, or hands off to a helper.
     * Unmatched names and kinds 1, 5 and 10, or any kind above 12, go to super.invokeTarget.
     * Everything thrown inside, including ClassCastException from a mismatched argument cast, is
     * rethrown through sneakyThrow.
     */
    @Override
    public Object invokeTarget(Object proxy, Method method, Object[] args) {
        try {
            switch (this.kind) {
                case 0: {
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            // The four start variants (startActivityAndWait, startActivity,
                            // startActivityAsCaller and startActivityWithConfig) all go to the
                            // same IntentHook.startActivity. That helper therefore has to cope
                            // with each variant's argument layout.
                            case "startActivityAndWait":
                                return IntentHook.INSTANCE.startActivity(proxy, method, args);
                            case "getCallingPackage":
                                return IntentHook.INSTANCE.getCallingPackage(proxy, method, args);
                            case "startNextMatchingActivity":
                                // Answered locally with false, and the real task service is not
                                // called.
                                return Boolean.FALSE;
                            case "startActivity":
                                return IntentHook.INSTANCE.startActivity(proxy, method, args);
                            // Registering and unregistering a screen-capture observer both return
                            // null without reaching the service, and so does updateConfiguration
                            // below.
                            case "unregisterScreenCaptureObserver":
                                return null;
                            case "setTaskDescription":
                                return IntentHook.INSTANCE.setTaskDescription(proxy, method, args);
                            case "getAppTasks": {
                                if (args != null) {
                                    // The first argument is overwritten with the host's package
                                    // name before forwarding. Only args being non-null is checked
                                    // here, so an empty array would throw
                                    // ArrayIndexOutOfBoundsException, which sneakyThrow passes on.
                                    args[0] = AppContextHolder.packageName;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "finishActivity":
                                return BinderHookHandler.instance.onFinishActivity(proxy, method, args);
                            case "startVoiceActivity": {
                                // Unlike getAppTasks, the package is replaced only when a first
                                // argument exists and is a String. A null first argument is
                                // forwarded as is.
                                if (args != null && args.length != 0 && args[0] instanceof String) {
                                    args[0] = AppContextHolder.packageName;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "startActivityAsCaller":
                                return IntentHook.INSTANCE.startActivity(proxy, method, args);
                            case "shouldUpRecreateTask":
                                return IntentHook.INSTANCE.shouldUpRecreateTask(proxy, method, args);
                            case "getActivityClientController": {
                                // The controller returned by the real service is wrapped in its
                                // own proxy handler only when it is an instance of the resolved
                                // controller class. A null result, an unresolved class or an
                                // object of another type is returned unchanged.
                                Object controller = ProxyHandlerBase.invokeOriginal(proxy, method, args);
                                if (controller != null) {
                                    Class controllerClass = (Class) ActivityClientControllerRefs.controllerClass.getValue();
                                    if (controllerClass != null && controllerClass.isInstance(controller)) {
                                        controller = new ActivityManagerProxyHandler((IInterface) controller).getProxy();
                                    }
                                }
                                return controller;
                            }
                            case "registerScreenCaptureObserver":
                                return null;
                            case "startActivities":
                                return IntentHook.INSTANCE.startActivities(proxy, method, args);
                            case "activityDestroyed":
                                return BinderHookHandler.instance.onActivityDestroyed(proxy, method, args);
                            case "startActivityWithConfig":
                                return IntentHook.INSTANCE.startActivity(proxy, method, args);
                            case "startActivityIntentSender":
                                return IntentHook.INSTANCE.startActivityIntentSender(proxy, method, args);
                            case "getRecentTasks":
                                return IntentHook.INSTANCE.getRecentTasks(proxy, method, args);
                            case "activityResumed":
                                return BinderHookHandler.instance.onActivityResumed(proxy, method, args);
                            case "getCallingActivity":
                                return IntentHook.INSTANCE.getCallingActivity(proxy, method, args);
                            case "updateConfiguration":
                                return null;
                            case "getTasks":
                                return IntentHook.INSTANCE.getTasks(proxy, method, args);
                            default:
                                break;
                        }
                    }
                    // Any other task-manager method reaches the shell's default forwarding.
                    return super.invokeTarget(proxy, method, args);
                }
                case 2: {
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            case "registerContentObserver": {
                                // The call is mirrored into the virtual content service and then
                                // still forwarded to the real one. With five or more arguments,
                                // args[4] is first set to 22. For example, a call (uri, true,
                                // observer, 0, x) registers (uri, true, observer, 0) virtually and
                                // forwards (uri, true, observer, 0, 22). A failed virtual
                                // registration is printed and ignored, so the real call still
                                // happens. A call with fewer than four arguments is only
                                // forwarded.
                                if (args != null && args.length >= 4) {
                                    if (args.length >= 5) {
                                        args[4] = 22;
                                    }
                                    ContentServiceClient contentService = AccountManagerHolder.contentService;
                                    // These casts fix the expected layout as Uri, Boolean,
                                    // IContentObserver and Integer. Another type throws
                                    // ClassCastException before anything is registered.
                                    Uri uri = (Uri) args[0];
                                    boolean notifyForDescendants = (Boolean) args[1];
                                    IContentObserver observer = (IContentObserver) args[2];
                                    int userHandle = (Integer) args[3];
                                    try {
                                        contentService.getService().registerContentObserver(uri, notifyForDescendants, observer, userHandle);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "notifyChange": {
                                // With six or more arguments, args[5] is set to 22 before anything
                                // else. A null first argument is forwarded without a virtual
                                // notify. A single Uri causes one virtual notify, and a Uri array
                                // causes one per element. Any other first-argument type is only
                                // forwarded. In every case the real notifyChange runs afterwards
                                // with the edited arguments.
                                if (args != null && args.length >= 5) {
                                    if (args.length >= 6) {
                                        args[5] = 22;
                                    }
                                    Object target = args[0];
                                    if (target == null) {
                                        return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                                    }
                                    if (target instanceof Uri) {
                                        ContentServiceClient contentService = AccountManagerHolder.contentService;
                                        Uri uri = (Uri) target;
                                        IContentObserver observer = (IContentObserver) args[1];
                                        boolean selfNotify = (Boolean) args[2];
                                        int flags = (Integer) args[3];
                                        int userHandle = (Integer) args[4];
                                        try {
                                            contentService.getService().notifyChange(uri, observer, selfNotify, flags, userHandle);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    } else if (target instanceof Object[]) {
                                        Object[] targets = (Object[]) target;
                                        // Only an array whose runtime type is Uri[] qualifies, so
                                        // an Object[] that happens to hold Uris gets no virtual
                                        // notify. An empty Uri[] is skipped as well.
                                        if (targets instanceof Uri[] && targets.length != 0) {
                                            for (Object item : targets) {
                                                ContentServiceClient contentService = AccountManagerHolder.contentService;
                                                Uri uri = (Uri) item;
                                                IContentObserver observer = (IContentObserver) args[1];
                                                boolean selfNotify = (Boolean) args[2];
                                                int flags = (Integer) args[3];
                                                int userHandle = (Integer) args[4];
                                                try {
                                                    contentService.getService().notifyChange(uri, observer, selfNotify, flags, userHandle);
                                                } catch (Throwable e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "unregisterContentObserver": {
                                if (args != null) {
                                    // Only args[0] is read as the observer, and the virtual
                                    // unregister failing does not stop the real unregister below.
                                    ContentServiceClient contentService = AccountManagerHolder.contentService;
                                    IContentObserver observer = (IContentObserver) args[0];
                                    try {
                                        contentService.getService().unregisterContentObserver(observer);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            default:
                                break;
                        }
                    }
                    return super.invokeTarget(proxy, method, args);
                }
                case 3: {
                    // The package argument of createVirtualDisplay sits at index 2 before API 30
                    // and at index 3 from API 30 on. For example, on API 30 with a five-element
                    // args, args[3] becomes the host package. An args array too short for the
                    // index is forwarded untouched.
                    if (ViewHelper.equalsNullSafe(method.getName(), "createVirtualDisplay")) {
                        int packageIndex = 2;
                        if (Build.VERSION.SDK_INT >= 30) {
                            packageIndex = 3;
                        }
                        if (args != null && args.length > packageIndex) {
                            args[packageIndex] = AppContextHolder.packageName;
                        }
                        return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                    }
                    return super.invokeTarget(proxy, method, args);
                }
                case 4: {
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            case "enqueue": {
                                // Both a JobInfo and a JobWorkItem must be present, and their
                                // positions are found by type rather than fixed indexes. When the
                                // namespace-capable API is active, args[0] is taken as the
                                // namespace String. If the job's service is enabled in the virtual
                                // package system, the work is queued in the virtual job scheduler
                                // and the real enqueue is skipped. Otherwise the call is
                                // forwarded.
                                int infoIndex = ProxyHandlerBase.indexOfInstance(JobInfo.class, args);
                                int itemIndex = ProxyHandlerBase.indexOfInstance(JobWorkItem.class, args);
                                if (infoIndex != -1 && itemIndex != -1 && args != null) {
                                    String namespace = null;
                                    if (OsVersionChecker.isJobNamespaceSupported()) {
                                        namespace = (String) args[0];
                                    }
                                    JobInfo info = (JobInfo) args[infoIndex];
                                    if (info == null) {
                                        return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                                    }
                                    ComponentName service = info.getService();
                                    int userId = VApplicationThread.Current.getUserId();
                                    PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                                    // The enabled decision works as follows. State 1 keeps enabled
                                    // true, state 0 defers to the service's own enabled flag, and
                                    // any other state disables. For example, state 0 with a
                                    // service whose isEnabled is false gives false. State 0 with
                                    // no service info at all also gives false, and state 2 gives
                                    // false directly.
                                    int state = packageQuery.getComponentEnabledSetting(service, userId);
                                    boolean enabled = true;
                                    // 0 is the default state: fall back to the manifest's enabled flag
                                    if (state == 0) {
                                        ComponentInfo serviceInfo = packageQuery.getServiceInfo(service, 0L, userId);
                                        if (serviceInfo != null) {
                                            enabled = serviceInfo.isEnabled();
                                        } else {
                                            enabled = false;
                                        }
                                    } else if (state != 1) {
                                        enabled = false;
                                    }
                                    if (enabled) {
                                        JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                        int callingUserId = VApplicationThread.Current.getUserId();
                                        JobWorkItem item = (JobWorkItem) args[itemIndex];
                                        // If the virtual enqueue throws, the failure is printed
                                        // and 0 is returned to the caller instead of the service's
                                        // result.
                                        int result = 0;
                                        try {
                                            result = jobScheduler.getService().enqueueWork(callingUserId, namespace, info, item);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "cancel": {
                                // indexOfInstance looks for the int job id among the arguments.
                                // When one is found, the job is marked done in the virtual
                                // scheduler for the guest's user and package, and Unit.INSTANCE is
                                // returned without calling the real cancel. When none is found,
                                // the call is forwarded.
                                int jobIdIndex = ProxyHandlerBase.indexOfInstance(int.class, args);
                                if (jobIdIndex != -1 && args != null) {
                                    String namespace = null;
                                    if (OsVersionChecker.isJobNamespaceSupported()) {
                                        namespace = (String) args[0];
                                    }
                                    JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                    int userId = VApplicationThread.Current.getUserId();
                                    int jobId = (Integer) args[jobIdIndex];
                                    String packageName = VApplicationThread.Current.getPackageName();
                                    try {
                                        jobScheduler.getService().markJobDone(namespace, userId, jobId, packageName);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    return Unit.INSTANCE;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "schedule": {
                                // This follows the same path as enqueue, except that only a
                                // JobInfo is required and schedule2 is used. A disabled or unknown
                                // service falls through to the real scheduler. A virtual failure
                                // is printed and yields 0.
                                int infoIndex = ProxyHandlerBase.indexOfInstance(JobInfo.class, args);
                                if (infoIndex != -1 && args != null) {
                                    String namespace = null;
                                    if (OsVersionChecker.isJobNamespaceSupported()) {
                                        namespace = (String) args[0];
                                    }
                                    JobInfo info = (JobInfo) args[infoIndex];
                                    if (info == null) {
                                        return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                                    }
                                    ComponentName service = info.getService();
                                    int userId = VApplicationThread.Current.getUserId();
                                    PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                                    int state = packageQuery.getComponentEnabledSetting(service, userId);
                                    boolean enabled = true;
                                    // 0 is the default state: fall back to the manifest's enabled flag
                                    if (state == 0) {
                                        ComponentInfo serviceInfo = packageQuery.getServiceInfo(service, 0L, userId);
                                        if (serviceInfo != null) {
                                            enabled = serviceInfo.isEnabled();
                                        } else {
                                            enabled = false;
                                        }
                                    } else if (state != 1) {
                                        enabled = false;
                                    }
                                    if (enabled) {
                                        JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                        int callingUserId = VApplicationThread.Current.getUserId();
                                        int result = 0;
                                        try {
                                            result = jobScheduler.getService().schedule2(callingUserId, namespace, info);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "getAllPendingJobs": {
                                // The real service is never asked here. The virtual scheduler
                                // returns a namespace-to-jobs map, and an empty map is used if it
                                // fails or returns null. The return shape depends on the API
                                // level. Up to 28 it is a plain flattened ArrayList, from 29 to 33
                                // the flattened list is wrapped by ParcelFieldRefs.newList, and
                                // from 34 on the result keeps one wrapped list per namespace key.
                                JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                int userId = VApplicationThread.Current.getUserId();
                                String packageName = VApplicationThread.Current.getPackageName();
                                Map<String, List<JobInfo>> jobs = null;
                                try {
                                    jobs = jobScheduler.getService().getPendingJobsMap(userId, packageName);
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (jobs == null) {
                                    jobs = new LinkedHashMap<>();
                                }
                                if (Build.VERSION.SDK_INT <= 33) {
                                    // For example, a map {null: [a], "n": [b]} flattens to [a, b]
                                    // in the map's iteration order, and the namespace keys are
                                    // dropped.
                                    ArrayList<JobInfo> allJobs = new ArrayList<>();
                                    for (Map.Entry<String, List<JobInfo>> entry : jobs.entrySet()) {
                                        allJobs.addAll(entry.getValue());
                                    }
                                    if (Build.VERSION.SDK_INT <= 28) {
                                        return allJobs;
                                    }
                                    return ParcelFieldRefs.newList(allJobs);
                                }
                                // A LinkedHashMap keeps the namespaces in the order the virtual
                                // scheduler's map yielded them.
                                LinkedHashMap<String, Object> jobsByNamespace = new LinkedHashMap<>();
                                for (Map.Entry<String, List<JobInfo>> entry : jobs.entrySet()) {
                                    jobsByNamespace.put(entry.getKey(), ParcelFieldRefs.newList(entry.getValue()));
                                }
                                return jobsByNamespace;
                            }
                            case "cancelAll": {
                                // Only the argument-less form is answered virtually, and any call
                                // with arguments goes to the real scheduler unchanged.
                                if (args == null || args.length == 0) {
                                    JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                    int userId = VApplicationThread.Current.getUserId();
                                    String packageName = VApplicationThread.Current.getPackageName();
                                    try {
                                        jobScheduler.getService().cancelJobs(userId, packageName);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    // cancelAll() has no arguments, so no namespace. The
                                    // virtual cancelAll clears every job of the current package
                                    // and user.
                                    return Unit.INSTANCE;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "getAllPendingJobsInNamespace": {
                                // args[0] is read as the namespace with no version check. The
                                // virtual result, or an empty list when it is null or the call
                                // fails, is wrapped and returned, and the real service is not
                                // called.
                                if (args != null) {
                                    String namespace = (String) args[0];
                                    JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                    int userId = VApplicationThread.Current.getUserId();
                                    String packageName = VApplicationThread.Current.getPackageName();
                                    List jobs = null;
                                    try {
                                        jobs = jobScheduler.getService().getPendingJobList(userId, namespace, packageName);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    if (jobs == null) {
                                        jobs = CollectionsKt.emptyList();
                                    }
                                    return ParcelFieldRefs.newList(jobs);
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "getPendingJob": {
                                // When a job id is found, whatever the virtual scheduler returns
                                // is handed back, including null when it has no such job or the
                                // call failed. The real service is consulted only when no int
                                // argument is present.
                                int jobIdIndex = ProxyHandlerBase.indexOfInstance(int.class, args);
                                if (jobIdIndex != -1 && args != null) {
                                    String namespace = OsVersionChecker.isJobNamespaceSupported() ? (String) args[0] : null;
                                    JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                    int userId = VApplicationThread.Current.getUserId();
                                    int jobId = (Integer) args[jobIdIndex];
                                    String packageName = VApplicationThread.Current.getPackageName();
                                    Object pendingJob = null;
                                    try {
                                        pendingJob = jobScheduler.getService().getPendingJob(namespace, userId, jobId, packageName);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    return pendingJob;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "cancelAllInNamespace": {
                                // This clears every virtual job in the given namespace for the
                                // guest's package and user. The namespace is null when the
                                // namespace API is not available, which makes this call the same
                                // shape as a package-wide cancel.
                                if (args != null) {
                                    String namespace = null;
                                    if (OsVersionChecker.isJobNamespaceSupported()) {
                                        namespace = (String) args[0];
                                    }
                                    JobSchedulerClient jobScheduler = AccountManagerHolder.jobScheduler;
                                    int userId = VApplicationThread.Current.getUserId();
                                    String packageName = VApplicationThread.Current.getPackageName();
                                    try {
                                        jobScheduler.getService().cancelForPackage(userId, namespace, packageName);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    return Unit.INSTANCE;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            default:
                                break;
                        }
                    }
                    return super.invokeTarget(proxy, method, args);
                }
                case 6:
                    return handlePackageMethod(proxy, method, args);
                case 7: {
                    if (ViewHelper.equalsNullSafe(method.getName(), "acquireWakeLock")) {
                        // The host's package name replaces args[3] before forwarding. Only args
                        // being non-null is checked, so an array shorter than four elements throws
                        // and is rethrown.
                        if (args != null) {
                            args[3] = AppContextHolder.packageName;
                        }
                        return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                    }
                    return super.invokeTarget(proxy, method, args);
                }
                case 8: {
                    if (ViewHelper.equalsNullSafe(method.getName(), "getSearchableInfo")) {
                        // The component's activity info is looked up in the virtual package system
                        // for the guest user with flag 128L. When found, the searchable info is
                        // built from it by SearchableInfoResolver. When it is not found or no
                        // ComponentName is present, the real search service answers.
                        if (args != null) {
                            int componentIndex = ProxyHandlerBase.indexOfInstance(ComponentName.class, args);
                            if (componentIndex >= 0) {
                                ComponentName component = (ComponentName) args[componentIndex];
                                PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                                ActivityInfo info = packageQuery.getActivityInfo(component, 128L, VApplicationThread.Current.getUserId());
                                if (info != null) {
                                    return SearchableInfoResolver.getDefaultSearchable(info, component);
                                }
                            }
                        }
                        return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                    }
                    return super.invokeTarget(proxy, method, args);
                }
                case 9: {
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            case "getPinnedSlices": {
                                // A String first argument gets an empty array, so no slices appear
                                // pinned. Any other first argument goes to the real service.
                                if (args != null && args.length != 0 && args[0] instanceof String) {
                                    return new Uri[0];
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "grantPermissionFromUser": {
                                // With a String second argument and at least three arguments, the
                                // call is swallowed and null is returned.
                                if (args != null && args.length > 2 && args[1] instanceof String) {
                                    return null;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "pinSlice":
                                // Pinning, unpinning and granting or revoking slice permission are
                                // all passed to the same blocking helper.
                                return StringArgBlockHandler.blockStringArgs(proxy, method, args);
                            case "revokeSlicePermission":
                                return StringArgBlockHandler.blockStringArgs(proxy, method, args);
                            case "getPinnedSpecs": {
                                // When args[1] is a String, a one-element array of slice specs is
                                // built locally and the real service is not asked. The single spec
                                // is constructed from that String and the integer 0.
                                if (args != null && args.length > 1) {
                                    Object packageArg = args[1];
                                    if (packageArg instanceof String) {
                                        Object[] specArgs = new Object[2];
                                        specArgs[0] = (String) packageArg;
                                        Constructor constructor = (Constructor) SliceSpecRefs.constructor.getValue();
                                        specArgs[1] = 0;
                                        Object spec = constructor.newInstance(specArgs);
                                        // Array.newInstance creates the array with the resolved
                                        // spec class as its component type, so the caller receives
                                        // a correctly typed array rather than an Object[].
                                        Object specs = Array.newInstance((Class) SliceSpecRefs.specClass.getValue(), 1);
                                        Array.set(specs, 0, spec);
                                        return specs;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "hasSliceAccess": {
                                if (args != null && args.length != 0 && args[0] instanceof String) {
                                    // A String first argument reports no slice access, and 0 is
                                    // returned below for the permission check under the same kind
                                    // of guard.
                                    return Boolean.FALSE;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "unpinSlice":
                                return StringArgBlockHandler.blockStringArgs(proxy, method, args);
                            case "grantSlicePermission":
                                return StringArgBlockHandler.blockStringArgs(proxy, method, args);
                            case "checkSlicePermission": {
                                if (args != null && args.length > 2 && args[1] instanceof String) {
                                    return 0;
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            default:
                                break;
                        }
                    }
                    return super.invokeTarget(proxy, method, args);
                }
                case 11: {
                    if (ViewHelper.equalsNullSafe(method.getName(), "getCapabilitiesAndConfig")) {
                        // A capabilities object for the host's user is built locally with fixed
                        // values, and the real detector service is not called for this method.
                        Object[] builderArgs = {android.os.UserHandle.getUserHandleForUid(AppContextHolder.uid)};
                        // The builder is tied to the UserHandle that owns the host's uid.
                        Object capabilitiesBuilder = ((Constructor) CapabilitiesBuilderRefs.constructor.getValue()).newInstance(builderArgs);
                        ((Field) CapabilitiesBuilderRefs.firstCapabilityField.getValue()).set(capabilitiesBuilder, 1);
                        ((Field) CapabilitiesBuilderRefs.secondCapabilityField.getValue()).set(capabilitiesBuilder, 1);
                        ((Field) CapabilitiesBuilderRefs.thirdCapabilityField.getValue()).set(capabilitiesBuilder, 1);
                        // One Boolean.FALSE value is passed to the capabilities flag setter and to
                        // both configuration flag setters.
                        Boolean disabled = Boolean.FALSE;
                        ((Method) CapabilitiesBuilderRefs.flagSetterMethod.getValue()).invoke(capabilitiesBuilder, new Object[]{disabled});
                        Object capabilities = ((Method) CapabilitiesBuilderRefs.buildMethod.getValue()).invoke(capabilitiesBuilder);
                        Object configurationBuilder = ((Constructor) ConfigurationBuilderRefs.constructor.getValue()).newInstance();
                        ((Method) ConfigurationBuilderRefs.firstFlagSetterMethod.getValue()).invoke(configurationBuilder, new Object[]{disabled});
                        ((Method) ConfigurationBuilderRefs.secondFlagSetterMethod.getValue()).invoke(configurationBuilder, new Object[]{disabled});
                        Object configuration = ((Method) ConfigurationBuilderRefs.buildMethod.getValue()).invoke(configurationBuilder);
                        // The status objects are nested. The algorithm status and the location
                        // status are built first and then passed into the detector status together
                        // with a leading 3.
                        Object algorithmStatus = ((Constructor) AlgorithmStatusRefs.constructor.getValue()).newInstance(3);
                        Object locationStatus = ((Constructor) LocationStatusRefs.constructor.getValue()).newInstance(3, 2, null, 1, null);
                        Object detectorStatus = ((Constructor) DetectorStatusRefs.constructor.getValue()).newInstance(3, algorithmStatus, locationStatus);
                        // The three parts go into the result constructor in the order detector
                        // status, capabilities, configuration. Any constructor, field or method
                        // that failed to resolve throws here, and sneakyThrow rethrows it.
                        return ((Constructor) CapabilitiesAndConfigRefs.constructor.getValue()).newInstance(detectorStatus, capabilities, configuration);
                    }
                    return super.invokeTarget(proxy, method, args);
                }
                case 12: {
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            case "startScan": {
                                if (args != null && args.length != 0) {
                                    // The String argument found by indexOfInstance is set to the
                                    // host's package name. Calls with no String argument are
                                    // forwarded unchanged.
                                    int packageIndex = ProxyHandlerBase.indexOfInstance(String.class, args);
                                    if (packageIndex >= 0) {
                                        args[packageIndex] = AppContextHolder.packageName;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "updateWifiLockWorkSource": {
                                if (args != null && args.length != 0) {
                                    // The WorkSource argument, when present, is replaced with null
                                    // before forwarding. acquireWifiLock below does the same.
                                    int workSourceIndex = ProxyHandlerBase.indexOfInstance(WorkSource.class, args);
                                    if (workSourceIndex >= 0) {
                                        args[workSourceIndex] = null;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "acquireWifiLock": {
                                if (args != null && args.length != 0) {
                                    int workSourceIndex = ProxyHandlerBase.indexOfInstance(WorkSource.class, args);
                                    if (workSourceIndex >= 0) {
                                        args[workSourceIndex] = null;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                            }
                            case "getWifiApConfiguration": {
                                // The first configured network is returned if the wifi manager
                                // lists any, and a null list or an empty list both lead to a
                                // locally built configuration.
                                Context context = AppContextHolder.context;
                                List<WifiConfiguration> configuredNetworks = ((WifiManager) context.getSystemService("wifi"))
                                        .getConfiguredNetworks();
                                if (configuredNetworks != null && !configuredNetworks.isEmpty()) {
                                    return configuredNetworks.get(0);
                                }
                                WifiConfiguration configuration = new WifiConfiguration();
                                // nextInt(9000) yields 0 to 8999, so the suffix is always a
                                // four-digit number from 1000 to 9999. For example, 234 gives
                                // "AndroidAP_1234".
                                configuration.SSID = "AndroidAP_" + (new Random().nextInt(9000) + 1000);
                                // KeyMgmt.WPA2_PSK
                                configuration.allowedKeyManagement.set(4);
                                String uuid = UUID.randomUUID().toString();
                                // The first eight characters of a random UUID string and the four
                                // after its first hyphen are joined, giving a 12-character key.
                                // For example, "123e4567-e89b-…" gives "123e4567e89b".
                                configuration.preSharedKey = uuid.substring(0, 8).concat(uuid.substring(9, 13));
                                return configuration;
                            }
                            default:
                                break;
                        }
                    }
                    // Other wifi methods reach the shell's default forwarding.
                    return super.invokeTarget(proxy, method, args);
                }
                default:
                    return super.invokeTarget(proxy, method, args);
            }
        } catch (Throwable thrown) {
            // Reflective, casting and parsing failures from any branch above leave here unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The map is keyed by method name, and each value is a handler built with a fixed int or a
     * fixed value. Kinds 0, 2, 3, 8 and 9 and any unlisted kind add nothing. For the kinds that do
     * add entries, the set of names can depend on the API level or on OsVersionChecker.
     */
    @Override
    public void registerHandlers(Map map) {
        switch (kind) {
            case 1: {
                map.put("startListening", new ConstantResultHandler(1));
                map.put("allocateAppWidgetId", new ConstantResultHandler(0));
                map.put("hasBindAppWidgetPermission", new ConstantResultHandler(0));
                map.put("setBindAppWidgetPermission", new ConstantResultHandler(0));
                map.put("bindAppWidgetIdIfAllowed", new ConstantResultHandler(0));
                map.put("updateAppWidget", new ValueResultHandler(null));
                // The empty int array is created once, when the map is filled, and that one
                // instance is passed to the handler.
                map.put("getAppWidgetIds", new ValueResultHandler(new int[0]));
                map.put("stopListening", new ConstantResultHandler(0));
                map.put("deleteAppWidgetId", new ConstantResultHandler(0));
                map.put("deleteHost", new ConstantResultHandler(0));
                map.put("getAppWidgetViews", new ConstantResultHandler(0));
                map.put("getAppWidgetIdsForHost", new ConstantResultHandler(0));
                map.put("createAppWidgetConfigIntentSender", new ConstantResultHandler(0));
                map.put("updateAppWidgetIds", new ConstantResultHandler(0));
                map.put("updateAppWidgetOptions", new ConstantResultHandler(0));
                map.put("getAppWidgetOptions", new ConstantResultHandler(0));
                map.put("partiallyUpdateAppWidgetIds", new ConstantResultHandler(0));
                map.put("notifyAppWidgetViewDataChanged", new ConstantResultHandler(0));
                map.put("getAppWidgetInfo", new ConstantResultHandler(0));
                map.put("hasBindAppWidgetPermission", new ConstantResultHandler(0));
                map.put("setBindAppWidgetPermission", new ConstantResultHandler(0));
                map.put("bindAppWidgetId", new ConstantResultHandler(0));
                map.put("bindRemoteViewsService", new ConstantResultHandler(0));
                map.put("unbindRemoteViewsService", new ConstantResultHandler(0));
                map.put("updateAppWidgetProvider", new ValueResultHandler(null));
                map.put("updateAppWidgetProviderInfo", new ValueResultHandler(null));
                break;
            }
            case 4: {
                map.put("scheduleAsPackage", new ValueResultHandler(0));
                // The snapshot and started-job entries are registered only from API 29 on, and
                // below that those names are not in the map.
                if (Build.VERSION.SDK_INT >= 29) {
                    map.put("getAllJobSnapshots", new ValueResultHandler(CollectionsKt.emptyList()));
                    map.put("getStartedJobs", new ValueResultHandler(CollectionsKt.emptyList()));
                }
                break;
            }
            case 5: {
                map.put("registerClientAsUser", new ConstantResultHandler(1));
                map.put("registerRouter2", new ConstantResultHandler(1));
                map.put("registerManager", new ConstantResultHandler(1));
                break;
            }
            case 6: {
                // The installer-name query gets a fixed installer package String.
                map.put("getInstallerPackageName", new ValueResultHandler("com.android.vending"));
                map.put("addPermission", new ValueResultHandler(true));
                map.put("addPermissionAsync", new ValueResultHandler(true));
                map.put("notifyDexLoad", new ConstantResultHandler(0));
                map.put("notifyPackageUse", new ConstantResultHandler(0));
                map.put("setInstantAppCookie", new ConstantResultHandler(0));
                map.put("isInstantApp", new ConstantResultHandler(0));
                map.put("setApplicationEnabledSetting", new ValueResultHandler(null));
                break;
            }
            case 7: {
                map.put("acquireWakeLock", new ValueResultHandler(0));
                map.put("acquireWakeLockWithUid", new ValueResultHandler(0));
                map.put("releaseWakeLock", new ValueResultHandler(0));
                map.put("updateWakeLockWorkSource", new ValueResultHandler(0));
                map.put("isWakeLockLevelSupported", new ValueResultHandler(true));
                break;
            }
            case 10: {
                map.put("getActiveSubscriptionInfoList", new ConstantResultHandler(0));
                map.put("getActiveSubInfoCount", new ConstantResultHandler(0));
                map.put("getActiveSubscriptionInfo", new ConstantResultHandler(-1));
                // The SIM-slot lookup is registered with 1 or -1 depending on what
                // OsVersionChecker reports for this device.
                map.put("getActiveSubscriptionInfoForSimSlotIndex", OsVersionChecker.isSimSlotIndexSupported() ? new ConstantResultHandler(1) : new ConstantResultHandler(-1));
                if (OsVersionChecker.isActiveSubIdListSupported()) {
                    // getActiveSubIdList is registered only when supported, with a one-element
                    // array holding 0.
                    map.put("getActiveSubIdList", new ValueResultHandler(new int[]{0}));
                }
                break;
            }
            case 11: {
                map.put("updateConfiguration", new ValueResultHandler(null));
                break;
            }
            case 12: {
                // One handler instance is shared by the four connection and scan queries.
                ConstantResultHandler connectionStatus = new ConstantResultHandler(0);
                map.put("getConnectionInfo", connectionStatus);
                map.put("getDhcpInfo", connectionStatus);
                map.put("getScanResults", connectionStatus);
                map.put("getBatchedScanResults", connectionStatus);
                map.put("getPrivilegedConfiguredNetworks", new ValueResultHandler(null));
                map.put("setWifiApConfiguration", new ValueResultHandler(null));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles calls to the package manager service.
     */
    private final Object handlePackageMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        // A null name goes straight to the shell's default. Each listed name then does one of four
        // things: it returns a fixed value without contacting any service, answers from the
        // virtual package service and forwards only when that has no answer, rewrites a package
        // argument before forwarding, or hands off to a PackageManagerHook helper. Arguments read
        // through String.valueOf and Long.parseLong accept both Integer and Long flags, as in the
        // older and newer method signatures.
        String name = method.getName();
        if (name == null) return super.invokeTarget(proxy, method, args);
        switch (name) {
                case "addPermission": {
                    // Answered locally with false, and the permission is not added anywhere.
                    Object result = false;
                    return result;
                }
                case "addPreferredActivity": {
                    // Preferred-activity and permission-listener changes are dropped and answered
                    // with null.
                    Object result = null;
                    return result;
                }
                case "addPackageToPreferred": {
                    Object result = null;
                    return result;
                }
                case "addOnPermissionsChangeListener": {
                    Object result = null;
                    return result;
                }
                case "canRequestPackageInstalls": {
                    {
                        // With at least two arguments and a String first, the package is replaced
                        // with the host's before forwarding.
                        if (args != null && args.length >= 2) {
                            Object prevArg = args[0];
                            if (prevArg instanceof String) {
                                args[0] = AppContextHolder.packageName;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "checkPackageStartable": {
                    return PackageManagerHook.blockHiddenPackage(proxy, method, args);
                }
                case "checkPermission": {
                    {
                        // Both the permission and the package must be Strings. The virtual package
                        // service then answers for the guest's user and calling package, and the
                        // real service is not consulted. If the virtual call throws, 0 is
                        // returned, which is the value PackageManager uses for PERMISSION_GRANTED.
                        if (args != null && args.length > 1 && args[0] instanceof String && args[1] instanceof String) {
                            PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                            int userId = VApplicationThread.Current.getUserId();
                            String callingPackage = VApplicationThread.Current.getPackageName();
                            String permission = (String) args[0];
                            String packageName = (String) args[1];
                            int result = 0;
                            try {
                                result = packageQuery.getPackageManagerService().checkPackagePermission(userId, callingPackage, permission, packageName);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            return result;
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "checkSignatures": {
                    {
                        // Both arguments must be package-name Strings. The comparison is made by
                        // PackageManagerHook.checkSignatures for the guest's user, and a thrown
                        // failure yields 0, the value PackageManager uses for SIGNATURE_MATCH.
                        if (args != null && args.length > 1) {
                            Object secondPackage = args[1];
                            if (secondPackage instanceof String) {
                                Object firstPackage = args[0];
                                if (firstPackage instanceof String) {
                                    ActivityManagerClient activityManager = AccountManagerHolder.activityManager;
                                    int userId = VApplicationThread.Current.getUserId();
                                    int result = 0;
                                    try {
                                        result = PackageManagerHook.checkSignatures(userId, (String) firstPackage, (String) secondPackage);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    return result;
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "canForwardTo": {
                    {
                        // Answered locally by comparing the Integer arguments at positions 2 and
                        // 3. For example, (…, 10, 10) gives true and (…, 0, 10) gives false.
                        if (args != null && args.length > 3) {
                            Object checkId = args[2];
                            if (checkId instanceof Integer) {
                                Object currentId = args[3];
                                if (currentId instanceof Integer) {
                                    return ViewHelper.equalsNullSafe(checkId, currentId);
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "clearApplicationUserData": {
                    IntentHook activityHook = IntentHook.INSTANCE;
                    // Clearing user data is routed to IntentHook's permission helper rather than
                    // to the real service.
                    return activityHook.grantCallerPermission(proxy, method, args);
                }
                case "clearPackagePreferredActivities": {
                    Object result = null;
                    return result;
                }
                case "deleteApplicationCacheFilesAsUser": {
                    return PackageManagerHook.hidePackage(proxy, method, args);
                }
                case "deleteApplicationCacheFiles": {
                    return PackageManagerHook.hidePackage(proxy, method, args);
                }
                case "grantRuntimePermission": {
                    Object result = null;
                    return result;
                }
                case "grantPermission": {
                    Object result = null;
                    return result;
                }
                case "getActivityInfo": {
                    {
                        // args[1] goes through String.valueOf and Long.parseLong, so an Integer 5
                        // and a Long 5 both become 5L. The virtual package system answers first
                        // for the guest user. When it has nothing and the component's package is
                        // listed by SystemPackages, null is returned without asking the real
                        // service. Any other package is forwarded.
                        if (args != null && args.length > 2) {
                            ComponentName component = (ComponentName) args[0];
                            long flags = Long.parseLong(String.valueOf(args[1]));
                            PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                            VClientInfo clientInfo = VApplicationThread.Current.getInstance().clientInfo;
                            ActivityInfo activityInfo = packageQuery.getActivityInfo(component, flags, clientInfo.userId);
                            if (activityInfo != null) {
                                return activityInfo;
                            }
                            if (SystemPackages.isSystemPackage(component.getPackageName())) {
                                return null;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getApplicationInfo": {
                    return PackageManagerHook.getApplicationInfo(proxy, method, args);
                }
                case "getApplicationEnabledSetting": {
                    {
                        // The virtual enabled-setting is returned only for packages that
                        // packageQuery.isPackageEnabled accepts for the guest user. A failed
                        // virtual call returns 0, and other packages are forwarded.
                        if (args != null && args.length > 1) {
                            Object prevArg = args[0];
                            if (prevArg instanceof String) {
                                String packageName = (String) prevArg;
                                PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                                if (packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(), packageName)) {
                                    int userId = VApplicationThread.Current.getUserId();
                                    int state = 0;
                                    try {
                                        state = packageQuery.getPackageManagerService().getApplicationEnabledSetting(userId, packageName);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    return state;
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "queryIntentActivities": {
                    {
                        // The call is served virtually only when args has an Intent, then a null
                        // or String type, then Integer or Long flags. A non-empty virtual result
                        // is wrapped with ParcelFieldRefs.newList. An empty or null result falls
                        // back to the real query.
                        if (args != null && args.length > 2) {
                            Object prevArg = args[0];
                            if (prevArg instanceof Intent) {
                                Object prevArg2 = args[1];
                                if (prevArg2 != null ? prevArg2 instanceof String : true) {
                                    prevArg = args[2];
                                    if (prevArg instanceof Integer || prevArg instanceof Long) {
                                        Intent intent = (Intent) args[0];
                                        String resolvedType = (String) args[1];
                                        long flags = Long.parseLong(String.valueOf(args[2]));
                                        VParceledListSlice result2 = AccountManagerHolder.packageQuery.queryIntentActivities(VApplicationThread.Current.getUserId(), flags, intent, resolvedType);
                                        if (result2 != null) {
                                            List activities = result2.list;
                                            if (activities != null && !activities.isEmpty()) {
                                                return ParcelFieldRefs.newList(activities);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "queryIntentActivityOptions": {
                    return PackageManagerHook.queryIntentProviders(proxy, method, args);
                }
                case "queryIntentContentProviders": {
                    return PackageManagerHook.queryIntentServices(proxy, method, args);
                }
                case "queryIntentServices": {
                    {
                        // The same argument checks as queryIntentActivities apply. When the
                        // virtual list is non-empty, only the first ResolveInfo's ApplicationInfo
                        // is patched for the guest user, and the later entries are returned as the
                        // service produced them.
                        if (args != null && args.length > 2) {
                            Object prevArg = args[0];
                            if (prevArg instanceof Intent) {
                                Object prevArg2 = args[1];
                                if (prevArg2 != null ? prevArg2 instanceof String : true) {
                                    prevArg = args[2];
                                    if (prevArg instanceof Integer || prevArg instanceof Long) {
                                        Intent intent = (Intent) args[0];
                                        long flags = Long.parseLong(String.valueOf(args[2]));
                                        String resolvedType = (String) args[1];
                                        // Despite its name, this variable holds the guest's user
                                        // id from VApplicationThread.Current, not a uid.
                                        int uid = VApplicationThread.Current.getUserId();
                                        VParceledListSlice result2;
                                        try {
                                            result2 = AccountManagerHolder.packageQuery.getPackageManagerService().queryIntentServices(uid, flags, intent, resolvedType);
                                            if (result2 != null) {
                                                List services = result2.list;
                                                if (services != null && !services.isEmpty()) {
                                                    ServiceInfo serviceInfo = ((ResolveInfo) CollectionsKt.first(services)).serviceInfo;
                                                    if (serviceInfo != null) {
                                                        ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
                                                        if (applicationInfo != null) {
                                                            AppInfoPatcher.patch(applicationInfo, uid);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Throwable ee) {
                                            ee.printStackTrace();
                                            // A failure anywhere in the virtual query or in
                                            // patching discards the virtual result, so the real
                                            // service answers instead.
                                            result2 = null;
                                        }
                                        List services = result2 != null ? result2.list : null;
                                        if (services != null && !services.isEmpty()) {
                                            return ParcelFieldRefs.newList(result2.list);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getPackageInfo": {
                    {
                        // The virtual result, with its ApplicationInfo patched for the guest user,
                        // is returned when present. When it is absent, a package listed by
                        // SystemPackages gets null. Any other package is forwarded with its last
                        // argument set to the host's user id, so a call (pkg, flags, u) reaches
                        // the real service as (pkg, flags, host user id).
                        if (args != null && args.length > 2) {
                            String packageName = (String) args[0];
                            long flags = Long.parseLong(String.valueOf(args[1]));
                            int uid = VApplicationThread.Current.getUserId();
                            PackageInfo packageInfo;
                            try {
                                packageInfo = AccountManagerHolder.packageQuery.getPackageManagerService().getPackageInfo(uid, flags, packageName);
                                if (packageInfo != null) {
                                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                    if (applicationInfo != null) {
                                        AppInfoPatcher.patch(applicationInfo, uid);
                                    }
                                }
                            } catch (Throwable d) {
                                d.printStackTrace();
                                packageInfo = null;
                            }
                            if (packageInfo != null) {
                                return packageInfo;
                            }
                            if (SystemPackages.isSystemPackage(packageName)) {
                                return null;
                            }
                            args[args.length - 1] = AppContextHolder.userId;
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getInstalledPackages": {
                    {
                        // Once the flags argument matches, the result comes only from the virtual
                        // package service. A null or failed answer becomes an empty wrapped list,
                        // and the real list is not used.
                        if (args != null && args.length != 0) {
                            Object prevArg = args[0];
                            if (prevArg instanceof Integer || prevArg instanceof Long) {
                                long flags = Long.parseLong(String.valueOf(args[0]));
                                int uid = VApplicationThread.Current.getUserId();
                                VParceledListSlice result2 = null;
                                try {
                                    result2 = AccountManagerHolder.packageQuery.getPackageManagerService().getInstalledPackages(uid, flags);
                                } catch (Throwable ee) {
                                    ee.printStackTrace();
                                }
                                List packages;
                                if (result2 == null || (packages = result2.list) == null) {
                                    packages = CollectionsKt.emptyList();
                                }
                                return ParcelFieldRefs.newList(packages);
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getInstalledApplications": {
                    {
                        // Unlike getInstalledPackages, an empty or null virtual list falls back to
                        // the real service.
                        if (args != null && args.length > 1) {
                            Object prevArg = args[0];
                            if (prevArg instanceof Integer || prevArg instanceof Long) {
                                long flags = Long.parseLong(String.valueOf(args[0]));
                                List result2 = AccountManagerHolder.packageQuery.getInstalledApplications(VApplicationThread.Current.getUserId(), flags);
                                if (result2 != null && !result2.isEmpty()) {
                                    return ParcelFieldRefs.newList(result2);
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getPackageGids": {
                    return PackageManagerHook.replaceCallingPackage(proxy, method, args);
                }
                case "getPackageGidsEtc": {
                    return PackageManagerHook.replaceCallingPackage(proxy, method, args);
                }
                case "getPackagesHoldingPermissions": {
                    List holders = null;
                    // A Long flags value outside int range makes Integer.parseInt throw
                    // NumberFormatException, which propagates. The real service is always called
                    // afterwards. When both answers are present, the real entries are appended to
                    // the virtual list, that list is mutated in place and then wrapped, so virtual
                    // holders come first.
                    if (args != null && args.length > 2) {
                        Object flagsArg = args[1];
                        if (flagsArg instanceof Integer || flagsArg instanceof Long) {
                            int flags = Integer.parseInt(String.valueOf(flagsArg));
                            PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                            String[] permissions = (String[]) args[0];
                            String packageName = VApplicationThread.Current.getPackageName();
                            int userId = VApplicationThread.Current.getUserId();
                            try {
                                holders = packageQuery.getPackageManagerService().getPackagesInfo(permissions, flags, packageName, userId);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Object result = ProxyHandlerBase.invokeOriginal(proxy, method, args);
                    if (holders != null && result != null) {
                        holders.addAll(ParcelFieldRefs.getList(result));
                        result = ParcelFieldRefs.newList(holders);
                    }
                    return result;
                }
                case "getPermissionInfo": {
                    return PackageManagerHook.getPermissionInfoChecked(proxy, method, args);
                }
                case "getSplashScreenTheme": {
                    {
                        // A String first argument is replaced with the host's package before
                        // forwarding. setSplashScreenTheme below does the same.
                        if (args != null && args.length != 0) {
                            Object curNameArg = args[0];
                            if (curNameArg instanceof String) {
                                args[0] = AppContextHolder.packageName;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getProviderInfo": {
                    {
                        // This works like getActivityInfo, but the provider info comes from the
                        // virtual package manager service and its ApplicationInfo is patched for
                        // the guest user. A failure counts as no answer, and a system package then
                        // gets null while others are forwarded.
                        if (args != null && args.length > 2) {
                            ComponentName component = (ComponentName) args[0];
                            long flags = Long.parseLong(String.valueOf(args[1]));
                            VClientInfo clientInfo = VApplicationThread.Current.getInstance().clientInfo;
                            int uid = clientInfo.userId;
                            ProviderInfo providerInfo;
                            try {
                                providerInfo = AccountManagerHolder.packageQuery.getPackageManagerService().getProviderInfoFromComponent(component, flags, uid);
                                if (providerInfo != null) {
                                    ApplicationInfo applicationInfo = providerInfo.applicationInfo;
                                    if (applicationInfo != null) {
                                        AppInfoPatcher.patch(applicationInfo, uid);
                                    }
                                }
                            } catch (Throwable d) {
                                d.printStackTrace();
                                providerInfo = null;
                            }
                            if (providerInfo != null) {
                                return providerInfo;
                            }
                            if (SystemPackages.isSystemPackage(component.getPackageName())) {
                                return null;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getReceiverInfo": {
                    {
                        // Receivers follow the same pattern as providers: a virtual answer with a
                        // patched ApplicationInfo, then null for system packages, and otherwise
                        // forwarding.
                        if (args != null && args.length > 2) {
                            ComponentName component = (ComponentName) args[0];
                            long flags = Long.parseLong(String.valueOf(args[1]));
                            VClientInfo clientInfo = VApplicationThread.Current.getInstance().clientInfo;
                            int uid = clientInfo.userId;
                            ActivityInfo activityInfo;
                            try {
                                activityInfo = AccountManagerHolder.packageQuery.getPackageManagerService().getReceiverInfo(component, flags, uid);
                                if (activityInfo != null) {
                                    ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                                    if (applicationInfo != null) {
                                        AppInfoPatcher.patch(applicationInfo, uid);
                                    }
                                }
                            } catch (Throwable d) {
                                d.printStackTrace();
                                activityInfo = null;
                            }
                            if (activityInfo != null) {
                                return activityInfo;
                            }
                            if (SystemPackages.isSystemPackage(component.getPackageName())) {
                                return null;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getServiceInfo": {
                    {
                        // Service info comes from packageQuery directly and is returned without
                        // patching. The system-package rule is the same as for activities.
                        if (args != null && args.length > 2) {
                            ComponentName component = (ComponentName) args[0];
                            long flags = Long.parseLong(String.valueOf(args[1]));
                            PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                            VClientInfo clientInfo = VApplicationThread.Current.getInstance().clientInfo;
                            ServiceInfo serviceInfo = packageQuery.getServiceInfo(component, flags, clientInfo.userId);
                            if (serviceInfo != null) {
                                return serviceInfo;
                            }
                            if (SystemPackages.isSystemPackage(component.getPackageName())) {
                                return null;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getPackagesForUid": {
                    {
                        // args[0] is unboxed as the queried uid, so a non-Integer throws. A
                        // non-empty array from the virtual service is returned, and a null, empty
                        // or failed answer is forwarded.
                        if (args != null) {
                            int uid = (Integer) args[0];
                            PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                            int userId = VApplicationThread.Current.getUserId();
                            String[] result2 = null;
                            try {
                                result2 = packageQuery.getPackageManagerService().getPackagesForUid(uid, userId);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            if (result2 != null && result2.length != 0) {
                                return result2;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getNameForUid": {
                    {
                        // Only an Integer uid equal to the host's uid is answered locally. Every
                        // other uid, including another guest-visible one, goes to the real
                        // service.
                        if (args != null && args.length != 0 && (args[0] instanceof Integer) && ViewHelper.equalsNullSafe(args[0], AppContextHolder.uid)) {
                            // The host uid runs the guest, so its name is the guest's package.
                            return VApplicationThread.Current.getPackageName();
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getPackageUid": {
                    return PackageManagerHook.getPackageIntValue(proxy, method, args);
                }
                case "getUidForSharedUser": {
                    return PackageManagerHook.getPackageUid(proxy, method, args);
                }
                case "getPackageUidEtc": {
                    return PackageManagerHook.getPackageIntValue(proxy, method, args);
                }
                case "getPackageSizeInfo": {
                    return PackageManagerHook.getPackageSize(proxy, method, args);
                }
                case "getSharedLibraries": {
                    return PackageManagerHook.clearPackageFlag(proxy, method, args);
                }
                case "getPersistentApplications": {
                    return PackageManagerHook.getPackageInfoList(proxy, method, args);
                }
                case "getAllPermissionGroups": {
                    return PackageManagerHook.getAllPermissionGroups(proxy, method, args);
                }
                case "getPermissionGroupInfo": {
                    return PackageManagerHook.getPermissionInfo(proxy, method, args);
                }
                case "getPermissionFlags": {
                    // Permission flags always read as 0, and the real service is not asked.
                    Object result = 0;
                    return result;
                }
                case "getPackageInstaller": {
                    Object result = null;
                    // The real installer is fetched first. An IInterface result is replaced by the
                    // proxy of a PackageInstallerWrapper around it, any other object is returned
                    // unchanged, and null stays null.
                    Object installer = ProxyHandlerBase.invokeOriginal(proxy, method, args);
                    if (installer != null) {
                        if (installer instanceof IInterface) {
                            PackageInstallerWrapper packageInstallerWrapper = new PackageInstallerWrapper((IInterface) installer);
                            result = packageInstallerWrapper.getProxy();
                        } else {
                            result = installer;
                        }
                    }
                    return result;
                }
                case "isPackageAvailable": {
                    {
                        // A package that the virtual system accepts is reported as available. Any
                        // other package is forwarded rather than reported unavailable.
                        if (args != null && args.length != 0) {
                            Object prevArg = args[0];
                            if (prevArg instanceof String) {
                                String packageName = (String) prevArg;
                                if (AccountManagerHolder.packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(), packageName)) {
                                    return Boolean.TRUE;
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "isPackageFrozen": {
                    {
                        // Accepted packages are reported as not frozen, and the real service
                        // decides for the rest.
                        if (args != null && args.length != 0) {
                            Object prevArg = args[0];
                            if (prevArg instanceof String) {
                                String packageName = (String) prevArg;
                                if (AccountManagerHolder.packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(), packageName)) {
                                    return Boolean.FALSE;
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "getComponentEnabledSetting": {
                    {
                        // For a ComponentName whose package the virtual system accepts, the
                        // virtual enabled state for the guest user is returned, and other
                        // components are forwarded.
                        if (args != null && args.length != 0) {
                            Object prevArg = args[0];
                            if (prevArg instanceof ComponentName) {
                                PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                                ComponentName component = (ComponentName) prevArg;
                                String packageName = component.getPackageName();
                                if (packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(), packageName)) {
                                    return packageQuery.getComponentEnabledSetting(component, VApplicationThread.Current.getUserId());
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "setComponentEnabledSetting": {
                    Object result = null;
                    {
                        // args[1] is unboxed as the new state. For an accepted package, the state
                        // is stored only in the virtual package service and null is returned. A
                        // failed virtual write is printed and still returns null.
                        if (args != null && args.length != 0 && args.length >= 2) {
                            Object prevArg = args[0];
                            if (prevArg instanceof ComponentName) {
                                int newState = (Integer) args[1];
                                PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
                                ComponentName component = (ComponentName) prevArg;
                                if (packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(), component.getPackageName())) {
                                    int userId = VApplicationThread.Current.getUserId();
                                    try {
                                        packageQuery.getPackageManagerService().setComponentEnabledState(newState, userId, component);
                                    } catch (Throwable e2) {
                                        e2.printStackTrace();
                                    }
                                    return result;
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "setComponentEnabledSettings": {
                    return PackageManagerHook.updateServiceList(proxy, method, args);
                }
                case "resolveContentProvider": {
                    Object result = null;
                    {
                        // An authority String, Long or Integer flags and an Integer third argument
                        // are required. The virtual provider for the guest user is returned if
                        // found, and otherwise the real service resolves the authority.
                        if (args != null && args.length >= 3) {
                            Object prevArg = args[0];
                            if (prevArg instanceof String) {
                                prevArg = args[1];
                                if ((prevArg instanceof Long || prevArg instanceof Integer) && args[2] instanceof Integer) {
                                    String authority = (String) args[0];
                                    long flags = Long.parseLong(String.valueOf(args[1]));
                                    VClientInfo clientInfo = VApplicationThread.Current.getInstance().clientInfo;
                                    result = AccountManagerHolder.packageQuery.getProviderInfo(clientInfo.userId, flags, authority);
                                    if (result != null) {
                                        return result;
                                    }
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "resolveService": {
                    {
                        // The call needs an Intent, a null or String type and Integer or Long
                        // flags. A non-null virtual ResolveInfo is returned unpatched, and a null
                        // result is forwarded.
                        if (args != null && args.length > 2) {
                            Object prevArg = args[0];
                            if (prevArg instanceof Intent) {
                                Object prevArg2 = args[1];
                                if (prevArg2 == null ? true : prevArg2 instanceof String) {
                                    Object flagsArg = args[2];
                                    if (flagsArg instanceof Integer || flagsArg instanceof Long) {
                                        Intent intent = (Intent) prevArg;
                                        long flags = Long.parseLong(String.valueOf(flagsArg));
                                        String resolvedType = (String) args[1];
                                        Object resolveInfo = AccountManagerHolder.packageQuery.resolveService(VApplicationThread.Current.getUserId(), flags, intent, resolvedType);
                                        if (resolveInfo != null) {
                                            return resolveInfo;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "queryContentProviders": {
                    // Both content-provider queries share one helper.
                    return PackageManagerHook.queryContentProviders(proxy, method, args);
                }
                case "querySliceContentProviders": {
                    return PackageManagerHook.queryContentProviders(proxy, method, args);
                }
                case "queryIntentReceivers": {
                    {
                        // A null Intent passes the type checks and then returns null without any
                        // service being called. The first receiver's ApplicationInfo is patched
                        // for the guest user. A virtual list that is empty, null or failed leads
                        // to forwarding.
                        if (args != null && args.length > 3) {
                            Object prevArg = args[0];
                            if (prevArg == null ? true : prevArg instanceof Intent) {
                                Object prevArg2 = args[1];
                                if (prevArg2 == null ? true : prevArg2 instanceof String) {
                                    Object flagsArg = args[2];
                                    if (flagsArg instanceof Integer || flagsArg instanceof Long) {
                                        Intent intent = (Intent) prevArg;
                                        if (intent == null) {
                                            return null;
                                        }
                                        long flags = Long.parseLong(String.valueOf(flagsArg));
                                        String resolvedType = (String) args[1];
                                        int uid = VApplicationThread.Current.getUserId();
                                        VParceledListSlice result2 = null;
                                        try {
                                            VParceledListSlice receivers = AccountManagerHolder.packageQuery.getPackageManagerService().queryBroadcastReceivers(uid, flags, intent, resolvedType);
                                            if (receivers != null) {
                                                List receiverList = receivers.list;
                                                if (receiverList != null && !receiverList.isEmpty()) {
                                                    ActivityInfo activityInfo = ((ResolveInfo) CollectionsKt.first(receiverList)).activityInfo;
                                                    if (activityInfo != null) {
                                                        ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                                                        if (applicationInfo != null) {
                                                            AppInfoPatcher.patch(applicationInfo, uid);
                                                        }
                                                    }
                                                }
                                                result2 = receivers;
                                            }
                                        } catch (Throwable ee) {
                                            ee.printStackTrace();
                                        }
                                        if (result2 != null) {
                                            List receiverList = result2.list;
                                            if (receiverList != null && !receiverList.isEmpty()) {
                                                return ParcelFieldRefs.newList(receiverList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "resolveIntent": {
                    {
                        // The argument checks match queryIntentActivities. The virtual match's
                        // activity ApplicationInfo is patched for the guest user. A failure during
                        // the query or the patch leaves resolveInfo as whatever was assigned
                        // before the throw, and only a null value falls back to the real resolver.
                        if (args != null && args.length > 2) {
                            Object prevArg = args[0];
                            if (prevArg instanceof Intent) {
                                prevArg = args[1];
                                if (prevArg == null || prevArg instanceof String) {
                                    prevArg = args[2];
                                    if (prevArg instanceof Integer || prevArg instanceof Long) {
                                        Intent intent = (Intent) args[0];
                                        String resolvedType = (String) args[1];
                                        long flags = Long.parseLong(String.valueOf(args[2]));
                                        int uid = VApplicationThread.Current.getUserId();
                                        ResolveInfo resolveInfo = null;
                                        try {
                                            resolveInfo = AccountManagerHolder.packageQuery.getPackageManagerService().resolveIntent(uid, flags, intent, resolvedType);
                                            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                                                ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
                                                if (applicationInfo != null) {
                                                    AppInfoPatcher.patch(applicationInfo, uid);
                                                }
                                            }
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        if (resolveInfo != null) {
                                            return resolveInfo;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "queryPermissionsByGroup": {
                    return PackageManagerHook.getPermissionsByGroup(proxy, method, args);
                }
                case "shouldShowRequestPermissionRationale": {
                    {
                        // A String second argument is replaced with the host's package before
                        // forwarding.
                        if (args != null && args.length > 1) {
                            Object prevArg = args[1];
                            if (prevArg instanceof String) {
                                args[1] = AppContextHolder.packageName;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "removePermission": {
                    // Removing a permission is answered with false locally.
                    Object result = false;
                    return result;
                }
                case "removeOnPermissionsChangeListener": {
                    // These listener, permission, preferred-activity and flag updates are all
                    // dropped and answered with null, without reaching the real service.
                    Object result = null;
                    return result;
                }
                case "resetRuntimePermissions": {
                    Object result = null;
                    return result;
                }
                case "revokePermission": {
                    Object result = null;
                    return result;
                }
                case "revokeRuntimePermission": {
                    Object result = null;
                    return result;
                }
                case "removePackageFromPreferred": {
                    Object result = null;
                    return result;
                }
                case "replacePreferredActivity": {
                    Object result = null;
                    return result;
                }
                case "updatePermissionFlags": {
                    Object result = null;
                    return result;
                }
                case "updatePermissionFlagsForAllApps": {
                    Object result = null;
                    return result;
                }
                case "setSplashScreenTheme": {
                    {
                        if (args != null && args.length != 0) {
                            Object curNameArg = args[0];
                            if (curNameArg instanceof String) {
                                args[0] = AppContextHolder.packageName;
                            }
                        }
                    }
                    return ProxyHandlerBase.invokeOriginal(proxy, method, args);
                }
                case "setPackageStoppedState": {
                    // Stopped-state changes are dropped, and null is returned.
                    Object result = null;
                    return result;
                }
                default:
                    // Package methods not listed above use the shell's default forwarding.
                    return super.invokeTarget(proxy, method, args);
        }
    }

    /**
     * The caller writes throw sneakyThrow(x), so the compiler sees a throw statement and treats
     * the code after it as unreachable. T is inferred as an unchecked type at such call sites,
     * which lets checked exceptions leave methods that do not declare them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original throwable
        // object propagates unchanged. The method never returns normally.
        throw (T) thrown;
    }
}
