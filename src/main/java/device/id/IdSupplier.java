package device.id;

/** A vendor's source of the device's advertising id (OAID). */
public interface IdSupplier {
    /** Whether this device has the vendor's id service. */
    boolean isSupported();

    /** Asks for the id; the answer goes to callback, possibly on another thread. */
    void request(IdCallback callback);
}
