package app.hook;

import android.location.ILocationListener;
import android.location.Location;
import android.os.IRemoteCallback;
import android.os.RemoteException;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * One forwarding listener per guest location listener, so the location service sees the same
 * binder on register, acknowledge and remove.
 */
public final class LocationListenerRegistry {
    /** Guest ILocationListener to its LocationListenerForwarder. Callers hold its lock. */
    public static final LinkedHashMap listeners = new LinkedHashMap();

    private LocationListenerRegistry() {
    }

    /** Hands every callback the service makes to the guest's own listener. */
    public static final class LocationListenerForwarder extends ILocationListener.Stub {
        public final ILocationListener listener;
        /** The provider the guest asked for before its request was switched to "fused". */
        public String provider;

        public LocationListenerForwarder(ILocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(List<Location> locations, IRemoteCallback onCompleteCallback) throws RemoteException {
            listener.onLocationChanged(locations, onCompleteCallback);
        }

        @Override
        public void onProviderEnabledChanged(String provider, boolean enabled) throws RemoteException {
            listener.onProviderEnabledChanged(provider, enabled);
        }

        @Override
        public void onFlushComplete(int requestCode) throws RemoteException {
            listener.onFlushComplete(requestCode);
        }
    }
}
