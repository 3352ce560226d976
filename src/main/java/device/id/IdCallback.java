package device.id;

/** Answer of an OAID supplier: the id, or why there is none. */
public interface IdCallback {
    void onSuccess(String id);

    void onFailure(Exception e);
}
