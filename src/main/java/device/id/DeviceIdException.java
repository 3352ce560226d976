package device.id;

/** An OAID supplier answered, but without a usable id. */
public final class DeviceIdException extends Exception {
    public DeviceIdException(String message) {
        super(message);
    }
}
