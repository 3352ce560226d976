/*
 * Defines a Binder interface for a package-manager service, together with both ends of its wire
 * protocol. A caller holds a PackageManagerProxy with its remote binder set. Each proxy method
 * writes the interface token and its arguments into a Parcel, sends them under a TRANSACTION_
 * code, rethrows any exception the far side reported, and reads the result. On the service side,
 * PackageManagerStub.onTransact matches that code, reads the arguments back in the same order,
 * calls the method a subclass implements and writes the result. ParcelUtils holds the null-marker
 * encoding both ends share. Three codes are served inline in onTransact by reading
 * PackageManagerService state under its read lock.
 */
package vsystem.pm.aidl;

import app.config.DebugConfig;

import app.view.ViewHelper;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.ixbevia.cat.vsystem.api.pm.InstallResult;
import com.ixbevia.cat.vsystem.core.system.entity.pm.InstalledPackage;
import com.ixbevia.cat.vsystem.core.system.entity.pm.VParceledListSlice;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageSettingsStore;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.VPackageInfo;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageState;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageUserState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Methods shared by the caller-side proxy and the service-side stub; any of them may throw
 * RemoteException when the binder call fails. The Java parameter order does not fix the order on
 * the wire: each proxy method and its onTransact case agree on that order between themselves, and
 * the stub reorders the values back before calling these methods.
 */
public interface PackageManagerApi extends IInterface {

    /**
     * The component crosses in null-marker form, so null is allowed and reaches the implementation
     * as null.
     */
    ProviderInfo getProviderInfoFromComponent(ComponentName resolveComponent, long param, int resolveUserId) throws RemoteException;

    /**
     * The proxy writes packageName before callingUid, the reverse of this order, and reads the
     * reply as a list of PermissionGroupInfo.
     */
    ArrayList queryPermissionGroups(int callingUid, String packageName) throws RemoteException;

    ResolveInfo resolveService(int resolveUserId, long param, Intent resolveIntent, String resolveType) throws RemoteException;

    /**
     * Sent under TRANSACTION_getInstalledApplicationsForUser, with userId then callingUid on the
     * wire; the reply is decoded as ApplicationInfo elements.
     */
    ArrayList getPersistentApplications(int userId, int callingUid) throws RemoteException;

    /**
     * On the wire the component comes first, then the user id and the new state; the stub reads
     * them in that order and passes them back in this parameter order.
     */
    void setComponentEnabledState(int resolveUserId, int newState, ComponentName componentName) throws RemoteException;

    /**
     * Arguments cross in this parameter order; the reply is a VParceledListSlice in marker form,
     * so a null slice from the service arrives as null.
     */
    VParceledListSlice<ProviderInfo> queryContentProviders(String processName, int metaDataKey, long param, int uid) throws RemoteException;

    PermissionInfo getPermissionInfo(String permName, String callingPackage, long param, int userId) throws RemoteException;

    /**
     * The proxy writes param before the user id, and a null slice from the service arrives as null
     * rather than as an empty list.
     */
    VParceledListSlice getInstalledPackages(int userId, long param) throws RemoteException;

    /**
     * Nothing is returned; the observer crosses as a strong binder reference and is rebuilt on the
     * stub side with IPackageStatsObserver.Stub.asInterface.
     */
    void getPackageSizeInfo(String packageName, int userId, IPackageStatsObserver observer) throws RemoteException;

    ServiceInfo getServiceInfo(ComponentName component, long param, int resolveUserId) throws RemoteException;

    void clearApplicationUserData(int userId, String packageName) throws RemoteException;

    /**
     * The user id is written first here, then the three strings in parameter order; the int result
     * crosses without a null marker.
     */
    int checkPackagePermission(int userId, String packageName, String permName, String packageList) throws RemoteException;

    ResolveInfo resolveActivity(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException;

    /**
     * Sent under TRANSACTION_deletePackage, which onTransact routes back to this method.
     */
    void uninstallPackage(int userId, String packageName) throws RemoteException;

    ActivityInfo getReceiverInfo(ComponentName component, long param, int resolveUserId) throws RemoteException;

    ArrayList getInstalledApplications(int resolveUserId, long param) throws RemoteException;

    ActivityInfo getActivityInfo(ComponentName component, long param, int resolveUserId) throws RemoteException;

    /**
     * Sent under TRANSACTION_clearApplicationCache, with the package name before the user id on
     * the wire.
     */
    void deleteApplicationCacheFiles(int userId, String packageName) throws RemoteException;

    /**
     * This two-argument form goes under TRANSACTION_getPackageUid; the three-argument overload
     * with a long uses a different code.
     */
    int getPackageUid(int userId, String packageName) throws RemoteException;

    /**
     * Every element must be Parcelable on the proxy side; the stub rebuilds the elements as
     * PackageManager.ComponentEnabledSetting objects, so the two element types must share a parcel
     * layout.
     */
    void setComponentEnabledSettings(int resolveUserId, List settings) throws RemoteException;

    VParceledListSlice queryIntentActivities(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException;

    VParceledListSlice queryIntentServices(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException;

    /**
     * The package name goes before the user id; a null Intent from the service comes back as null.
     */
    Intent getLaunchIntent(int userId, String packageName) throws RemoteException;

    ApplicationInfo getApplicationInfo(int resolveUserId, long param, String packageName) throws RemoteException;

    ArrayList queryPermissionsByGroup(String groupName, String packageName, long param, int userId) throws RemoteException;

    /**
     * The user id is written before the package name, and the int result crosses raw.
     */
    int getApplicationEnabledSetting(int userId, String packageName) throws RemoteException;

    /**
     * Sent under TRANSACTION_resolveReceiver, and it writes resolvedType before param, which is
     * the reverse of the resolve and query calls around it.
     */
    ResolveInfo resolveIntent(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException;

    /**
     * flags is an int here rather than the long used by most other calls; apps crosses as a string
     * array, and a null array arrives as null.
     */
    ArrayList getPackagesInfo(String[] apps,int flags,String cmpName,int resolveUserId) throws RemoteException;

    /**
     * The package name is written first, then param and the user id; a null result crosses as
     * marker 0.
     */
    PackageInfo getPackageInfo(int resolveUserId, long param, String packageName) throws RemoteException;

    /**
     * Sent under TRANSACTION_clearPackageData, with the package name before the user id.
     */
    void resetPackageData(int resolveUserId, String packageName) throws RemoteException;

    /**
     * Sent under TRANSACTION_getApplicationFlags, and onTransact routes that code back to this
     * overload; the int result crosses raw.
     */
    int getPackageUid(int resolveUserId, long param, String packageName) throws RemoteException;

    /**
     * On the wire the two strings come first (source, then installer), followed by flags and
     * userId; the stub reorders them back to this parameter list.
     */
    InstallResult installPackage(String packageSource, int flags, int userId, String installerPackageName) throws RemoteException;

    int getComponentEnabledSetting(ComponentName component, int resolveUserId) throws RemoteException;

    /**
     * Sent under TRANSACTION_setPackageStopped, with the package name before the user id.
     */
    void forceStopPackage(int resolveUserId, String packageName) throws RemoteException;

    VParceledListSlice queryIntentContentProviders(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException;

    /**
     * The boolean crosses as an int: the stub writes 1 or 0, and the proxy treats any nonzero
     * value as true.
     */
    boolean isPackageAvailable(int userId, String packageName) throws RemoteException;

    /**
     * Both ints go in parameter order; a null array from the service comes back as null through
     * createStringArray.
     */
    String[] getPackagesForUid(int callerUid, int userId) throws RemoteException;

    VParceledListSlice queryBroadcastReceivers(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException;

    ProviderInfo getProviderInfo(int userId, long param, String packageName) throws RemoteException;





    /**
     * Null-marker helpers that both the proxy and the stub must use for the same value, because
     * the reader expects exactly the markers the writer produced. A mismatch would shift every
     * later field in the parcel.
     */
    public static final class ParcelUtils {
        /**
         * Writes 1 followed by the object, or 0 alone for null. writeReturnValue is passed to
         * writeToParcel as its flags: 0 from the proxy for arguments, and
         * PARCELABLE_WRITE_RETURN_VALUE from the stub for results.
         */
        public static <T extends Parcelable> void writeParcelableOrNull(Parcel reply, T result, int writeReturnValue) {
            if (result != null) {
                reply.writeInt(1);
                result.writeToParcel(reply, writeReturnValue);
            } else {
                reply.writeInt(0);
            }
        }

        /**
         * Reads one int marker. Any nonzero value makes creator build the object from the bytes
         * that follow; 0 yields null and consumes nothing more. The result is untyped, so callers
         * cast it to the class they expect.
         */
        public static Object readParcelable(Parcel data, Parcelable.Creator creator) {
            if (data.readInt() != 0) return creator.createFromParcel(data);
            return null;
        }

        /**
         * Encodes a list as its size followed by each element in marker form, or as -1 alone for a
         * null list. This is the layout Parcel.createTypedArrayList reads, so lists written here
         * by the stub can be decoded by the proxy's createTypedArrayList calls. Example: a list
         * [a, null] becomes 2, then 1 with a's fields, then 0.
         */
        public static void writeParcelableList(int flags, Parcel dest, List<?> list) {
            if (list == null) {
                dest.writeInt(-1);
            } else {
                int N = list.size();
                int i = 0;
                dest.writeInt(N);
                while (i < N) {
                    // The cast throws ClassCastException for an element that is not Parcelable; a
                    // null element is still written, as marker 0, and keeps its place in the
                    // count.
                    ParcelUtils.writeParcelableOrNull(dest, (Parcelable) list.get(i), flags);
                    i++;
                }
            }
        }
    }

    /**
     * Service-side base class. A subclass supplies the interface methods, and onTransact turns
     * each incoming transaction into a call on them. Three cases cast this to
     * PackageManagerService, so those codes can be served only when the subclass is that class;
     * any other subclass would get ClassCastException for them.
     */
    abstract class PackageManagerStub extends Binder implements PackageManagerApi {

        /**
         * Used both as the transact flags, where 0 makes the proxy block until the reply is
         * written, and as the writeToParcel flags for arguments.
         */
        public static final int defaultFlags = 0;


        /**
         * The stub is its own binder object, so asBinder hands out this instance.
         */
        @Override
        public final IBinder asBinder() {
            return this;
        }


        /**
         * Caller side of the protocol. Each method packs its arguments, calls transact on remote,
         * and unpacks the reply in the order the matching onTransact case writes it. Changing the
         * order on one side without the other corrupts every field that follows.
         */
        public static final class PackageManagerProxy implements PackageManagerApi {
            /**
             * The service binder. Every method dereferences it, so it must be assigned before the
             * first call or the call fails with NullPointerException.
             */
            public IBinder remote;


            @Override
            public final ProviderInfo getProviderInfoFromComponent(ComponentName componentName,long param, int resolveUserId) throws RemoteException {
                // Both parcels come from the shared pool and are handed back in the finally block,
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // onTransact checks this token with enforceInterface before reading anything;
                    // the string must match there exactly, or the call is rejected with
                    // SecurityException.
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    // The component is written in marker form so that null is allowed; the stub
                    // reads it back with ParcelUtils.readParcelable.
                    ParcelUtils.writeParcelableOrNull(_data, componentName, defaultFlags);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    // A synchronous call: control returns only after the stub has written the
                    // whole reply or failed.
                    remote.transact(TRANSACTION_getProviderInfoFromComponent, _data, _reply,defaultFlags);
                    // Rethrows an exception reported by the far side. It must come before reading
                    // the result, because the reply starts with the header written by
                    // writeNoException.
                    _reply.readException();
                    // A 0 marker gives null, which is how a null provider from the service reaches
                    // the caller.
                    return (ProviderInfo) ParcelUtils.readParcelable(_reply, ProviderInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The package name is written before the uid, the reverse of the parameter order; the
             * TRANSACTION_queryPermissionGroups case swaps them back.
             */
            @Override
            public final ArrayList queryPermissionGroups(int uid,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(uid);

                    remote.transact(TRANSACTION_queryPermissionGroups, _data, _reply,defaultFlags);
                    _reply.readException();
                    // Reads the count-and-markers layout produced by writeParcelableList; a count
                    // of -1 from a null server list comes back as null.
                    return _reply.createTypedArrayList(PermissionGroupInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Wire layout is intent (marker form), param, resolveType, user id; the stub calls
             * resolveService(arg3, arg1, arg0, arg2) to restore the parameter order.
             */
            @Override
            public final ResolveInfo resolveService(int resolveUserId,long param,  Intent resolveIntent, String resolveType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, resolveIntent, defaultFlags);
                    _data.writeLong(param);
                    _data.writeString(resolveType);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_resolveService, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ResolveInfo) ParcelUtils.readParcelable(_reply, ResolveInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Goes out under TRANSACTION_getInstalledApplicationsForUser, and onTransact maps that
             * code back to getPersistentApplications with userId read first.
             */
            @Override
            public final ArrayList getPersistentApplications(int userId, int callingUid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeInt(userId);
                    _data.writeInt(callingUid);

                    remote.transact(TRANSACTION_getInstalledApplicationsForUser, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.createTypedArrayList(ApplicationInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The component is written before the two ints, so the stub reads it first and then
             * calls setComponentEnabledState(userId, state, component).
             */
            @Override
            public final void setComponentEnabledState(int resolveUserId,int newState,ComponentName componentName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, componentName, defaultFlags);
                    _data.writeInt(resolveUserId);
                    _data.writeInt(newState);

                    remote.transact(TRANSACTION_setComponentEnabledState, _data, _reply,defaultFlags);
                    // Nothing follows the exception header in this reply, so readException is all
                    // that is read.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The four arguments go in parameter order: process name, metaDataKey, param, uid.
             */
            @Override
            public final VParceledListSlice<ProviderInfo> queryContentProviders(String processName,int metaDataKey,long param,int  uid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(processName);
                    _data.writeInt(metaDataKey);
                    _data.writeLong(param);
                    _data.writeInt(uid);

                    remote.transact(TRANSACTION_queryContentProviders, _data, _reply,defaultFlags);
                    _reply.readException();
                    // The generic element type is not checked at runtime; the slice holds whatever
                    // the service put in it.
                    return (VParceledListSlice<ProviderInfo>) ParcelUtils.readParcelable(_reply, VParceledListSlice.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Two strings, then param, then the user id, in parameter order; the stub reads them
             * back and calls getPermissionInfo without reordering.
             */
            @Override
            public final PermissionInfo getPermissionInfo(String packageName,String callingPackage,long param, int resolveUserId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeString(callingPackage);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getPermissionInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (PermissionInfo) ParcelUtils.readParcelable(_reply, PermissionInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * param is written before the user id, so the stub reads the long first and calls
             * getInstalledPackages(userId, param).
             */
            @Override
            public final VParceledListSlice getInstalledPackages(int resolveUserId, long param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getInstalledPackages, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (VParceledListSlice) ParcelUtils.readParcelable(_reply, VParceledListSlice.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The package name and user id go first, then the observer as a strong binder
             * reference; a null observer crosses as a null binder.
             */
            @Override
            public final void getPackageSizeInfo(String packageName,int userId, IPackageStatsObserver observer) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    _data.writeStrongInterface(observer);

                    remote.transact(TRANSACTION_getPackageSizeInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Same component, long, int layout as getActivityInfo and getReceiverInfo, but under
             * its own code, so the stub can tell the three apart.
             */
            @Override
            public final ServiceInfo getServiceInfo(ComponentName componentName,long param, int resolveUserId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, componentName, defaultFlags);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getServiceInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ServiceInfo) ParcelUtils.readParcelable(_reply, ServiceInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The package name precedes the user id on the wire; the stub swaps them back.
             */
            @Override
            public final void clearApplicationUserData(int userId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(userId);

                    remote.transact(TRANSACTION_clearApplicationUserData, _data, _reply,defaultFlags);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Unlike most calls here, the user id goes first, followed by the three strings in
             * parameter order.
             */
            @Override
            public final int checkPackagePermission(int userId, String packageName,  String permName, String packageList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(permName);
                    _data.writeString(packageList);

                    remote.transact(TRANSACTION_checkPackagePermission, _data, _reply,defaultFlags);
                    _reply.readException();
                    // The stub writes the int result with writeInt, so no marker is read here.
                    return _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Same layout as resolveService: intent, param, type, user id. Only the transaction
             * code differs.
             */
            @Override
            public final ResolveInfo resolveActivity(int resolveUserId,long param,Intent resolveIntent,String resolveType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, resolveIntent, defaultFlags);
                    _data.writeLong(param);
                    _data.writeString(resolveType);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_resolveActivity, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ResolveInfo) ParcelUtils.readParcelable(_reply, ResolveInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * A proxy returns the remote binder, not itself, so anything that unwraps it gets the
             * service binder.
             */
            @Override
            public final IBinder asBinder() {
                return remote;
            }


            /**
             * Sent under TRANSACTION_deletePackage; the stub reads the package name, then the user
             * id, and calls uninstallPackage(userId, packageName).
             */
            @Override
            public final void  uninstallPackage(int userId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(userId);

                    remote.transact(TRANSACTION_deletePackage, _data, _reply,defaultFlags);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The result is an ActivityInfo, read with ActivityInfo.CREATOR like getActivityInfo,
             * under a separate code.
             */
            @Override
            public final ActivityInfo getReceiverInfo(ComponentName componentName,long param ,int  resolveUserId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, componentName, defaultFlags);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getReceiverInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ActivityInfo) ParcelUtils.readParcelable(_reply, ActivityInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * param comes before the user id on the wire; the reply list is decoded with
             * ApplicationInfo.CREATOR.
             */
            @Override
            public final ArrayList getInstalledApplications(int resolveUserId,long param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getInstalledApplications, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.createTypedArrayList(ApplicationInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Component, param, user id; a null ActivityInfo from the service arrives as marker 0
             * and becomes null.
             */
            @Override
            public final ActivityInfo getActivityInfo(ComponentName componentName,long param, int resolveUserId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, componentName, defaultFlags);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getActivityInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ActivityInfo) ParcelUtils.readParcelable(_reply, ActivityInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Sent under TRANSACTION_clearApplicationCache; the stub routes that code to
             * deleteApplicationCacheFiles.
             */
            @Override
            public final void deleteApplicationCacheFiles(int userId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    remote.transact(TRANSACTION_clearApplicationCache, _data, _reply,defaultFlags);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The package name is written before the user id; the int result is read raw after the
             * exception header.
             */
            @Override
            public final int getPackageUid(int userId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    remote.transact(TRANSACTION_getPackageUid, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The list goes before the user id. A null list sends -1, which createTypedArrayList
             * on the stub turns back into null.
             */
            @Override
            public final void setComponentEnabledSettings(int resolveUserId, List settings) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableList(defaultFlags, _data, settings);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_setComponentEnabledSettings, _data, _reply,defaultFlags);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Intent, param, resolvedType, user id; the reply slice may be null when the service
             * returns null.
             */
            @Override
            public final VParceledListSlice queryIntentActivities(int resolveUserId,long param,Intent resolveIntent,String resolvedType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, resolveIntent, defaultFlags);
                    _data.writeLong(param);
                    _data.writeString(resolvedType);
                    _data.writeInt(resolveUserId);
                    remote.transact(TRANSACTION_queryIntentActivities, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (VParceledListSlice) ParcelUtils.readParcelable(_reply, VParceledListSlice.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Same layout as queryIntentActivities under its own code; the stub reorders the
             * values to (userId, param, intent, type).
             */
            @Override
            public final VParceledListSlice queryIntentServices(int resolveUserId,long param,Intent resolveIntent,String resolvedType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, resolveIntent, defaultFlags);
                    _data.writeLong(param);
                    _data.writeString(resolvedType);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_queryIntentServices, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (VParceledListSlice) ParcelUtils.readParcelable(_reply, VParceledListSlice.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The package name and user id go as string then int; a null Intent from the service
             * comes back as null.
             */
            @Override
            public final Intent getLaunchIntent(int userId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    remote.transact(TRANSACTION_getLaunchIntent, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (Intent) ParcelUtils.readParcelable(_reply, Intent.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Package name, param, user id; the stub reads them in that order and passes the user
             * id first.
             */
            @Override
            public final ApplicationInfo getApplicationInfo(int resolveUserId,long param,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getApplicationInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ApplicationInfo) ParcelUtils.readParcelable(_reply, ApplicationInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Both strings, then param, then the user id; the reply list is decoded with
             * PermissionInfo.CREATOR.
             */
            @Override
            public final ArrayList queryPermissionsByGroup(String groupName,String packageName, long param, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(groupName);
                    _data.writeString(packageName);
                    _data.writeLong(param);
                    _data.writeInt(userId);

                    remote.transact(TRANSACTION_queryPermissionsByGroup, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.createTypedArrayList(PermissionInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The user id is written before the package name here, and the stub reads them in that
             * order.
             */
            @Override
            public final int getApplicationEnabledSetting(int userId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    remote.transact(TRANSACTION_getApplicationEnabledSetting, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * resolvedType is written before param here, unlike the other resolve and query calls;
             * the TRANSACTION_resolveReceiver case reads the string and then the long to match.
             */
            @Override
            public final ResolveInfo resolveIntent(int resolveUserId,long param, Intent resolveIntent,String resolvedType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, resolveIntent, defaultFlags);
                    _data.writeString(resolvedType);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_resolveReceiver, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ResolveInfo) ParcelUtils.readParcelable(_reply, ResolveInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * apps goes through writeStringArray, which also carries a null array; flags stays an
             * int and is followed by cmpName and the user id.
             */
            @Override
            public final ArrayList getPackagesInfo(String[] apps,int flags,String cmpName, int resolveUserId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeStringArray(apps);
                    _data.writeInt(flags);
                    _data.writeString(cmpName);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getPackagesInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.createTypedArrayList(PackageInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The third argument is written first as the package name, then param and the user id.
             */
            @Override
            public final PackageInfo getPackageInfo(int resolveUserId,long param, String cmpName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(cmpName);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getPackageInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (PackageInfo) ParcelUtils.readParcelable(_reply, PackageInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public final void resetPackageData(int resolveUserId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(resolveUserId);
                    remote.transact(TRANSACTION_clearPackageData, _data, _reply,defaultFlags);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * This overload is sent under TRANSACTION_getApplicationFlags, which onTransact routes
             * back to the three-argument getPackageUid.
             */
            @Override
            public final int getPackageUid(int resolveUserId,long param, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getApplicationFlags, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * installerPackageName is written second, before the ints; the stub reads both strings
             * first and calls installPackage(source, flags, userId, installer).
             */
            @Override
            public final InstallResult installPackage(String packageSource,int flags, int userId, String installerPackageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageSource);
                    _data.writeString(installerPackageName);
                    _data.writeInt(flags);
                    _data.writeInt(userId);
                    remote.transact(TRANSACTION_installPackage, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (InstallResult) ParcelUtils.readParcelable(_reply, InstallResult.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * The component in marker form, then the user id; the int result crosses raw.
             */
            @Override
            public final int getComponentEnabledSetting(ComponentName componentName, int resolveUserId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, componentName, defaultFlags);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getComponentEnabledSetting, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.readInt();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Sent under TRANSACTION_setPackageStopped, which onTransact routes to
             * forceStopPackage.
             */
            @Override
            public final void forceStopPackage(int resolveUserId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(resolveUserId);
                    remote.transact(TRANSACTION_setPackageStopped, _data, _reply,defaultFlags);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            /**
             * Intent, param, resolvedType, user id, the same layout as the other intent queries,
             * under TRANSACTION_queryIntentContentProviders.
             */
            @Override
            public final VParceledListSlice queryIntentContentProviders(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, resolveIntent, defaultFlags);
                    _data.writeLong(param);
                    _data.writeString(resolvedType);
                    _data.writeInt(resolveUserId);
                    remote.transact(TRANSACTION_queryIntentContentProviders, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (VParceledListSlice) ParcelUtils.readParcelable(_reply, VParceledListSlice.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }



            /**
             * The stub writes 1 or 0; any nonzero reply is read as true.
             */
            @Override
            public final boolean isPackageAvailable(int userId,String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(packageName);
                    _data.writeInt(userId);

                    remote.transact(TRANSACTION_isPackageAvailable, _data, _reply,defaultFlags);
                    _reply.readException();
                    return _reply.readInt() != 0;

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The caller uid goes before the user id, in parameter order.
             */
            @Override
            public final String[] getPackagesForUid(int callerUid,int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeInt(callerUid);
                    _data.writeInt(userId);

                    remote.transact(TRANSACTION_getPackagesForUid, _data, _reply,defaultFlags);
                    _reply.readException();
                    // Returns null when the stub wrote a null array.
                    return _reply.createStringArray();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }



            /**
             * Intent, param, resolvedType, user id; the stub reorders these back to (userId,
             * param, intent, type).
             */
            @Override
            public final VParceledListSlice queryBroadcastReceivers(int resolveUserId, long param, Intent resolveIntent, String resolvedType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ParcelUtils.writeParcelableOrNull(_data, resolveIntent, defaultFlags);
                    _data.writeLong(param);
                    _data.writeString(resolvedType);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_queryBroadcastReceivers, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (VParceledListSlice) ParcelUtils.readParcelable(_reply, VParceledListSlice.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }



            /**
             * The name, param and user id are written in that order; a null result comes back as
             * null.
             */
            @Override
            public final ProviderInfo getProviderInfo(int resolveUserId,long param, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    _data.writeString(name);
                    _data.writeLong(param);
                    _data.writeInt(resolveUserId);

                    remote.transact(TRANSACTION_getProviderInfo, _data, _reply,defaultFlags);
                    _reply.readException();
                    return (ProviderInfo) ParcelUtils.readParcelable(_reply, ProviderInfo.CREATOR);

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }


        /**
         * Transaction codes shared by the proxy and the stub. Each number must be the same on both
         * ends and unique, because onTransact switches on it. Some codes are named differently
         * from the method they reach; for example, TRANSACTION_deletePackage reaches
         * uninstallPackage and TRANSACTION_setPackageStopped reaches forceStopPackage.
         */
        static final int  TRANSACTION_installPackage = 1 ;
        static final int  TRANSACTION_resolveActivity = 2 ;
        static final int  TRANSACTION_resolveService = 3 ;
        static final int  TRANSACTION_getProviderInfo = 4 ;
        static final int  TRANSACTION_resolveReceiver = 5 ;
        static final int  TRANSACTION_getApplicationInfo = 6 ;
        static final int  TRANSACTION_getPackageInfo = 7 ;
        static final int  TRANSACTION_getServiceInfo = 8 ;
        static final int  TRANSACTION_getActivityInfo = 9 ;
        static final int  TRANSACTION_getReceiverInfo = 10 ;
        static final int  TRANSACTION_getProviderInfoFromComponent = 11 ;
        static final int  TRANSACTION_getInstalledApplications = 12 ;
        static final int  TRANSACTION_getInstalledPackages = 13 ;
        static final int  TRANSACTION_queryIntentContentProviders = 14 ;
        static final int  TRANSACTION_queryIntentServices = 15 ;
        static final int  TRANSACTION_queryIntentActivities = 16 ;
        static final int  TRANSACTION_queryBroadcastReceivers = 17 ;
        static final int  TRANSACTION_queryContentProviders = 18 ;
        static final int  TRANSACTION_isPackageAvailable = 19 ;
        static final int  TRANSACTION_getInstalledPackageStates = 20 ;
        static final int  TRANSACTION_getLaunchIntent = 21 ;
        static final int  TRANSACTION_setComponentEnabledState = 22 ;
        static final int  TRANSACTION_setComponentEnabledSettings = 23 ;
        static final int  TRANSACTION_getComponentEnabledSetting = 24 ;
        static final int  TRANSACTION_setApplicationEnabledSetting = 25 ;
        static final int  TRANSACTION_getPackageUid = 26 ;
        static final int  TRANSACTION_getPackagesForUid = 27 ;
        static final int  TRANSACTION_getApplicationFlags = 28 ;
        static final int  TRANSACTION_getPermissionInfo = 29 ;
        static final int  TRANSACTION_getPermissionGroupInfo = 30 ;
        static final int  TRANSACTION_queryPermissionsByGroup = 31 ;
        static final int  TRANSACTION_queryPermissionGroups = 32 ;
        static final int  TRANSACTION_getPackagesInfo = 33 ;
        static final int  TRANSACTION_checkPackagePermission = 34 ;
        static final int  TRANSACTION_getApplicationEnabledSetting = 35 ;
        static final int  TRANSACTION_getInstalledApplicationsForUser = 36 ;
        static final int  TRANSACTION_clearPackageData = 37 ;
        static final int  TRANSACTION_clearApplicationCache = 38 ;
        static final int  TRANSACTION_getPackageSizeInfo = 39 ;
        static final int  TRANSACTION_clearApplicationUserData = 40 ;
        static final int  TRANSACTION_deletePackage = 41 ;
        static final int  TRANSACTION_setPackageStopped = 42 ;



        /**
         * Each case reads the arguments in the order the proxy wrote them, calls the
         * implementation, then writes the exception header followed by the result. If an
         * implementation throws, the exception leaves onTransact before writeNoException is
         * written.
         */
        @Override
        public final boolean onTransact(int code,Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This code is answered with the bare descriptor string and no interface check, so
                // a caller can ask which interface this binder serves.
                case 1598968902: {
                    reply.writeString("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    return true;
                }



                case TRANSACTION_getProviderInfoFromComponent:
                {
                    // Every case checks the token first; a mismatch throws SecurityException
                    // before any argument is read.
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ComponentName _arg0 = (ComponentName) ParcelUtils.readParcelable(data, ComponentName.CREATOR);
                    long _arg1 = data.readLong();
                    int _arg2 = data.readInt();


                    ProviderInfo _result = getProviderInfoFromComponent(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is being
                    // written as a return value.
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_queryPermissionGroups:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();

                    // The wire has the package name and then the uid, so they are passed back in
                    // (uid, packageName) order.
                    ArrayList _result = queryPermissionGroups(_arg1,_arg0);
                    reply.writeNoException();
                    // Written as count plus markers, matching createTypedArrayList in the proxy; a
                    // null result becomes -1.
                    ParcelUtils.writeParcelableList(Parcelable.PARCELABLE_WRITE_RETURN_VALUE, reply, _result);
                    return true;
                }


                case TRANSACTION_resolveService:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    Intent _arg0 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    long _arg1 = data.readLong();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();

                    // Restores parameter order from the wire order intent, param, type, user id.
                    ResolveInfo _result = resolveService(_arg3, _arg1, _arg0, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getInstalledApplicationsForUser:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();

                    // This code reaches getPersistentApplications, with the user id passed first
                    // and the calling uid second.
                    ArrayList _result = getPersistentApplications(_arg0,_arg1);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableList(Parcelable.PARCELABLE_WRITE_RETURN_VALUE, reply, _result);
                    return true;
                }


                case TRANSACTION_setComponentEnabledState:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ComponentName _arg0 = (ComponentName) ParcelUtils.readParcelable(data, ComponentName.CREATOR);
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();

                    // The component was read first, but it is passed last, as
                    // setComponentEnabledState expects.
                    setComponentEnabledState(_arg1, _arg2, _arg0);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_queryContentProviders:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    long _arg2 = data.readLong();
                    int  _arg3 = data.readInt();

                    // The arguments were written in parameter order, so they pass straight
                    // through.
                    VParceledListSlice<ProviderInfo> _result = queryContentProviders(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getPermissionInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    long _arg2 = data.readLong();
                    int _arg3 = data.readInt();

                    PermissionInfo _result = getPermissionInfo(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getInstalledPackages:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    long _arg0 = data.readLong();
                    int _arg1 = data.readInt();

                    // The long was read first, so the user id (_arg1) is passed first to match
                    // getInstalledPackages.
                    VParceledListSlice _result = getInstalledPackages(_arg1,_arg0);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getPackageSizeInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // asInterface of a null binder gives null; otherwise it gives an
                    // IPackageStatsObserver that forwards to the caller's binder.
                    IPackageStatsObserver _arg2 = IPackageStatsObserver.Stub.asInterface(data.readStrongBinder());
                    getPackageSizeInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_getServiceInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ComponentName _arg0 = (ComponentName) ParcelUtils.readParcelable(data, ComponentName.CREATOR);
                    long  _arg1 = data.readLong();
                    int _arg2 = data.readInt();
                    // Component, long, int are read in proxy order and passed through unchanged.
                    ServiceInfo _result = getServiceInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_clearApplicationUserData:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();

                    // Package name then user id on the wire, swapped back for the call.
                    clearApplicationUserData(_arg1, _arg0);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_checkPackagePermission:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    // The user id was written first here, so the values pass through in read
                    // order.
                    int _result = checkPackagePermission(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }


                case TRANSACTION_resolveActivity:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    Intent _arg0 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    long  _arg1 = data.readLong();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();

                    // Wire order intent, param, type, user id, reordered for resolveActivity.
                    ResolveInfo _result = resolveActivity(_arg3, _arg1, _arg0, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_deletePackage:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // TRANSACTION_deletePackage lands here and calls uninstallPackage with the
                    // user id first.
                    uninstallPackage(_arg1, _arg0);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_getReceiverInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ComponentName _arg0 = (ComponentName) ParcelUtils.readParcelable(data, ComponentName.CREATOR);
                    long  _arg1 = data.readLong();
                    int _arg2 = data.readInt();

                    // Same layout as getActivityInfo; only the code and the method differ.
                    ActivityInfo _result = getReceiverInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getInstalledApplications:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    // The long is read into _arg1 and the user id into _arg0, so the call below
                    // can keep parameter order.
                    long _arg1 = data.readLong();
                    int _arg0 = data.readInt();

                    ArrayList _result = getInstalledApplications(_arg0,_arg1);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableList(Parcelable.PARCELABLE_WRITE_RETURN_VALUE, reply, _result);
                    return true;
                }


                case TRANSACTION_getActivityInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ComponentName _arg0 = (ComponentName) ParcelUtils.readParcelable(data, ComponentName.CREATOR);
                    long  _arg1 = data.readLong();
                    int _arg2 = data.readInt();

                    ActivityInfo _result = getActivityInfo(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_clearApplicationCache:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // TRANSACTION_clearApplicationCache reaches deleteApplicationCacheFiles with
                    // the user id first.
                    deleteApplicationCacheFiles(_arg1, _arg0);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_getPackageUid:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // Package name then user id on the wire; the int result is written raw after
                    // the header.
                    int _result = getPackageUid(_arg1, _arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }


                case TRANSACTION_setComponentEnabledSettings:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    // Rebuilds the elements with PackageManager.ComponentEnabledSetting.CREATOR; a
                    // count of -1 from a null list gives null.
                    List _arg0 = data.createTypedArrayList(PackageManager.ComponentEnabledSetting.CREATOR);
                    int _arg1 = data.readInt();
                    setComponentEnabledSettings(_arg1, _arg0);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_queryIntentActivities:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    Intent _arg0 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    long _arg1 = data.readLong();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();

                    // Wire order intent, param, type, user id, reordered for
                    // queryIntentActivities.
                    VParceledListSlice _result = queryIntentActivities(_arg3, _arg1, _arg0, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_queryIntentServices:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    Intent _arg0 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    long _arg1 = data.readLong();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();

                    // Same layout and reordering as queryIntentActivities.
                    VParceledListSlice _result = queryIntentServices(_arg3, _arg1, _arg0, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getLaunchIntent:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // Package name then user id, swapped back for getLaunchIntent.
                    Intent _result = getLaunchIntent(_arg1, _arg0);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getApplicationInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    long  _arg1 = data.readLong();
                    int  _arg2 = data.readInt();
                    // The user id was read last but is passed first.
                    ApplicationInfo _result = getApplicationInfo(_arg2, _arg1, _arg0);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_queryPermissionsByGroup:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    long _arg2 = data.readLong();
                    int _arg3 = data.readInt();

                    // The four values are passed in the order they were read, which is parameter
                    // order.
                    ArrayList _result = queryPermissionsByGroup(_arg0, _arg1,_arg2,_arg3);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableList(Parcelable.PARCELABLE_WRITE_RETURN_VALUE, reply, _result);
                    return true;
                }


                case TRANSACTION_getApplicationEnabledSetting:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    // The user id is read first, matching the proxy, which writes it before the
                    // package name.
                    int _result = getApplicationEnabledSetting(_arg0,_arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }


                case TRANSACTION_resolveReceiver:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    Intent _arg0 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    String _arg1 = data.readString();
                    long _arg2 = data.readLong();
                    int _arg3 = data.readInt();
                    // The string is read before the long here, matching resolveIntent in the
                    // proxy, which writes resolvedType first.
                    ResolveInfo _result = resolveIntent(_arg3, _arg2, _arg0, _arg1);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getPackagesInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String[] _arg0 = data.createStringArray();
                    int _arg1 = data.readInt();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    // A null apps array arrives as null from createStringArray and is passed on as
                    // is.
                    ArrayList _result = getPackagesInfo(_arg0,_arg1,_arg2, _arg3);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableList(Parcelable.PARCELABLE_WRITE_RETURN_VALUE, reply, _result);
                    return true;
                }


                case TRANSACTION_getPackageInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    int _arg2 = data.readInt();
                    // Package name, long, user id, passed with the user id first.
                    PackageInfo _result = getPackageInfo(_arg2, _arg1, _arg0);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_clearPackageData:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // TRANSACTION_clearPackageData reaches resetPackageData with the user id
                    // first.
                    resetPackageData(_arg1, _arg0);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_getApplicationFlags:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    int _arg2 = data.readInt();
                    // TRANSACTION_getApplicationFlags is served by the three-argument
                    // getPackageUid, and its int is written raw.
                    int _result = getPackageUid(_arg2, _arg1,_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }


                case TRANSACTION_installPackage:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    // Both strings are read first; the installer name (_arg1) is passed last, and
                    // flags and userId in between.
                    InstallResult _result = installPackage(_arg0, _arg2, _arg3, _arg1);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getComponentEnabledSetting:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    ComponentName _arg0 = (ComponentName) ParcelUtils.readParcelable(data, ComponentName.CREATOR);
                    int _arg1 = data.readInt();
                    // Component then user id; the enabled setting is written as a raw int.
                    int _result = getComponentEnabledSetting(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }


                case TRANSACTION_setApplicationEnabledSetting:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    // Wire order here is package name, new enabled state, user id.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    // Stores the new enabled state of a known package for the given user
                    PackageManagerService service = (PackageManagerService) this;
                    // Holding the registry read lock for the whole update keeps out any holder of
                    // the write lock. The lock is released in finally even if saving throws.
                    ReentrantReadWriteLock.ReadLock lock = service.packageLock.readLock();
                    lock.lock();
                    try {
                        // An unknown package is ignored: nothing is stored, and the caller still
                        // gets a normal empty reply.
                        if ((VPackageInfo) service.packageRegistry.packageInfos.get(_arg0) != null) {
                            VPackageStateManager manager = VPackageStateManager.Companion.getInstance();
                            boolean changed;
                            // Synchronizing on packageStates makes the read, compare and write one
                            // step relative to other code that locks the same map.
                            synchronized (manager.packageStates) {
                                VPackageUserState userState = manager.getUserState(_arg2, _arg0);
                                VPackageState state = userState.state;
                                // Example: a stored state of 0 and a request of 2 sets changed and
                                // saves; a repeated request of 2 finds the values equal and skips
                                // the save.
                                if (state.enabledState != _arg1) {
                                    state.enabledState = _arg1;
                                    changed = true;
                                } else {
                                    changed = false;
                                }
                                if (changed) {
                                    // The state is written out only on a real change, so repeated
                                    // identical requests do not rewrite it.
                                    VPackageUserState.save(_arg0, _arg2, userState);
                                }
                            }
                            // The log line needs a change, a new state that is one of the three
                            // disabled values, and DebugConfig.DEBUG on; it runs outside the
                            // synchronized block but still under the read lock.
                            if (changed
                                    && (_arg1 == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                                    || _arg1 == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                                    || _arg1 == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
                                    && DebugConfig.DEBUG) {
                                Log.d("PackageManagerService", "close " + _arg0);
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                    // The reply carries only the exception header, whether or not anything
                    // changed.
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_setPackageStopped:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int  _arg1 = data.readInt();
                    // TRANSACTION_setPackageStopped reaches forceStopPackage with the user id
                    // first.
                    forceStopPackage(_arg1, _arg0);
                    reply.writeNoException();
                    return true;
                }


                case TRANSACTION_queryIntentContentProviders:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    Intent _arg0 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    long _arg1 = data.readLong();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();

                    // Wire order intent, param, type, user id, reordered for
                    // queryIntentContentProviders.
                    VParceledListSlice _result = queryIntentContentProviders(_arg3, _arg1, _arg0, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_isPackageAvailable:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();

                    boolean _result = isPackageAvailable(_arg1,_arg0);
                    reply.writeNoException();
                    // The boolean is encoded as 1 or 0, which the proxy reads back as nonzero for
                    // true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }


                case TRANSACTION_getInstalledPackageStates:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    // Only a user id is read for this code.
                    int _arg0 = data.readInt();
                    // Collects every package installed for the user together with its user state
                    PackageManagerService service = (PackageManagerService) this;
                    PackageSettingsStore cache = service.packageRegistry;
                    ReentrantReadWriteLock.ReadLock lock = service.packageLock.readLock();
                    // The lock is taken before the try, so the finally block runs only once the
                    // lock is actually held.
                    lock.lock();
                    VParceledListSlice _result;
                    try {
                        ArrayList list = new ArrayList<>();
                        // Each key of packageInfos is a package name; only packages that
                        // VPackageStateManager reports as installed for this user are kept.
                        for (Object item : cache.packageInfos.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            if (VPackageStateManager.Companion.getInstance().isInstalled(_arg0, (String) entry.getKey())) {
                                // The user state is fetched again for each kept package and stored
                                // in the InstalledPackage with the name and user id.
                                VPackageUserState state = VPackageStateManager.Companion.getInstance()
                                        .getUserState(_arg0, (String) entry.getKey());
                                list.add(new InstalledPackage((String) entry.getKey(), _arg0, state));
                            }
                        }
                        // An empty registry, or no package installed for this user, yields an
                        // empty slice rather than null, so the reply marker is always 1.
                        _result = new VParceledListSlice<>(list);
                    } finally {
                        // The lock is released before the reply is written, so marshalling the
                        // list does not block writers.
                        lock.unlock();
                    }
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getPermissionGroupInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // The long is read and discarded; it must still be consumed so that the
                    // following readInt gets the user id.
                    data.readLong();
                    int _arg2 = data.readInt();
                    // Looks up a permission group declared by the given package
                    PackageManagerService service = (PackageManagerService) this;
                    ReentrantReadWriteLock.ReadLock lock = service.packageLock.readLock();
                    lock.lock();
                    PermissionGroupInfo _result;
                    try {
                        // Lookup is by package name (_arg1); _arg0 is the name of the group to
                        // find in that package.
                        VPackageInfo packageInfo = (VPackageInfo) service.packageRegistry.packageInfos.get(_arg1);
                        _result = null;
                        // The result stays null when the package is unknown, is not installed for
                        // this user, or declares no permission groups.
                        if (packageInfo != null) {
                            if (VPackageStateManager.Companion.getInstance().isInstalled(_arg2, _arg1)) {
                                PackageParser.Package pkg = packageInfo.pkg;
                                if (pkg.permissionGroups != null) {
                                    for (PackageParser.PermissionGroup group : pkg.permissionGroups) {
                                        PermissionGroupInfo groupInfo = group.info;
                                        // A group matches only when its info belongs to this
                                        // package and its name equals the requested name, both
                                        // compared with ViewHelper.equalsNullSafe; the first match
                                        // wins.
                                        if (groupInfo != null && ViewHelper.equalsNullSafe(groupInfo.packageName, _arg1)
                                                && ViewHelper.equalsNullSafe(group.info.name, _arg0)) {
                                            _result = group.info;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                    // A null group crosses as marker 0 and reaches the caller as null.
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

                case TRANSACTION_getPackagesForUid:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    String[] _result = getPackagesForUid(_arg0,_arg1);
                    reply.writeNoException();
                    // writeStringArray also encodes a null array, which the proxy's
                    // createStringArray turns back into null.
                    reply.writeStringArray(_result);
                    return true;
                }


                case TRANSACTION_queryBroadcastReceivers:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    Intent _arg0 = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                    long _arg1 = data.readLong();
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();

                    // Same reordering as the other intent queries.
                    VParceledListSlice _result = queryBroadcastReceivers(_arg3, _arg1, _arg0, _arg2);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }


                case TRANSACTION_getProviderInfo:
                {
                    data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    int _arg2 = data.readInt();

                    // The name is read first but passed last, after the user id and the long.
                    ProviderInfo _result = getProviderInfo(_arg2, _arg1, _arg0);
                    reply.writeNoException();
                    ParcelUtils.writeParcelableOrNull(reply, _result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }

            }
            // Codes from 1 to 16777215 that are not handled above still get the token check, so a
            // caller with the wrong token gets SecurityException. Otherwise the default onTransact
            // handles the code, which for an unknown code means returning false.
            if (code >= 1 && code <= 16777215) {
                // Unknown user transaction codes are still checked against the interface token
                data.enforceInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
