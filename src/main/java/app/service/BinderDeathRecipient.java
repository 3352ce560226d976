/*
 * When the watched binder dies, stops watching it and removes the owner's record under key, so
 * getOrCreateRecord later creates a fresh one.
 */
package app.service;

import android.os.IBinder;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {

    public final ServiceConnections owner;
    public final IBinder binder;
    public final String key;

    public BinderDeathRecipient(IBinder binder, ServiceConnections owner, String name) {
        this.binder = binder;
        this.owner = owner;
        this.key = name;
    }

    @Override
    public void binderDied() {
        this.binder.unlinkToDeath(this, 0);
        this.owner.records.remove(this.key);
    }

}
