package store;

import transport.TransportContext;
import transport.TransportEvent;

/** Where transport events wait until they are uploaded. */
public interface EventQueue {

    /** Whether any event for this backend is still waiting to be uploaded. */
    boolean hasPendingEventsFor(TransportContext transportContext);

    /** Stores the event for this backend until it is uploaded. */
    void persist(TransportContext transportContext, TransportEvent event);

    /** The backends that have events waiting, so their uploads can be scheduled again. */
    Iterable<TransportContext> loadActiveContexts();
}
