/*
 * Contract for accepting an event for a transport context along with a callback.
 */
package app.dispatch2;

import transport.TransportContext;
import transport.TransportEvent;

import session.ScheduleCallback;

public interface EventScheduler {
    void schedule(TransportContext transportContext, TransportEvent event, ScheduleCallback callback);
}
