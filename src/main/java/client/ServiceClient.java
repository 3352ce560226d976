package client;

import android.os.IInterface;

/** A client bound to a remote service; getService gives the service's proxy once connected. */
public abstract class ServiceClient {
    private IInterface service;

    /** The connected service's proxy; throws while not connected. */
    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }

    /** Called once the binding is up with the service's proxy. */
    public void onConnected(IInterface service) {
        this.service = service;
    }
}
