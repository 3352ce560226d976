/*
 * Implements the IVActivityManager binder interface for virtual users. It routes activity,
 * service, broadcast, task and permission calls to the package manager service, the process
 * manager and each process's app thread. A single instance is created lazily through
 * ServiceFactory kind 0 and kept in instance. Per-user service state is held in userStates and is
 * created on first use by getUserState. The service records inside each UserState are guarded by
 * locking its records map. Most calls resolve a component, find or start the hosting
 * ProcessRecord, and then call its app thread, returning null, false, 0 or an empty list when a
 * step finds nothing.
 */
package app.selratix;

import app.am.IVActivityManager;

import app.broadcast.PendingResultHandler;

import app.config.DebugConfig;

import app.context.AppContextHolder;

import app.foreground.ForegroundRecord;

import app.permission.PermissionLists;

import app.patch.AppInfoPatcher;

import app.process.ProcessManager;

import app.process.ProcessRecord;

import app.view.ViewHelper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;
import com.ixbevia.cat.vsystem.core.system.entity.pm.VParceledListSlice;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VActivityManagerStub extends IVActivityManager.Stub {
    /**
     * The first getValue runs ServiceFactory(0), which constructs the stub.
     */
    public static final kotlin.Lazy instance;

    /**
     * Maps a user id to that user's UserState. All access goes through getUserState while holding
     * a lock on this map.
     */
    public final LinkedHashMap<Integer, UserState> userStates;

    static {
        ServiceFactory factory = new ServiceFactory(0);
        instance = kotlin.LazyKt.lazy(factory);
    }

    public VActivityManagerStub() {
        // Registering the descriptor lets queryLocalInterface in this process return this object
        // directly instead of a proxy.
        attachInterface(this, "com.ixbevia.cat.vsystem.core.system.am.IVActivityManagerService");
        this.userStates = new LinkedHashMap<>();
    }

    @Override
    public final int startActivity(int userId, Intent intent, String type, IBinder resultTo, String resultWho, int requestCode, int flags, Bundle options) {
        // Forces FallbackServiceFetcher's lazy instance to initialise before the static dispatch
        // and returns its result unchanged.
        FallbackServiceFetcher.lazyInstance.getValue();
        return FallbackServiceFetcher.dispatchCall(userId, intent, type, resultTo, resultWho, requestCode, flags, options);
    }

    @Override
    public final ComponentName startServiceIntent(Intent intent, String type, boolean requireForeground, int userId) {
        UserState userState = getUserState(userId);
        // The user's state turns the caller's intent into the intent that the host context
        // actually starts.
        Intent proxyIntent = userState.resolveIntent(intent, type, userId);
        Context context = AppContextHolder.context;
        if (context == null) {
            context = null;
        }
        return context.startService(proxyIntent);
    }

    @Override
    public final List<?> getContentProviders(ProviderInfo info, int userId) {
        VPackageStateManager manager = VPackageStateManager.Companion.getInstance();
        // 786432 = MATCH_DIRECT_BOOT_AWARE | MATCH_DIRECT_BOOT_UNAWARE
        boolean isInstalled = !manager.isInstalled(userId, info.packageName)
                ? false
                : AppInfoPatcher.matchesFlags(manager.getUserState(userId, info.packageName), info, 786432L);
        if (!isInstalled) {
            return null;
        }
        // Reached only when the package is installed for the user and its state matches the
        // provider under the given flags. The hosting process may be started here.
        ProcessRecord process = ProcessManager.Companion.getInstance().startProcess(userId, info.packageName, info.processName);
        if (process == null) {
            return null;
        }
        Object contentProvider;
        try {
            contentProvider = process.getAppThread().getContentProvider(info.authority);
        } catch (Throwable th) {
            return null;
        }
        // Returns a two-element list holding the provider object and the process slot. Any failure
        // returns null rather than a partial list.
        return java.util.Arrays.asList(contentProvider, process.slot);
    }

    @Override
    public final void stopService(Intent intent, int userId) {
        UserState state = getUserState(userId);
        // Because the key is an Intent.FilterComparison, an intent equal under filterEquals
        // (extras are ignored) removes the stored record.
        synchronized (state.records) {
            state.records.remove(new Intent.FilterComparison(intent));
        }
    }

    @Override
    public final int bindService(Intent service, String resolvedType, int userId) {
        // Called only so that the user's state exists. The result is always 0, even when no
        // service or process is found or the bind call fails.
        getUserState(userId);
        ResolveInfo resolveInfo = PackageManagerService.InstanceHolder.getInstance().resolveService(userId, 0L, service, resolvedType);
        if (resolveInfo != null) {
            ProcessRecord process = ProcessManager.Companion.getInstance().getProcess(userId, resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.processName);
            if (process != null) {
                try {
                    process.getAppThread().bindService(service);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return 0;
    }

    @Override
    public final Intent getBroadcastIntent(Intent intent, String type, int userId) {
        return getUserState(userId).resolveIntent(intent, type, userId);
    }

    @Override
    public final void sendPendingResult(Intent intent, PendingResultWrapper pendingResult, int userId) throws RemoteException {
        // If either argument is null, nothing is done and the result is not finished.
        if (intent != null && pendingResult != null) {
            VParceledListSlice queryReceivers = PackageManagerService.InstanceHolder.getInstance().queryBroadcastReceivers(userId, 128L, intent, null);
            Collection receivers = queryReceivers.list;
            if (receivers == null || receivers.isEmpty()) {
                // With no receivers the pending result is finished at once, so the broadcast
                // completes instead of waiting for the timeout.
                pendingResult.result.finish();
                if (DebugConfig.debug) {
                    Log.d("ActivityManagerService", "no broadcast receiver ");
                }
                return;
            }
            PendingResultHandler resultHandler = (PendingResultHandler) PendingResultHandler.instance.getValue();
            // Registers the result under its token and schedules a what-1 message for it 9000 ms
            // later, both under the pendingResults lock. forceStopPackage cancels such messages.
            synchronized (resultHandler.pendingResults) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = pendingResult.result;
                resultHandler.pendingResults.put(pendingResult.token, pendingResult);
                resultHandler.handler.sendMessageDelayed(message, 9000L);
            }
            Iterator it = queryReceivers.list.iterator();
            while (it.hasNext()) {
                ResolveInfo resolveinfo = (ResolveInfo) it.next();
                // A receiver gets the broadcast only if its process already exists. A failure in
                // deliverBroadcast propagates to the caller and skips the remaining receivers.
                ProcessRecord process = ProcessManager.Companion.getInstance().getProcess(userId, resolveinfo.activityInfo.packageName, resolveinfo.activityInfo.processName);
                if (process != null) {
                    process.getAppThread().deliverBroadcast(intent, resolveinfo.activityInfo, pendingResult);
                }
            }
        }
    }

    @Override
    public final List getRunningAppProcesses(int userId, String packageName) {
        ArrayList<ProcessRecord> procList = ProcessManager.Companion.getInstance().getProcessesForPackage(userId, packageName);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = TaskManagerService.Companion.getInstance().activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return java.util.Collections.emptyList();
        }

        // Indexes the system's process list by pid. If a pid appears twice, the later entry wins.
        LinkedHashMap<Integer, ActivityManager.RunningAppProcessInfo> pidMap = new LinkedHashMap<>();
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            pidMap.put(info.pid, info);
        }

        ArrayList result = new ArrayList();
        for (ProcessRecord appProcess : procList) {
            // Keeps only the system entries whose pid matches a virtual process's real pid, and
            // renames them to the virtual process name. For example, a virtual process named p
            // with real pid 4321 turns the system entry for pid 4321 into one named p.
            ActivityManager.RunningAppProcessInfo pInfo = pidMap.get(appProcess.getRealPid());
            if (pInfo == null) continue;
            pInfo.processName = appProcess.processName;
            result.add(pInfo);
        }
        return result;
    }

    @Override
    public final List getRunningServices(int userId, String packageName) {
        ArrayList<ProcessRecord> procList = ProcessManager.Companion.getInstance().getProcessesForPackage(userId, packageName);
        // Returns early, so the system is not queried when the package has no virtual processes.
        if (procList.isEmpty()) {
            return java.util.Collections.emptyList();
        }
        List<ActivityManager.RunningServiceInfo> runningServices = TaskManagerService.Companion.getInstance().activityManager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return java.util.Collections.emptyList();
        }
        LinkedHashMap<Integer, ActivityManager.RunningServiceInfo> pidMap = new LinkedHashMap<>();
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            pidMap.put(runningServiceInfo.pid, runningServiceInfo);
        }
        ArrayList result = new ArrayList();
        for (ProcessRecord appProcess : procList) {
            ActivityManager.RunningServiceInfo sInfo = pidMap.get(appProcess.getRealPid());
            if (sInfo != null) {
                // The real service info is written to the parcel once and read back once per
                // component. This gives each result entry its own object whose service and process
                // can be set separately.
                Parcel data = Parcel.obtain();
                sInfo.writeToParcel(data, 0);
                try {
                    // one copy of the real service info per component hosted in the process
                    for (ComponentName cn : appProcess.getAppThread().getComponentNames()) {
                        // Rewinding to position 0 is needed before each read. Without it, the
                        // second createFromParcel would start past the data.
                        data.setDataPosition(0);
                        ActivityManager.RunningServiceInfo processInfo = ActivityManager.RunningServiceInfo.CREATOR.createFromParcel(data);
                        processInfo.service = cn;
                        processInfo.process = appProcess.processName;
                        result.add(processInfo);
                    }
                } catch (Throwable th) {
                }
                // Runs even if the component loop throws, since the catch swallows the error.
                // Entries already added for that process stay in the result.
                data.recycle();
            }
        }
        return result;
    }

    @Override
    public final void setServiceForeground(IBinder token, String packageName, int notificationId, int flags) {
        FallbackServiceFetcher fetcher = (FallbackServiceFetcher) FallbackServiceFetcher.lazyInstance.getValue();
        synchronized (fetcher.tokens) {
            // Replaces any earlier record for the same token. getPackageForToken reads the package
            // name back from this map.
            fetcher.tokens.put(token, new ForegroundRecord(packageName, notificationId, flags));
        }
    }

    @Override
    public final String getPackageForToken(int userId, IBinder iBinder) {
        FallbackServiceFetcher fetcher = (FallbackServiceFetcher) FallbackServiceFetcher.lazyInstance.getValue();
        String packageName;
        synchronized (fetcher.tokens) {
            ForegroundRecord record = (ForegroundRecord) fetcher.tokens.get(iBinder);
            // A token that was never registered yields null.
            packageName = record != null ? record.packageName : null;
        }
        return packageName;
    }

    @Override
    public final List<ActivityManager.RunningTaskInfo> getRunningTasks(String packageName, int maxNum, int userId) {
        List<ActivityManager.RunningTaskInfo> runningTasks = TaskManagerService.Companion.getInstance().activityManager.getRunningTasks(maxNum);
        if (runningTasks == null) {
            return java.util.Collections.emptyList();
        }
        SparseArray tasksByPackage = TaskManagerService.Companion.getInstance().getTasksForPackage(userId, packageName);
        List<ActivityManager.RunningTaskInfo> vpRunningTasks = new ArrayList<>();
        for (ActivityManager.RunningTaskInfo it : runningTasks) {
            // From API 29 the public taskId is read; older releases expose only the id field.
            int tid = Build.VERSION.SDK_INT >= 29 ? it.taskId : it.id;
            // Keeps the system's tasks in their original order, filtered to those whose id is in
            // the package's task array.
            if (tasksByPackage.get(tid) != null) {
                vpRunningTasks.add(it);
            }
        }
        return vpRunningTasks;
    }

    @Override
    public final List getRecentTasks(int maxNum, int flags, int userId, String packageName) {
        List<ActivityManager.RecentTaskInfo> recentTasks = TaskManagerService.Companion.getInstance().activityManager.getRecentTasks(maxNum, flags);
        if (recentTasks == null) {
            return java.util.Collections.emptyList();
        }
        SparseArray tasksByPackage = TaskManagerService.Companion.getInstance().getTasksForPackage(userId, packageName);
        List<ActivityManager.RecentTaskInfo> vpRecentTasks = new ArrayList<>();
        for (ActivityManager.RecentTaskInfo it : recentTasks) {
            // Uses the same API-level task id choice and filtering as getRunningTasks.
            int tid = Build.VERSION.SDK_INT >= 29 ? it.taskId : it.id;
            if (tasksByPackage.get(tid) != null) {
                vpRecentTasks.add(it);
            }
        }
        return vpRecentTasks;
    }

    @Override
    public final boolean isIntentAllowed(Intent intent, int userId) {
        ResolveInfo resolveInfo = PackageManagerService.InstanceHolder.getInstance().resolveActivity(userId, -1L, intent, null);
        boolean started = false;
        if (resolveInfo == null) {
            return false;
        }
        // Resolving the intent may start the hosting process as a side effect.
        ProcessRecord process = ProcessManager.Companion.getInstance().startProcess(userId, resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.processName);
        if (process == null) {
            return false;
        }
        try {
            process.getAppThread().performStart();
            // The result is true only when performStart returns without throwing. An unresolved
            // intent or a missing process gives false.
            started = true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return started;
    }

    @Override
    public final int getProcessLimit(int pid) {
        // For this process's own pid the method returns its own uid. For another pid it returns
        // the record's clientId, or -1 when no record exists.
        if (pid == Process.myPid()) {
            return Process.myUid();
        }
        ProcessRecord processRecord = ProcessManager.Companion.getInstance().findProcessByPid(pid);
        if (processRecord == null) {
            return -1;
        }
        return processRecord.clientId;
    }

    @Override
    public final int checkPermission2(int pid, int uid, int userId, String permission) {
        // root and system uids are always granted
        if (uid == 0 || uid == 1000) {
            return 0;
        }
        // The always-denied list is checked before the own-uid case, so these permissions are
        // denied even to this process. The results follow the platform convention of 0 for granted
        // and -1 for denied.
        if (PermissionLists.alwaysDenied.contains(permission)) {
            return -1;
        }
        if (uid == Process.myUid()) {
            Context context = AppContextHolder.context;
            if (context == null) {
                context = null;
            }
            return context.checkPermission(permission, pid, uid);
        } else if (pid == 0 && ViewHelper.equalsNullSafe(PermissionLists.systemPermission, permission)) {
            return 0;
        } else {
            // Blocked permissions apply only to callers that are not this process's uid.
            if (PermissionLists.blockedPermissions.contains(permission)) {
                return -1;
            }
            ProcessRecord processRecord = ProcessManager.Companion.getInstance().findProcessByPid(pid);
            if (processRecord == null) {
                Context context2 = AppContextHolder.context;
                if (context2 == null) {
                    context2 = null;
                }
                return context2.checkPermission(permission, pid, uid);
            }
            // For a known virtual process, the package manager decides using the calling package
            // and the process's package name.
            return PackageManagerService.InstanceHolder.getInstance().checkPackagePermission(userId, AppContextHolder.callingPackage, permission, processRecord.appInfo.packageName);
        }
    }

    @Override
    public final int checkUriPermission(int userId, String packageA, String packageB) {
        Signature[] signatureArr;
        // Compares the signatures of two packages and returns the platform signature-check codes.
        // Both unsigned gives 1, only the first unsigned gives -1, only the second unsigned gives
        // -2, a match gives 0 and a mismatch gives -3.
        PackageInfo installedPackageInfo = getInstalledPackageInfo(userId, packageA);
        Signature[] signatures = null;
        if (installedPackageInfo != null) {
            signatureArr = installedPackageInfo.signatures;
        } else {
            signatureArr = null;
        }
        Signature[] sigsA = signatureArr;
        PackageInfo installedPackageInfo2 = getInstalledPackageInfo(userId, packageB);
        if (installedPackageInfo2 != null) {
            signatures = installedPackageInfo2.signatures;
        }
        Signature[] sigsB = signatures;
        if (sigsA == null) {
            return sigsB == null ? 1 : -1;
        } else if (sigsB == null) {
            return -2;
        } else {
            // Lengths must match before any comparison. So [s1, s1] against [s1] returns -3 even
            // though the two sets would be equal.
            if (sigsA.length == sigsB.length) {
                if (sigsA.length != 1) {
                    // Multiple signatures are compared as sets, so order is ignored: [s1, s2]
                    // against [s2, s1] returns 0.
                    Set<Signature> setA = new LinkedHashSet<>();
                    for (Signature signature : sigsA) {
                        setA.add(signature);
                    }
                    Set<Signature> setB = new LinkedHashSet<>();
                    for (Signature signature : sigsB) {
                        setB.add(signature);
                    }
                    if (setA.equals(setB)) {
                        return 0;
                    }
                } else if (ViewHelper.equalsNullSafe(sigsA[0], sigsB[0])) {
                    return 0;
                }
            }
            return -3;
        }
    }

    public static PackageInfo getInstalledPackageInfo(int userId, String packageName) {
        try {
            PackageInfo packageInfo;
            // Prefers the virtual package manager when the package is available to the user, and
            // otherwise asks the host PackageManager. Flag 64 requests signatures, which
            // checkUriPermission reads.
            if (PackageManagerService.InstanceHolder.getInstance().isPackageAvailable(userId, packageName)) {
                packageInfo = PackageManagerService.InstanceHolder.getInstance().getPackageInfo(userId, 64L, packageName);
            } else {
                Context context = AppContextHolder.context;
                if (context == null) {
                    context = null;
                }
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            }
            return packageInfo;
        } catch (Throwable thrown) {
            // Any failure, such as the host's NameNotFoundException for an unknown package, is
            // rethrown unchecked instead of becoming null.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder peekService(Intent intent, String type, int userId) {
        // Works like bindService but returns the service's binder. The result is null when the
        // service does not resolve, its process is not found, or the call throws.
        getUserState(userId);
        ResolveInfo resolveInfo = PackageManagerService.InstanceHolder.getInstance().resolveService(userId, 0L, intent, type);
        IBinder iBinder = null;
        if (resolveInfo != null) {
            ProcessRecord process = ProcessManager.Companion.getInstance().getProcess(userId, resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.processName);
            if (process != null) {
                try {
                    iBinder = process.getAppThread().bindServiceForBinder(intent);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return iBinder;
    }

    @Override
    public final void unbindService(Intent intent, int userId) {
        FallbackServiceFetcher.lazyInstance.getValue();
        // Reuses the startActivity dispatch path, with null type, resultTo, resultWho and options,
        // and -1 for requestCode and flags.
        FallbackServiceFetcher.dispatchCall(userId, intent, null, null, null, -1, -1, null);
    }

    @Override
    public final void forceStopPackage(String packageName) {
        if (packageName == null) {
            return;
        }
        PendingResultHandler resultHandler = (PendingResultHandler) PendingResultHandler.instance.getValue();
        synchronized (resultHandler.pendingResults) {
            // A null package name is ignored. Otherwise the pending result stored under that key
            // is removed and its scheduled what-1 message is cancelled.
            PendingResultWrapper wrapper = (PendingResultWrapper) resultHandler.pendingResults.remove(packageName);
            if (wrapper != null) {
                resultHandler.handler.removeMessages(1, wrapper.result);
            }
        }
    }

    @Override
    public final void setProcessLimit(int pid) {
        ProcessManager instance = ProcessManager.Companion.getInstance();
        // Removes the process record for this pid. An unknown pid does nothing.
        ProcessRecord it = instance.findProcessByPid(pid);
        if (it != null) {
            instance.removeProcess(it);
        }
    }

    @Override
    public final void publishService(ComponentName componentName, IBinder service, int userId, int serviceId) {
        Intent intent;
        UserState state = getUserState(userId);
        synchronized (state.records) {
            intent = null;
            // Scans the user's records under the lock and keeps the intent of the first match. The
            // lookup and publish calls that follow run after the lock is released.
            Iterator iterator = state.records.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ServiceRecord record = (ServiceRecord) entry.getValue();
                if (ViewHelper.equalsNullSafe(record, service)) {
                    intent = record.intent;
                    break;
                }
            }
        }
        if (intent != null) {
            ServiceInfo serviceInfo = PackageManagerService.InstanceHolder.getInstance().getServiceInfo(componentName, 0L, userId);
            if (serviceInfo != null) {
                ProcessRecord process = ProcessManager.Companion.getInstance().getProcess(userId, serviceInfo.packageName, serviceInfo.processName);
                if (process != null) {
                    try {
                        // Publishes using the matched record's intent and the caller's serviceId.
                        // A failure is printed and not rethrown.
                        process.getAppThread().publishService(intent, serviceId);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    public final UserState getUserState(int userId) {
        UserState userState;
        // Locking the map makes concurrent callers for the same user receive one shared instance.
        // Entries are created here and never removed by this class.
        synchronized (this.userStates) {
            Integer key = userId;
            UserState it = this.userStates.get(key);
            if (it == null) {
                it = new UserState();
                this.userStates.put(key, it);
            }
            userState = it;
        }
        return userState;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The declared RuntimeException return type lets callers write throw sneakyThrow(...). The
        // method never returns normally.
        throw (T) thrown;
    }
}
