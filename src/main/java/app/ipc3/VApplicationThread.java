package app.ipc3;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.os.UserHandle;

import com.ixbevia.cat.system.demo.App;
import app.core.AccountManagerHolder;
import app.hook.HookRegistry;
import app.process.AppThread;
import app.process.ProcessManager;
import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;
import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The guest app's runtime state in this process: which virtual user and app it runs as, its
 * package context and, once created, its Application. One per process. It is also the process's
 * {@link AppThread}: the server's calls run the guest's components here.
 */
public final class VApplicationThread implements AppThread {

    public static final Lazy instanceHolder = LazyKt.lazy(VApplicationThread::new);

    /** Virtual user and app id given to this process; null while no guest is assigned. */
    public volatile VClientInfo clientInfo;
    public volatile String packageName;
    /** The stub slot this process runs in: its stub components are the P<slot> ones. */
    public volatile int slot;
    /** The guest's ApplicationInfo in the virtual package manager. */
    public volatile ApplicationInfo appInfo;
    public volatile int targetSdkVersion;
    /** Context of the guest package; its class loader loads the guest's classes. */
    public volatile Context context;
    public volatile Application application;
    /** True once the guest package is bound (its context made). */
    public volatile boolean initialized;
    /** The guest's main thread, which is this process's main looper; service teardown runs on it. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The guest's providers by authority, services by name and their binders by intent, made here. */
    public final Map<String, ContentProvider> providers = new HashMap<>();
    public final Map<ComponentName, Service> services = new HashMap<>();
    public final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();

    private VApplicationThread() {
    }

    public boolean isApplicationCreated() {
        return application != null;
    }

    /**
     * Makes the guest package's context, with its code, the first time it is needed (a launch or a
     * service start can arrive before the application is created).
     */
    public synchronized void ensurePackageBound() {
        if (initialized) {
            return;
        }
        String pkg = packageName;
        if (pkg == null) {
            throw new IllegalStateException("No guest package is assigned to this process");
        }
        try {
            Context packageContext = App.context.createPackageContext(pkg,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            context = packageContext;
            targetSdkVersion = packageContext.getApplicationInfo().targetSdkVersion;
            initialized = true;
            // The guest's process starts here: from now on its calls to the system go through
            // the hooks.
            HookRegistry.install();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Cannot bind guest package " + pkg, e);
        }
    }

    /**
     * Takes the guest into this process (the call of the stub provider that started it) and hands
     * the server this process's thread.
     */
    public void attach(int userId, String pkg, String processName) {
        ApplicationInfo info = AccountManagerHolder.packageQuery.getApplicationInfo(userId, 0L, pkg);
        appInfo = info;
        packageName = pkg;
        clientInfo = new VClientInfo(userId, info.uid);
        slot = ProcessManager.Companion.getInstance().attachProcess(info, processName, userId,
                UserHandle.getUid(userId, info.uid), Process.myUid(), Process.myPid(), this).slot;
    }

    /** Binds the package and creates the guest's Application (android.app.Application where it names none). */
    @Override
    public synchronized void performStart() {
        ensurePackageBound();
        if (application == null) {
            String name = appInfo.className != null ? appInfo.className : Application.class.getName();
            try {
                application = Instrumentation.newApplication(context.getClassLoader().loadClass(name), context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name + " of " + packageName, e);
            }
            application.onCreate();
        }
    }

    // A guest class, loaded by the guest's class loader.
    private Object create(String className) {
        try {
            return context.getClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className + " of " + packageName, e);
        }
    }

    @Override
    public void finishActivity(int userId, IBinder token) {
        Activity activity = ActivityThread.currentActivityThread().getActivity(token);
        if (activity != null) {
            activity.finish();
        }
    }

    /** The guest's provider for the authority, made once, as its binder. */
    @Override
    public synchronized IBinder getContentProvider(String authority) {
        performStart();
        ContentProvider provider = providers.get(authority);
        if (provider == null) {
            ProviderInfo info = AccountManagerHolder.packageQuery.getProviderInfo(clientInfo.userId, 0L, authority);
            provider = (ContentProvider) create(info.name);
            provider.attachInfo(context, info);
            providers.put(authority, provider);
        }
        return provider.getIContentProvider().asBinder();
    }

    // The guest's service for the intent, created on first use.
    private synchronized Service service(Intent intent) {
        performStart();
        ServiceInfo info = AccountManagerHolder.packageQuery.resolveService(clientInfo.userId, 0L, intent, null).serviceInfo;
        ComponentName name = new ComponentName(info.packageName, info.name);
        Service service = services.get(name);
        if (service == null) {
            service = (Service) create(info.name);
            service.attach(context, ActivityThread.currentActivityThread(), info.name, new Binder(), application, ActivityManager.getService());
            services.put(name, service);
            service.onCreate();
        }
        return service;
    }

    @Override
    public void bindService(Intent intent) {
        bindServiceForBinder(intent);
    }

    /** The binder the guest's service returns for the intent; onBind runs once per intent. */
    @Override
    public synchronized IBinder bindServiceForBinder(Intent intent) {
        Service service = service(intent);
        Intent.FilterComparison key = new Intent.FilterComparison(intent);
        if (!binders.containsKey(key)) {
            binders.put(key, service.onBind(intent));
        }
        return binders.get(key);
    }

    /** Hands the guest's service its start, under the start id. */
    @Override
    public void publishService(Intent intent, int serviceId) {
        service(intent).onStartCommand(intent, 0, serviceId);
    }

    /**
     * Runs the guest's receiver; unless it went async (goAsync) the broadcast is finished here and
     * the server drops its timeout.
     */
    @Override
    public void deliverBroadcast(Intent intent, ActivityInfo info, PendingResultWrapper pendingResult) throws RemoteException {
        performStart();
        BroadcastReceiver receiver = (BroadcastReceiver) create(info.name);
        intent.setExtrasClassLoader(context.getClassLoader());
        receiver.setPendingResult(pendingResult.result);
        receiver.onReceive(context, intent);
        if (receiver.getPendingResult() != null) {
            AccountManagerHolder.activityManager.getService().forceStopPackage(pendingResult.token);
            pendingResult.result.finish();
        }
    }

    /** The guest's services running here. */
    @Override
    public synchronized List<ComponentName> getComponentNames() {
        return new ArrayList<>(services.keySet());
    }

    /** Static access to this process's instance and its identity. */
    public static final class Current {

        private Current() {
        }

        public static VApplicationThread getInstance() {
            return (VApplicationThread) instanceHolder.getValue();
        }

        /** Virtual user of the guest; user 0 while none is assigned. */
        public static int getUserId() {
            VClientInfo info = getInstance().clientInfo;
            return info != null ? info.userId : 0;
        }

        /** The stub slot of this process, whose ProxyService$P<slot> the phone creates here. */
        public static int getAppId() {
            return getInstance().slot;
        }

        /** The guest's virtual uid: its app id within its virtual user. */
        public static int getProcessId() {
            VClientInfo info = getInstance().clientInfo;
            return UserHandle.getUid(getUserId(), info != null ? info.appId : 0);
        }

        public static String getPackageName() {
            return getInstance().packageName;
        }

        public static int getTargetSdkVersion() {
            return getInstance().targetSdkVersion;
        }
    }
}
