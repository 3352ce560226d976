package app.process;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.SparseArray;

import app.context.AppContextHolder;

import java.util.ArrayList;

/**
 * Registry of the guest processes that attached to the server, and their start. A record exists
 * only while its process runs and has handed over its {@link AppThread}; lookups return null otherwise.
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

    /**
     * The guest's process, started when it is not running: the call to the stub provider of its slot
     * starts that slot's process (:p<slot>), whose guest side attaches before the call returns.
     */
    public synchronized ProcessRecord startProcess(int userId, String packageName, String processName) {
        if (getProcess(userId, packageName, processName) == null) {
            Bundle extras = new Bundle();
            extras.putInt("_V_|_user_id", userId);
            extras.putString("_V_|_package", packageName);
            Context context = AppContextHolder.context;
            context.getContentResolver().call(context.getPackageName() + ".p" + slotFor(userId, processName), "_V_|_start_process", processName, extras);
        }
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
