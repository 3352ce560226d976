/*
 * A lifecycle listener that reports connectivity changes to a boolean callback.
 */
package app.lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

public interface ConnectivityMonitor extends LifecycleListener {
    interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
