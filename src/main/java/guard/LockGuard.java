package guard;

/** Runs a section of work while holding the store's lock, so reads and writes of one batch do not interleave. */
public interface LockGuard {
    Object runGuarded(Section section);

    /** The work run under the lock; its result is handed back by runGuarded. */
    interface Section {
        Object execute();
    }
}
