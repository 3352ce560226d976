package app.lifecycle;

/**
 * Declares no members of its own; all behaviour comes from MethodInvoker.
 */
public final class EmptyLifecycleListener implements MethodInvoker {
}
