package remote;

/** The result side of a pending remote call: set once, read by the waiter. */
public final class CompletionSource {
    private boolean complete;
    private Object result;

    /** Completes the call; a second result is refused. */
    public synchronized void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.complete = true;
        notifyAll();
    }

    public synchronized Object getResult() {
        return result;
    }
}
