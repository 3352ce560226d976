/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookFour extends ProxyHandlerBase {
    public static final NoopHookFour instance = new NoopHookFour();
}
