package transport;

/** The transport entry point; its name labels the transport's log output. */
public final class TransportRuntime {

    private TransportRuntime() {
    }
}
