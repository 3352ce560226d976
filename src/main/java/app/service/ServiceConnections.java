/*
 * Keeps, for one service, binder records by name plus two atomic counters, one starting at 0 and
 * one at -1. getOrCreateRecord returns the existing BinderHolder or adds a new one, and
 * BinderDeathRecipient removes an entry when its binder dies.
 */
package app.service;

import android.app.Service;
import android.util.ArrayMap;

import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceConnections {

    public final Service mService;
    public final ArrayMap<String, BinderHolder> records = new ArrayMap<>();
    public final AtomicInteger mBinderRef = new AtomicInteger(0);
    public final AtomicInteger mBinderId = new AtomicInteger(-1);

    public ServiceConnections(Service service) {
        this.mService = service;
    }

    public BinderHolder getOrCreateRecord(String name) {
        BinderHolder info = this.records.get(name);
        if (info == null) {
            info = new BinderHolder(0);
            this.records.put(name, info);
        }
        return info;
    }

}
