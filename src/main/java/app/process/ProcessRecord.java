package app.process;

import android.content.pm.ApplicationInfo;
import android.os.Process;

/** One running guest process: who it runs, in which stub slot, and the binder to reach it. */
public final class ProcessRecord {
    public final ApplicationInfo appInfo;

    public final String processName;

    public final int userId;

    /** Virtual uid of the guest app in this user. */
    public final int uid;

    /** Index of the stub components ({@code $P<slot>}) the process runs in. */
    public final int slot;

    /** Real uid the process runs under. */
    public final int clientId;

    private final int realPid;

    private final AppThread appThread;

    public ProcessRecord(ApplicationInfo appInfo, String processName, int userId, int uid, int slot, int clientId, int realPid, AppThread appThread) {
        this.appInfo = appInfo;
        this.processName = processName;
        this.userId = userId;
        this.uid = uid;
        this.slot = slot;
        this.clientId = clientId;
        this.realPid = realPid;
        this.appThread = appThread;
    }

    public AppThread getAppThread() {
        return appThread;
    }

    public int getRealPid() {
        return realPid;
    }

    /** Kills the host process behind this record and forgets it. */
    public void killProcess() {
        ProcessManager.Companion.getInstance().removeProcess(this);
        if (realPid > 0 && realPid != Process.myPid()) {
            Process.killProcess(realPid);
        }
    }
}
