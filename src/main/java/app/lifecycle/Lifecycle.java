package app.lifecycle;

/**
 * Components register listeners here to receive lifecycle callbacks.
 */
public interface Lifecycle {

    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);

}
