package castclient;

import client.ServiceClient;

/** The connection to the cast device controller; its service is a {@link CastService}. */
public final class CastConnection extends ServiceClient {
}
