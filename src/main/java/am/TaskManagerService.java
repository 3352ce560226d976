/*
 * Defines a Binder IPC contract for tracking tasks and activities per user, with both ends of the
 * call in one type. On the serving side, Stub.onTransact checks the interface token, reads each
 * call's arguments from the Parcel by transaction code and hands them to the abstract methods. On
 * the calling side, Proxy2 writes the same token, code and fields, transacts on its remote binder
 * and reads back any exception or return value. Both sides must agree exactly on descriptor, code
 * and field order, and nullable parcelables travel as an int marker (1 present, 0 absent) followed
 * by the object only when present.
 */
package am;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 任务管理接口
 * */
public interface TaskManagerService extends IInterface {
    
    void attachTask(int userId, int taskId, IBinder task, IBinder activityToken)
                    throws RemoteException;

    void onActivityDestroyed(int userId,IBinder activityToken)
            throws RemoteException;

    void onActivityResumed(int userId,IBinder callerToken)
            throws RemoteException;

    void onFinishActivity(int userId,IBinder callerToken)
            throws RemoteException;

    /**
     * The name is returned as a plain string, which may be null because Parcel.writeString and
     * readString carry null through.
     */
    String getTaskName(int userId,IBinder callerToken)
            throws RemoteException;
    
    /**
     * A null component is sent back as a 0 marker with no parcel after it, and the proxy turns
     * that back into null.
     */
    ComponentName getTaskComponent(int userId,IBinder callerToken)
            throws RemoteException;

    void startActivity(int userId, int targetTaskId, IBinder targetTask, int flags,
                                ActivityInfo info, Intent intent,
                                IBinder activityToken) throws RemoteException;
    
    /**
     * Codes FIRST_CALL_TRANSACTION through +6 map, in order, to attachTask, onActivityDestroyed,
     * onActivityResumed, onFinishActivity, getTaskName, getTaskComponent and startActivity. Proxy2 must send
     * the same codes and write fields in the order these cases read them.
     */
    abstract class Stub extends Binder implements TaskManagerService{
    
        public static final int defaultCode = 0;
        
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only call codes carry an interface token, so codes outside this range, such as
            // INTERFACE_TRANSACTION, skip the check; a wrong token makes enforceInterface throw a
            // SecurityException before any argument is read.
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
            }
            switch (code) {
                // Answers a descriptor query with the same string the proxy writes as its token,
                // so the two must stay identical.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    return true;
                }
                // Reads userId, taskId, task, caller in exactly the order Proxy2.attachTask writes
                // them; reordering either side shifts every later read.
                case FIRST_CALL_TRANSACTION: {
                    //attachTask
                    int userId = data.readInt();
                    int taskId = data.readInt();
                    IBinder task = data.readStrongBinder();
                    IBinder caller = data.readStrongBinder();
                    this.attachTask(userId,taskId,task,caller);
                    // Writes the status header that the proxy's readException consumes; if the
                    // implementation throws, this line is skipped and the exception leaves
                    // onTransact instead.
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 1: {
                    //onActivityDestroyed
                    int userId = data.readInt();
                    IBinder caller = data.readStrongBinder();
                    this.onActivityDestroyed(
                            userId,caller);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 2: {
                    //onActivityResumed
                    int userId = data.readInt();
                    IBinder caller = data.readStrongBinder();
                    this.onActivityResumed(
                            userId,caller);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 3: {
                    //onFinishActivity
                    int userId = data.readInt();
                    IBinder caller = data.readStrongBinder();
                    this.onFinishActivity(
                            userId,caller);
                    reply.writeNoException();
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 4: {
                    //getTaskName
                    IBinder caller = data.readStrongBinder();
                    int userId = data.readInt();
                    String taskName = this
                            .getTaskName(userId,caller);
                    reply.writeNoException();
                    // The return value goes after the status header because the proxy calls
                    // readException before readString.
                    reply.writeString(taskName);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 5: {
                    //getTaskComponent
                    IBinder caller = data.readStrongBinder();
                    int userId = data.readInt();
                    ComponentName taskComponent = this.
                            getTaskComponent(userId,caller);
                    reply.writeNoException();
                    // Presence marker first: 1 then the parcelled component, or 0 alone;
                    // Proxy2.getTaskComponent reads the int before deciding whether to unparcel.
                    if(taskComponent != null){
                        reply.writeInt(1);
                        taskComponent.writeToParcel(reply,1);
                    }
                    else{
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Layout is userId, targetTaskId, targetTask, flags, marker plus ActivityInfo,
                // marker plus Intent, then the caller token.
                case FIRST_CALL_TRANSACTION + 6: {
                    //startActivity
                    int userId = data.readInt();
                    int targetTaskId = data.readInt();
                    IBinder targetTask = data.readStrongBinder();
                    int flag = data.readInt();
                    ActivityInfo activityInfo = null;
                    // A nonzero marker means a parcelable follows; for example a proxy called with
                    // info null writes 0, so activityInfo stays null and the next int read is
                    // already the Intent's marker.
                    if(data.readInt() != 0){
                        activityInfo = ActivityInfo.CREATOR.createFromParcel(data);
                    }
                    Intent intent = null;
                    if(data.readInt() != 0){
                        intent = Intent.CREATOR.createFromParcel(data);
                    }
                    IBinder caller = data.readStrongBinder();
                    this.startActivity(
                            userId,targetTaskId,targetTask,flag,
                            activityInfo,intent,caller);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        @Override
        public final IBinder asBinder() {
            // The stub is itself the binder, so local callers reach the implementation without
            // parcelling.
            return this;
        }
    
    
    
        /**
         * Client-side marshaller; each method obtains two pooled parcels, writes the token and
         * arguments, does a blocking transact and unpacks the reply.
         */
        public static final class Proxy2 implements TaskManagerService {
        
            /**
             * Has no constructor, so this must be assigned before any call or transact fails on
             * null.
             */
            public IBinder remote;
        
            @Override
            public final void attachTask(int userId, int taskId, final IBinder task,
                                         IBinder activityToken) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in the finally block
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    data.writeInt(userId);
                    data.writeInt(taskId);
                    data.writeStrongBinder(task);
                    data.writeStrongBinder(activityToken);
                    // Flags 0 makes this a two-way call that waits for the reply, which
                    // readException depends on.
                    remote.transact(FIRST_CALL_TRANSACTION,data,reply,0);
                    // Rethrows any exception the server recorded in the reply, otherwise just
                    // consumes the status header.
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
    
            @Override
            public final void onActivityResumed(int userId, IBinder callerToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    data.writeInt(userId);
                    data.writeStrongBinder(callerToken);
                    // The code here is +2 even though this method sits before onActivityDestroyed;
                    // codes follow the Stub switch, not the order of methods in this class.
                    remote.transact(FIRST_CALL_TRANSACTION + 2,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
    
            @Override
            public final void onActivityDestroyed(int userId, IBinder activityToken)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    data.writeInt(userId);
                    data.writeStrongBinder(activityToken);
                    remote.transact(FIRST_CALL_TRANSACTION + 1,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
    
            @Override
            public final void onFinishActivity(int userId, IBinder callerToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    data.writeInt(userId);
                    data.writeStrongBinder(callerToken);
                    remote.transact(FIRST_CALL_TRANSACTION + 3,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
    
            @Override
            public final IBinder asBinder() {
                // Returns the remote binder rather than this, so asInterface-style lookups see the
                // far end.
                return remote;
            }
    
            @Override
            public final String getTaskName(int userId, IBinder callerToken)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    // Binder first, then userId, to mirror the read order of case +4.
                    data.writeStrongBinder(callerToken);
                    data.writeInt(userId);
                    remote.transact(FIRST_CALL_TRANSACTION + 4,data,reply,0);
                    reply.readException();
                    // The string is read before the finally block recycles the reply.
                    return reply.readString();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
    
            @Override
            public final ComponentName getTaskComponent(int userId, IBinder callerToken)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    data.writeStrongBinder(callerToken);
                    data.writeInt(userId);
                    remote.transact(FIRST_CALL_TRANSACTION + 5,data,reply,0);
                    reply.readException();
                    ComponentName taskComponent = null;
                    // Reads the marker written by case +5; 0 means the server returned null.
                    if(reply.readInt() != 0){
                        taskComponent = ComponentName.CREATOR.createFromParcel(reply);
                    }
                    return taskComponent;
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
    
            @Override
            public final void startActivity(int userId, int targetTaskId, IBinder targetTask,
                                            int flags, ActivityInfo info, Intent intent,
                                            IBinder activityToken) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ixbevia.cat.vsystem.core.system.am.ITaskMangerService");
                    data.writeInt(userId);
                    data.writeInt(targetTaskId);
                    data.writeStrongBinder(targetTask);
                    data.writeInt(flags);
                    // Writes a 1 or 0 presence marker ahead of each nullable parcelable, mirroring
                    // the reads in case +6.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The token is written last because case +6 reads it after both parcelables.
                    data.writeStrongBinder(activityToken);
                    remote.transact(FIRST_CALL_TRANSACTION + 6,data,reply,0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
