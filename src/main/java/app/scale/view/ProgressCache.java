/*
 * A singleton holding, for each activity, a map from long keys to long values; the activity's
 * toString() names its map. getPosition returns 0 when either level has no entry, and setPosition
 * creates the inner map on first use. KeyRemovalObserver removes keys from keys and positions.
 */
package app.scale.view;

import java.util.HashMap;
import java.util.HashSet;

public enum ProgressCache {
    INSTANCE;
    public final HashMap<String, HashMap<Long, Long>> positions = new HashMap();
    public final HashSet<String> keys = new HashSet<String>();

    public long getPosition(androidx.activity.ComponentActivity view, long key) {
        String fileName = view.toString();
        HashMap<Long, Long> innerMap = this.positions.get(fileName);
        Long value = innerMap != null ? innerMap.get(key) : null;

        return value != null ? value.longValue() : 0L;
    }

    public void setPosition(androidx.activity.ComponentActivity view, long key, long value) {
        String fileName = view.toString();
        HashMap innerMap = this.positions.get(fileName);
        if (innerMap == null) {
            innerMap = new HashMap();
            this.positions.put(fileName, innerMap);
        }

        innerMap.put(key, value);
    }
}
