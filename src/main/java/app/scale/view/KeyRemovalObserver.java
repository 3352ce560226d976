/*
 * When the observed lifecycle is destroyed, removes one key from the ProgressCache singleton's key
 * set and position map, then unregisters so this happens once. Entries under other keys are
 * untouched.
 */
package app.scale.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashSet;

public final class KeyRemovalObserver implements LifecycleEventObserver {
    public KeyRemovalObserver(ProgressCache owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public final ProgressCache owner;
    public final String key;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            HashSet<String> keys = this.owner.keys;
            String key = this.key;
            keys.remove(key);
            this.owner.positions.remove(key);
            source.getLifecycle().removeObserver(this);
        }
    }
}
