/*
 * Carries notification channel, channel group and notification calls across Binder between a
 * client and a service. Client code calls Proxy2, which writes the interface token and the
 * arguments into a pooled Parcel, sends a numbered synchronous transaction and unpacks the reply.
 * On the receiving side Stub.onTransact checks the token, reads the arguments in the same order,
 * calls NotificationManagerService, and writes a no-exception header followed by the result.
 * ParcelHelper supplies the null-marked encoding that both sides share. The argument order and
 * encoding of each numbered call must stay identical in Proxy2 and in Stub.
 */
package app.ipc3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;

import app.notification.NotificationManagerService;

import java.util.ArrayList;

public interface INotificationManager extends IInterface {

    void cancelAllNotifications(int uid, String name) throws RemoteException;

    void createNotificationChannel2(int uid, NotificationChannel channel, String name) throws RemoteException;

    void createNotificationChannelGroup2(int uid, String name, NotificationChannelGroup group) throws RemoteException;

    void deleteNotificationChannel2(int uid, String name, String name2) throws RemoteException;

    void deleteNotificationChannelGroup(int uid, String name, String name2) throws RemoteException;

    /**
     * On the client this raw list holds StatusBarNotification entries, because Proxy2 rebuilds it
     * with that creator. The service must return a list of Parcelable elements, or writeTypedList
     * fails on its cast.
     */
    ArrayList getActiveNotifications2(int uid, String pkg) throws RemoteException;

    NotificationChannel getNotificationChannel(int uid, String name, String name2) throws RemoteException;

    NotificationChannelGroup getNotificationChannelGroup(int uid, String name, String name2) throws RemoteException;

    ArrayList getNotificationChannelGroups(int uid, String pkg) throws RemoteException;

    ArrayList getNotificationChannels(int uid, String pkg) throws RemoteException;

    int getImportance(String pkg, int uid, int importance) throws RemoteException;

    /**
     * Through Stub, the value this method returns is never sent back. The caller receives the
     * notification argument as it stands after the call, so only changes made to that object reach
     * the client.
     */
    Notification getNotificationForPackage(int uid, Notification notification, String pkg) throws RemoteException;

    /**
     * Static encoding helpers used by Stub replies and by Proxy2 requests, so that nulls and lists
     * are framed the same way on both ends.
     */
    final class ParcelHelper {
        /**
         * Writes the element count, then each element with its null marker, using flags value 1
         * (Parcelable.PARCELABLE_WRITE_RETURN_VALUE). Parcel.createTypedArrayList on the proxy
         * reads this layout. For example, a two-element list becomes 2, 1, element, 1, element.
         * The list must not be null because its size is read first, and every element must be
         * Parcelable.
         */
        public static void writeTypedList(Parcel dest, ArrayList value) {
            int count = value.size();
            dest.writeInt(count);
            for (int i = 0; i < count; i++) {
                writeParcelable(dest, (Parcelable) value.get(i), 1);
            }
        }

        // A leading int marks whether a value follows (1) or it is null (0).
        public static <T extends Parcelable> void writeParcelable(Parcel parcel, T value, int parcelableFlags) {
            // The flags are passed to writeToParcel unchanged. Proxy2 passes 0 for request
            // arguments and Stub passes 1 for reply values.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, parcelableFlags);
                return;
            }
            parcel.writeInt(0);
        }

        /**
         * Mirrors writeParcelable. Any non-zero marker makes the creator read the bytes that
         * follow, while 0 yields null and reads nothing more. The return type is Object, so
         * callers cast to the creator's type.
         */
        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return in.readInt() != 0 ? creator.createFromParcel(in) : null;
        }

    }

    /**
     * Receiving side that dispatches incoming transactions to methods. Every case casts this to
     * NotificationManagerService, so the concrete object must be of that class, or a call throws
     * ClassCastException.
     */
    abstract class Stub extends Binder implements INotificationManager {

        /**
         * Token that Proxy2 writes and onTransact checks. Both ends must use the same string, and
         * it is also the answer to an interface query.
         */
        private static final String DESCRIPTOR = "com.ixbevia.cat.vsystem.core.system.app.VINotificationManager";

        public static final int TRANSACTION_base = 0x00000000;

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only codes in the user call range carry a token. INTERFACE_TRANSACTION falls outside
            // that range, so the query below is answered without a check. enforceInterface throws
            // SecurityException on a mismatched token, which ends the call before any argument is
            // read.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }

            // Each case reads arguments in exactly the order the matching Proxy2 method wrote
            // them. It writes the no-exception header before any payload because Proxy2 calls
            // readException first.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    // The service must return a non-null list, since writeTypedList reads its size
                    // before writing anything.
                    ArrayList result = ((NotificationManagerService) this).getNotificationChannelGroups(arg0, arg1);
                    reply.writeNoException();
                    ParcelHelper.writeTypedList(reply, result);
                    return true;
                }
                case 2: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    ArrayList result = ((NotificationManagerService) this).getNotificationChannels(arg0, arg1);
                    reply.writeNoException();
                    ParcelHelper.writeTypedList(reply, result);
                    return true;
                }
                case 3: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    String arg2 = data.readString();
                    // A null group is allowed: writeParcelable sends the 0 marker and Proxy2
                    // returns null.
                    NotificationChannelGroup result = ((NotificationManagerService) this).getNotificationChannelGroup(
                            arg0, arg1, arg2);
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply, result, 1);
                    return true;
                }
                case 4: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    String arg2 = data.readString();
                    NotificationChannel result = ((NotificationManagerService) this).getNotificationChannel(arg0, arg1, arg2);
                    reply.writeNoException();
                    ParcelHelper.writeParcelable(reply, result, 1);
                    return true;
                }
                case 5: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    // The group is null when the client passed null, and the service receives it
                    // that way.
                    NotificationChannelGroup arg2 = (NotificationChannelGroup)
                            ParcelHelper.readParcelable(data, NotificationChannelGroup.CREATOR);
                    ((NotificationManagerService) this).createNotificationChannelGroup2(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    int arg0 = data.readInt();
                    // Unlike the other calls, the channel comes before the package string, which
                    // matches the write order in createNotificationChannel2.
                    NotificationChannel arg1 = (NotificationChannel)
                            ParcelHelper.readParcelable(data, NotificationChannel.CREATOR);
                    String arg3 = data.readString();
                    ((NotificationManagerService) this).createNotificationChannel2(arg0, arg1, arg3);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    // The first int is the uid and the package string follows, even though
                    // getImportance takes the package as its first parameter. The third value is
                    // the importance int.
                    int arg1 = data.readInt();
                    String arg0 = data.readString();
                    int arg2 = data.readInt();
                    int result2 = ((NotificationManagerService) this).getImportance(arg0, arg1, arg2);
                    reply.writeNoException();
                    // The int result follows the header, and Proxy2 reads it back with readInt.
                    reply.writeInt(result2);
                    return true;
                }
                case 8: {
                    int arg0 = data.readInt();
                    String arg2 = data.readString();
                    // The notification is read last because Proxy2 writes it after the package
                    // string.
                    Notification arg1 = (Notification) ParcelHelper.readParcelable(data, Notification.CREATOR);
                    ((NotificationManagerService) this).getNotificationForPackage(arg0, arg1, arg2);
                    reply.writeNoException();
                    // The reply carries the notification object that was passed in.
                    ParcelHelper.writeParcelable(reply, arg1, 1);
                    return true;
                }
                case 9: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    // Same list path as case 1, but the client decodes the elements as
                    // StatusBarNotification.
                    ArrayList result = ((NotificationManagerService) this).getActiveNotifications2(arg0, arg1);
                    reply.writeNoException();
                    ParcelHelper.writeTypedList(reply, result);
                    return true;
                }
                case 10: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    String arg2 = data.readString();
                    ((NotificationManagerService) this).deleteNotificationChannel2(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case 11: {
                    // The package is read before the uid, the reverse of every other call. The
                    // service call then passes them in parameter order.
                    String arg0 = data.readString();
                    int arg1 = data.readInt();
                    ((NotificationManagerService) this).cancelAllNotifications(arg1, arg0);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    int arg0 = data.readInt();
                    String arg1 = data.readString();
                    String arg2 = data.readString();
                    ((NotificationManagerService) this).deleteNotificationChannelGroup(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // INTERFACE_TRANSACTION and codes 1 through 12 return true before this point. Every
            // other code goes to Binder's default handling, which returns false for codes it does
            // not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side that turns each interface call into a blocking transaction on remote. remote
         * must be assigned before any method is called, because every call dereferences it.
         */
        public static final class Proxy2 implements INotificationManager {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final ArrayList getNotificationChannelGroups(int uid, String pkg) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they are
                // returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    // Flags 0 make the call synchronous, so transact blocks until the service has
                    // written the reply. Code 1 must match case 1 in onTransact.
                    remote.transact(1, data, reply, 0x00000000);
                    // Rethrows an exception that the service side recorded in the reply header. On
                    // success it consumes the header, so the list data comes next.
                    reply.readException();
                    // Reads the count, then each element's marker, giving a null entry for a 0
                    // marker. The result is a null list only for a negative count, and
                    // writeTypedList never writes one.
                    return reply.createTypedArrayList(NotificationChannelGroup.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final ArrayList getNotificationChannels(int uid, String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    remote.transact(2, data, reply, 0x00000000);
                    reply.readException();
                    // Elements are rebuilt as NotificationChannel, so the service list must hold
                    // channels for these bytes to decode.
                    return reply.createTypedArrayList(NotificationChannel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final NotificationChannelGroup getNotificationChannelGroup(int uid, String pkg, String channelGroupId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    data.writeString(channelGroupId);
                    remote.transact(3, data, reply, 0x00000000);
                    reply.readException();
                    // Reads through the shared null marker, so a missing group comes back as null.
                    return (NotificationChannelGroup) ParcelHelper.readParcelable(reply, NotificationChannelGroup.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final NotificationChannel getNotificationChannel(int uid, String pkg, String channelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    data.writeString(channelId);
                    remote.transact(4, data, reply, 0x00000000);
                    reply.readException();
                    // A channel the service did not find arrives as the 0 marker and is returned
                    // as null.
                    return (NotificationChannel)ParcelHelper.readParcelable(reply, NotificationChannel.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void createNotificationChannelGroup2(int uid, String pkg, NotificationChannelGroup group) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    // Arguments use flags 0, while reply values use 1. A null group is sent as the
                    // 0 marker.
                    ParcelHelper.writeParcelable(data, group, 0);
                    remote.transact(5, data, reply, 0x00000000);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void createNotificationChannel2(int uid, NotificationChannel channel, String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    // The channel is written before the package, which is the order case 6 reads.
                    ParcelHelper.writeParcelable(data, channel, 0);
                    data.writeString(pkg);
                    remote.transact(6, data, reply, 0x00000000);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int getImportance(String pkg, int uid, int importance) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The uid is written first even though it is the second parameter, matching
                    // the read order in case 7.
                    data.writeInt(uid);
                    data.writeString(pkg);
                    data.writeInt(importance);
                    remote.transact(7, data, reply, 0x00000000);
                    reply.readException();
                    // The importance that case 7 wrote after the header.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final Notification getNotificationForPackage(int uid, Notification notification, String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    // The notification goes last, after the package, because case 8 reads it in
                    // that position.
                    ParcelHelper.writeParcelable(data, notification, 0);
                    remote.transact(8, data, reply, 0x00000000);
                    reply.readException();
                    // Returns the notification that case 8 writes back, which is the argument as
                    // it stood after the service call, rebuilt here as a new object.
                    return (Notification)ParcelHelper.readParcelable(reply, Notification.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final ArrayList getActiveNotifications2(int uid, String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    remote.transact(9, data, reply, 0x00000000);
                    reply.readException();
                    // Elements are rebuilt as StatusBarNotification, so the service list must hold
                    // that type for the bytes to decode.
                    return reply.createTypedArrayList(StatusBarNotification.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void deleteNotificationChannel2(int uid, String pkg, String channelId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    data.writeString(channelId);
                    // Code 10 carries uid, package and channel id in that order, and the call has
                    // no result after the header.
                    remote.transact(10, data, reply, 0x00000000);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void cancelAllNotifications(int uid, String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The package is written before the uid. Case 11 reads them in this order and
                    // swaps them back for the service call.
                    data.writeString(pkg);
                    data.writeInt(uid);
                    remote.transact(11, data, reply, 0x00000000);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void deleteNotificationChannelGroup(int uid, String pkg, String channelGroupId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(uid);
                    data.writeString(pkg);
                    data.writeString(channelGroupId);
                    // Code 12 must match case 12, which reads uid, package and group id in this
                    // order and returns only the header.
                    remote.transact(12, data, reply, 0x00000000);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
