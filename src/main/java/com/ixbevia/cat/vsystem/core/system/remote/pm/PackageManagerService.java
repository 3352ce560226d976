/*
 * Keeps a package database for apps installed inside the host app, and answers package-manager
 * calls about them from its own records. installPackage parses an APK, copies its code and native
 * libraries under this app's storage and registers the package. It then adds the package's
 * components to componentResolver, records a per-user installed state in VPackageStateManager and
 * tells the observers. Query methods take the read side of packageLock, look packages up in
 * packageRegistry.packageInfos and match components through componentResolver, which has its own
 * lock. Requests about the host package itself go to the real PackageManager. Uninstall and reset
 * delete the package's directories and stored state.
 */
package com.ixbevia.cat.vsystem.core.system.remote.pm;

import app.bind.ObjectHolder;

import app.config.DebugConfig;
import app.config.StringUtils;

import app.process.ProcessManager;
import app.process.ProcessRecord;

import app.storage.FilePaths;

import app.selratix.ServiceFactory;

import app.media.bridge.MultiTypeCallback;

import app.view.ViewHelper;

import app.context.AppContextHolder;

import app.compat.OsVersionChecker;

import app.permission.PermissionPolicy;

import app.patch.AppInfoPatcher;
import app.pmcore.ComponentResolver;
import app.pmcore.NativeLibCopier;
import app.pmcore.NativeLibraryInfo;
import app.pmcore.PackageObserver;
import app.pmcore.PackageStatsTask;

import hiddenapi.access.ActivityRefs;
import hiddenapi.access.PackageManagerRefs;
import hiddenapi.access.PackageRefs;

import holders.SharedValues;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import vsystem.pm.aidl.PackageManagerApi;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ixbevia.cat.vsystem.api.pm.InstallResult;
import com.ixbevia.cat.vsystem.core.system.entity.pm.VParceledListSlice;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageState;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageUserState;
import com.ixbevia.cat.vsystem.core.system.remote.user.VUserHandle;

import kotlin.reflect.KProperty;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PackageManagerService extends PackageManagerApi.PackageManagerStub {

    /**
     * Fair lock guarding packageRegistry.packageInfos. Lookups take the read side. The write side
     * is taken only in installPackage and uninstallPackage, where the map changes. Where both
     * locks are held, this one is taken before componentResolver.lock.
     */
    public final ReentrantReadWriteLock packageLock = new ReentrantReadWriteLock(true);
    /**
     * Registry of installed packages: packageInfos maps a package name to its VPackageInfo, appIds
     * maps a name to its app id, and isEnabled answers per user. registerPackage assigns the id
     * during installPackage.
     */
    public final PackageSettingsStore packageRegistry = new PackageSettingsStore();
    /**
     * Holds the parsed activities, receivers, services and providers of every registered package,
     * plus providersByAuthority. All access below synchronizes on resolver.lock, and each query
     * that sets a resolver's flags field runs inside the same block.
     */
    public final ComponentResolver componentResolver = new ComponentResolver();
    /**
     * Listeners given onPackageInstalled after a successful install and onPackageRemoved at the
     * end of uninstallPackage.
     */
    public final ArrayList observers = new ArrayList<>();
    /**
     * Holds the background Handler, read through the property reference in
     * backgroundHandlerProperties[0]; getPackageSizeInfo posts its work there.
     */
    public final ObjectHolder handlerHolder = new ObjectHolder(6);

    /**
     * One-element array built in the static block; its only entry is the key used to read the
     * handler from handlerHolder.
     */
    public static final KProperty<?>[] backgroundHandlerProperties;

    public static final InstanceHolder creator;
    /**
     * Lazy holder of the shared service; the factory runs on the first getValue call.
     */
    public static final Lazy lazyInstance;

    /**
     * Access point for the shared instance: getInstance reads lazyInstance, so the first caller
     * triggers creation and later callers get the same object.
     */
    public static final class InstanceHolder {
        public static PackageManagerService getInstance() {
            return (PackageManagerService) PackageManagerService.lazyInstance.getValue();
        }
    }

    /**
     * attachInterface registers this object as the local implementation for the descriptor string,
     * so a caller in the same process that asks for that descriptor gets this object directly
     * instead of a binder proxy.
     */
    public PackageManagerService() {
        attachInterface(this, "com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
    }

    /**
     * Returns the single match, or the first of several only when it beats the second on priority,
     * preferredOrder or isDefault. Example: two entries both with priority 0, preferredOrder 0 and
     * isDefault false give null (ambiguous). If the first has priority 1, it is returned. An empty
     * list also gives null. The list is expected in ranked order from the resolver.
     */
    public static ResolveInfo pickBestResolveInfo(List list) {
        int size = list.size();
        if (size == 1) {
            return (ResolveInfo) list.get(0);
        }
        if (size > 1) {
            ResolveInfo resolveInfoA = (ResolveInfo) list.get(0);
            ResolveInfo resolveInfoB = (ResolveInfo) list.get(1);
            if (resolveInfoA.priority != resolveInfoB.priority || resolveInfoA.preferredOrder != resolveInfoB.preferredOrder || resolveInfoA.isDefault != resolveInfoB.isDefault) {
                return (ResolveInfo) list.get(0);
            }
        }
        return null;
    }

    /**
     * Guards the file deletions that build paths from the name. Rejects null, empty, ".", any
     * "..", slashes, backslashes and NUL. Example: "com.example.app" passes, "../x" and "a/b" are
     * refused.
     */
    private static boolean isValidPackageName(String packageName) {
        return packageName != null && !packageName.isEmpty() && !packageName.equals(".")
                && !packageName.contains("..") && packageName.indexOf('/') < 0 && packageName.indexOf('\\') < 0
                && packageName.indexOf('\0') < 0;
    }

    /**
     * Removes one user's copies of a package's data: the internal data and device-encrypted
     * directories, the external data directory, the media, obb and obj folders under emulated
     * storage, and the package state file. Names failing isValidPackageName delete nothing.
     * Callers stop the package's processes first.
     */
    public static void deletePackageDirs(int userId, String packageName) {
        if (!isValidPackageName(packageName)) {
            return;
        }
        File userDataDir = FilePaths.userDataDir(userId, packageName);
        kotlin.io.FilesKt.deleteRecursively(userDataDir);

        File userDeDataDir = FilePaths.userDeDataDir(userId, packageName);
        kotlin.io.FilesKt.deleteRecursively(userDeDataDir);

        File externalDataDir = FilePaths.externalDataDir(userId, packageName);
        kotlin.io.FilesKt.deleteRecursively(externalDataDir);

        // The media, obb and obj folders sit under "Android/" in the user's emulated storage root
        // rather than behind a FilePaths helper.
        File mediaDir = new File(FilePaths.emulatedStorageDir(userId), StringUtils.concat("Android/media/", packageName));
        kotlin.io.FilesKt.deleteRecursively(mediaDir);

        File obbDir = new File(FilePaths.emulatedStorageDir(userId), StringUtils.concat("Android/obb/", packageName));
        kotlin.io.FilesKt.deleteRecursively(obbDir);

        File objDir = new File(FilePaths.emulatedStorageDir(userId), StringUtils.concat("Android/obj/", packageName));
        kotlin.io.FilesKt.deleteRecursively(objDir);

        File packageStateFile = FilePaths.packageStateFile(userId, packageName);
        kotlin.io.FilesKt.deleteRecursively(packageStateFile);

        // The user's settings file holds the settings of all the user's apps: it stays.
    }

    /**
     * Looks up a provider by exact component name. The result is null when the component is
     * unknown, has no info, or its package is not enabled for userId. flags play no part in the
     * result.
     */
    @Override
    public final ProviderInfo getProviderInfoFromComponent(ComponentName componentName, long flags, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            ComponentResolver resolver = componentResolver;
            PackageParser.Provider provider;
            // Only the map read needs the resolver lock; the returned ProviderInfo is the
            // resolver's own object, not a copy made here.
            Object lockObject = resolver.lock;
            synchronized (lockObject) {
                provider = (PackageParser.Provider) resolver.providerResolver.components.get(componentName);
            }
            if ((provider != null ? provider.info : null) == null || !packageRegistry.isEnabled(userId, provider.info.packageName)) {
                return null;
            }
            return provider.info;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Lists the PermissionGroupInfo objects a package declares. The result is null for an
     * unregistered package, one not installed for userId, or one whose parsed permissionGroups is
     * null. Groups with a null info are skipped.
     */
    @Override
    public final ArrayList queryPermissionGroups(int userId, String packageName) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        ArrayList list2;
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            list2 = null;
            if (vPackageInfo == null) {
                return null;
            }
            VPackageStateManager.Companion.getClass();
            if (!VPackageStateManager.Companion.getInstance().isInstalled(userId, packageName)) {
                return null;
            }
            PackageParser.Package pkg = vPackageInfo.pkg;
            List<PackageParser.PermissionGroup> list = pkg.permissionGroups;
            if (list != null) {
                ArrayList<PackageParser.PermissionGroup> list3 = new ArrayList<>();
                for (PackageParser.PermissionGroup element : list) {
                    if (element.info != null) {
                        list3.add(element);
                    }
                }
                // The first pass drops groups without info; the second maps to info, sized from
                // the filtered count.
                list2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list3, 10));
                for (PackageParser.PermissionGroup group : list3) {
                    list2.add(group.info);
                }
            }
        } finally {
            readLock.unlock();
        }
        return list2;
    }

    /**
     * Shared by resolveIntent and resolveActivity. An explicit component, or the selector's
     * component when the intent has none, is tried first. Otherwise, or when that component is
     * unknown or disabled for the user, the whole activity table is matched.
     */
    public final List queryIntentActivitiesInternal(int flags, int userId, Intent intentF, String resolvedType) {
        ComponentName componentName = intentF.getComponent();
        if (componentName == null && intentF.getSelector() != null) {
            componentName = intentF.getSelector().getComponent();
        }
        if (componentName != null) {
            ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
            readLock.lock();
            try {
                ComponentResolver resolver = componentResolver;
                PackageParser.Activity activity;
                Object lockObject = resolver.lock;
                synchronized (lockObject) {
                    activity = (PackageParser.Activity) resolver.activityResolver.components.get(componentName);
                }
                // An unresolved explicit component does not return empty here: the finally block
                // releases the lock and control falls through to the full query below.
                if ((activity != null ? activity.info : null) != null && packageRegistry.isEnabled(userId, activity.info.packageName)) {
                    ResolveInfo resolveInfo = new ResolveInfo();
                    resolveInfo.activityInfo = activity.info;
                    return Collections.singletonList(resolveInfo);
                }
            } finally {
                readLock.unlock();
            }
        }
        ReentrantReadWriteLock.ReadLock readLock2 = packageLock.readLock();
        readLock2.lock();
        List listH;
        try {
            ComponentResolver resolver2 = componentResolver;
            Object lockObject2 = resolver2.lock;
            synchronized (lockObject2) {
                // The flags are stored on the shared resolver and the query run inside one
                // synchronized block, so another thread cannot change them in between. Bit 0x10000
                // of flags is passed as the resolver's boolean argument.
                ComponentResolver.ActivityIntentResolver resolver3 = resolver2.activityResolver;
                resolver3.flags = flags;
                listH = resolver3.queryIntent(intentF, resolvedType, (flags & 0x10000) != 0, userId);
            }
        } finally {
            readLock2.unlock();
        }
        return listH;
    }

    /**
     * Converts the activity matches into one answer with pickBestResolveInfo, so an ambiguous tie
     * yields null.
     */
    @Override
    public final ResolveInfo resolveIntent(int userId, long flags, Intent intent, String resolvedType) {
        return pickBestResolveInfo(queryIntentActivitiesInternal((int) flags, userId, intent, resolvedType));
    }

    /**
     * Resolves services for resolveService and queryIntentServices. An explicit component goes
     * through getServiceInfo, which takes its own read lock before this method takes the next one.
     * Only a package named on the selector narrows the search; otherwise the full service table is
     * matched with the given flags.
     */
    public final List queryIntentServicesInternal(int userId, long flags, Intent intentF, String resolvedType) {
        ComponentName component = intentF.getComponent();
        Intent intentA;
        if (component == null && intentF.getSelector() != null) {
            // intentA stays null unless the intent has no component but has a selector. That is
            // the only case in which a selector package is consulted below.
            intentA = intentF.getSelector();
            component = intentA.getComponent();
        } else {
            intentA = null;
        }
        if (component != null) {
            ServiceInfo serviceInfo = getServiceInfo(component, flags, userId);
            if (serviceInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.serviceInfo = serviceInfo;
                return Collections.singletonList(resolveInfo);
            }
        }
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        List listH;
        try {
            String strPackage = intentA != null ? intentA.getPackage() : null;
            if (strPackage != null) {
                VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(strPackage);
                if (vPackageInfo != null && packageRegistry.isEnabled(userId, strPackage)) {
                    PackageParser.Package pkg = vPackageInfo.pkg;
                    // A package from the selector limits matching to that package's services. An
                    // unknown or disabled package yields an empty list instead of a wider search.
                    return componentResolver.queryServices(intentF, resolvedType, (int) flags, pkg.services, userId);
                }
                // Reached for a selector package that is unregistered or disabled for the user.
                return CollectionsKt.emptyList();
            }
            ComponentResolver resolver = componentResolver;
            int queryFlags = (int) flags;
            Object lockObject = resolver.lock;
            synchronized (lockObject) {
                ComponentResolver.ServiceIntentResolver resolver2 = resolver.serviceResolver;
                resolver2.flags = queryFlags;
                listH = resolver2.queryIntent(intentF, resolvedType, (queryFlags & 0x10000) != 0, userId);
            }
        } finally {
            readLock.unlock();
        }
        return listH;
    }

    /**
     * Collects ApplicationInfo for installed packages whose parsed flags mark them persistent. A
     * package qualifies only when pkg.isSystem() is true, VPackageInfo.isSystemApp() is false and
     * bit 0x40000 or 0x80000 is set in flags. Example: flags 0 yields an empty list for every
     * package.
     */
    @Override
    public final ArrayList getPersistentApplications(int flags, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        ArrayList list;
        try {
            list = new ArrayList<>();
            for (Map.Entry entry : (Set<? extends Map.Entry>) packageRegistry.packageInfos.entrySet()) {
                String str = (String) entry.getKey();
                VPackageInfo vPackageInfo = (VPackageInfo) entry.getValue();
                VPackageStateManager.Companion.getClass();
                if (VPackageStateManager.Companion.getInstance().isInstalled(userId, str)) {
                    // Each test needs its flag bit and a package that VPackageInfo does not count
                    // as a system app; either one being true is enough below.
                    boolean matchesFirstFlag = (0x40000 & flags) != 0 && !vPackageInfo.isSystemApp();
                    boolean matchesSecondFlag = (0x80000 & flags) != 0 && !vPackageInfo.isSystemApp();
                    PackageParser.Package pkg = vPackageInfo.pkg;
                    // 8 is ApplicationInfo.FLAG_PERSISTENT
                    if ((pkg.applicationInfo.flags & 8) != 0) {
                        if (pkg.isSystem() && (matchesSecondFlag || matchesFirstFlag)) {
                            // getApplicationInfo takes the read lock again; the lock is reentrant,
                            // so the same thread's nested acquire succeeds while this one is held.
                            ApplicationInfo applicationInfo = getApplicationInfo(userId, flags, str);
                            if (applicationInfo != null) {
                                list.add(applicationInfo);
                            }
                        }
                    }
                }
            }
        } finally {
            readLock.unlock();
        }
        return list;
    }

    /**
     * Stores a component's enabled state for one user through VPackageStateManager, but only when
     * the component's package is registered here. The return value of setComponentEnabledSetting
     * only decides whether a debug line is logged.
     */
    @Override
    public final void setComponentEnabledState(int enabledState, int userId, ComponentName componentName) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            if (((VPackageInfo) packageRegistry.packageInfos.get(componentName.getPackageName())) != null) {
                VPackageStateManager.Companion.getClass();
                // Logs only when the setting changed, the new state is 2, 3 or 4 and debug output
                // is on.
                if (VPackageStateManager.Companion.getInstance().setComponentEnabledSetting(userId, enabledState, componentName) && (enabledState == 2 || enabledState == 3 || enabledState == 4) && DebugConfig.debug) {
                    Log.d("PackageManagerService", "close " + componentName);
                }
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Lists providers running in processName for packages installed for userId. An empty or null
     * process name returns an empty slice at once. The scan holds only resolver.lock, not
     * packageLock.
     */
    @Override
    public final VParceledListSlice<ProviderInfo> queryContentProviders(String processName, int uid, long flags, int userId) {
        if (TextUtils.isEmpty(processName)) {
            return new VParceledListSlice<>(Collections.emptyList());
        }
        ArrayList arrayList = new ArrayList<>();
        ComponentResolver resolver = componentResolver;
        resolver.getClass();
        ArrayList arrayList2 = new ArrayList<>();
        synchronized (resolver.lock) {
            int size = resolver.providerResolver.components.size();
            // Walks the provider table by index from last to first, so results come in reverse
            // table order.
            for (int index = size - 1; index >= 0; index--) {
                PackageParser.Provider provider = (PackageParser.Provider) resolver.providerResolver.components.valueAt(index);
                // mExtras is set to the VPackageInfo in installPackage; providers whose owner
                // carries none are skipped.
                VPackageInfo vPackageInfo = (VPackageInfo) provider.owner.mExtras;
                if (vPackageInfo != null) {
                    VPackageStateManager.Companion.getClass();
                    VPackageStateManager stateManager = VPackageStateManager.Companion.getInstance();
                    PackageParser.Package pkg = vPackageInfo.pkg;
                    if (stateManager.isInstalled(userId, pkg.packageName)) {
                        ProviderInfo providerInfo = provider.info;
                        // A provider needs an authority and a processName equal to the requested
                        // one.
                        if (providerInfo.authority != null && (processName == null || providerInfo.processName.equals(processName))) {
                            ProviderInfo providerInfo2 = provider.info;
                            if (providerInfo2 != null) {
                                arrayList2.add(providerInfo2);
                            }
                        }
                    }
                }
            }
        }
        arrayList.addAll(arrayList2);
        return new VParceledListSlice<>(arrayList);
    }

    /**
     * Finds a permission declared by packageName with exactly the given name. The result is null
     * when the package is unknown, not installed for the user, has no permissions, or has no
     * matching entry.
     */
    @Override
    public final PermissionInfo getPermissionInfo(String permissionName, String packageName, long flags, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            if (vPackageInfo == null) {
                return null;
            }
            VPackageStateManager.Companion.getClass();
            if (!VPackageStateManager.Companion.getInstance().isInstalled(userId, packageName)) {
                return null;
            }
            PackageParser.Package pkg = vPackageInfo.pkg;
            if (pkg.permissions == null) {
                return null;
            }
            for (PackageParser.Permission permission : pkg.permissions) {
                PermissionInfo info = permission.info;
                if (info != null && ViewHelper.equalsNullSafe(info.packageName, packageName) && ViewHelper.equalsNullSafe(permission.info.name, permissionName)) {
                    return permission.info;
                }
            }
            return null;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Builds PackageInfo for each registered package through getPackageInfo, whose reentrant read
     * lock is taken inside this one. Packages not installed for userId, or whose generation fails,
     * are left out because getPackageInfo returns null for them.
     */
    @Override
    public final VParceledListSlice getInstalledPackages(int userId, long flags) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            ArrayList arrayList = new ArrayList<>();
            for (Map.Entry entry : (Set<? extends Map.Entry>) packageRegistry.packageInfos.entrySet()) {
                String str = (String) entry.getKey();
                PackageInfo packageInfo = getPackageInfo(userId, flags, str);
                if (packageInfo != null) {
                    arrayList.add(packageInfo);
                }
            }
            return new VParceledListSlice<>(arrayList);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Posts a PackageStatsTask to the background handler for a registered package and returns at
     * once. For an unknown package it returns without posting anything and without calling the
     * observer here.
     */
    @Override
    public final void getPackageSizeInfo(String packageName, int userId, IPackageStatsObserver observer) {
        VPackageInfo vPackageInfo;
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
        } finally {
            readLock.unlock();
        }
        if (vPackageInfo == null) {
            return;
        }
        // The first entry of backgroundHandlerProperties is the key handlerHolder uses to produce
        // the Handler.
        KProperty<?> handlerProperty = backgroundHandlerProperties[0];
        ((Handler) handlerHolder.getValue(handlerProperty)).post(new PackageStatsTask(packageName, userId, observer));
    }

    /**
     * Same lookup as getProviderInfoFromComponent but in the service table: null for an unknown
     * component, missing info or a package disabled for userId.
     */
    @Override
    public final ServiceInfo getServiceInfo(ComponentName componentName, long flags, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            ComponentResolver resolver = componentResolver;
            PackageParser.Service service;
            Object lockObject = resolver.lock;
            synchronized (lockObject) {
                service = (PackageParser.Service) resolver.serviceResolver.components.get(componentName);
            }
            if ((service != null ? service.info : null) == null || !packageRegistry.isEnabled(userId, service.info.packageName)) {
                return null;
            }
            return service.info;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Kills every process the process manager lists for this user and package. Unknown packages
     * simply yield no processes.
     */
    @Override
    public final void forceStopPackage(int userId, String packageName) {
        for (ProcessRecord next : (ArrayList<ProcessRecord>) ProcessManager.Companion.getInstance().getProcessesForPackage(userId, packageName)) {
            next.killProcess();
        }
    }

    /**
     * A permission is judged by PermissionPolicy only when the target package is available here
     * and the permission is in neither host list. Otherwise the host PackageManager answers for
     * callingPackage.
     */
    @Override
    public final int checkPackagePermission(int userId, String callingPackage, String permission, String targetPackage) {
        if (isPackageAvailable(userId, targetPackage) && !PermissionPolicy.hostPermissions.contains(permission) && !PermissionPolicy.hostSpecialPermissions.contains(permission)) {
            return PermissionPolicy.checkPermission(userId, permission, targetPackage);
        }
        // When the caller asks about itself, the host package is checked instead, because the
        // inner package is not installed on the device.
        if (ViewHelper.equalsNullSafe(callingPackage, targetPackage)) {
            callingPackage = AppContextHolder.hostPackageName;
        }
        Context context = AppContextHolder.context;
        return context.getPackageManager().checkPermission(permission, callingPackage);
    }

    /**
     * Returns the first service match, or null when none matched. Unlike the activity path there
     * is no tie check.
     */
    @Override
    public final ResolveInfo resolveService(int userId, long flags, Intent intent, String resolvedType) {
        List listQueryIntentServicesInternal = queryIntentServicesInternal(userId, flags, intent, resolvedType);
        if (!listQueryIntentServicesInternal.isEmpty()) {
            return (ResolveInfo) listQueryIntentServicesInternal.get(0);
        }
        return null;
    }

    /**
     * Stops the package, deletes this user's data through deletePackageDirs and resets the stored
     * user state. The package stays registered and installed.
     */
    @Override
    public final void resetPackageData(int userId, String packageName) {
        forceStopPackage(userId, packageName);
        deletePackageDirs(userId, packageName);

        VPackageStateManager.Companion.getClass();
        // packageStates maps a package name to a map from user id to VPackageUserState. A missing
        // package entry is created empty, even if no state is saved afterwards.
        LinkedHashMap linkedHashMap = VPackageStateManager.Companion.getInstance().packageStates;
        Object packageStates = linkedHashMap.get(packageName);
        if (packageStates == null) {
            packageStates = new LinkedHashMap<>();
            linkedHashMap.put(packageName, packageStates);
        }

        // userId is boxed to an Integer key. When the user has no state yet, nothing is reset or
        // saved.
        VPackageUserState vPackageUserState = (VPackageUserState) ((Map) packageStates).get(userId);
        if (vPackageUserState != null) {
            VPackageState vPackageState = vPackageUserState.state;
            // Enabled state, hidden, stopped and every component override return to defaults.
            // installed is cleared and then set back to true just below, so the net result is an
            // installed, fresh package.
            vPackageState.enabledState = 0;
            vPackageState.installed = false;
            vPackageState.stopped = false;
            vPackageState.hidden = false;
            vPackageUserState.componentStates.clear();
            VPackageState resetState = vPackageUserState.state;
            if (true != resetState.installed) {
                resetState.installed = true;
            }
            VPackageUserState.CREATOR.getClass();
            // Writes the reset state to this user's package state file, which deletePackageDirs
            // just removed.
            VPackageUserState.save(packageName, userId, vPackageUserState);
        }
    }

    /**
     * Exact activity lookup: null for an unknown component, missing info or a package not enabled
     * for userId.
     */
    @Override
    public final ActivityInfo getActivityInfo(ComponentName componentName, long flags, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            ComponentResolver resolver = componentResolver;
            PackageParser.Activity activity;
            Object lockObject = resolver.lock;
            synchronized (lockObject) {
                activity = (PackageParser.Activity) resolver.activityResolver.components.get(componentName);
            }
            if ((activity != null ? activity.info : null) == null || !packageRegistry.isEnabled(userId, activity.info.packageName)) {
                return null;
            }
            return activity.info;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Returns the stored ApplicationInfo of every package enabled for userId. These are the parsed
     * objects themselves, not regenerated copies, and flags do not change the result.
     */
    @Override
    public final ArrayList getInstalledApplications(int userId, long flags) {
        PackageSettingsStore registry = packageRegistry;
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        ArrayList list;
        try {
            list = new ArrayList<>();
            for (Map.Entry entry : (Set<? extends Map.Entry>) registry.packageInfos.entrySet()) {
                String packageName = (String) entry.getKey();
                VPackageInfo packageInfo = (VPackageInfo) entry.getValue();
                if (registry.isEnabled(userId, packageName)) {
                    PackageParser.Package pkg = packageInfo.pkg;
                    list.add(pkg.applicationInfo);
                }
            }
        } finally {
            readLock.unlock();
        }
        return list;
    }

    /**
     * Like getActivityInfo but reads the receiver table, which holds receivers as
     * PackageParser.Activity entries.
     */
    @Override
    public final ActivityInfo getReceiverInfo(ComponentName componentName, long flags, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            ComponentResolver resolver = componentResolver;
            PackageParser.Activity activity;
            Object lockObject = resolver.lock;
            synchronized (lockObject) {
                activity = (PackageParser.Activity) resolver.receiverResolver.components.get(componentName);
            }
            if ((activity != null ? activity.info : null) == null || !packageRegistry.isEnabled(userId, activity.info.packageName)) {
                return null;
            }
            return activity.info;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Deletes a registered package's device-encrypted, internal and external data directories for
     * one user. It stops no processes and keeps the user state. Failures during deletion are
     * printed and swallowed.
     */
    @Override
    public final void clearApplicationUserData(int userId, String packageName) {
        VPackageInfo vPackageInfo;
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
        } finally {
            readLock.unlock();
        }
        if (vPackageInfo == null) {
            return;
        }
        try {
            File userDeDataDir = FilePaths.userDeDataDir(userId, packageName);
            kotlin.io.FilesKt.deleteRecursively(userDeDataDir);

            File userDataDir = FilePaths.userDataDir(userId, packageName);
            kotlin.io.FilesKt.deleteRecursively(userDataDir);

            File externalDataDir = FilePaths.externalDataDir(userId, packageName);
            kotlin.io.FilesKt.deleteRecursively(externalDataDir);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the package's stored enabled state for the user, or 0 for an unregistered package.
     * getUserState is read while holding the packageStates monitor.
     */
    @Override
    public final int getApplicationEnabledSetting(int userId, String packageName) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        int enabledState;
        try {
            if (((VPackageInfo) packageRegistry.packageInfos.get(packageName)) == null) {
                return 0;
            }
            VPackageStateManager.Companion.getClass();
            VPackageStateManager stateManager = VPackageStateManager.Companion.getInstance();
            // Synchronizing on packageStates matches uninstallPackage, which removes entries from
            // this map under the same monitor.
            synchronized (stateManager.packageStates) {
                enabledState = stateManager.getUserState(userId, packageName).state.enabledState;
            }
        } finally {
            readLock.unlock();
        }
        return enabledState;
    }

    /**
     * Applies each setting through setComponentEnabledState, whose nested read lock succeeds
     * because the lock is reentrant. Entries without a component name are skipped; a failure on
     * one entry stops the rest.
     */
    @Override
    public final void setComponentEnabledSettings(int userId, List newStatesList) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            for (PackageManager.ComponentEnabledSetting componentEnabledSetting : (List<PackageManager.ComponentEnabledSetting>) newStatesList) {
                if (componentEnabledSetting.getComponentName() != null) {
                    ComponentName componentName = componentEnabledSetting.getComponentName();
                    setComponentEnabledState(componentEnabledSetting.getEnabledState(), userId, componentName);
                }
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Wraps the internal service query in a parcelable slice for the binder reply.
     */
    @Override
    public final VParceledListSlice queryIntentServices(int userId, long flags, Intent intent, String resolvedType) {
        List listQueryIntentServicesInternal = queryIntentServicesInternal(userId, flags, intent, resolvedType);
        return new VParceledListSlice<>(listQueryIntentServicesInternal);
    }

    /**
     * Resolves receivers. An explicit or selector component is tried first, through
     * getReceiverInfo. Next a registered package named by the intent restricts matching to that
     * package's receivers. With no such package the full receiver table is matched. This path does
     * not check whether the named package is enabled.
     */
    @Override
    public final VParceledListSlice queryBroadcastReceivers(int userId, long flags, Intent intent, String resolvedType) {
        ComponentName componentName = intent.getComponent();
        if (componentName == null && intent.getSelector() != null) {
            componentName = intent.getSelector().getComponent();
        }
        if (componentName != null) {
            ActivityInfo receiverInfo = getReceiverInfo(componentName, flags, userId);
            if (receiverInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = receiverInfo;
                return new VParceledListSlice<>(Collections.singletonList(resolveInfo));
            }
        }
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            String strPackage = intent.getPackage();
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(strPackage);
            List listP;
            if (vPackageInfo != null) {
                PackageParser.Package pkg = vPackageInfo.pkg;
                ComponentResolver resolver = componentResolver;
                int queryFlags = (int) flags;
                ArrayList<PackageParser.Activity> receivers = pkg.receivers;
                synchronized (resolver.lock) {
                    // queryIntentForPackage limits matching to the given receivers list, unlike
                    // queryIntent over the whole table.
                    listP = resolver.receiverResolver.queryIntentForPackage(intent, resolvedType, queryFlags, receivers, userId);
                }
            } else {
                ComponentResolver resolver = componentResolver;
                int queryFlags = (int) flags;
                synchronized (resolver.lock) {
                    ComponentResolver.ActivityIntentResolver receiverResolver = resolver.receiverResolver;
                    receiverResolver.flags = queryFlags;
                    listP = receiverResolver.queryIntent(intent, resolvedType, (queryFlags & 0x10000) != 0, userId);
                }
            }
            return new VParceledListSlice<>(listP);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Builds a start intent for a package. It looks first for activities matching MAIN with the
     * INFO category, then falls back to MAIN with LAUNCHER. Only enabled, exported activities
     * count, and the first survivor is chosen. The result is null when neither search finds one.
     */
    @Override
    public final Intent getLaunchIntent(int userId, String packageName) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.INFO");
        intent.setPackage(packageName);
        Context context = AppContextHolder.context;
        // This goes through queryIntentActivities, which with a package set searches only that
        // package and returns empty for unknown packages.
        VParceledListSlice infoActivities = queryIntentActivities(userId, 0L, intent, intent.resolveTypeIfNeeded(context.getContentResolver()));
        ArrayList list = new ArrayList<>();
        for (Object element : infoActivities.list) {
            ActivityInfo activityInfo = ((ResolveInfo) element).activityInfo;
            if (activityInfo != null && activityInfo.enabled && activityInfo.exported) {
                list.add(element);
            }
        }
        // The LAUNCHER category replaces INFO on the same intent, so the returned copy reflects
        // whichever search succeeded.
        if (list.isEmpty()) {
            intent.removeCategory("android.intent.category.INFO");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setPackage(packageName);
            Context context2 = AppContextHolder.context;
            VParceledListSlice launcherActivities = queryIntentActivities(userId, 0L, intent, intent.resolveTypeIfNeeded(context2.getContentResolver()));
            list = new ArrayList<>();
            for (Object element2 : launcherActivities.list) {
                ActivityInfo activityInfo2 = ((ResolveInfo) element2).activityInfo;
                if (activityInfo2 != null && activityInfo2.enabled && activityInfo2.exported) {
                    list.add(element2);
                }
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        // The copy keeps action, categories and package, replaces all flags with 268435456 and
        // names the chosen activity's class.
        Intent intent2 = new Intent(intent);
        intent2.setFlags(268435456);
        intent2.setClassName(((ResolveInfo) list.get(0)).activityInfo.packageName, ((ResolveInfo) list.get(0)).activityInfo.name);
        return intent2;
    }

    /**
     * Returns the stored ApplicationInfo for a package installed for userId, or null. The host
     * package is answered by the real PackageManager, and any error there gives null.
     */
    @Override
    public final ApplicationInfo getApplicationInfo(int userId, long flags, String packageName) {
        String hostPackageName = AppContextHolder.hostPackageName;
        // the host itself is answered by the real package manager
        if (ViewHelper.equalsNullSafe(hostPackageName, packageName)) {
            try {
                Context context = AppContextHolder.context;
                return context.getPackageManager().getApplicationInfo(packageName, (int) flags);
            } catch (Throwable e) {
                return null;
            }
        }
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            if (vPackageInfo != null) {
                VPackageStateManager.Companion.getClass();
                if (VPackageStateManager.Companion.getInstance().isInstalled(userId, packageName)) {
                    PackageParser.Package pkg = vPackageInfo.pkg;
                    // With bit 0x80 set, the parsed app meta-data is placed on the shared
                    // ApplicationInfo. The assignment stays, so later calls without the bit also
                    // see it.
                    if ((flags & 0x80L) != 0L) {
                        pkg.applicationInfo.metaData = pkg.mAppMetaData;
                    }
                    return pkg.applicationInfo;
                }
            }
        } finally {
            readLock.unlock();
        }
        return null;
    }

    /**
     * Lists permissions declared by packageName whose group equals permissionGroup. The result is
     * null when the package is unknown, not installed for the user, or declares no permissions.
     */
    @Override
    public final ArrayList queryPermissionsByGroup(String permissionGroup, String packageName, long flags, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        ArrayList list;
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            if (vPackageInfo == null) {
                return null;
            }
            VPackageStateManager.Companion.getClass();
            if (!VPackageStateManager.Companion.getInstance().isInstalled(userId, packageName)) {
                return null;
            }
            PackageParser.Package pkg = vPackageInfo.pkg;
            if (pkg.permissions == null) {
                return null;
            }
            ArrayList<PackageParser.Permission> matching = new ArrayList<>();
            for (PackageParser.Permission permission : pkg.permissions) {
                PermissionInfo permissionInfo = permission.info;
                if (permissionInfo != null && ViewHelper.equalsNullSafe(permissionInfo.packageName, packageName) && ViewHelper.equalsNullSafe(permission.info.group, permissionGroup)) {
                    matching.add(permission);
                }
            }
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matching, 10));
            for (PackageParser.Permission permission : matching) {
                list.add(permission.info);
            }
        } finally {
            readLock.unlock();
        }
        return list;
    }

    /**
     * Builds the per-user uid from packageRegistry.appIds, or returns -1 when the name has no id.
     * It synchronizes on the registry object rather than taking packageLock.
     */
    @Override
    public final int getPackageUid(int userId, String packageName) {
        int uid;
        synchronized (packageRegistry) {
            Integer num = (Integer) packageRegistry.appIds.get(packageName);
            if (num == null) {
                return -1;
            }
            uid = VUserHandle.getUid(userId, num);
        }
        return uid;
    }

    /**
     * Same computation as resolveIntent.
     */
    @Override
    public final ResolveInfo resolveActivity(int userId, long flags, Intent intent, String resolvedType) {
        return pickBestResolveInfo(queryIntentActivitiesInternal((int) flags, userId, intent, resolvedType));
    }

    /**
     * Returns the package's PackageInfo once for each permission it declares whose name is in
     * permissionNames. Example: a package declaring two of the requested names appears twice. The
     * result is null when the package is unknown or not installed for userId.
     */
    @Override
    public final ArrayList getPackagesInfo(String[] permissionNames, int flags, String packageName, int userId) {
        ArrayList list = new ArrayList<>();
        // Converting to a set makes repeated names in the request count once.
        Set set = kotlin.collections.ArraysKt.toSet(permissionNames);
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            if (vPackageInfo == null) {
                return null;
            }
            VPackageStateManager.Companion.getClass();
            if (!VPackageStateManager.Companion.getInstance().isInstalled(userId, packageName)) {
                return null;
            }
            PackageParser.Package pkg = vPackageInfo.pkg;
            Iterator<PackageParser.Permission> it = pkg.permissions.iterator();
            while (it.hasNext()) {
                PermissionInfo permissionInfo = it.next().info;
                if (permissionInfo != null && set.contains(permissionInfo.name)) {
                    PackageInfo packageInfo = getPackageInfo(userId, flags, packageName);
                    if (packageInfo != null) {
                        list.add(packageInfo);
                    }
                }
            }
        } finally {
            readLock.unlock();
        }
        return list;
    }

    /**
     * Generates a PackageInfo through the hidden package-parser API for a package installed for
     * userId. The host package is answered by the real PackageManager instead. Any failure in
     * generation or patching returns null rather than throwing.
     */
    @Override
    public final PackageInfo getPackageInfo(int userId, long flags, String packageName) {
        String hostPackageName = AppContextHolder.hostPackageName;
        if (!ViewHelper.equalsNullSafe(hostPackageName, packageName)) {
            ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
            readLock.lock();
            try {
                VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
                if (vPackageInfo == null) {
                    return null;
                }
                long lastUpdateTime = vPackageInfo.lastUpdateTime;
                long firstInstallTime = vPackageInfo.firstInstallTime;
                VPackageStateManager.Companion.getClass();
                if (!VPackageStateManager.Companion.getInstance().isInstalled(userId, packageName)) {
                    return null;
                }
                // When neither bit of 0xc0000 is set, both are added. Example: flags 0 becomes
                // 0xc0000, while flags 0x40000 stays unchanged.
                if ((flags & 0xc0000L) == 0L) {
                    flags |= 0xc0000L;
                }
                try {
                    // The flags are passed through AppInfoPatcher.adjustFlag four times before
                    // generation. AppInfoPatcher.patch below gets the flags as they were before
                    // this step.
                    long generateFlags = AppInfoPatcher.adjustFlag(AppInfoPatcher.adjustFlag(AppInfoPatcher.adjustFlag(AppInfoPatcher.adjustFlag(flags, 4L), 1L), 8L), 2L);
                    boolean newSignature = OsVersionChecker.hasNewGenerateSignature();
                    Set<String> grantedPermissions = kotlin.collections.SetsKt.emptySet();
                    PackageInfo packageInfo;
                    // The two reflective generate methods differ in parameters. The newer one
                    // takes an extra null argument and a user state read from a static field; the
                    // older one gets a freshly constructed state object. Both get an empty
                    // granted-permission set and the stored install times.
                    if (newSignature) {
                        Object userState = ((Field) SharedValues.secondCache.getValue()).get(null);
                        Method method = (Method) PackageManagerRefs.locationRefs.getValue();
                        packageInfo = (PackageInfo) method.invoke(null, vPackageInfo.pkg, null, null, (int) generateFlags, firstInstallTime, lastUpdateTime, grantedPermissions, userState, 0);
                    } else {
                        Object userState = ((Constructor) ActivityRefs.activityStubRefs.getValue()).newInstance();
                        Method method = (Method) PackageManagerRefs.generatePackageInfo.getValue();
                        packageInfo = (PackageInfo) method.invoke(null, vPackageInfo.pkg, null, (int) generateFlags, firstInstallTime, lastUpdateTime, grantedPermissions, userState, 0);
                    }
                    // AppInfoPatcher.patch adjusts the generated info for this user before it is
                    // returned.
                    AppInfoPatcher.patch(userId, vPackageInfo.pkg, packageInfo, flags);
                    // Group ids are always cleared to an empty array in the returned info.
                    packageInfo.gids = new int[0];
                    return packageInfo;
                } catch (Throwable e) {
                    return null;
                }
            } finally {
                readLock.unlock();
            }
        }

        try {
            // From API 33 the real PackageManager takes the long flags wrapped in
            // PackageInfoFlags; earlier levels take them narrowed to int.
            if (Build.VERSION.SDK_INT >= 33) {
                Context context = AppContextHolder.context;
                return context.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
            }
            Context context2 = AppContextHolder.context;
            return context2.getPackageManager().getPackageInfo(packageName, (int) flags);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * For a registered package, kills its processes for this user first, so they do not write to
     * the cache directories while these are deleted. Then removes the internal and external cache
     * directories; errors are printed and swallowed.
     */
    @Override
    public final void deleteApplicationCacheFiles(int userId, String packageName) {
        VPackageInfo vPackageInfo;
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
        } finally {
            readLock.unlock();
        }
        if (vPackageInfo == null) {
            return;
        }
        for (ProcessRecord processRecord : (ArrayList<ProcessRecord>) ProcessManager.Companion.getInstance().getProcessesForPackage(userId, packageName)) {
            processRecord.killProcess();
        }
        try {
            File userCacheDir = FilePaths.userCacheDir(userId, packageName);
            kotlin.io.FilesKt.deleteRecursively(userCacheDir);

            File externalCacheDir = FilePaths.externalCacheDir(userId, packageName);
            kotlin.io.FilesKt.deleteRecursively(externalCacheDir);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the per-user uid of a package installed for userId, or -1. With bit 0x100000 set,
     * only packages whose parsed data marks them as system qualify. The flags defaulting matches
     * getPackageInfo.
     */
    @Override
    public final int getPackageUid(int userId, long flags, String packageName) {
        if ((flags & 0xc0000L) == 0L) {
            flags |= 0xc0000L;
        }
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            if (vPackageInfo == null) {
                return -1;
            }
            PackageParser.Package pkg = vPackageInfo.pkg;
            if ((flags & 0x100000L) != 0L ? pkg.isSystem() : true) {
                VPackageStateManager.Companion.getClass();
                // getUserState returns the stored state for this user; a package without
                // installed=true for this user gives -1.
                if (VPackageStateManager.Companion.getInstance().getUserState(userId, packageName).state.installed) {
                    return VUserHandle.getUid(userId, vPackageInfo.appId);
                }
            }
        } finally {
            readLock.unlock();
        }
        return -1;
    }

    /**
     * Installs an APK for userId. A package already registered under newPackageName skips parsing
     * and copying and only gets a user state below. A new package is checked for native ABI
     * support, parsed, and copied under the app directory unless installFlags is 1. It is then
     * registered, wired to host values, added to the resolver, stored in the registry and saved to
     * its config file. Expected failures return an InstallResult with a message; unexpected
     * throwables are rethrown unchanged.
     */
    @Override
    public final InstallResult installPackage(String apkPath, int installFlags, int userId, String newPackageName) {
        try {
            PackageSettingsStore registry = packageRegistry;
            ReentrantReadWriteLock lock = packageLock;
            ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
            readLock.lock();
            VPackageInfo vPackageInfo;
            try {
                vPackageInfo = (VPackageInfo) registry.packageInfos.get(newPackageName);
            } finally {
                readLock.unlock();
            }
            if (vPackageInfo == null) {
                // A null library map means the APK's native libraries could not be inspected.
                Map map = new NativeLibraryInfo(apkPath).abiLibraries;
                if (map == null) {
                    InstallResult.CREATOR.getClass();
                    return new InstallResult(newPackageName, "check native lib error", false);
                }
                // An APK without native libraries (empty map) passes. One with libraries must
                // include the device's Build.CPU_ABI. Example: a map with only x86 entries on an
                // arm64 device fails.
                if (!map.isEmpty() && !map.containsKey(Build.CPU_ABI)) {
                    InstallResult.CREATOR.getClass();
                    return new InstallResult(newPackageName, "abi do not support", false);
                }
                PackageParser.Package parsedPackage;
                try {
                    Object packageParser = ((Constructor) PackageManagerRefs.packageStateRefs.getValue()).newInstance();
                    // installFlags 8 parses the APK file itself; any other value parses its parent
                    // directory, so the base and split APKs there are read together.
                    File file = installFlags == 8 ? new File(apkPath) : new File(apkPath).getParentFile();
                    parsedPackage = (PackageParser.Package) ((Method) PackageManagerRefs.packageInfoRefs.getValue()).invoke(packageParser, file, 0);
                    ((Method) PackageManagerRefs.displayRefs.getValue()).invoke(null, parsedPackage, Boolean.TRUE);
                    // The parsed meta-data is copied onto ApplicationInfo so later readers of
                    // applicationInfo find it.
                    parsedPackage.applicationInfo.metaData = parsedPackage.mAppMetaData;
                } catch (Throwable e) {
                    // Any failure in the reflective parse turns into the parse-error result below.
                    parsedPackage = null;
                }
                if (parsedPackage == null) {
                    InstallResult.CREATOR.getClass();
                    return new InstallResult(newPackageName, "parser package " + apkPath + " error", false);
                }
                // Install and update times both come from elapsedRealtime, so they count from
                // device boot, not wall-clock time.
                long jElapsedRealtime = SystemClock.elapsedRealtime();
                vPackageInfo = new VPackageInfo(parsedPackage, installFlags, jElapsedRealtime, jElapsedRealtime);
                File file3 = FilePaths.appDataDir(vPackageInfo.pkg.packageName);
                // Old app files and this user's data are removed first. The APK copies below
                // refuse to overwrite, so a leftover file would make the copy throw.
                kotlin.io.FilesKt.deleteRecursively(file3);

                File file4 = FilePaths.userDataDir(userId, vPackageInfo.pkg.packageName);
                kotlin.io.FilesKt.deleteRecursively(file4);

                // installFlags 1 leaves code and library paths as parsed. Any other value moves
                // the base and split APKs under the package's app directory and extracts native
                // libraries for Build.CPU_ABI into data/app/<package>/lib under the base
                // directory.
                if (installFlags != 1) {
                    String pkgName = vPackageInfo.pkg.packageName;
                    // The library directory lives under the base directory as
                    // data/app/<package>/lib and is created even when there are no libraries to
                    // copy.
                    File libDir = new File(FilePaths.baseDir(), MultiTypeCallback.concatThree("data/app/", pkgName, "/lib"));
                    libDir.mkdirs();
                    // Only libraries for Build.CPU_ABI are extracted, from the base APK and then
                    // each split into the same directory.
                    List nativeLibSet = (List) map.get(Build.CPU_ABI);
                    if (nativeLibSet != null && !nativeLibSet.isEmpty()) {
                        NativeLibCopier.copy(vPackageInfo.pkg.baseCodePath, libDir, nativeLibSet);
                        String[] splitCodePaths = vPackageInfo.pkg.splitCodePaths;
                        if (splitCodePaths != null) {
                            for (String splitCodePath : splitCodePaths) {
                                NativeLibCopier.copy(splitCodePath, libDir, nativeLibSet);
                            }
                        }
                    }
                    File baseApk = new File(vPackageInfo.pkg.baseCodePath);
                    File appDir = FilePaths.appDataDir(vPackageInfo.pkg.packageName);
                    File copiedBaseApk = new File(appDir, baseApk.getName());
                    // copyTo with overwrite false throws if the target exists; such an exception
                    // reaches the outer catch and is rethrown to the caller.
                    kotlin.io.FilesKt.copyTo(baseApk, copiedBaseApk, false, 8192);
                    vPackageInfo.pkg.baseCodePath = copiedBaseApk.getAbsolutePath();
                    vPackageInfo.pkg.codePath = copiedBaseApk.getAbsolutePath();
                    vPackageInfo.pkg.applicationInfo.nativeLibraryDir = libDir.getAbsolutePath();
                    PackageParser.Package splitPkg = vPackageInfo.pkg;
                    if (splitPkg.splitCodePaths != null) {
                        // Split APKs are copied beside the base APK, and the new paths replace the
                        // split code paths and both split source directory arrays.
                        String[] copiedSplitPaths = new String[splitPkg.splitCodePaths.length];
                        int index = 0;
                        for (String splitCodePath : splitPkg.splitCodePaths) {
                            File splitApk = new File(splitCodePath);
                            File copiedSplitApk = new File(appDir, splitApk.getName());
                            kotlin.io.FilesKt.copyTo(splitApk, copiedSplitApk, false, 8192);
                            copiedSplitPaths[index] = copiedSplitApk.getAbsolutePath();
                            index++;
                        }
                        PackageParser.Package updatedPkg = vPackageInfo.pkg;
                        updatedPkg.splitCodePaths = copiedSplitPaths;
                        updatedPkg.applicationInfo.splitPublicSourceDirs = copiedSplitPaths;
                        updatedPkg.applicationInfo.splitSourceDirs = copiedSplitPaths;
                    }
                }
                ReentrantReadWriteLock.ReadLock readLock2 = lock.readLock();
                readLock2.lock();
                boolean registered;
                try {
                    // registerPackage assigns the package's id; false aborts the install before
                    // any resolver or registry change.
                    registered = registry.registerPackage(vPackageInfo);
                } finally {
                    readLock2.unlock();
                }
                if (!registered) {
                    InstallResult.CREATOR.getClass();
                    return new InstallResult(newPackageName, "register App Id error", false);
                }
                // The registry allocates the id into uid; appId (which uids are built from) held
                // the install flags until now.
                vPackageInfo.appId = vPackageInfo.uid;
                // mExtras links each parsed component's owner back to this VPackageInfo, which
                // queryContentProviders reads.
                vPackageInfo.pkg.mExtras = vPackageInfo;
                Context context = AppContextHolder.context;
                // One reflected field of the package's ApplicationInfo is set to Build.CPU_ABI,
                // and two others are copied from the host's ApplicationInfo.
                ApplicationInfo hostApplicationInfo = context.getApplicationInfo();
                ApplicationInfo applicationInfo = vPackageInfo.pkg.applicationInfo;
                String cpuAbi = Build.CPU_ABI;
                ((Field) PackageRefs.serviceRefs.getValue()).set(applicationInfo, cpuAbi);
                String hostValue = (String) ((Field) PackageRefs.binderStubRefs.getValue()).get(hostApplicationInfo);
                ((Field) PackageRefs.binderStubRefs.getValue()).set(applicationInfo, hostValue);
                String hostValue2 = (String) ((Field) PackageRefs.packageParserNames.getValue()).get(hostApplicationInfo);
                ((Field) PackageRefs.packageParserNames.getValue()).set(applicationInfo, hostValue2);
                PackageParser.Package pkg = vPackageInfo.pkg;
                String pkgPackageName = pkg.packageName;
                String appPackageName = applicationInfo.packageName;
                // The process name comes from the ApplicationInfo package name when set, otherwise
                // from the parsed package name.
                applicationInfo.processName = appPackageName != null ? appPackageName : pkgPackageName;
                // Components that name no process of their own run in the application's (the
                // parser leaves theirs unset), and the activity manager finds them by it.
                for (PackageParser.Activity component : pkg.activities) {
                    component.info.processName = component.info.processName != null ? component.info.processName : applicationInfo.processName;
                }
                for (PackageParser.Activity component : pkg.receivers) {
                    component.info.processName = component.info.processName != null ? component.info.processName : applicationInfo.processName;
                }
                for (PackageParser.Service component : pkg.services) {
                    component.info.processName = component.info.processName != null ? component.info.processName : applicationInfo.processName;
                }
                for (PackageParser.Provider component : pkg.providers) {
                    component.info.processName = component.info.processName != null ? component.info.processName : applicationInfo.processName;
                }
                // Both source paths point at baseCodePath, which after copying is the APK under
                // the app directory.
                applicationInfo.sourceDir = pkg.baseCodePath;
                applicationInfo.publicSourceDir = pkg.baseCodePath;
                // uid holds the bare app id. Per-user uids are built from it in both getPackageUid
                // overloads.
                applicationInfo.uid = vPackageInfo.appId;
                // The package's shared libraries are matched against the libraries the host device
                // reports. Only names listed in uses or optional uses and known to the host are
                // kept; unknown names are dropped without error.
                if (OsVersionChecker.supportsSharedLibraryInfo()) {
                    Context context2 = AppContextHolder.context;
                    List<SharedLibraryInfo> sharedLibraries = context2.getPackageManager().getSharedLibraries(0);
                    HashMap<String, SharedLibraryInfo> hashMap = new HashMap<>();
                    for (SharedLibraryInfo sharedLibraryInfo : sharedLibraries) {
                        hashMap.put(sharedLibraryInfo.getName(), sharedLibraryInfo);
                    }
                    HashMap<String, SharedLibraryInfo> map2 = new HashMap<>();
                    ArrayList<String> usesLibraries = pkg.usesLibraries;
                    if (usesLibraries != null) {
                        for (String libraryName : usesLibraries) {
                            SharedLibraryInfo sharedLibraryInfo2 = hashMap.get(libraryName);
                            if (sharedLibraryInfo2 != null) {
                                map2.put(libraryName, sharedLibraryInfo2);
                            }
                        }
                    }
                    ArrayList<String> usesOptionalLibraries = pkg.usesOptionalLibraries;
                    if (usesOptionalLibraries != null) {
                        for (String libraryName : usesOptionalLibraries) {
                            SharedLibraryInfo sharedLibraryInfo3 = hashMap.get(libraryName);
                            if (sharedLibraryInfo3 != null) {
                                map2.put(libraryName, sharedLibraryInfo3);
                            }
                        }
                    }
                    // usesLibraryInfos is rebuilt from a HashMap, so its order does not follow the
                    // manifest order, and a library listed twice appears once.
                    pkg.usesLibraryInfos = new ArrayList<>();
                    for (Map.Entry<String, SharedLibraryInfo> entry : map2.entrySet()) {
                        pkg.usesLibraryInfos.add(entry.getValue());
                    }
                } else {
                    Context context2 = AppContextHolder.context;
                    try {
                        // Takes sharedLibraryFiles from the host's own install of the same package
                        // name, using flag value 1024.
                        pkg.usesLibraryFiles = context2.getPackageManager().getApplicationInfo(pkg.packageName, 1024).sharedLibraryFiles;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Not installed on the host: the parsed value is kept.
                    }
                }
                // The result of the branch above is published on ApplicationInfo: the info list
                // through a reflected field, or the file array directly.
                if (OsVersionChecker.supportsSharedLibraryInfo()) {
                    ArrayList<SharedLibraryInfo> usesLibraryInfos = vPackageInfo.pkg.usesLibraryInfos;
                    ((Field) PackageRefs.assetRefs.getValue()).set(applicationInfo, usesLibraryInfos);
                } else {
                    applicationInfo.sharedLibraryFiles = vPackageInfo.pkg.usesLibraryFiles;
                }
                PackageParser.Package pkg18 = vPackageInfo.pkg;
                ComponentResolver resolver = componentResolver;
                synchronized (resolver.lock) {
                    // Components of any earlier registration of this package are removed before
                    // the new ones are added, so a reinstall does not leave duplicates.
                    resolver.removePackage(pkg18);
                }
                resolver.addPackage(vPackageInfo.pkg);

                // temporarily release read holds so the write lock can be taken
                ReentrantReadWriteLock.ReadLock readLock3 = lock.readLock();
                // A read lock cannot be upgraded, so the thread drops its own read holds, takes
                // the write lock, and takes the same number of read holds back before releasing
                // the write lock. Example: a caller holding two read holds releases two, writes,
                // and re-takes two. When the thread already holds the write lock, the count is 0.
                int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
                for (int i = 0; i < readHoldCount; i++) {
                    readLock3.unlock();
                }
                ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                writeLock.lock();
                try {
                    // The entry is keyed by newPackageName, not by the parsed package name, so
                    // later lookups must use the name given here.
                    registry.packageInfos.put(newPackageName, vPackageInfo);
                } finally {
                    for (int i = 0; i < readHoldCount; i++) {
                        readLock3.lock();
                    }
                    writeLock.unlock();
                }
                PackageParser.Package pkg20 = vPackageInfo.pkg;
                // Providers that are null or have no authority are removed from the parsed
                // package's list, which package-scoped provider queries read.
                if (pkg20.providers != null) {
                    Iterator<PackageParser.Provider> it3 = pkg20.providers.iterator();
                    while (it3.hasNext()) {
                        PackageParser.Provider provider = it3.next();
                        if (provider != null) {
                            ProviderInfo providerInfo3 = provider.info;
                            if ((providerInfo3 != null ? providerInfo3.authority : null) != null) {
                                continue;
                            }
                        }
                        it3.remove();
                    }
                }
                // The package is saved as its parceled VPackageInfo followed by a single trailing
                // byte 1, replacing any earlier config file. A failed write does not fail the
                // install.
                VPackageInfo.CREATOR.getClass();
                Parcel parcelObtain = Parcel.obtain();
                try {
                    File file11 = FilePaths.packageConfigFile(vPackageInfo.pkg.packageName);
                    if (file11.exists()) {
                        file11.delete();
                    }
                    vPackageInfo.writeToParcel(parcelObtain, 0);
                    parcelObtain.writeByte((byte) 1);
                    kotlin.io.FilesKt.writeBytes(file11, parcelObtain.marshall());
                } catch (Throwable ignored) {
                    // saving the package config is best effort
                }
                // The parcel is recycled after the try block on both the success and the failure
                // path.
                parcelObtain.recycle();
            }
            // Both new and already registered packages reach this step, which records the install
            // for userId.
            VPackageStateManager.Companion.getClass();
            VPackageStateManager stateManager = VPackageStateManager.Companion.getInstance();
            String packageName = vPackageInfo.pkg.packageName;
            LinkedHashMap linkedHashMap = stateManager.packageStates;
            Object userStates = linkedHashMap.get(packageName);
            if (userStates == null) {
                userStates = new LinkedHashMap<>();
                linkedHashMap.put(packageName, userStates);
            }
            // The install proceeds while the package holds at most 5 user entries. Example: 5
            // entries let this user be recorded, 6 return the error below.
            if (((Map) userStates).size() <= 5) {
                VPackageUserState vPackageUserState = new VPackageUserState();
                VPackageState vPackageState = vPackageUserState.state;
                if (true != vPackageState.installed) {
                    vPackageState.installed = true;
                }
                VPackageUserState.CREATOR.getClass();
                VPackageUserState.save(packageName, userId, vPackageUserState);
                // Observers are told about newPackageName once the user state has been saved.
                for (PackageObserver observer : (ArrayList<PackageObserver>) observers) {
                    observer.onPackageInstalled(userId, newPackageName);
                }
                if (DebugConfig.debug) {
                    Log.d("PackageManagerService", "install " + newPackageName + " success");
                }
                InstallResult.CREATOR.getClass();
                return new InstallResult(newPackageName, null, true);
            }
            InstallResult.CREATOR.getClass();
            return new InstallResult(newPackageName, "user already exists  maximum number of 5 users ", false);
        } catch (Throwable throwable) {
            // rethrow throws the original throwable, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the stored enabled setting of one component for the user, or 0 when its package is
     * not registered.
     */
    @Override
    public final int getComponentEnabledSetting(ComponentName componentName, int userId) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        int enabledSetting;
        try {
            if (((VPackageInfo) packageRegistry.packageInfos.get(componentName.getPackageName())) == null) {
                return 0;
            }
            VPackageStateManager.Companion.getClass();
            VPackageStateManager stateManager = VPackageStateManager.Companion.getInstance();
            synchronized (stateManager.packageStates) {
                enabledSetting = stateManager.getUserState(userId, componentName.getPackageName()).getComponentEnabledSetting(componentName.getClassName());
            }
        } finally {
            readLock.unlock();
        }
        return enabledSetting;
    }

    /**
     * Returns the app id stored on the VPackageInfo, or -1 for an unknown name. Its read lock
     * nests inside the caller's in getPackagesForUid.
     */
    public final int getPackageAppId(String packageName) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            return vPackageInfo == null ? -1 : vPackageInfo.appId;
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Removes a package for all users. It stops this user's processes, deletes this user's data
     * directories, the app directory and the loaded states of every user, then drops the registry
     * entry and its resolver components. Other users' data directories under deletePackageDirs are
     * not touched. Observers are notified even if the package was not registered.
     */
    @Override
    public final void uninstallPackage(int userId, String packageName) {
        forceStopPackage(userId, packageName);
        deletePackageDirs(userId, packageName);

        // Only a name passing isValidPackageName lets the app directory be deleted and the
        // in-memory states be dropped.
        if (isValidPackageName(packageName)) {
            File packageStateFile = FilePaths.packageStateFile(userId, packageName);
            kotlin.io.FilesKt.deleteRecursively(packageStateFile);

            File appDataDir = FilePaths.appDataDir(packageName);
            kotlin.io.FilesKt.deleteRecursively(appDataDir);
            // The state files of every user went with appDataDir; the loaded states go too.
            VPackageStateManager stateManager = VPackageStateManager.Companion.getInstance();
            synchronized (stateManager.packageStates) {
                stateManager.packageStates.remove(packageName);
            }
        }

        // temporarily release read holds so the write lock can be taken
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        int heldCount = 0;
        // Same hold-release scheme as in installPackage. The current thread's read holds are
        // dropped before the write lock and restored before it is released.
        int readHoldCount = packageLock.getWriteHoldCount() == 0 ? packageLock.getReadHoldCount() : 0;
        for (int i = 0; i < readHoldCount; i++) {
            readLock.unlock();
        }
        ReentrantReadWriteLock.WriteLock writeLock = packageLock.writeLock();
        writeLock.lock();
        try {
            // Resolver components are removed only when the registry actually held the package.
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.remove(packageName);
            if (vPackageInfo != null) {
                ComponentResolver resolver = componentResolver;
                PackageParser.Package pkg = vPackageInfo.pkg;
                synchronized (resolver.lock) {
                    resolver.removePackage(pkg);
                }
            }
        } finally {
            while (heldCount < readHoldCount) {
                readLock.lock();
                heldCount++;
            }
            writeLock.unlock();
        }

        // Observers are told after the registry entry and components are gone.
        for (PackageObserver observer : (ArrayList<PackageObserver>) observers) {
            observer.onPackageRemoved(packageName);
        }
    }

    /**
     * Resolves activities for binder callers. An explicit or selector component is tried first
     * through getActivityInfo. After that, only a registered package named by the intent is
     * searched. An intent without a package, or naming an unknown one, gets an empty slice instead
     * of a search of every package.
     */
    @Override
    public final VParceledListSlice queryIntentActivities(int userId, long flags, Intent intent, String resolvedType) {
        ComponentName component = intent.getComponent();
        if (component == null && intent.getSelector() != null) {
            Intent selector = intent.getSelector();
            component = (selector == null ? null : selector.getComponent());
        }
        if (component != null) {
            ActivityInfo activityInfo = getActivityInfo(component, flags, userId);
            if (activityInfo != null) {
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = activityInfo;
                return new VParceledListSlice<>(Collections.singletonList(resolveInfo));
            }
        }
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            String strPackage = intent.getPackage();
            // Unlike queryBroadcastReceivers, no fallback to the full activity table exists here.
            if (strPackage != null) {
                VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(strPackage);
                if (vPackageInfo != null) {
                    ComponentResolver resolver = componentResolver;
                    int queryFlags = (int) flags;
                    PackageParser.Package pkg = vPackageInfo.pkg;
                    ArrayList<PackageParser.Activity> activities = pkg.activities;
                    List<ResolveInfo> list;
                    synchronized (resolver.lock) {
                        list = resolver.activityResolver.queryIntentForPackage(intent, resolvedType, queryFlags, activities, userId);
                    }
                    // A null result from the resolver becomes an empty list.
                    List result = list == null ? CollectionsKt.emptyList() : list;
                    return new VParceledListSlice<>(result);
                }
            }
        } finally {
            readLock.unlock();
        }
        return new VParceledListSlice<>(Collections.emptyList());
    }

    /**
     * Wraps packageRegistry.isEnabled under the read lock; checkPackagePermission uses it to
     * decide which permission check applies.
     */
    @Override
    public final boolean isPackageAvailable(int userId, String packageName) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            return packageRegistry.isEnabled(userId, packageName);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Maps a uid to the registered packages sharing its app id. When none match, it falls back to
     * the package of the calling process, if the process manager knows that pid. The result is
     * empty when neither lookup finds anything.
     */
    @Override
    public final String[] getPackagesForUid(int uid, int userId) {
        // The app id is the uid modulo 100000. Example: uid 1010045 gives 10045, which is compared
        // with each package's appId.
        int appId = uid % 100000;
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            ArrayList arrayList = new ArrayList<>();
            for (Map.Entry entry : (Set<? extends Map.Entry>) packageRegistry.packageInfos.entrySet()) {
                String str2 = (String) entry.getKey();
                if (getPackageAppId(str2) == appId) {
                    arrayList.add(str2);
                }
            }
            // fall back to the package of the calling process
            if (arrayList.isEmpty()) {
                // The pid is the current binder caller's, so this fallback reflects who is asking
                // rather than the uid argument.
                int callingPid = Binder.getCallingPid();
                ProcessRecord processRecord = ProcessManager.Companion.getInstance().findProcessByPid(callingPid);
                if (processRecord != null) {
                    arrayList.add(processRecord.appInfo.packageName);
                }
            }
            return (String[]) arrayList.toArray(new String[0]);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Resolves content providers the same way services are resolved. An explicit or selector
     * component is tried first; then a package named on the selector restricts matching; otherwise
     * the whole provider table is searched. An unknown or disabled selector package yields an
     * empty list.
     */
    @Override
    public final VParceledListSlice queryIntentContentProviders(int userId, long flags, Intent intent, String resolvedType) {
        ComponentName component = intent.getComponent();
        Intent selector;
        if (component == null && intent.getSelector() != null) {
            selector = intent.getSelector();
            component = selector.getComponent();
        } else {
            selector = null;
        }
        ProviderInfo providerInfo;
        List listQ;
        if (component != null && (providerInfo = getProviderInfoFromComponent(component, flags, userId)) != null) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.providerInfo = providerInfo;
            listQ = Collections.singletonList(resolveInfo);
        } else {
            ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
            readLock.lock();
            try {
                String str = selector != null ? selector.getPackage() : null;
                if (str != null) {
                    VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(str);
                    if (vPackageInfo != null && packageRegistry.isEnabled(userId, str)) {
                        PackageParser.Package pkg = vPackageInfo.pkg;
                        listQ = componentResolver.queryProviders(intent, resolvedType, (int) flags, pkg.providers, userId);
                    } else {
                        listQ = CollectionsKt.emptyList();
                    }
                } else {
                    ComponentResolver resolver = componentResolver;
                    int queryFlags = (int) flags;
                    Object lockObject = resolver.lock;
                    synchronized (lockObject) {
                        ComponentResolver.ProviderIntentResolver resolver2 = resolver.providerResolver;
                        resolver2.flags = queryFlags;
                        listQ = resolver2.queryIntent(intent, resolvedType, (queryFlags & 0x10000) != 0, userId);
                    }
                }
            } finally {
                readLock.unlock();
            }
        }
        return new VParceledListSlice<>(listQ);
    }

    /**
     * Finds a provider by authority under resolver.lock only. It writes the provider's meta-data
     * onto the resolver's own ProviderInfo and returns that object, or null when the authority is
     * unknown. Neither userId nor flags is checked.
     */
    @Override
    public final ProviderInfo getProviderInfo(int userId, long flags, String providerName) {
        ComponentResolver resolver = componentResolver;
        Object lockObject = resolver.lock;
        ProviderInfo providerInfo;
        synchronized (lockObject) {
            PackageParser.Provider provider = (PackageParser.Provider) resolver.providersByAuthority.get(providerName);
            if (provider == null) {
                providerInfo = null;
            } else {
                providerInfo = provider.info;
                providerInfo.metaData = provider.metaData;
            }
        }
        return providerInfo;
    }

    /**
     * Returns the package's Resources from its lazy holder, built on the first request and reused
     * afterwards. The result is null for an unregistered package.
     */
    public final Resources getResources(String packageName) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            VPackageInfo vPackageInfo = (VPackageInfo) packageRegistry.packageInfos.get(packageName);
            if (vPackageInfo == null) {
                return null;
            }
            return (Resources) vPackageInfo.resourcesLazy.getValue();
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Direct registry read under the lock; the returned object is the stored one, so changes to it
     * affect every later query.
     */
    public final VPackageInfo getVPackageInfo(String packageName) {
        ReentrantReadWriteLock.ReadLock readLock = packageLock.readLock();
        readLock.lock();
        try {
            return (VPackageInfo) packageRegistry.packageInfos.get(packageName);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Throws any throwable without declaring or wrapping it. Callers write throw rethrow(e) so
     * Java sees the statement as ending the method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // A property reference named backgroundHandler serves as the key handlerHolder uses to
        // produce the Handler.
        MutablePropertyReference1Impl backgroundHandlerProperty = new MutablePropertyReference1Impl(PackageManagerService.class, "backgroundHandler", "getBackgroundHandler()Landroid/os/Handler;", 0);
        Reflection.mutableProperty1(backgroundHandlerProperty);
        backgroundHandlerProperties = new KProperty[]{backgroundHandlerProperty};
        creator = new InstanceHolder();
        // The shared instance is created through this factory on the first getInstance call, not
        // when the class loads.
        ServiceFactory serviceFactory = new ServiceFactory(9);
        lazyInstance = LazyKt.lazy(serviceFactory);
    }
}
