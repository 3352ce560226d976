package app.preference;

/**
 * One stored preference: a key with a long value (null when unset).
 */
public final class PreferenceEntity {
    public final String key;
    public final Long longValue;

    public PreferenceEntity(String key, Long longValue) {
        this.key = key;
        this.longValue = longValue;
    }
}
