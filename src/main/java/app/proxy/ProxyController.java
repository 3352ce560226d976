package app.proxy;

/**
 * A hook that puts itself in front of a framework object: a binder proxy or a handler callback.
 */
public interface ProxyController {
    /** True when something else has taken the hook's place, so it must be installed again. */
    boolean shouldBypass();

    /** Puts the hook in place. */
    void createProxy();
}
