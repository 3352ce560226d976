package com.ixbevia.cat.system.demo;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.process.AppThread;
import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

/** A guest process as the server reaches it (the guest side that would attach it is not in the tree): records what it is asked. */
public final class GuestThread implements AppThread {
    final List<Intent> broadcasts = new ArrayList<>();
    final List<ActivityInfo> receivers = new ArrayList<>();
    final List<Intent> bound = new ArrayList<>();
    int starts;
    boolean failing;

    @Override
    public void deliverBroadcast(Intent intent, ActivityInfo info, PendingResultWrapper pendingResult) throws RemoteException {
        if (failing) {
            throw new RemoteException("guest process died");
        }
        broadcasts.add(intent);
        receivers.add(info);
    }

    @Override
    public void performStart() {
        starts++;
    }

    @Override
    public void bindService(Intent intent) {
        bound.add(intent);
    }

    @Override
    public void finishActivity(int userId, IBinder token) {
    }

    @Override
    public IBinder getContentProvider(String authority) {
        return null;
    }

    @Override
    public IBinder bindServiceForBinder(Intent intent) {
        return null;
    }

    @Override
    public void publishService(Intent intent, int serviceId) {
    }

    @Override
    public List<ComponentName> getComponentNames() {
        return Collections.emptyList();
    }
}
