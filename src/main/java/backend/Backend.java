package backend;

import transport.TransportEvent;

/** A destination for events; it may add its own fields to an event before it is stored. */
public interface Backend {

    TransportEvent decorate(TransportEvent event);
}
