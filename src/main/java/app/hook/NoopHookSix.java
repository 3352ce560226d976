/*
 * Shared instance of a ProxyHandlerBase subclass that adds no members.
 */
package app.hook;

public final class NoopHookSix extends ProxyHandlerBase {
    public static final NoopHookSix instance = new NoopHookSix();
}
