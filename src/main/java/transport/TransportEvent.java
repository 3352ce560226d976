package transport;

import java.util.HashMap;
import java.util.Map;

/** One event on its way to a backend: what it carries and when it happened. */
public final class TransportEvent {
    public final String transportName;
    public final Integer code;
    public final Payload payload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> metadata;

    private TransportEvent(Builder builder) {
        this.transportName = builder.transportName;
        this.code = builder.code;
        this.payload = builder.payload;
        this.eventMillis = builder.eventMillis;
        this.uptimeMillis = builder.uptimeMillis;
        this.metadata = builder.metadata;
    }

    /** A builder with this event's values and its own copy of the metadata, to add entries to. */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.code = code;
        builder.payload = payload;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.metadata = new HashMap<>(metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public Integer code;
        public Payload payload;
        public long eventMillis;
        public long uptimeMillis;
        public Map<String, String> metadata;

        /** Fails on a missing name, payload or metadata, which every event must have. */
        public TransportEvent build() {
            if (transportName == null || payload == null || metadata == null) {
                throw new IllegalStateException("Missing required properties: transportName, payload and metadata must be set");
            }
            return new TransportEvent(this);
        }
    }
}
