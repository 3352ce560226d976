// Stand-in for the Google Play services client that holds a connected service (library not served).
package castinternal;

/** A connected Play-services client; the service is null until the connection is made. */
public class RequestHolder {
    private ProxyClient service;

    public void setService(ProxyClient service) {
        this.service = service;
    }

    public ProxyClient getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
