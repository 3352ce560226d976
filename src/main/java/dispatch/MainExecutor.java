package dispatch;

import java.util.concurrent.Executor;

/** Runs each task on the main thread, through the dispatcher's main-looper handler. */
public final class MainExecutor implements Executor {
    public final DefaultDispatcher dispatcher;

    public MainExecutor(DefaultDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(Runnable command) {
        this.dispatcher.mainHandler.post(command);
    }
}
