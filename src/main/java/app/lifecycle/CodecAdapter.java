package app.lifecycle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One default-network callback shared by every connectivity monitor of the app. Monitors add and
 * remove their listeners under this object's lock; the callback is registered while any listens.
 */
public final class CodecAdapter {

    private static volatile CodecAdapter instance;

    public final Set<ConnectivityMonitor.ConnectivityListener> listeners = new HashSet<>();
    public boolean registered;
    public final Registry registry;

    private CodecAdapter(Context context) {
        final Context appContext = context.getApplicationContext();
        this.registry = new Registry(Suppliers.memoize(
                () -> (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)));
    }

    public static CodecAdapter getInstance(Context context) {
        if (instance == null) {
            synchronized (CodecAdapter.class) {
                if (instance == null) {
                    instance = new CodecAdapter(context);
                }
            }
        }
        return instance;
    }

    /** Registers the network callback when listeners wait and it is not registered yet. */
    public void updateRegistration() {
        if (registered || listeners.isEmpty()) {
            return;
        }
        try {
            registry.connectivityManager.get().registerDefaultNetworkCallback(registry.networkCallback);
            registered = true;
        } catch (RuntimeException e) {
            // Without the network-state permission the monitors simply get no updates.
            registered = false;
        }
    }

    private void notifyListeners(boolean connected) {
        List<ConnectivityMonitor.ConnectivityListener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (ConnectivityMonitor.ConnectivityListener listener : snapshot) {
            listener.onConnectivityChanged(connected);
        }
    }

    /** The platform service and the callback registered with it. */
    public final class Registry {
        public final Supplier<ConnectivityManager> connectivityManager;
        public final ConnectivityManager.NetworkCallback networkCallback;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Registry(Supplier<ConnectivityManager> connectivityManager) {
            this.connectivityManager = connectivityManager;
            this.networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Listeners restart requests on the main thread.
                    mainHandler.post(() -> notifyListeners(true));
                }

                @Override
                public void onLost(Network network) {
                    mainHandler.post(() -> notifyListeners(false));
                }
            };
        }
    }
}
