package telemetry;

import android.os.IBinder;

import app.ipc.RemoteProxy;

/** Proxy of the telemetry logging service. */
public final class TelemetryService extends RemoteProxy {
    public TelemetryService(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
