package app.process;

import android.util.ArrayMap;
import android.util.SparseArray;

/** Process records by process name, then by user id. Callers lock on the map holder itself. */
public final class ProcessMap {
    public final ArrayMap<String, SparseArray<ProcessRecord>> map = new ArrayMap<>();

    public ProcessRecord get(String processName, int userId) {
        SparseArray<ProcessRecord> byUser = map.get(processName);
        return byUser == null ? null : byUser.get(userId);
    }

    public void put(String processName, int userId, ProcessRecord record) {
        SparseArray<ProcessRecord> byUser = map.get(processName);
        if (byUser == null) {
            byUser = new SparseArray<>(2);
            map.put(processName, byUser);
        }
        byUser.put(userId, record);
    }

    public ProcessRecord remove(String processName, int userId) {
        SparseArray<ProcessRecord> byUser = map.get(processName);
        if (byUser == null) {
            return null;
        }
        ProcessRecord old = byUser.get(userId);
        byUser.remove(userId);
        if (byUser.size() == 0) {
            map.remove(processName);
        }
        return old;
    }
}
