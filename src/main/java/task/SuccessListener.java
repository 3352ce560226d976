package task;

/** Receives the result of a finished task. */
public interface SuccessListener {
    void onSessionStateChanged(Object result);
}
