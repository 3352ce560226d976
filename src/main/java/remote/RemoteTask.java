package remote;

/** A call to run against a connected client; the answer goes to the completion source. */
public interface RemoteTask {
    void accept(Object client, Object source);
}
