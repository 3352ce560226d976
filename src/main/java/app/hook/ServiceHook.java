/*
 * Wraps the binder of one system service, chosen by serviceIndex, and routes that service's calls
 * through rules specific to it. getTarget fetches the binder registered under the service name and
 * turns it into the service interface through a reflected static method. onProxyCreated stores
 * this proxy in ServiceManagerAccess's service cache under that name. For clipboard, location,
 * notification and netstats it also writes the proxy into a field of the platform manager object
 * or into a static field. invokeTarget intercepts chosen methods by name. It answers them through
 * the clients in AccountManagerHolder, returns a fixed value, or rewrites package names, user ids,
 * listeners or requests in the argument array and then calls ProxyHandlerBase.invokeOriginal;
 * every other call goes to the superclass. registerHandlers fills a map from method name to a
 * fixed-answer handler. Each override switches on the same serviceIndex, so index numbers and
 * service-name strings must stay matched across all four.
 */
package app.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.Context;
import android.location.ILocationListener;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.WorkSource;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.Map;

import app.config.DebugConfig;
import app.hiddenapi.ProfileRefs;
import app.ipc3.VApplicationThread;
import app.proxy.ForwardingBinder;
import app.services.hidden.ServiceManagerAccess;
import app.systemservice.NotificationManagerClient;
import app.systemservice.PersistentDataClient;
import app.systemservice.StorageManagerClient;
import app.view.ViewHelper;
import servicehooks.BinderReflector;
import hiddenapi.access.ParcelFieldRefs;
import hiddenapi.stubs.ServiceStubs;
import ui.widget.MiscServiceRefsD;
import app.context.AppContextHolder;
import app.core.AccountManagerHolder;
import locationrefs.GeocoderRefs;
import locationrefs.LocationManagerRefs;
import locationrefs.LocationRequestRefs;
import autofill.AutofillMethods;
import services.GameMethods;
import services.NotificationMethods;
import telephony.TelephonyRegistryMethods;
import clipboard.ClipboardMethods;
import location.LocationMethods;
import netstats.NetstatsMethods;
import servicestubs.DeviceIdentifierMethods;
import servicestubs.VibratorManagerMethods;
import storage.MountMethods;
import netstatsrefs.NetstatsServiceRefs;
import autofillrefs.AutofillFieldRefs;
import autofillcompat.AutofillDispatcher;
import app.compat.OsVersionChecker;
import app.result.ConstantResultHandler;
import app.result.ValueResultHandler;

/**
 * The wrapped binder goes to ForwardingBinder at construction. Because serviceIndex is final, one
 * instance serves a single service for its whole lifetime, and every override below branches on
 * that same value.
 */
public final class ServiceHook extends ForwardingBinder {
    // Selects which system service this proxy wraps.
    public final int serviceIndex;

    /**
     * serviceIndex is not range-checked. Values 0 to 11 select specific services. In getTarget and
     * onProxyCreated, any other value is treated like 11, as netstats. In invokeTarget such a
     * value gets only the superclass behaviour, and registerHandlers adds no handlers for it.
     */
    public ServiceHook(int serviceIndex, IBinder binder) {
        super(binder);
        this.serviceIndex = serviceIndex;
    }

    @Override
    public final Object getTarget() {
        try {
            // Index mapping used by every switch in this class: 0 autofill, 1 clipboard, 2
            // device_identifiers, 3 game, 4 location, 5 notification, 6 persistent_data_block, 7
            // rollback, 8 mount, 9 telephony.registry, 10 vibrator_manager, and default netstats.
            // Each case fetches the binder registered under the name from ServiceManagerAccess. It
            // then passes that binder to a static Method invoked with a null receiver, and the
            // returned interface is what calls are forwarded to.
            switch (this.serviceIndex) {
                case 0: {
                    Object[] args = {ServiceManagerAccess.getBinder("autofill")};
                    // getValue on the holder must yield a Method. The result is cast to IInterface
                    // before it is returned as the target object.
                    return (IInterface) ((Method) AutofillMethods.ref.getValue()).invoke(null, args);
                }
                case 1: {
                    Object[] args = {ServiceManagerAccess.getBinder("clipboard")};
                    return (IInterface) ((Method) ClipboardMethods.ref.getValue()).invoke(null, args);
                }
                case 2: {
                    Object[] args = {ServiceManagerAccess.getBinder("device_identifiers")};
                    return (IInterface) ((Method) DeviceIdentifierMethods.ref.getValue()).invoke(null, args);
                }
                case 3: {
                    Object[] args = {ServiceManagerAccess.getBinder("game")};
                    return (IInterface) ((Method) GameMethods.ref.getValue()).invoke(null, args);
                }
                case 4: {
                    Object[] args = {ServiceManagerAccess.getBinder("location")};
                    return (IInterface) ((Method) LocationMethods.ref.getValue()).invoke(null, args);
                }
                case 5: {
                    Object[] args = {ServiceManagerAccess.getBinder("notification")};
                    return (IInterface) ((Method) NotificationMethods.ref.getValue()).invoke(null, args);
                }
                case 6: {
                    Object[] args = {ServiceManagerAccess.getBinder("persistent_data_block")};
                    // Indices 6 and 7 take their converter Method from
                    // ServiceStubs.defaultSupplier and MiscServiceRefsD.secondaryLazy instead of a
                    // per-service Methods holder. They are used the same way: a static invoke with
                    // the binder as the single argument.
                    return (IInterface) ((Method) ServiceStubs.defaultSupplier.getValue()).invoke(null, args);
                }
                case 7: {
                    Object[] args = {ServiceManagerAccess.getBinder("rollback")};
                    return (IInterface) ((Method) MiscServiceRefsD.secondaryLazy.getValue()).invoke(null, args);
                }
                case 8: {
                    Object[] args = {ServiceManagerAccess.getBinder("mount")};
                    return (IInterface) ((Method) MountMethods.ref.getValue()).invoke(null, args);
                }
                case 9: {
                    Object[] args = {ServiceManagerAccess.getBinder("telephony.registry")};
                    return (IInterface) ((Method) TelephonyRegistryMethods.ref.getValue()).invoke(null, args);
                }
                case 10: {
                    Object[] args = {ServiceManagerAccess.getBinder("vibrator_manager")};
                    return (IInterface) ((Method) VibratorManagerMethods.ref.getValue()).invoke(null, args);
                }
                // Index 11 and any index not listed above land here, so both wrap the netstats
                // binder.
                default: {
                    Object[] args = {ServiceManagerAccess.getBinder("netstats")};
                    return (IInterface) ((Method) NetstatsMethods.ref.getValue()).invoke(null, args);
                }
            }
        } catch (Throwable thrown) {
            // Whatever was thrown is rethrown exactly as caught. A failure inside the reflected
            // method therefore surfaces as the InvocationTargetException that Method.invoke wraps
            // it in, not as the inner exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onProxyCreated(Object service) {
        // service is the finished proxy object. Each case first caches this instance under the
        // same name getTarget looked up. A few cases then also place service into a manager object
        // so that holders of that manager reach the proxy.
        try {
            switch (this.serviceIndex) {
                case 0: {
                    ServiceManagerAccess.getServiceCache().put("autofill", this);
                    return;
                }
                case 1: {
                    ServiceManagerAccess.getServiceCache().put("clipboard", this);
                    // AppContextHolder.context may be null. The conditional still yields that
                    // null, so calling getSystemService throws NullPointerException. That throw,
                    // or any failure of the instance-field write, drops to the catch below. The
                    // catch writes the static field instead, since the receiver passed is null.
                    try {
                        Context context = AppContextHolder.context;
                        Object systemService = (context == null ? null : context).getSystemService("clipboard");
                        ((Field) BinderReflector.binderHandler.getValue()).set(systemService, service);
                    } catch (Throwable th) {
                        ((Field) BinderReflector.binderStub.getValue()).set(null, service);
                    }
                    return;
                }
                case 2: {
                    ServiceManagerAccess.getServiceCache().put("device_identifiers", this);
                    return;
                }
                case 3: {
                    ServiceManagerAccess.getServiceCache().put("game", this);
                    return;
                }
                case 4: {
                    ServiceManagerAccess.getServiceCache().put("location", this);
                    // getSystemService runs on the held context. A null context throws
                    // NullPointerException here, which the outer catch rethrows. A null manager is
                    // skipped, so the location field is written only when the manager exists.
                    Context context = AppContextHolder.context;
                    Object systemService = (context == null ? null : context).getSystemService("location");
                    if (systemService != null) {
                        ((Field) LocationManagerRefs.serviceField.getValue()).set(systemService, service);
                    }
                    return;
                }
                // Notification needs no context. The proxy is written into a static field, because
                // the set call passes a null receiver.
                case 5: {
                    ServiceManagerAccess.getServiceCache().put("notification", this);
                    ((Field) ProfileRefs.profileFieldRef.getValue()).set(null, service);
                    return;
                }
                case 6: {
                    ServiceManagerAccess.getServiceCache().put("persistent_data_block", this);
                    return;
                }
                case 7: {
                    ServiceManagerAccess.getServiceCache().put("rollback", this);
                    return;
                }
                case 8: {
                    ServiceManagerAccess.getServiceCache().put("mount", this);
                    return;
                }
                case 9: {
                    ServiceManagerAccess.getServiceCache().put("telephony.registry", this);
                    return;
                }
                case 10: {
                    ServiceManagerAccess.getServiceCache().put("vibrator_manager", this);
                    return;
                }
                default: {
                    ServiceManagerAccess.getServiceCache().put("netstats", this);
                    Context context = AppContextHolder.context;
                    // The field write uses whatever getSystemService returned. A null context
                    // throws NullPointerException at this call, and the outer catch rethrows it.
                    Object systemService = (context == null ? null : context).getSystemService("netstats");
                    ((Field) NetstatsServiceRefs.serviceField.getValue()).set(systemService, service);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Failures from the cache put, the context lookup or a reflective field write all end
            // here. They are rethrown unwrapped, so onProxyCreated never reports a partial
            // success.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object invokeTarget(Object target, Method method, Object[] args) {
        try {
            // extendedUserIdIndex and extendedPackageIndex are used by cancelNotificationWithTag
            // and listenWithEventList. idIndex starts at the short-form notification id slot.
            // result stays null on most paths, where it serves as the null answer and as the null
            // fallback when AppContextHolder.packageName is unset.
            int extendedUserIdIndex = 4;
            int extendedPackageIndex = 3;
            int idIndex = 2;
            int intResult = 0;
            ArrayList list = null;
            Object result = null;
            switch (this.serviceIndex) {
                case 0: {
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            // With args present, SDK 29 and up passes slot 1 to
                            // AutofillDispatcher.dispatch with 0 and null, and returns null
                            // without calling the service. Older SDKs get FALSE. The other guarded
                            // autofill branches follow the same pattern with different slots:
                            // isFieldClassificationEnabled uses 0, isServiceEnabled 2, addClient
                            // 3, restoreSession 3 and startSession 10.
                            case "isServiceSupported": {
                                if (args == null) {
                                    // Null args leaves no slot to read, so the target method is
                                    // invoked directly with no arguments.
                                    return method.invoke(target, (Object[]) null);
                                }
                                if (Build.VERSION.SDK_INT >= 29) {
                                    AutofillDispatcher.dispatch(args[1], 0, null);
                                    return result;
                                }
                                return Boolean.FALSE;
                            }
                            case "isFieldClassificationEnabled": {
                                if (Build.VERSION.SDK_INT >= 29) {
                                    // This branch has no separate null-args exit. With null args
                                    // it hands null to the dispatcher instead of reading slot 0.
                                    AutofillDispatcher.dispatch(args != null ? args[0] : null, 0, null);
                                    return result;
                                }
                                return Boolean.FALSE;
                            }
                            case "getAutofillServiceComponentName": {
                                // Every name routed to AutofillHook.processArgs returns null here
                                // and never reaches the real service. The six such names are the
                                // component name, fill history, the default and available
                                // classification algorithms, the user data id and the user data.
                                AutofillHook.processArgs(args);
                                return result;
                            }
                            case "getFillEventHistory": {
                                AutofillHook.processArgs(args);
                                return result;
                            }
                            case "isServiceEnabled": {
                                if (args == null) {
                                    return method.invoke(target, (Object[]) null);
                                }
                                if (Build.VERSION.SDK_INT >= 29) {
                                    AutofillDispatcher.dispatch(args[2], 0, null);
                                    return result;
                                }
                                return Boolean.FALSE;
                            }
                            case "addClient": {
                                if (args == null) {
                                    return method.invoke(target, (Object[]) null);
                                }
                                if (Build.VERSION.SDK_INT >= 29) {
                                    AutofillDispatcher.dispatch(args[3], 0, null);
                                    return result;
                                }
                                // Below SDK 29, addClient and startSession answer the Integer 0,
                                // while the boolean-style branches answer FALSE.
                                return 0;
                            }
                            case "getDefaultFieldClassificationAlgorithm": {
                                AutofillHook.processArgs(args);
                                return result;
                            }
                            case "setAugmentedAutofillWhitelist": {
                                if (args == null) {
                                    return method.invoke(target, (Object[]) null);
                                }
                                // Unlike the other dispatching branches, this one has no SDK
                                // check. Its second dispatcher argument is read from a static
                                // Integer field through AutofillFieldRefs, using a null receiver,
                                // instead of being 0.
                                AutofillDispatcher.dispatch(args[2],
                                        (Integer) ((Field) AutofillFieldRefs.whitelistFlagField.getValue()).get(null), null);
                                return result;
                            }
                            case "getUserDataId": {
                                AutofillHook.processArgs(args);
                                return result;
                            }
                            case "getAvailableFieldClassificationAlgorithms": {
                                AutofillHook.processArgs(args);
                                return result;
                            }
                            case "restoreSession": {
                                if (args == null) {
                                    return method.invoke(target, (Object[]) null);
                                }
                                if (Build.VERSION.SDK_INT >= 29) {
                                    AutofillDispatcher.dispatch(args[3], 0, null);
                                    return result;
                                }
                                return Boolean.FALSE;
                            }
                            case "getUserData": {
                                AutofillHook.processArgs(args);
                                return result;
                            }
                            case "startSession": {
                                if (args == null) {
                                    return method.invoke(target, (Object[]) null);
                                }
                                if (Build.VERSION.SDK_INT >= 29) {
                                    AutofillDispatcher.dispatch(args[10], 0, null);
                                    return result;
                                }
                                return 0;
                            }
                            default:
                                break;
                        }
                    }
                    // Unmatched autofill names and a null name fall to the superclass. Its answer
                    // is stored in result before it is returned.
                    result = super.invokeTarget(target, method, args);
                    return result;
                }
                case 2: {
                    Object invoked;
                    // getSerialForPackage: when args has at least one element, slot 0 becomes
                    // AppContextHolder.packageName, or null when unset because result is still
                    // null. The call then goes straight to invokeOriginal. Every other
                    // device-identifier method uses the superclass.
                    if (ViewHelper.equalsNullSafe(method.getName(), "getSerialForPackage")) {
                        if (args != null && args.length != 0) {
                            String packageName = AppContextHolder.packageName;
                            args[0] = packageName != null ? packageName : result;
                        }
                        invoked = ProxyHandlerBase.invokeOriginal(target, method, args);
                    } else {
                        invoked = super.invokeTarget(target, method, args);
                    }
                    return invoked;
                }
                case 4: {
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            case "registerLocationListener": {
                                // The request is rewritten only when all of these hold: args has
                                // at least four entries, slot 1 is non-null and an instance of the
                                // request class that LocationRequestRefs resolves, and slot 3 is a
                                // String. Otherwise the call is logged and forwarded unchanged.
                                if (args != null && args.length > 3 && args[1] != null && LocationRequestRefs.getRequestClass() != null
                                        && LocationRequestRefs.getRequestClass().isAssignableFrom(args[1].getClass())
                                        && args[3] instanceof String) {
                                    // The caller's provider is read from slot 0 before that slot
                                    // can be switched to fused, so a newly created forwarder can
                                    // record it.
                                    String provider = (String) args[0];
                                    // The request object in slot 1 is changed in place through
                                    // reflected fields. It gets a fresh empty WorkSource,
                                    // hideFromAppOps false, provider fused, and the quality value.
                                    WorkSource workSource = new WorkSource();
                                    ((Field) LocationRequestRefs.workSourceField.getValue()).set(args[1], workSource);
                                    ((Field) LocationRequestRefs.hideFromAppOpsField.getValue()).set(args[1], Boolean.FALSE);
                                    ((Field) LocationRequestRefs.providerField.getValue()).set(args[1], "fused");
                                    // The quality value is read from a static field, using a null
                                    // receiver, and copied into the request's quality field.
                                    Integer quality = (Integer) ((Field) LocationRequestRefs.qualityConstantField.getValue()).get(null);
                                    ((Field) LocationRequestRefs.qualityField.getValue()).set(args[1], quality);
                                    String packageName = AppContextHolder.packageName;
                                    // Slot 3, a String by the guard above, becomes
                                    // AppContextHolder.packageName, or null when that is unset.
                                    args[3] = packageName == null ? null : packageName;
                                    Object listenerArg = args[2];
                                    // LocationListenerRegistry.listeners maps each caller listener
                                    // to one LocationListenerForwarder. The forwarder is created
                                    // the first time a listener is seen and reused afterwards. A
                                    // repeated registration therefore passes the same forwarder,
                                    // and removeUpdates and locationCallbackFinished can later
                                    // swap the caller's listener for that same object. All
                                    // location branches share the map, so each access holds its
                                    // monitor.
                                    if (listenerArg != null && listenerArg instanceof ILocationListener) {
                                        LinkedHashMap listeners = LocationListenerRegistry.listeners;
                                        synchronized (listeners) {
                                            ILocationListener listener = (ILocationListener) args[2];
                                            Object forwarder = listeners.get(listener);
                                            if (forwarder == null) {
                                                LocationListenerRegistry.LocationListenerForwarder created =
                                                        new LocationListenerRegistry.LocationListenerForwarder((ILocationListener) args[2]);
                                                forwarder = created;
                                                created.provider = provider;
                                                listeners.put(listener, forwarder);
                                            }
                                            args[2] = forwarder;
                                        }
                                        // Slot 0 switches to fused only when a listener was
                                        // wrapped. The request's provider field was already set to
                                        // fused either way.
                                        args[0] = "fused";
                                    }
                                    // Slot 4 is cleared whenever the request passed the guard
                                    // above.
                                    args[4] = null;
                                }
                                // Logs the method name and the possibly rewritten arguments under
                                // the tag location, only when DebugConfig.loggingEnabled is set.
                                String message = "call method " + method.getName() + " " + Arrays.toString(args);
                                if (DebugConfig.loggingEnabled) {
                                    Log.d("location", message);
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "requestLocationUpdates": {
                                // Here the request sits in slot 0 and the listener in slot 1. The
                                // WorkSource is set to null, whereas registerLocationListener
                                // installs a new empty one. hideFromAppOps is forced to false in
                                // both.
                                if (args != null && args.length != 0) {
                                    if (args[0] != null && LocationRequestRefs.getRequestClass() != null
                                            && LocationRequestRefs.getRequestClass().isAssignableFrom(args[0].getClass())) {
                                        ((Field) LocationRequestRefs.workSourceField.getValue()).set(args[0], null);
                                        ((Field) LocationRequestRefs.hideFromAppOpsField.getValue()).set(args[0], Boolean.FALSE);
                                    }
                                    // Which slot holds the package depends on the SDK. Up to 29 it
                                    // is the last argument, if that is a String. From 30 it is
                                    // slot 3, if args has four or more entries and slot 3 is a
                                    // String. For example, on SDK 30 with five args, slot 3 is
                                    // rewritten and the last slot is left alone. On SDK 29 with a
                                    // non-String last slot nothing is rewritten, because the other
                                    // branch needs SDK 30.
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    if (sdkInt <= 29 && args[args.length - 1] instanceof String) {
                                        int lastIndex = args.length - 1;
                                        String packageName = AppContextHolder.packageName;
                                        args[lastIndex] = packageName != null ? packageName : result;
                                    } else if (sdkInt >= 30 && args.length >= 4) {
                                        Object packageArg = args[3];
                                        if (packageArg != null && packageArg instanceof String) {
                                            String packageName = AppContextHolder.packageName;
                                            args[3] = packageName != null ? packageName : result;
                                        }
                                    }
                                    Object listenerArg = args[1];
                                    if (listenerArg != null && listenerArg instanceof ILocationListener) {
                                        LinkedHashMap listeners = LocationListenerRegistry.listeners;
                                        synchronized (listeners) {
                                            ILocationListener listener = (ILocationListener) args[1];
                                            Object forwarder = listeners.get(listener);
                                            // Uses the same shared map as
                                            // registerLocationListener. A forwarder first created
                                            // here records no provider.
                                            if (forwarder == null) {
                                                forwarder = new LocationListenerRegistry.LocationListenerForwarder((ILocationListener) args[1]);
                                                listeners.put(listener, forwarder);
                                            }
                                            args[1] = forwarder;
                                        }
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "locationCallbackFinished": {
                                // locationCallbackFinished and removeUpdates only look the
                                // listener up and never add entries. A listener that was never
                                // wrapped is passed through unchanged.
                                if (args != null && args.length != 0) {
                                    Object listenerArg = args[0];
                                    if (listenerArg != null && listenerArg instanceof ILocationListener) {
                                        LinkedHashMap listeners = LocationListenerRegistry.listeners;
                                        synchronized (listeners) {
                                            LocationListenerRegistry.LocationListenerForwarder forwarder =
                                                    (LocationListenerRegistry.LocationListenerForwarder) listeners.get(args[0]);
                                            if (forwarder != null) {
                                                args[0] = forwarder;
                                            }
                                        }
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "removeUpdates": {
                                if (args != null && args.length != 0) {
                                    Object listenerArg = args[0];
                                    if (listenerArg != null && listenerArg instanceof ILocationListener) {
                                        LinkedHashMap listeners = LocationListenerRegistry.listeners;
                                        synchronized (listeners) {
                                            LocationListenerRegistry.LocationListenerForwarder forwarder =
                                                    (LocationListenerRegistry.LocationListenerForwarder) listeners.get(args[0]);
                                            if (forwarder != null) {
                                                args[0] = forwarder;
                                            }
                                        }
                                        // The trailing package rewrite happens only when slot 0 is
                                        // a listener. Any other object in slot 0 leaves the last
                                        // argument as the caller passed it.
                                        if (args[args.length - 1] instanceof String) {
                                            int lastIndex = args.length - 1;
                                            String packageName = AppContextHolder.packageName;
                                            args[lastIndex] = packageName != null ? packageName : result;
                                        }
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "getFromLocation": {
                                // Runs only when args has at least four entries and slot 3 is an
                                // instance of the class GeocoderRefs.addressClass resolves. A new
                                // object is built from the old one as the comment below describes,
                                // and it replaces slot 3 before the real call.
                                if (args != null && args.length > 3 && args[3] != null) {
                                    Class addressClass = (Class) GeocoderRefs.addressClass.getValue();
                                    if (addressClass != null && addressClass.isInstance(args[3])) {
                                        Object params;
                                        // From SDK 31 the four-argument constructor takes, in
                                        // order, the host uid, the package name, the string read
                                        // from the old object, and its locale. Earlier SDKs use a
                                        // two-argument constructor that takes the context and the
                                        // locale.
                                        if (OsVersionChecker.isSdkAtLeast31()) {
                                            // AppContextHolder.uid is boxed into
                                            // constructorArgs[0]. The string and the locale are
                                            // read from the old slot 3 object through reflected
                                            // no-argument getters.
                                            int userId = AppContextHolder.uid;
                                            String packageName = AppContextHolder.packageName;
                                            String callingPackage = packageName == null ? null : packageName;
                                            Object[] constructorArgs = new Object[4];
                                            String stringValue = (String) ((Method) GeocoderRefs.getStringMethod.getValue())
                                                    .invoke(args[3], (Object[]) null);
                                            Locale locale = (Locale) ((Method) GeocoderRefs.getLocaleMethod.getValue())
                                                    .invoke(args[3], (Object[]) null);
                                            Constructor constructor = (Constructor) GeocoderRefs.localeConstructor.getValue();
                                            constructorArgs[0] = userId;
                                            constructorArgs[1] = callingPackage;
                                            constructorArgs[2] = stringValue;
                                            constructorArgs[3] = locale;
                                            params = constructor.newInstance(constructorArgs);
                                        } else {
                                            // Before SDK 31 only the locale is carried over from
                                            // the old object; its string value is not read.
                                            Context context = AppContextHolder.context;
                                            Object[] constructorArgs = new Object[2];
                                            constructorArgs[0] = context == null ? null : context;
                                            constructorArgs[1] = (Locale) ((Method) GeocoderRefs.getLocaleMethod.getValue())
                                                    .invoke(args[3], (Object[]) null);
                                            params = ((Constructor) GeocoderRefs.contextConstructor.getValue()).newInstance(constructorArgs);
                                        }
                                        args[3] = params;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            default:
                                break;
                        }
                    }
                    // Any other location method, and a null name, use the superclass.
                    return super.invokeTarget(target, method, args);
                }
                case 5: {
                    String name = method.getName();
                    if (name != null) {
                        // emptyItems is Kotlin's shared immutable empty list. It becomes the
                        // wrapped payload whenever a client call fails or returns null.
                        List emptyItems = kotlin.collections.CollectionsKt.emptyList();
                        switch (name) {
                            // Channel queries are answered entirely by NotificationManagerClient.
                            // The user comes from VApplicationThread.Current and the package from
                            // slot 0, and the list is wrapped with ParcelFieldRefs.newList. A
                            // throw is logged and leaves result null, so the caller gets a wrapped
                            // empty list rather than an error. Null args goes to the real service.
                            case "getNotificationChannels": {
                                if (args != null) {
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    int userId = VApplicationThread.Current.getUserId();
                                    String packageName = (String) args[0];
                                    try {
                                        list = notificationManagerClient.getService().getNotificationChannels(userId, packageName);
                                        result = list;
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    if (result != null) {
                                        return ParcelFieldRefs.newList(list);
                                    }
                                    return ParcelFieldRefs.newList(emptyItems);
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "createNotificationChannelGroups": {
                                if (args != null) {
                                    String packageName = (String) args[0];
                                    Object groups = args[1];
                                    if (groups != null) {
                                        // Each group in the wrapped list in slot 1 is created on
                                        // its own through the client, so one failure is logged and
                                        // the rest still go through. The real service is not
                                        // called and null is returned. Only null args or a null
                                        // slot 1 reach invokeOriginal.
                                        for (Parcelable parcelable : ParcelFieldRefs.getList(groups)) {
                                            NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                            int userId = VApplicationThread.Current.getUserId();
                                            NotificationChannelGroup group = (NotificationChannelGroup) parcelable;
                                            try {
                                                notificationManagerClient.getService().createNotificationChannelGroup2(userId, packageName, group);
                                            } catch (Throwable th) {
                                                th.printStackTrace();
                                            }
                                        }
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "getAppActiveNotifications": {
                                if (args != null) {
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    // Here the user id comes from slot 1 of the call and the
                                    // package from VApplicationThread.Current. The channel queries
                                    // do the reverse: user from Current, package from slot 0.
                                    int userId = (Integer) args[1];
                                    String packageName = VApplicationThread.Current.getPackageName();
                                    try {
                                        list = notificationManagerClient.getService().getActiveNotifications2(userId, packageName);
                                        result = list;
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    if (result != null) {
                                        return ParcelFieldRefs.newList(list);
                                    }
                                    return ParcelFieldRefs.newList(emptyItems);
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "deleteNotificationChannelGroup": {
                                // Handled by the client only when slots 0 and 1 are both Strings,
                                // holding package and group id. Once handled, null is returned
                                // whether the client call succeeds or throws.
                                if (args != null && args.length >= 2 && args[0] instanceof String && args[1] instanceof String) {
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    int userId = VApplicationThread.Current.getUserId();
                                    String packageName = (String) args[0];
                                    String groupId = (String) args[1];
                                    try {
                                        notificationManagerClient.getService().deleteNotificationChannelGroup(userId, packageName, groupId);
                                        return result;
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "enqueueNotificationWithTag": {
                                // indexOfInstance gives the slot holding a Notification, or -1.
                                // Without one the call passes through untouched. The other slots
                                // read are 0 for the package, 3 for the id and 5 for the user id.
                                int notificationIndex = ProxyHandlerBase.indexOfInstance(Notification.class, args);
                                if (notificationIndex != -1 && args != null) {
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    int userId = (Integer) args[5];
                                    String packageName = (String) args[0];
                                    int notificationId = (Integer) args[3];
                                    int newId;
                                    try {
                                        // The value getImportance returns for package, user and id
                                        // replaces the id in slot 3. A failing client call leaves
                                        // 0 there.
                                        newId = notificationManagerClient.getService().getImportance(packageName, userId, notificationId);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        newId = 0;
                                    }
                                    args[3] = newId;
                                    int userId2 = (Integer) args[5];
                                    String packageName2 = (String) args[0];
                                    Notification notification = (Notification) args[notificationIndex];
                                    Notification preparedNotification;
                                    try {
                                        // The client prepares the notification for the caller's
                                        // package and user. If that throws, the Notification slot
                                        // is set to null before the real call.
                                        preparedNotification = notificationManagerClient.getService().getNotificationForPackage(userId2, notification, packageName2);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        preparedNotification = null;
                                    }
                                    args[notificationIndex] = preparedNotification;
                                    // Slot 0 takes AppContextHolder.packageName. Slot 1 takes it
                                    // too, or stays null when it is unset, because result starts
                                    // null in this branch. Both writes come after the client
                                    // calls, which still saw the caller's package from slot 0.
                                    String hostPackage = AppContextHolder.packageName;
                                    args[0] = hostPackage != null ? hostPackage : null;
                                    if (hostPackage != null) {
                                        result = hostPackage;
                                    }
                                    args[1] = result;
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "getNotificationChannel": {
                                if (args != null) {
                                    int userId = (Integer) args[1];
                                    String packageName = (String) args[2];
                                    String channelId = (String) args[3];
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    try {
                                        // Slots 1, 2 and 3 hold user id, package and channel id,
                                        // but the client takes them in the order user, channel id,
                                        // package. The client's answer is returned directly; a
                                        // failure returns null.
                                        return notificationManagerClient.getService().getNotificationChannel(userId, channelId, packageName);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "createNotificationChannels": {
                                if (args != null) {
                                    String packageName = (String) args[0];
                                    Object channels = args[1];
                                    if (channels != null) {
                                        // Each channel is created on its own through
                                        // createNotificationChannel2, whose order is user,
                                        // channel, package. A failure is logged and the loop
                                        // continues. null is returned without calling the real
                                        // service.
                                        for (Parcelable parcelable : ParcelFieldRefs.getList(channels)) {
                                            NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                            int userId = VApplicationThread.Current.getUserId();
                                            NotificationChannel channel = (NotificationChannel) parcelable;
                                            try {
                                                notificationManagerClient.getService().createNotificationChannel2(userId, channel, packageName);
                                            } catch (Throwable th) {
                                                th.printStackTrace();
                                            }
                                        }
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "cancelNotificationWithTag": {
                                if (args != null) {
                                    // The slot layout depends on
                                    // OsVersionChecker.hasExtendedNotificationArgs. With the
                                    // extended list the id is in slot 3 and the user in slot 4.
                                    // With the short form the id is in slot 2 and the user in slot
                                    // 3. For example, with the extended list args[3] is passed to
                                    // getImportance and then receives its value.
                                    if (OsVersionChecker.hasExtendedNotificationArgs()) {
                                        idIndex = 3;
                                    }
                                    int userIdIndex = !OsVersionChecker.hasExtendedNotificationArgs() ? 3 : extendedUserIdIndex;
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    int userId = (Integer) args[userIdIndex];
                                    String packageName = (String) args[0];
                                    int notificationId = (Integer) args[idIndex];
                                    int newId;
                                    try {
                                        newId = notificationManagerClient.getService().getImportance(packageName, userId, notificationId);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        newId = 0;
                                    }
                                    // The mapped id goes back into the same slot it was read from.
                                    // A failing client call leaves 0 there.
                                    args[idIndex] = newId;
                                    String hostPackage = AppContextHolder.packageName;
                                    args[0] = hostPackage != null ? hostPackage : null;
                                    if (hostPackage != null) {
                                        result = hostPackage;
                                    }
                                    // Slot 1 is the op package only in the extended list; in
                                    // the short one it is the tag, which must stay.
                                    if (OsVersionChecker.hasExtendedNotificationArgs()) {
                                        args[1] = result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "deleteNotificationChannel": {
                                // Requires at least two args, with slots 0 and 1 as Strings
                                // holding package and channel id. Once handled, null is returned
                                // even when the client throws.
                                if (args != null && args.length > 1 && args[0] instanceof String && args[1] instanceof String) {
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    int userId = VApplicationThread.Current.getUserId();
                                    String packageName = (String) args[0];
                                    String channelId = (String) args[1];
                                    try {
                                        notificationManagerClient.getService().deleteNotificationChannel2(userId, packageName, channelId);
                                        return result;
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "getNotificationChannelGroups": {
                                if (args != null) {
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    int userId = VApplicationThread.Current.getUserId();
                                    String packageName = (String) args[0];
                                    try {
                                        // Same shape as getNotificationChannels. A failure or null
                                        // answer becomes a wrapped empty list.
                                        list = notificationManagerClient.getService().getNotificationChannelGroups(userId, packageName);
                                        result = list;
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    if (result != null) {
                                        return ParcelFieldRefs.newList(list);
                                    }
                                    return ParcelFieldRefs.newList(emptyItems);
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "cancelAllNotifications": {
                                if (args != null && args.length > 1) {
                                    Object packageArg = args[0];
                                    // The Integer in slot 1 only qualifies the call for local
                                    // handling. The user id actually passed comes from
                                    // VApplicationThread.Current.
                                    if (packageArg instanceof String && args[1] instanceof Integer) {
                                        NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                        String packageName = (String) packageArg;
                                        int userId = VApplicationThread.Current.getUserId();
                                        try {
                                            notificationManagerClient.getService().cancelAllNotifications(userId, packageName);
                                            return result;
                                        } catch (Throwable th) {
                                            th.printStackTrace();
                                            return result;
                                        }
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            // The service keys groups by user, package and group id, in
                            // that order.
                            case "getNotificationChannelGroup": {
                                // Slots 0 and 1 are package and group id. The client's group is
                                // returned directly, or null on failure.
                                if (args != null) {
                                    String packageName = (String) args[0];
                                    String groupId = (String) args[1];
                                    NotificationManagerClient notificationManagerClient = AccountManagerHolder.notificationManager;
                                    int userId = VApplicationThread.Current.getUserId();
                                    try {
                                        return notificationManagerClient.getService().getNotificationChannelGroup(userId, packageName, groupId);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            default:
                                break;
                        }
                    }
                    // Unmatched notification names fall to the superclass.
                    result = super.invokeTarget(target, method, args);
                    return result;
                }
                case 6: {
                    // Each persistent_data_block name below is answered by
                    // AccountManagerHolder.persistentData and never reaches the real service. The
                    // exceptions are setOemUnlockEnabled and write when args is null.
                    String name = method.getName();
                    if (name != null) {
                        switch (name) {
                            case "getDataBlockSize": {
                                PersistentDataClient persistentDataClient = AccountManagerHolder.persistentData;
                                try {
                                    // intResult stays 0 if the client throws, so a failure reports
                                    // a size of 0.
                                    intResult = persistentDataClient.getService().getDataBlockSize();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                return intResult;
                            }
                            case "getMaximumDataBlockSize": {
                                PersistentDataClient persistentDataClient = AccountManagerHolder.persistentData;
                                long maximumSize;
                                try {
                                    // Returned as a boxed Long. A failure gives 0L.
                                    maximumSize = persistentDataClient.getService().getMaximumDataBlockSize();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    maximumSize = 0L;
                                }
                                return maximumSize;
                            }
                            case "setOemUnlockEnabled": {
                                if (args != null) {
                                    PersistentDataClient persistentDataClient = AccountManagerHolder.persistentData;
                                    boolean enabled = (Boolean) args[0];
                                    try {
                                        persistentDataClient.getService().setOemUnlockEnabled(enabled);
                                        return result;
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                        return result;
                                    }
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "read": {
                                PersistentDataClient persistentDataClient = AccountManagerHolder.persistentData;
                                try {
                                    // The client's data is returned directly, or null if the
                                    // client throws.
                                    return persistentDataClient.getService().read();
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    return result;
                                }
                            }
                            case "wipe": {
                                PersistentDataClient persistentDataClient = AccountManagerHolder.persistentData;
                                try {
                                    persistentDataClient.getService().wipe();
                                    return result;
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    return result;
                                }
                            }
                            // The client's return value becomes the answer. intResult is still 0
                            // if the client throws.
                            case "write": {
                                if (args != null) {
                                    PersistentDataClient persistentDataClient = AccountManagerHolder.persistentData;
                                    byte[] data = (byte[]) args[0];
                                    try {
                                        intResult = persistentDataClient.getService().write(data);
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    return intResult;
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                            case "getOemUnlockEnabled": {
                                PersistentDataClient persistentDataClient = AccountManagerHolder.persistentData;
                                try {
                                    // The boolean passes through intResult as 1 or 0 and is turned
                                    // back into a boolean with != 0. A throwing client reads as
                                    // false; a client answer of true gives 1 and is returned as
                                    // true.
                                    intResult = persistentDataClient.getService().getOemUnlockEnabled() ? 1 : 0;
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                }
                                return intResult != 0;
                            }
                            default:
                                break;
                        }
                    }
                    result = super.invokeTarget(target, method, args);
                    return result;
                }
                case 8: {
                    String name = method.getName();
                    Object invoked;
                    // The volume list is asked of StorageManagerClient first. Only when that
                    // throws or returns null does the real service get called. On that path the
                    // uid (except on recent SDKs) and the package name are rewritten, and only
                    // when the arguments have the Integer, String, Integer shape.
                    if (ViewHelper.equalsNullSafe(name, "getVolumeList")) {
                        StorageManagerClient storageManagerClient = AccountManagerHolder.storageManager;
                        String packageName = VApplicationThread.Current.getPackageName();
                        int userId = VApplicationThread.Current.getUserId();
                        try {
                            // The client is asked first, with VApplicationThread.Current's user
                            // and package. A non-null answer is returned without touching args.
                            invoked = storageManagerClient.getService().getVolumeList(userId, packageName);
                        } catch (Throwable th) {
                            th.printStackTrace();
                            invoked = null;
                        }
                        if (invoked == null) {
                            if (args != null && args.length >= 3 && args[0] instanceof Integer && args[1] instanceof String
                                    && args[2] instanceof Integer) {
                                // Slot 0 is IStorageManager.getVolumeList's uid.
                                if (!OsVersionChecker.isRecentSdk()) {
                                    args[0] = AppContextHolder.uid;
                                }
                                String hostPackage = AppContextHolder.packageName;
                                // Slot 1 becomes AppContextHolder.packageName, or null when unset.
                                args[1] = hostPackage != null ? hostPackage : result;
                            }
                            invoked = ProxyHandlerBase.invokeOriginal(target, method, args);
                        }
                    } else if (ViewHelper.equalsNullSafe(name, "mkdirs")) {
                        // When slot 1 is a String path, the directory tree is first created
                        // locally with File.mkdirs and any error is ignored. The real call then
                        // still runs with the unchanged args.
                        if (args != null && args.length > 1) {
                            Object pathArg = args[1];
                            if (pathArg != null && pathArg instanceof String) {
                                try {
                                    new File((String) args[1]).mkdirs();
                                } catch (Throwable th) {
                                }
                            }
                        }
                        invoked = ProxyHandlerBase.invokeOriginal(target, method, args);
                    } else {
                        invoked = super.invokeTarget(target, method, args);
                    }
                    return invoked;
                }
                case 9: {
                    String name = method.getName();
                    if (name != null) {
                        // A name reaches an equals check only when its hash matches the constant
                        // guarding that branch, and equals confirms it because different strings
                        // can share a hash. With no match, or a hash match with a different name,
                        // the call goes to the superclass.
                        int hashCode = name.hashCode();
                        if (hashCode != -1138448981) {
                            if (hashCode != -1102508601) {
                                if (hashCode == 1623952266 && name.equals("listenForSubscriber")) {
                                    // listenForSubscriber: slot 1 becomes
                                    // AppContextHolder.packageName, or null when unset. This
                                    // happens only when there are at least two args and slot 1 is
                                    // a String.
                                    if (args != null && args.length >= 2 && args[1] instanceof String) {
                                        String packageName = AppContextHolder.packageName;
                                        args[1] = packageName != null ? packageName : result;
                                    }
                                    return ProxyHandlerBase.invokeOriginal(target, method, args);
                                }
                            } else if (name.equals("listen")) {
                                // listen: the same rewrite, applied to slot 0 when it is a String.
                                if (args != null && args.length != 0 && args[0] instanceof String) {
                                    String packageName = AppContextHolder.packageName;
                                    args[0] = packageName != null ? packageName : result;
                                }
                                return ProxyHandlerBase.invokeOriginal(target, method, args);
                            }
                        } else if (name.equals("listenWithEventList")) {
                            if (args != null) {
                                // The package slot is 1 when isRecentSdk is false and 3 when it is
                                // true. Unlike the other two listener branches, a failure of the
                                // real call is swallowed here and null is returned.
                                int packageIndex = !OsVersionChecker.isRecentSdk() ? 1 : extendedPackageIndex;
                                String packageName = AppContextHolder.packageName;
                                args[packageIndex] = packageName == null ? null : packageName;
                            }
                            try {
                                result = ProxyHandlerBase.invokeOriginal(target, method, args);
                            } catch (Throwable th) {
                            }
                            return result;
                        }
                    }
                    result = super.invokeTarget(target, method, args);
                    return result;
                }
                case 10: {
                    String name = method.getName();
                    Object invoked;
                    // vibrate and vibratePattern both go to VibratorHook.replacePackageArgs with
                    // target, method and args, and its return value is the answer.
                    if (ViewHelper.equalsNullSafe(name, "vibrate")) {
                        invoked = VibratorHook.replacePackageArgs(target, method, args);
                    } else if (ViewHelper.equalsNullSafe(name, "vibratePattern")) {
                        invoked = VibratorHook.replacePackageArgs(target, method, args);
                    } else {
                        invoked = super.invokeTarget(target, method, args);
                    }
                    return invoked;
                }
                case 11: {
                    Object invoked;
                    // openSessionForUsageStats: whenever args is non-null, slot 1 becomes
                    // AppContextHolder.packageName, or null when unset. The call then goes to
                    // invokeOriginal.
                    if (ViewHelper.equalsNullSafe(method.getName(), "openSessionForUsageStats")) {
                        if (args != null) {
                            String packageName = AppContextHolder.packageName;
                            args[1] = packageName != null ? packageName : result;
                        }
                        invoked = ProxyHandlerBase.invokeOriginal(target, method, args);
                    } else {
                        invoked = super.invokeTarget(target, method, args);
                    }
                    return invoked;
                }
                default:
                    // Indices 1, 3 and 7, and any value outside 0 to 11, reach this path.
                    return super.invokeTarget(target, method, args);
            }
        } catch (Throwable thrown) {
            // Anything that escaped the branches above is rethrown unchanged. This includes
            // failures from invokeOriginal, the superclass and reflective field access.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void registerHandlers(Map map) {
        switch (this.serviceIndex) {
            case 0: {
                // The autofill session calls get a ValueResultHandler constructed with null.
                // updateOrRestartSession gets one constructed with 0.
                map.put("updateSession", new ValueResultHandler(null));
                map.put("finishSession", new ValueResultHandler(null));
                map.put("cancelSession", new ValueResultHandler(null));
                map.put("setAuthenticationResult", new ValueResultHandler(null));
                map.put("setHasCallback", new ValueResultHandler(null));
                map.put("disableOwnedAutofillServices", new ValueResultHandler(null));
                map.put("updateOrRestartSession", new ValueResultHandler(0));
                return;
            }
            case 1: {
                // hasPrimaryClip is put here and then put again in both SDK branches, so this
                // entry never survives. Below SDK 29 each listed clipboard name gets -1. From 29
                // they get 0 or 1, and getPrimaryClip is registered only from 29.
                map.put("hasPrimaryClip", new ConstantResultHandler(0));
                if (Build.VERSION.SDK_INT < 29) {
                    map.put("setPrimaryClip", new ConstantResultHandler(-1));
                    map.put("getPrimaryClipDescription", new ConstantResultHandler(-1));
                    map.put("hasPrimaryClip", new ConstantResultHandler(-1));
                    map.put("addPrimaryClipChangedListener", new ConstantResultHandler(-1));
                    map.put("hasClipboardText", new ConstantResultHandler(-1));
                } else {
                    map.put("getPrimaryClip", new ConstantResultHandler(0));
                    map.put("setPrimaryClip", new ConstantResultHandler(1));
                    map.put("getPrimaryClipDescription", new ConstantResultHandler(0));
                    map.put("hasPrimaryClip", new ConstantResultHandler(0));
                    map.put("addPrimaryClipChangedListener", new ConstantResultHandler(1));
                    map.put("hasClipboardText", new ConstantResultHandler(0));
                }
                return;
            }
            case 3: {
                // The game service has a single fixed handler, for getGameMode.
                map.put("getGameMode", new ConstantResultHandler(0));
                return;
            }
            case 4: {
                // Location entries are layered by SDK. The base set is put first, the SDK 30 block
                // then replaces several of them, and the SDK 31 block replaces some again. For
                // example, on SDK 31 getLastLocation goes from -1 to 1 to 2, and
                // registerGnssStatusCallback goes from -1 to 1 and stays 1.
                map.put("requestGeofence", new ConstantResultHandler(-1));
                map.put("removeGeofence", new ConstantResultHandler(-1));
                map.put("getLastLocation", new ConstantResultHandler(-1));
                map.put("addGpsStatusListener", new ConstantResultHandler(-1));
                map.put("addGpsMeasurementsListener", new ConstantResultHandler(-1));
                map.put("addGpsNavigationMessageListener", new ConstantResultHandler(-1));
                map.put("addTestProvider", new ConstantResultHandler(-1));
                map.put("removeTestProvider", new ConstantResultHandler(-1));
                map.put("setTestProviderLocation", new ConstantResultHandler(-1));
                map.put("clearTestProviderLocation", new ConstantResultHandler(-1));
                map.put("setTestProviderEnabled", new ConstantResultHandler(-1));
                map.put("clearTestProviderEnabled", new ConstantResultHandler(-1));
                map.put("setTestProviderStatus", new ConstantResultHandler(-1));
                map.put("clearTestProviderStatus", new ConstantResultHandler(-1));
                map.put("registerGnssStatusCallback", new ConstantResultHandler(-1));
                map.put("addGnssMeasurementsListener", new ConstantResultHandler(-1));
                map.put("addGnssNavigationMessageListener", new ConstantResultHandler(-1));
                // These four batching names are put only when supportsGnssBatching is true. From
                // SDK 30, addGnssBatchingCallback and startGnssBatch are put regardless of that
                // check.
                if (OsVersionChecker.supportsGnssBatching()) {
                    map.put("addGnssBatchingCallback", new ConstantResultHandler(-1));
                    map.put("flushGnssBatch", new ConstantResultHandler(-1));
                    map.put("getGnssBatchSize", new ConstantResultHandler(-1));
                    map.put("startGnssBatch", new ConstantResultHandler(-1));
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 30) {
                    map.put("getLastLocation", new ConstantResultHandler(1));
                    map.put("getCurrentLocation", new ConstantResultHandler(4));
                    map.put("requestGeofence", new ConstantResultHandler(-2));
                    map.put("registerGnssStatusCallback", new ConstantResultHandler(1));
                    map.put("addGnssAntennaInfoListener", new ConstantResultHandler(1));
                    map.put("addGnssMeasurementsListener", new ConstantResultHandler(2));
                    map.put("addGnssNavigationMessageListener", new ConstantResultHandler(1));
                    map.put("addGnssBatchingCallback", new ConstantResultHandler(1));
                    map.put("startGnssBatch", new ConstantResultHandler(2));
                    map.put("addTestProvider", new ConstantResultHandler(-2));
                    map.put("removeTestProvider", new ConstantResultHandler(-2));
                    map.put("setTestProviderLocation", new ConstantResultHandler(-2));
                    map.put("setTestProviderEnabled", new ConstantResultHandler(-2));
                }
                // From SDK 29 the two extra location controller setters get a ValueResultHandler
                // constructed with null.
                if (sdkInt >= 29) {
                    map.put("setExtraLocationControllerPackageEnabled", new ValueResultHandler(null));
                    map.put("setExtraLocationControllerPackage", new ValueResultHandler(null));
                }
                // This block depends on isSdkAtLeast31, which is checked separately from sdkInt.
                // registerGnssStatusCallback is put again here with the same 1.
                if (OsVersionChecker.isSdkAtLeast31()) {
                    map.put("getLastLocation", new ConstantResultHandler(2));
                    map.put("registerGnssStatusCallback", new ConstantResultHandler(1));
                    map.put("registerGnssNmeaCallback", new ConstantResultHandler(1));
                    map.put("registerLocationPendingIntent", new ConstantResultHandler(3));
                }
                return;
            }
            case 5: {
                // Notification adds fixed handlers for enqueueTextToast and
                // areNotificationsEnabled, both constructed with 0.
                map.put("enqueueTextToast", new ConstantResultHandler(0));
                map.put("areNotificationsEnabled", new ConstantResultHandler(0));
                return;
            }
            case 7: {
                // The two rollback list queries each get a ValueResultHandler built with a wrapped
                // empty list, created once per registerHandlers call. The other rollback names get
                // null, and notifyStagedSession gets FALSE.
                map.put("getAvailableRollbacks", new ValueResultHandler(ParcelFieldRefs.newList(new ArrayList<>())));
                map.put("getRecentlyExecutedRollbacks", new ValueResultHandler(ParcelFieldRefs.newList(new ArrayList<>())));
                map.put("commitRollback", new ValueResultHandler(null));
                map.put("snapshotAndRestoreUserData", new ValueResultHandler(null));
                map.put("reloadPersistedData", new ValueResultHandler(null));
                map.put("expireRollbackForPackage", new ValueResultHandler(null));
                map.put("notifyStagedSession", new ValueResultHandler(Boolean.FALSE));
                map.put("notifyStagedApkSession", new ValueResultHandler(null));
                return;
            }
            case 9: {
                // Telephony registry adds one fixed handler, for
                // addOnSubscriptionsChangedListener, constructed with 0.
                map.put("addOnSubscriptionsChangedListener", new ConstantResultHandler(0));
                return;
            }
            default:
                return;
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the throwable
        // propagates as is, even a checked one. Callers write throw sneakyThrow(...) only so the
        // compiler sees the path end, since this method never returns normally.
        throw (T) thrown;
    }
}
