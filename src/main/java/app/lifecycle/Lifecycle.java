/*
 * Lets listeners be attached to and detached from an observed lifecycle.
 */
package app.lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

public interface Lifecycle {

    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);

}
