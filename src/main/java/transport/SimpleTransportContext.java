package transport;

/** A transport context that names its backend and nothing more. */
public final class SimpleTransportContext implements TransportContext {
    private final String backendName;

    public SimpleTransportContext(String backendName) {
        this.backendName = backendName;
    }

    @Override
    public String backendName() {
        return backendName;
    }
}
