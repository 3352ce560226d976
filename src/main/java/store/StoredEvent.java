package store;

import transport.TransportContext;
import transport.TransportEvent;

/** An event read back from the store: its row id, the backend it is for, and the event itself. */
public final class StoredEvent {
    public final long id;
    public final TransportContext transportContext;
    public final TransportEvent event;

    public StoredEvent(long id, TransportContext transportContext, TransportEvent event) {
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
