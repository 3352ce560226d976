/*
 * Defines a binder interface for a virtual activity manager service, together with its
 * service-side dispatcher and its client-side proxy. A client calls a method on Stub.Proxy2. The
 * proxy writes the interface token and the arguments into a Parcel, sends it to the remote binder
 * under a fixed transaction code, then reads back an exception marker and the result. On the
 * service side, Stub.onTransact checks the token, reads the same fields in the same order, calls
 * the concrete implementation and writes the reply. ParcelHelper provides the nullable-object
 * encoding both sides share: an int presence marker followed by the object's own fields. Any
 * change to one method's field order or transaction code must be made in both Proxy2 and
 * onTransact together.
 */
package app.am;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

import java.util.List;

/**
 * Each method is one synchronous remote call, and each declares RemoteException because the
 * proxy's transact can fail in transport. Several list results are raw List types; the element
 * type on the wire is fixed by which Parcel list call each side uses.
 */
public interface IVActivityManager extends IInterface {
    /**
     * The intent and the returned ComponentName may both be null; each crosses the binder behind a
     * presence marker, so null arrives as null on the other side.
     */
    ComponentName startServiceIntent(Intent service, String resolvedType, boolean requireForeground, int userId) throws RemoteException;

    /**
     * Only the int written by the service side reaches the client, not the value the
     * implementation returns.
     */
    int bindService(Intent service, String resolvedType, int userId) throws RemoteException;

    /**
     * The IBinder travels as a strong binder reference, so the receiver gets a usable handle to
     * the same object rather than a copy.
     */
    void publishService(ComponentName name, IBinder service, int userId, int flags) throws RemoteException;

    Intent getBroadcastIntent(Intent service, String resolvedType, int userId) throws RemoteException;

    IBinder peekService(Intent service, String resolvedType, int userId) throws RemoteException;

    void unbindService(Intent service, int userId) throws RemoteException;

    void stopService(Intent service, int userId) throws RemoteException;

    /**
     * On the wire gid comes first, before the intent. The options Bundle and the intent are
     * nullable and use the presence-marker encoding.
     */
    int startActivity(int gid, Intent intent, String resolvedType, IBinder token, String resultWho, int requestCode, int flags, Bundle options) throws RemoteException;

    void sendPendingResult(Intent resultTo, PendingResultWrapper sourcePendingResult, int realCode) throws RemoteException;

    void forceStopPackage(String packageName) throws RemoteException;

    void setServiceForeground(IBinder token, String classname, int id, int flags) throws RemoteException;

    /**
     * The wire order is token then gid, the reverse of the parameter order; the stub reads them in
     * wire order and swaps them back when calling.
     */
    String getPackageForToken(int gid, IBinder token) throws RemoteException;

    /**
     * The result is carried with Parcel.writeList and readArrayList instead of the typed-list
     * encoding, so its elements must be values that writeList can tag and that Proxy2's class
     * loader can rebuild.
     */
    List getContentProviders(ProviderInfo providerInfo, int userId) throws RemoteException;

    /**
     * The elements must be Parcelable. The service side writes them with
     * ParcelHelper.writeTypedList and the proxy rebuilds them as RunningAppProcessInfo.
     */
    List getRunningAppProcesses(int gid, String packageName) throws RemoteException;

    List getRunningServices(int gid, String packageName) throws RemoteException;

    List<ActivityManager.RunningTaskInfo> getRunningTasks(String packageName, int maxNum, int flags) throws RemoteException;

    /**
     * On the wire packageName is written first, ahead of maxNum, flags and gid, although it is the
     * last parameter here.
     */
    List getRecentTasks(int maxNum, int flags, int gid, String packageName) throws RemoteException;

    int getProcessLimit(int gid) throws RemoteException;

    /**
     * The fourth argument is carried as the permission string: the proxy writes it second, after
     * pid, and the stub passes what it read in that slot back in the fourth position.
     */
    int checkPermission2(int pid, int uid, int gid, String packageName) throws RemoteException;

    /**
     * The wire order is uri, mode, then gid, so gid moves from first parameter to last field.
     */
    int checkUriPermission(int gid, String uri, String mode) throws RemoteException;

    void setProcessLimit(int max) throws RemoteException;

    /**
     * The boolean answer is sent as an int, 1 for true and 0 for false, and any nonzero value is
     * read back as true.
     */
    public boolean isIntentAllowed(Intent service, int gid) throws RemoteException;

    /**
     * Service implementations extend Stub and supply the interface methods. Stub is itself the
     * Binder object, so incoming transactions reach onTransact on the same instance that holds the
     * implementation.
     */
    abstract class Stub extends Binder implements IVActivityManager {
        /**
         * Serves two roles: as the transact flags it means a two-way call that blocks until the
         * reply arrives, and as parcelable write flags it asks for no special handling.
         */
        public static final int NO_FLAGS = 0;
        /**
         * Interface token written by every proxy call and checked by enforceInterface on the
         * service side; if the two strings differ, enforceInterface throws a SecurityException and
         * the call never reaches an implementation.
         */
        static final String DESCRIPTOR = "com.ixbevia.cat.vsystem.core.system.am.IVActivityManagerService";

        /**
         * Codes are consecutive from IBinder.FIRST_CALL_TRANSACTION, which is 1. For example,
         * TRANSACTION_SET_PROCESS_LIMIT is 1 + 21 = 22. A client and a service built with
         * different numbering would dispatch calls to the wrong method, so existing codes must
         * keep their values.
         */
        static final int TRANSACTION_START_SERVICE_INTENT = (IBinder.FIRST_CALL_TRANSACTION + 0); //1
        static final int TRANSACTION_BIND_SERVICE = (IBinder.FIRST_CALL_TRANSACTION + 1);        //2
        static final int TRANSACTION_PUBLISH_SERVICE = (IBinder.FIRST_CALL_TRANSACTION + 2);      //3
        static final int TRANSACTION_GET_BROADCAST_INTENT = (IBinder.FIRST_CALL_TRANSACTION + 3);  //4
        static final int TRANSACTION_PEEK_SERVICE = (IBinder.FIRST_CALL_TRANSACTION + 4);   //5
        static final int TRANSACTION_UNBIND_SERVICE = (IBinder.FIRST_CALL_TRANSACTION + 5); //6
        static final int TRANSACTION_STOP_SERVICE = (IBinder.FIRST_CALL_TRANSACTION + 6);   //7
        static final int TRANSACTION_START_ACTIVITY = (IBinder.FIRST_CALL_TRANSACTION + 7);  //8
        static final int TRANSACTION_SEND_PENDING_RESULT = (IBinder.FIRST_CALL_TRANSACTION + 8); //9
        static final int TRANSACTION_FORCE_STOP_PACKAGE = (IBinder.FIRST_CALL_TRANSACTION + 9);  //10
        static final int TRANSACTION_SET_SERVICE_FOREGROUND = (IBinder.FIRST_CALL_TRANSACTION + 10);  //11
        static final int TRANSACTION_GET_PACKAGE_FOR_TOKEN = (IBinder.FIRST_CALL_TRANSACTION + 11);  //12
        static final int TRANSACTION_GET_CONTENT_PROVIDERS = (IBinder.FIRST_CALL_TRANSACTION + 12);  //13
        static final int TRANSACTION_GET_RUNNING_APP_PROCESSES = (IBinder.FIRST_CALL_TRANSACTION + 13);  //14
        static final int TRANSACTION_GET_RUNNING_SERVICES = (IBinder.FIRST_CALL_TRANSACTION + 14);  //15
        static final int TRANSACTION_GET_RUNNING_TASKS = (IBinder.FIRST_CALL_TRANSACTION + 15);  //16
        static final int TRANSACTION_GET_RECENT_TASKS = (IBinder.FIRST_CALL_TRANSACTION + 16);  //17
        static final int TRANSACTION_GET_PROCESS_LIMIT = (IBinder.FIRST_CALL_TRANSACTION + 17);  //18
        static final int TRANSACTION_CHECK_PERMISSION2 = (IBinder.FIRST_CALL_TRANSACTION + 18);  //19
        static final int TRANSACTION_CHECK_URI_PERMISSION = (IBinder.FIRST_CALL_TRANSACTION + 19);  //20
        static final int TRANSACTION_IS_INTENT_ALLOWED = (IBinder.FIRST_CALL_TRANSACTION + 20);  //21
        static final int TRANSACTION_SET_PROCESS_LIMIT = (IBinder.FIRST_CALL_TRANSACTION + 21);  //22

        /**
         * Lets a Stub be handed out wherever an IInterface is expected, because the binder and the
         * implementation are one object.
         */
        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming call: it reads arguments in exactly the order Proxy2 wrote them,
         * calls the implementation, then writes a no-exception marker followed by the result. If
         * the implementation throws, the marker and result are never written here.
         */
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes in the user call range carry an interface token; system codes such as
            // INTERFACE_TRANSACTION fall outside the range and must skip this check, since their
            // callers write no token.
            if (code >= TRANSACTION_START_SERVICE_INTENT && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            // Answers the binder framework's descriptor query before the switch, so this code
            // never reaches the default branch.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Stays true for every handled code; only the default branch can change it, to
            // whatever Binder's own handling returns.
            boolean result = true;
            switch (code) {
                case TRANSACTION_START_SERVICE_INTENT:
                    // Reads the int presence marker first; a 0 marker produces a null intent that
                    // is still passed to startServiceIntent.
                    Intent intent = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    String type = data.readString();
                    // The proxy encodes the boolean as 1 or 0, and any nonzero value counts as
                    // true.
                    boolean requireForeground = data.readInt() != 0;
                    int userId = data.readInt();

                    ComponentName result2 = startServiceIntent(intent, type, requireForeground, userId);
                    // Must precede the result, because the proxy's readException consumes this
                    // marker before reading anything else.
                    reply.writeNoException();
                    // The flag value marks the object as a return value when it writes itself; a
                    // null result is written as a single 0 marker.
                    ParcelHelper.writeNullableParcelable(reply, result2, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_BIND_SERVICE:
                    Intent intent2 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    String type2 = data.readString();
                    int userId2 = data.readInt();
                    // The int the implementation returns is discarded at this point.
                    bindService(intent2, type2, userId2);
                    reply.writeNoException();
                    // the reply always carries 0, whatever the call returns
                    reply.writeInt(0);
                    break;
                case TRANSACTION_PUBLISH_SERVICE:
                    ComponentName name = (ComponentName) ParcelHelper.readParcelable(data, ComponentName.CREATOR);
                    // Yields the binder the caller wrote, or a handle to it, or null if the caller
                    // wrote null.
                    IBinder binder = data.readStrongBinder();
                    int userId3 = data.readInt();
                    int flags2 = data.readInt();
                    publishService(name, binder, userId3, flags2);
                    reply.writeNoException();
                    break;
                case TRANSACTION_GET_BROADCAST_INTENT:
                    Intent intent3 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    String type3 = data.readString();
                    int userId4 = data.readInt();
                    Intent result4 = getBroadcastIntent(intent3, type3, userId4);
                    reply.writeNoException();
                    ParcelHelper.writeNullableParcelable(reply, result4, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    break;
                case TRANSACTION_PEEK_SERVICE:
                    Intent intent4 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    String type4 = data.readString();
                    int userId5 = data.readInt();
                    IBinder result5 = peekService(intent4, type4, userId5);
                    reply.writeNoException();
                    reply.writeStrongBinder(result5);
                    break;
                case TRANSACTION_UNBIND_SERVICE:
                    Intent intent5 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    int userId6 = data.readInt();
                    unbindService(intent5, userId6);
                    reply.writeNoException();
                    break;
                case TRANSACTION_STOP_SERVICE:
                    Intent intent6 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    int userId7 = data.readInt();
                    stopService(intent6, userId7);
                    reply.writeNoException();
                    break;
                case TRANSACTION_START_ACTIVITY:
                    // gid leads the argument block here, matching the proxy's startActivity, which
                    // writes it before the intent.
                    int gid = data.readInt();
                    Intent intent7 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    String type5 = data.readString();
                    IBinder binder2 = data.readStrongBinder();
                    // This string is the resultWho argument and may be null.
                    String str = data.readString();
                    int requestCode = data.readInt();
                    int flags3 = data.readInt();
                    // A 0 presence marker yields null options.
                    Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    int result6 = startActivity(gid, intent7, type5, binder2, str, requestCode, flags3, bundle);
                    reply.writeNoException();
                    // The implementation's int is passed back unchanged, unlike the bindService
                    // case.
                    reply.writeInt(result6);
                    break;
                case TRANSACTION_SEND_PENDING_RESULT:
                    Intent intent8 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    // The wrapper is rebuilt through its own CREATOR, so its writeToParcel and
                    // CREATOR must stay in step with each other.
                    PendingResultWrapper pendingResult = (PendingResultWrapper) ParcelHelper.readParcelable(data, PendingResultWrapper.CREATOR);
                    int realCode = data.readInt();
                    sendPendingResult(intent8, pendingResult, realCode);
                    reply.writeNoException();
                    break;
                case TRANSACTION_FORCE_STOP_PACKAGE:
                    String packageName = data.readString();
                    forceStopPackage(packageName);
                    reply.writeNoException();
                    break;
                case TRANSACTION_SET_SERVICE_FOREGROUND:
                    IBinder binder3 = data.readStrongBinder();
                    String className = data.readString();
                    int flags4 = data.readInt();
                    // Field order is what binds values to parameters: the third int read here
                    // carries the proxy's id argument and the fourth its flags argument, and they
                    // are passed on in that same order.
                    int result7 = data.readInt();
                    setServiceForeground(binder3, className, flags4, result7);
                    reply.writeNoException();
                    break;
                case TRANSACTION_GET_PACKAGE_FOR_TOKEN:
                    // The token precedes the int on the wire; the call below passes them as (int,
                    // token) to match the interface's parameter order.
                    IBinder binder4 = data.readStrongBinder();
                    int uid = data.readInt();
                    String pkg = getPackageForToken(uid, binder4);
                    reply.writeNoException();
                    reply.writeString(pkg);
                    break;
                case TRANSACTION_GET_CONTENT_PROVIDERS:
                    ProviderInfo providerInfo = (ProviderInfo) ParcelHelper.readParcelable(data, ProviderInfo.CREATOR);
                    int userId8 = data.readInt();
                    // writeList tags each element with its type, which is why the proxy side can
                    // read the list with a class loader and no element CREATOR.
                    List<IBinder> list = getContentProviders(providerInfo, userId8);
                    reply.writeNoException();
                    reply.writeList(list);
                    break;
                case TRANSACTION_GET_RUNNING_APP_PROCESSES:
                    String packageName2 = data.readString();
                    int uid2 = data.readInt();
                    // The implementation's raw List is used as typed; writeTypedList later casts
                    // each element to Parcelable, so a non-Parcelable element fails there with a
                    // ClassCastException.
                    List<ActivityManager.RunningAppProcessInfo> processInfos = getRunningAppProcesses(uid2, packageName2);
                    reply.writeNoException();
                    // Writes the element count, then each element behind a presence marker. This
                    // is the layout the proxy's createTypedArrayList expects.
                    ParcelHelper.writeTypedList(reply, processInfos);
                    break;
                case TRANSACTION_GET_RUNNING_SERVICES:
                    String packageName3 = data.readString();
                    int uid3 = data.readInt();
                    List<ActivityManager.RunningServiceInfo> serviceInfos = getRunningServices(uid3, packageName3);
                    reply.writeNoException();
                    ParcelHelper.writeTypedList(reply, serviceInfos);
                    break;
                case TRANSACTION_GET_RUNNING_TASKS:
                    String packageName4 = data.readString();
                    int maxNum = data.readInt();
                    int taskFlags = data.readInt();
                    // maxNum and taskFlags are passed to the implementation exactly as the client
                    // sent them, with no range checks here.
                    List<ActivityManager.RunningTaskInfo> taskInfos = getRunningTasks(packageName4, maxNum, taskFlags);
                    reply.writeNoException();
                    ParcelHelper.writeTypedList(reply, taskInfos);
                    break;
                case TRANSACTION_GET_RECENT_TASKS:
                    String packageName5 = data.readString();
                    int maxNum2 = data.readInt();
                    int flags5 = data.readInt();
                    int gid2 = data.readInt();
                    // The package name was read first but is passed last, matching the interface
                    // parameter order.
                    List<ActivityManager.RecentTaskInfo> recentTasks = getRecentTasks(maxNum2, flags5, gid2, packageName5);
                    reply.writeNoException();
                    ParcelHelper.writeTypedList(reply, recentTasks);
                    break;
                case TRANSACTION_GET_PROCESS_LIMIT:
                    int gid3 = data.readInt();
                    int processLimit = getProcessLimit(gid3);
                    reply.writeNoException();
                    reply.writeInt(processLimit);
                    break;
                case TRANSACTION_CHECK_PERMISSION2:
                    int pid = data.readInt();
                    // The permission sits second on the wire, between pid and uid.
                    String permission = data.readString();
                    int uid4 = data.readInt();
                    int gid4 = data.readInt();
                    // The string read as the permission is passed in the fourth position, where
                    // the interface names that parameter packageName.
                    int permissionResult = checkPermission2(pid, uid4, gid4, permission);
                    reply.writeNoException();
                    reply.writeInt(permissionResult);
                    break;
                case TRANSACTION_CHECK_URI_PERMISSION:
                    String uri = data.readString();
                    String mode = data.readString();
                    int gid5 = data.readInt();
                    // gid was read last but is passed first, matching the interface parameter
                    // order.
                    int uriPermissionResult = checkUriPermission(gid5, uri, mode);
                    reply.writeNoException();
                    reply.writeInt(uriPermissionResult);
                    break;
                case TRANSACTION_IS_INTENT_ALLOWED:
                    Intent intent9 = (Intent) ParcelHelper.readParcelable(data, Intent.CREATOR);
                    int gid6 = data.readInt();
                    boolean allowed = isIntentAllowed(intent9, gid6);
                    reply.writeNoException();
                    // true travels as 1 and false as 0; the proxy treats any nonzero value as
                    // true.
                    reply.writeInt(allowed ? 1 : 0);
                    break;
                case TRANSACTION_SET_PROCESS_LIMIT:
                    int maxProcesses = data.readInt();
                    setProcessLimit(maxProcesses);
                    reply.writeNoException();
                    break;
                default:
                    // Codes not listed here, including other system transactions, are left to
                    // Binder's default handling, and its return value becomes the result.
                    result = super.onTransact(code, data, reply, flags);
            }
            return result;
        }

        /**
         * Client-side proxy. The remote field must be assigned before any call, because every
         * method transacts on it directly. Each method obtains two Parcels, writes the token and
         * arguments, makes a blocking transact, rethrows any service exception, reads the result,
         * and recycles both Parcels in finally so they are returned even when the call throws.
         */
        public static final class Proxy2 implements IVActivityManager {
            /**
             * The binder of the service Stub, or a handle to it; asBinder returns this field.
             */
            public IBinder remote;

            /**
             * Returns the remote binder rather than this proxy, so passing the proxy along hands
             * over the service's binder.
             */
            public IBinder asBinder() {
                return this.remote;
            }

            public List<ActivityManager.RunningTaskInfo> getRunningTasks(String callingPackage, int maxNum, int flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(callingPackage);
                    data.writeInt(maxNum);
                    data.writeInt(flags);
                    // With NO_FLAGS the call blocks until the service has written its reply.
                    this.remote.transact(TRANSACTION_GET_RUNNING_TASKS, data, reply, NO_FLAGS);
                    // Rethrows an exception the service side wrote in place of the no-exception
                    // marker, and must run before the result is read.
                    reply.readException();
                    // Reads the count and then each marker-prefixed element written by
                    // writeTypedList. For example, a count of 2 followed by markers 1 and 0 gives
                    // a list of one task and one null.
                    return reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    // Recycling in finally returns both Parcels to the pool even if transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }


            public boolean isIntentAllowed(Intent service, int gid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null intent is written as a lone 0 marker and arrives at the stub as null.
                    ParcelHelper.writeNullableParcelable(_data, service, NO_FLAGS);
                    _data.writeInt(gid);
                    this.remote.transact(TRANSACTION_IS_INTENT_ALLOWED, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    // Any nonzero int counts as true, which matches the stub writing 1 for true
                    // and 0 for false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ComponentName startServiceIntent(Intent service, String type, boolean requireForeground, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, service, NO_FLAGS);
                    _data.writeString(type);
                    _data.writeInt(requireForeground ? 1 : 0);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_START_SERVICE_INTENT, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    // Returns null when the stub wrote a 0 marker because the implementation
                    // returned null.
                    return (ComponentName) ParcelHelper.readParcelable(_reply, ComponentName.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public int bindService(Intent service, String type, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, service, NO_FLAGS);
                    _data.writeString(type);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_BIND_SERVICE, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void publishService(ComponentName name, IBinder service, int userId, int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, name, NO_FLAGS);
                    // A null service binder can be written here; the stub's readStrongBinder then
                    // yields null.
                    _data.writeStrongBinder(service);
                    _data.writeInt(userId);
                    _data.writeInt(flags);
                    this.remote.transact(TRANSACTION_PUBLISH_SERVICE, _data, _reply, NO_FLAGS);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public Intent getBroadcastIntent(Intent service, String type, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, service, NO_FLAGS);
                    _data.writeString(type);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_GET_BROADCAST_INTENT, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    // A 0 marker from the stub gives null here.
                    return (Intent) ParcelHelper.readParcelable(_reply, Intent.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public IBinder peekService(Intent service, String type, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, service, NO_FLAGS);
                    _data.writeString(type);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_PEEK_SERVICE, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    // Returns the service's binder, or null if the stub wrote none.
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void unbindService(Intent service, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, service, NO_FLAGS);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_UNBIND_SERVICE, _data, _reply, NO_FLAGS);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void stopService(Intent service, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, service, NO_FLAGS);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_STOP_SERVICE, _data, _reply, NO_FLAGS);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public int startActivity(int gid, Intent intent, String resolvedType, IBinder resultTo, String resultWho, int requestCode,
                                     int flags, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // gid is written before the intent, matching the read order in onTransact.
                    _data.writeInt(gid);
                    ParcelHelper.writeNullableParcelable(_data, intent, NO_FLAGS);
                    _data.writeString(resolvedType);
                    _data.writeStrongBinder(resultTo);
                    _data.writeString(resultWho);
                    _data.writeInt(requestCode);
                    _data.writeInt(flags);
                    // Null options are written as a 0 marker only.
                    ParcelHelper.writeNullableParcelable(_data, options, NO_FLAGS);
                    this.remote.transact(TRANSACTION_START_ACTIVITY, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    // Returns the implementation's int unchanged, because the stub writes it
                    // directly.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void sendPendingResult(Intent resultTo, PendingResultWrapper sourcePendingResult, int realCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, resultTo, NO_FLAGS);
                    // Either argument may be null; each is preceded by its own presence marker.
                    ParcelHelper.writeNullableParcelable(_data, sourcePendingResult, NO_FLAGS);
                    _data.writeInt(realCode);
                    this.remote.transact(TRANSACTION_SEND_PENDING_RESULT, _data, _reply, NO_FLAGS);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void forceStopPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    this.remote.transact(TRANSACTION_FORCE_STOP_PACKAGE, _data, _reply, NO_FLAGS);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void setServiceForeground(IBinder token, String className, int id, int flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null token is allowed here and arrives at the stub as null.
                    _data.writeStrongBinder(token);
                    _data.writeString(className);
                    _data.writeInt(id);
                    _data.writeInt(flags);
                    this.remote.transact(TRANSACTION_SET_SERVICE_FOREGROUND, _data, _reply, NO_FLAGS);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public String getPackageForToken(int gid, IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The token is written before gid, the reverse of the parameter order; the
                    // stub reads them in this same order.
                    _data.writeStrongBinder(token);
                    _data.writeInt(gid);
                    this.remote.transact(TRANSACTION_GET_PACKAGE_FOR_TOKEN, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public List getContentProviders(ProviderInfo providerInfo, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelHelper.writeNullableParcelable(_data, providerInfo, NO_FLAGS);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_GET_CONTENT_PROVIDERS, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    // The class loader is used to rebuild any Parcelable elements in the list, so
                    // their classes must be visible to the loader that loaded Proxy2.
                    return _reply.readArrayList(Proxy2.class.getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public List getRunningAppProcesses(int gid, String callingPackage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The package name is written before gid, matching the order the stub reads
                    // for this code.
                    _data.writeString(callingPackage);
                    _data.writeInt(gid);
                    this.remote.transact(TRANSACTION_GET_RUNNING_APP_PROCESSES, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public List getRunningServices(int gid, String callingPackage) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same package-then-gid order as the running-processes call, paired with a
                    // different transaction code.
                    _data.writeString(callingPackage);
                    _data.writeInt(gid);
                    this.remote.transact(TRANSACTION_GET_RUNNING_SERVICES, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.createTypedArrayList(ActivityManager.RunningServiceInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            @Override
            public List getRecentTasks(int maxNum, int flags, int gid, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The package name goes first, although it is the last parameter, because the
                    // stub reads it first.
                    _data.writeString(packageName);
                    _data.writeInt(maxNum);
                    _data.writeInt(flags);
                    _data.writeInt(gid);
                    this.remote.transact(TRANSACTION_GET_RECENT_TASKS, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.createTypedArrayList(ActivityManager.RecentTaskInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public int getProcessLimit(int gid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(gid);
                    this.remote.transact(TRANSACTION_GET_PROCESS_LIMIT, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public int checkPermission2(int pid, int uid, int gid, String permission) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The wire order is pid, permission, uid, gid; the stub reads these four
                    // fields in this same order.
                    _data.writeInt(pid);
                    _data.writeString(permission);
                    _data.writeInt(uid);
                    _data.writeInt(gid);
                    this.remote.transact(TRANSACTION_CHECK_PERMISSION2, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public int checkUriPermission(int uid, String packageName, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The packageName argument fills the stub's uri field and type fills its mode
                    // field, followed by the int.
                    _data.writeString(packageName);
                    _data.writeString(type);
                    _data.writeInt(uid);
                    this.remote.transact(TRANSACTION_CHECK_URI_PERMISSION, _data, _reply, NO_FLAGS);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


            public void setProcessLimit(int processLimit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The limit is sent as given; this code applies no bounds to it.
                    _data.writeInt(processLimit);
                    this.remote.transact(TRANSACTION_SET_PROCESS_LIMIT, _data, _reply, NO_FLAGS);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }

    /**
     * Encoding helpers shared by the stub and the proxy, so that both sides of each call agree on
     * how null objects and lists appear in a Parcel.
     */
    final class ParcelHelper {
        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            // Reads one int marker: 0 yields null and nothing more is consumed; any other value
            // lets the creator read the object's fields. Callers cast the result to the creator's
            // type.
            return in.readInt() != 0 ? creator.createFromParcel(in) : null;
        }

        /**
         * Writes the count and then each element through writeNullableParcelable with flags 1, so
         * the proxy's createTypedArrayList can read it back. For example, a list [a, null] becomes
         * 2, 1, the fields of a, then 0. The list must not be null, because its size is read
         * first.
         */
        public static void writeTypedList(Parcel out, List list) {
            int N = list.size();
            out.writeInt(N);
            for (int i = 0; i < N; i++) {
                writeNullableParcelable(out, (Parcelable) list.get(i), 1);
            }
        }

        /**
         * The counterpart of readParcelable. It writes 1 followed by the object's own fields, or
         * just 0 for null, so every object slot on the wire starts with a marker.
         */
        public static <T extends Parcelable> void writeNullableParcelable(Parcel out, T parcelable, int parcelableFlags) {
            if (parcelable != null) {
                out.writeInt(1);
                parcelable.writeToParcel(out, parcelableFlags);
                return;
            }
            // A null object takes exactly one int, which is all readParcelable consumes for a 0
            // marker.
            out.writeInt(0);
        }
    }
}
