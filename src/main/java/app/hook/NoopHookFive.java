/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookFive extends ProxyHandlerBase {
    public static final NoopHookFive instance = new NoopHookFive();
}
