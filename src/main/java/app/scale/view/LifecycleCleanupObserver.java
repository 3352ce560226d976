/*
 * On destroy, sets a one-element flag array shared with other callbacks, empties the request map
 * and clears the weak reference, then unregisters. Holders of the same array see destroyed[0] turn
 * true, and holders of the map or reference find them empty.
 */
package app.scale.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class LifecycleCleanupObserver implements LifecycleEventObserver {
    public final Map cache;

    public LifecycleCleanupObserver(boolean[] destroyed, HashMap cache, WeakReference reference) {
        this.destroyed = destroyed;
        this.cache = cache;
        this.reference = reference;
    }

    public final boolean[] destroyed;
    public final WeakReference reference;



    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.destroyed[0] = true;
            this.cache.clear();
            this.reference.clear();
            source.getLifecycle().removeObserver(this);
        }
    }
}
