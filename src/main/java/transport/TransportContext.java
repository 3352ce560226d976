package transport;

/** Where events go: the backend that receives them. */
public interface TransportContext {

    String backendName();
}
