/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookSeven extends ProxyHandlerBase {
    public static final NoopHookSeven instance = new NoopHookSeven();
}
