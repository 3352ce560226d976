package store;

/** Counts what the transport dropped, for the client-health report sent with an upload. */
public interface ClientMetricsStore {

    /** Starts the counts over once a report has gone out. */
    void resetClientMetrics();
}
