/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookThree extends ProxyHandlerBase {
    public static final NoopHookThree instance = new NoopHookThree();
}
