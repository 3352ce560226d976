// Stand-in for Media3's SequenceableLoader, as the merged runnable in app.bind.DispatchRunnable names it.
package F1;

/** A loader that loads in steps. */
public interface S {
    /** Told when a loader wants to load its next step. */
    interface a_2 {
        void c(Object source);
    }
}
