/*
 * Singleton proxy handler that adds nothing to ProxyHandlerBase's behaviour.
 */
package app.hook;

public final class NoOpHookP extends ProxyHandlerBase {
    public static final NoOpHookP INSTANCE = new NoOpHookP();
}
