/*
 * Acts as the in-process registry of service objects for the virtual system. onCreate builds each
 * service and registers it by name in services, and call hands a registered object back as a
 * binder in a Bundle. Startup order matters: stale notification channels are removed before the
 * notification service is published. Packages are loaded and given to the component resolver and
 * package observer before the package manager is exposed, and saved accounts are read from disk
 * before the account manager is registered. The query, insert, update, delete and getType paths do
 * nothing and return null or 0.
 */
package com.ixbevia.cat.vsystem.core.system.remote;

import system.accounts.AccountManagerContract;
import app.selratix.TaskManagerService;
import app.selratix.VActivityManagerStub;
import content.ContentServiceStub;
import app.jobs.JobSchedulerStub;
import app.notification.NotificationManagerService;
import observer.PackageObserver;
import app.storage.FilePaths;
import settings.provider.SettingsProviderService;
import app.context.AppContextHolder;
import shortcut.AppShortcutInfo;
import storage.StorageManagerStub;
import app.util.AppUtils;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Parcel;

import com.ixbevia.cat.vsystem.core.system.remote.accounts.VUserAccounts;
import com.ixbevia.cat.vsystem.core.system.remote.persistentdata.PersistentDataBlockService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageSettingsStore;
import com.ixbevia.cat.vsystem.core.system.remote.pm.VPackageInfo;
import com.ixbevia.cat.vsystem.daemon.DaemonService;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class RemoteServerProvider extends ContentProvider {

    /**
     * Maps a service name to its object, in the order onCreate registers them. Every value must be
     * an IBinder, or the cast in call throws ClassCastException.
     */
    public final LinkedHashMap services = new LinkedHashMap();


    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        // Only this method name with non-null extras is served here. Anything else, including a
        // missing server name, falls through to ContentProvider's default call.
        if ("_V_|_call_method_vm".equals(method) && extras != null) {
            String str = extras.getString("_V_|_server_name_");
            if (str != null) {
                Bundle b = new Bundle();
                // An unregistered name yields a Bundle whose binder entry is null rather than an
                // error.
                b.putBinder("_V_|_server_", (IBinder) services.get(str));
                return b;
            }
        }
        return super.call(method, arg, extras);
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final boolean onCreate() {

        Map mServices = services;
        ContentServiceStub contentService = ContentServiceStub.instance;
        mServices.put("content_service", contentService);

        mServices.put("activity_manager", (VActivityManagerStub) VActivityManagerStub.instance.getValue());

        mServices.put("activity_task_manager", TaskManagerService.Companion.getInstance());

        NotificationManagerService mService = (NotificationManagerService) NotificationManagerService.managerSupplier.getValue();

        // Groups are deleted before channels, and only ids that pass AppUtils' group or channel
        // key check are removed. All other channels on the host notification manager are left in
        // place.
        for (NotificationChannelGroup key : mService.getNotificationManager().getNotificationChannelGroups()) {
            if (AppUtils.isGroupKey(key.getId())) {
                mService.getNotificationManager().deleteNotificationChannelGroup(key.getId());
            }
        }

        for (NotificationChannel key : mService.getNotificationManager().getNotificationChannels()) {
            if (AppUtils.isChannelKey(key.getId())) {
                mService.getNotificationManager().deleteNotificationChannel(key.getId());
            }
        }

        mServices.put("notification_manager", NotificationManagerService.managerSupplier.getValue());

        mServices.put("job_scheduler", (JobSchedulerStub) JobSchedulerStub.sLazyHelper.getValue());

        mServices.put("storage_manager_service", (StorageManagerStub) StorageManagerStub.cache.getValue());

        mServices.put("persistentdata_block_service", PersistentDataBlockService.lazyStorage.getValue());

        PackageManagerService.InstanceHolder creator = PackageManagerService.creator;

        PackageManagerService packageService = PackageManagerService.InstanceHolder.getInstance();

        PackageSettingsStore packageRegistry = packageService.packageRegistry;
        ReentrantReadWriteLock packageLock = packageService.packageLock;
        ReentrantReadWriteLock.ReadLock lock = packageLock.readLock();
        // Packages are loaded while holding the package read lock. The finally block releases the
        // lock even if loading throws.
        lock.lock();
        try {

            packageRegistry.loadPackages();

        } finally {
            lock.unlock();
        }

        Map packageInfos = packageRegistry.packageInfos;

        Iterator it = packageInfos.entrySet().iterator();

        // Every registry entry's parsed package, which may be null, is passed to the component
        // resolver before the package manager is published below.
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            PackageParser.Package pkgCompat = ((VPackageInfo) e.getValue()).pkg;
            if (pkgCompat == null) {
                pkgCompat = null;
            }
            packageService.componentResolver.addPackage(pkgCompat);
        }

        PackageObserver packageObserver = (PackageObserver) PackageObserver.observerLazy.getValue();

        // The observer is added first and then replayed, under the read lock, with every package
        // already in the registry. This way it also learns of packages that were loaded before it
        // was registered.
        packageService.observers.add(packageObserver);

        ReentrantReadWriteLock packageLock1 = packageService.packageLock;

        lock = packageLock1.readLock();

        lock.lock();

        try {

            PackageSettingsStore mSettingsStore = packageService.packageRegistry;

            Iterator it2 = mSettingsStore.packageInfos.entrySet().iterator();

            while (it2.hasNext()) {

                Map.Entry e = (Map.Entry) it2.next();
                PackageParser.Package pkgCompat = ((VPackageInfo) e.getValue()).pkg;
                if (pkgCompat == null) {
                    pkgCompat = null;
                }
                packageObserver.onPackageRegistered(pkgCompat);
            }

        } finally {
            lock.unlock();
        }

        // A dedicated looper thread backs the package manager's handler. The handler is set before
        // package_manager is registered, so a caller that reaches the service through call finds
        // it in place.
        HandlerThread background = new HandlerThread("back_ground_thread");

        background.start();

        Handler bgHandler = new Handler(background.getLooper());

        packageService.handlerHolder.value = bgHandler;

        mServices.put("package_manager", PackageManagerService.InstanceHolder.getInstance());

        mServices.put("settings_provider", (SettingsProviderService) SettingsProviderService.singletonLazy.getValue());

        AccountManagerContract mInstance = AccountManagerContract.instance;

        // Restore the saved accounts of every user
        Parcel parcel = Parcel.obtain();
        // The file layout is a long timestamp, then a marker byte where 1 means no entries follow.
        // Then come a count, that many pairs of user id and VUserAccounts, and a closing marker
        // byte.
        try {
            File accountsFile = FilePaths.accountsFile;
            if (accountsFile.exists()) {
                byte[] data = kotlin.io.FilesKt.readBytes(accountsFile);
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);
                mInstance.savedTimestamp = parcel.readLong();
                boolean noData = parcel.readByte() == 1;
                HashMap userAccounts = mInstance.userAccounts;
                // The map is cleared as soon as the file exists, so old entries never mix with the
                // file's contents, even when the file records no accounts.
                userAccounts.clear();
                if (!noData) {
                    int count = parcel.readInt();
                    for (int i = 0; i < count; i++) {
                        userAccounts.put(parcel.readInt(),
                                (VUserAccounts) VUserAccounts.CREATOR.createFromParcel(parcel));
                    }
                    parcel.readByte();
                }
            }
        } catch (Throwable t) {
            // Any failure, such as a truncated file, is only logged. Entries read before the
            // failure stay in userAccounts, and startup continues.
            t.printStackTrace();
        } finally {
            // The parcel came from Parcel.obtain, so it is recycled on every path.
            parcel.recycle();
        }
        // This runs whether the file was missing, was read fully or failed part way. The account
        // manager then subscribes to package manager events.
        mInstance.afterAccountsLoaded();
        mInstance.packageManager.observers.add(mInstance);

        mServices.put("account_manager", AccountManagerContract.instance);

        Context application = getContext();

        if (application != null) {

            AppShortcutInfo shortcutInfo = AppContextHolder.shortcutInfo;

            // The daemon starts as a foreground service only when a context is available and the
            // shortcut info enables it. A null shortcut info skips it.
            if (shortcutInfo != null && shortcutInfo.daemonEnabled) {

                Intent intent = new Intent(application, DaemonService.class);

                application.startForegroundService(intent);

            }

        }

        // Returns true even when account restore failed.
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}
