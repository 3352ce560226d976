/*
 * Singleton proxy handler that adds nothing to ProxyHandlerBase's behaviour.
 */
package app.hook;

public final class NoOpHookO extends ProxyHandlerBase {
    public static final NoOpHookO INSTANCE = new NoOpHookO();
}
