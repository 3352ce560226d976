/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookTwo extends ProxyHandlerBase {
    public static final NoopHookTwo instance = new NoopHookTwo();
}
