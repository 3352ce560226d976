/*
 * Runnable serving two unrelated jobs, chosen by which constructor built it. The work-spec form
 * looks up a work spec in the dispatcher's task registry and, if it has constraints, registers it
 * for constraint tracking. The cast form applies a device status to a CastSession: it stores
 * changed metadata, volume, mute, active input, standby and player state, and tells the session's
 * listener about them. On the session's first update the volume, input and standby callbacks fire
 * even when nothing differs.
 */
package app.tasks;

import androidx.work.impl.foreground.SystemForegroundDispatcher;

import app.util.AppUtils;

import castapi.CastApi;

import castclient.CastSession;
import castclient.MetadataUtils;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;

import constraints.NotificationFactory;

import core.TaskRecord;
import core.TaskRegistry;

import jobs.ActiveHandle;

import spec.WorkSpecRecord;

public final class StatusUpdateTask implements Runnable {
    /**
     * 0 for the work-spec form, 1 for the cast form; run treats any non-zero value as the cast
     * form.
     */
    public final int type;
    public final Object source;
    public final Object target;

    /**
     * Cast form: source holds the status and target holds the session.
     */
    public StatusUpdateTask(CastSession session, zzab status) {
        this.type = 1;
        this.target = session;
        this.source = status;
    }

    /**
     * Work-spec form: source holds the dispatcher and target holds the work spec id.
     */
    public StatusUpdateTask(SystemForegroundDispatcher dispatcher, String workSpecId) {
        this.type = 0;
        this.source = dispatcher;
        this.target = workSpecId;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Start tracking the constraints of the running work spec, if it has any.
                TaskRegistry registry = ((SystemForegroundDispatcher) this.source).a.taskRegistry;
                String workSpecId = (String) this.target;
                WorkSpecRecord workSpec;
                // The registry lock is held only while reading the record; the work spec itself is
                // used after the lock is released.
                synchronized (registry.lock) {
                    TaskRecord record = registry.findRecord(workSpecId);
                    if (record != null) {
                        workSpec = record.workSpec;
                    } else {
                        workSpec = null;
                    }
                }
                // A missing record, or a spec without constraints, leaves nothing to track.
                if (workSpec != null && workSpec.hasConstraints()) {
                    SystemForegroundDispatcher dispatcher = (SystemForegroundDispatcher) this.source;
                    // Both maps are updated under the same lock and keyed by the same work id, so
                    // they stay in step.
                    synchronized (dispatcher.c) {
                        dispatcher.f.put(AppUtils.toWorkId(workSpec), workSpec);
                        // startTracking receives dispatcher.h, the spec, the coroutine dispatcher
                        // from b, and the dispatcher itself; the returned handle is stored next to
                        // the spec.
                        ActiveHandle handle = NotificationFactory.startTracking(dispatcher.h, workSpec, dispatcher.b.getCoroutineDispatcher(), dispatcher);
                        dispatcher.g.put(AppUtils.toWorkId(workSpec), handle);
                    }
                }
                return;
            }
            default: {
                zzab status = (zzab) this.source;
                ApplicationMetadata applicationMetadata = status.d;
                CastSession session = (CastSession) this.target;
                // Metadata equality uses MetadataUtils.equal; on a change the new value is stored
                // before the listener is told.
                boolean sameMetadata = MetadataUtils.equal(applicationMetadata, session.appMetadata);
                CastApi.CastListener castListener = session.listener;
                if (!sameMetadata) {
                    session.appMetadata = applicationMetadata;
                    castListener.onApplicationMetadataChanged(applicationMetadata);
                }
                double volume = status.a;
                boolean volumeChanged;
                // A NaN volume is ignored, and a difference counts only above 1e-7; for example
                // 0.5 to 0.50000005 is no change, while 0.5 to 0.6 is.
                if (!Double.isNaN(volume) && Math.abs(volume - session.volume) > 1.0E-7d) {
                    session.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = status.b;
                // A change in mute alone also counts as a volume change and triggers
                // onVolumeChanged.
                if (muted != session.muted) {
                    session.muted = muted;
                    volumeChanged = true;
                }
                Double.isNaN(status.g);
                CastSession.LOG.log("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged), session.firstUpdate);
                // On the first status update the listener hears the volume even when it is
                // unchanged.
                if (castListener != null && (volumeChanged || session.firstUpdate)) {
                    castListener.onVolumeChanged();
                }
                int activeInput = status.c;
                boolean activeInputChanged;
                // Active input follows the same pattern: store on change, then notify on a change
                // or on the first update.
                if (activeInput != session.activeInput) {
                    session.activeInput = activeInput;
                    activeInputChanged = true;
                } else {
                    activeInputChanged = false;
                }
                CastSession.LOG.log("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), session.firstUpdate);
                if (castListener != null && (activeInputChanged || session.firstUpdate)) {
                    castListener.onActiveInputChanged(session.activeInput);
                }
                int standby = status.e;
                boolean standbyChanged;
                // Standby uses the same compare, store and notify steps as active input.
                if (standby != session.standby) {
                    session.standby = standby;
                    standbyChanged = true;
                } else {
                    standbyChanged = false;
                }
                CastSession.LOG.log("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), session.firstUpdate);
                if (castListener != null && (standbyChanged || session.firstUpdate)) {
                    castListener.onStandbyChanged(session.standby);
                }
                zzav playerState = status.f;
                // Player state is stored on change, but no listener callback is made for it.
                if (!MetadataUtils.equal(session.playerState, playerState)) {
                    session.playerState = playerState;
                }
                // Cleared only after all the checks, so every notification in this pass sees the
                // first-update flag as it was on entry.
                session.firstUpdate = false;
                return;
            }
        }
    }
}
