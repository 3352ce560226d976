/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookOne extends ProxyHandlerBase {
    public static final NoopHookOne instance = new NoopHookOne();
}
