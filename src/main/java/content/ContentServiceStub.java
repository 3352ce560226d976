package content;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;

import app.content.IContentService;

import java.util.ArrayList;
import java.util.List;

/**
 * The virtual content service: keeps the content observers that guest apps register and tells
 * them of changes other guests announce. An observer hears a change of its own uri, and of any
 * uri below it when it asked for descendants; observers of user -1 (all users) hear every user.
 */
public final class ContentServiceStub extends IContentService.Stub {

    public static final ContentServiceStub instance = new ContentServiceStub();

    private static final class Registration implements IBinder.DeathRecipient {
        final Uri uri;
        final boolean notifyForDescendants;
        final IContentObserver observer;
        final int userHandle;

        Registration(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle) {
            this.uri = uri;
            this.notifyForDescendants = notifyForDescendants;
            this.observer = observer;
            this.userHandle = userHandle;
        }

        @Override
        public void binderDied() {
            instance.unregisterContentObserver(observer);
        }

        boolean matches(Uri changed, int user) {
            if (userHandle != -1 && user != -1 && userHandle != user) {
                return false;
            }
            String mine = uri.toString();
            String theirs = changed.toString();
            return theirs.equals(mine) || (notifyForDescendants && theirs.startsWith(mine.endsWith("/") ? mine : mine + "/"));
        }
    }

    private final List<Registration> registrations = new ArrayList<>();

    private ContentServiceStub() {
    }

    @Override
    public final void registerContentObserver(Uri uri, boolean notifyForDescendants, IContentObserver observer, int userHandle) {
        if (uri == null || observer == null) {
            return;
        }
        Registration registration = new Registration(uri, notifyForDescendants, observer, userHandle);
        try {
            observer.asBinder().linkToDeath(registration, 0);
        } catch (RemoteException e) {
            return; // Already dead.
        }
        synchronized (registrations) {
            registrations.add(registration);
        }
    }

    @Override
    public final void unregisterContentObserver(IContentObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration registration = registrations.get(i);
                if (registration.observer.asBinder() == observer.asBinder()) {
                    registration.observer.asBinder().unlinkToDeath(registration, 0);
                    registrations.remove(i);
                }
            }
        }
    }

    @Override
    public final void notifyChange(Uri uri, IContentObserver observer, boolean observerWantsSelfNotifications, int flags, int userHandle) {
        if (uri == null) {
            return;
        }
        List<Registration> targets = new ArrayList<>();
        synchronized (registrations) {
            for (Registration registration : registrations) {
                boolean self = observer != null && registration.observer.asBinder() == observer.asBinder();
                if (registration.matches(uri, userHandle) && (!self || observerWantsSelfNotifications)) {
                    targets.add(registration);
                }
            }
        }
        // Called outside the lock: a one-way call into another process may still block.
        for (Registration target : targets) {
            boolean self = observer != null && target.observer.asBinder() == observer.asBinder();
            try {
                target.observer.onChange(self, uri, userHandle);
            } catch (RemoteException e) {
                unregisterContentObserver(target.observer);
            }
        }
    }
}
