/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookEight extends ProxyHandlerBase {
    public static final NoopHookEight instance = new NoopHookEight();
}
