package app.process;

import android.content.pm.ApplicationInfo;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Registry of the guest processes that attached to the server. A record exists only while its
 * process runs and has handed over its {@link AppThread}; lookups return null otherwise.
 */
public final class ProcessManager {
    public static final Companion Companion = new Companion();

    private static final ProcessManager INSTANCE = new ProcessManager();

    /** Lock on this object when reading {@code processMap.map}. */
    public final ProcessMap processMap = new ProcessMap();

    public static final class Companion {
        private Companion() {
        }

        public ProcessManager getInstance() {
            return INSTANCE;
        }
    }

    /** Records an attached process in the lowest free stub slot and returns its record. */
    public ProcessRecord attachProcess(ApplicationInfo appInfo, String processName, int userId, int uid, int clientId, int realPid, AppThread appThread) {
        synchronized (processMap) {
            ProcessRecord old = processMap.get(processName, userId);
            int slot = old != null ? old.slot : nextFreeSlot();
            ProcessRecord record = new ProcessRecord(appInfo, processName, userId, uid, slot, clientId, realPid, appThread);
            processMap.put(processName, userId, record);
            return record;
        }
    }

    private int nextFreeSlot() {
        boolean[] used = new boolean[countRecords() + 1];
        for (ProcessRecord record : allRecords()) {
            if (record.slot < used.length) {
                used[record.slot] = true;
            }
        }
        int slot = 0;
        while (used[slot]) {
            slot++;
        }
        return slot;
    }

    private int countRecords() {
        int count = 0;
        for (int i = 0; i < processMap.map.size(); i++) {
            count += processMap.map.valueAt(i).size();
        }
        return count;
    }

    private ArrayList<ProcessRecord> allRecords() {
        ArrayList<ProcessRecord> list = new ArrayList<>();
        for (int i = 0; i < processMap.map.size(); i++) {
            SparseArray<ProcessRecord> byUser = processMap.map.valueAt(i);
            for (int j = 0; j < byUser.size(); j++) {
                list.add(byUser.valueAt(j));
            }
        }
        return list;
    }

    /** Stub slot of the process: the one it runs in, or the lowest free one for a new start. */
    public int slotFor(int userId, String processName) {
        synchronized (processMap) {
            ProcessRecord record = processMap.get(processName, userId);
            return record != null ? record.slot : nextFreeSlot();
        }
    }

    /** The running process, which the guest side starts and attaches; null when it is not up. */
    public ProcessRecord startProcess(int userId, String packageName, String processName) {
        // Spawning is the guest side's job (its stub process attaches through attachProcess).
        return getProcess(userId, packageName, processName);
    }

    public ProcessRecord getProcess(int userId, String packageName, String processName) {
        synchronized (processMap) {
            ProcessRecord record = processMap.get(processName, userId);
            if (record == null || record.appInfo == null || !packageName.equals(record.appInfo.packageName)) {
                return null;
            }
            return record;
        }
    }

    public ProcessRecord findProcessByPid(int pid) {
        synchronized (processMap) {
            for (ProcessRecord record : allRecords()) {
                if (record.getRealPid() == pid) {
                    return record;
                }
            }
            return null;
        }
    }

    public ArrayList<ProcessRecord> getProcessesForPackage(int userId, String packageName) {
        ArrayList<ProcessRecord> result = new ArrayList<>();
        synchronized (processMap) {
            for (ProcessRecord record : allRecords()) {
                if (record.userId == userId && record.appInfo != null && packageName.equals(record.appInfo.packageName)) {
                    result.add(record);
                }
            }
        }
        return result;
    }

    public void removeProcess(ProcessRecord record) {
        synchronized (processMap) {
            if (processMap.get(record.processName, record.userId) == record) {
                processMap.remove(record.processName, record.userId);
            }
        }
    }
}
