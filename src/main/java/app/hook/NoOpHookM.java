/*
 * Singleton proxy handler that adds nothing to ProxyHandlerBase's behaviour.
 */
package app.hook;

public final class NoOpHookM extends ProxyHandlerBase {
    public static final NoOpHookM INSTANCE = new NoOpHookM();
}
