package telemetry;

import client.ServiceClient;

/** The connection to the telemetry logging service; its service is a {@link TelemetryService}. */
public final class TelemetryClient extends ServiceClient {
}
