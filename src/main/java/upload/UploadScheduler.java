package upload;

import transport.TransportContext;

/** Arranges for pending events to be uploaded later. */
public interface UploadScheduler {

    /** Arranges an upload of this backend's pending events; attemptNumber counts from 1. */
    void schedule(TransportContext transportContext, int attemptNumber);
}
