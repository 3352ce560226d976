package castclient;

/** Handle on the cast API a request was made through. */
public final class CastApi {
}
