package app.preference;

/** Reads and writes key/long preferences. */
public interface PreferenceInserter {
    /** The stored value, or null when the key is absent or its value is NULL. */
    Long getLongPreference(String key);

    void insertItem(PreferenceEntity preference);
}
