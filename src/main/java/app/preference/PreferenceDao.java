package app.preference;

/** Writes preferences to their table. */
public interface PreferenceDao {
    void insert(PreferenceEntity preference);
}
