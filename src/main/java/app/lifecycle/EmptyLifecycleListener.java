package app.lifecycle;

/**
 * Connectivity monitor that watches nothing, for when network state may not be read.
 */
public final class EmptyLifecycleListener implements ConnectivityMonitor {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
