/*
 * Ties a connectivity listener to a component lifecycle through the CodecAdapter obtained for the
 * application context. onStart adds the listener and refreshes registration; onDestroy removes it
 * and unregisters the network callback once no listeners remain. onStop does nothing, so the
 * listener keeps receiving changes while stopped.
 */
package app.lifecycle;

import android.content.Context;

public final class DefaultConnectivityMonitor implements ConnectivityMonitor {
    public final Context appContext;
    public final ConnectivityListener listener;

    public DefaultConnectivityMonitor(Context context, ConnectivityListener listener) {
        super();
        this.appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onStart() {
        CodecAdapter connectivityMonitor = CodecAdapter.getInstance(this.appContext);
        ConnectivityListener listener = this.listener;
        synchronized (connectivityMonitor) {
            connectivityMonitor.listeners.add(listener);
            connectivityMonitor.updateRegistration();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        CodecAdapter connectivityMonitor = CodecAdapter.getInstance(this.appContext);
        ConnectivityListener listener = this.listener;
        synchronized (connectivityMonitor) {
            connectivityMonitor.listeners.remove(listener);
            // Unregistering only when registered and the set has just emptied keeps the callback
            // for the remaining listeners; both steps run under the adapter's lock, as in onStart.
            if (connectivityMonitor.registered && connectivityMonitor.listeners.isEmpty()) {
                CodecAdapter.Registry c = connectivityMonitor.registry;
                c.connectivityManager.get().unregisterNetworkCallback(c.networkCallback);
                connectivityMonitor.registered = false;
            }
        }
    }
}
