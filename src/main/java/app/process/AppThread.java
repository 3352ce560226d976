package app.process;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.os.RemoteException;

import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

import java.util.List;

/**
 * What the server asks of a running guest process: the calls the activity and task managers make
 * through {@link ProcessRecord#getAppThread()}. The guest side (its application thread) implements it.
 */
public interface AppThread {
    void finishActivity(int userId, IBinder token) throws RemoteException;

    IBinder getContentProvider(String authority) throws RemoteException;

    void bindService(Intent intent) throws RemoteException;

    IBinder bindServiceForBinder(Intent intent) throws RemoteException;

    void publishService(Intent intent, int serviceId) throws RemoteException;

    void deliverBroadcast(Intent intent, ActivityInfo info, PendingResultWrapper pendingResult) throws RemoteException;

    List<ComponentName> getComponentNames() throws RemoteException;

    void performStart() throws RemoteException;
}
