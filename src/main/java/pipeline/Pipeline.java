package pipeline;

/** A processing pipeline whose changes are announced to listeners. */
public final class Pipeline {

    /** Told that the pipeline changed. */
    public interface Listener {
        void onChanged(Pipeline pipeline);
    }

    /** Delivers one change of the pipeline to one listener. */
    public interface Notifier {
        void dispatch(Listener listener, Pipeline pipeline);
    }
}
