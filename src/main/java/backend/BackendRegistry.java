package backend;

/** Finds the backend registered under a name. */
public interface BackendRegistry {

    /** Null when no backend has that name. */
    Backend lookup(String name);
}
