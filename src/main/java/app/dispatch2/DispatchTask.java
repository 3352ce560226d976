/*
 * Runs one background job chosen by kind, with four untyped slots whose meaning changes per job.
 * Kind 0 is built by TransportScheduler.schedule: it looks up the backend for the event's
 * transport context, lets it decorate the event, and hands an EventCursorMapper to the scheduler's
 * guard so that the event is persisted and an upload scheduled. Kind 1 reads an image's bounds and
 * EXIF rotation and posts them on. Kind 2 flushes and releases an AudioTrack and updates the
 * shared release counter in AudioTrackOutput. Any other kind sends a custom session command
 * through a MediaController.
 */
package app.dispatch2;

import transport.SimpleTransportContext;
import transport.TransportContext;
import transport.TransportEvent;

import backend.Backend;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import app.calculator.ui.EventForwarder;

import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.session.MediaController;

import app.runtime.ViewUtils;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.google.common.io.Closeables;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import audio.AudioTrackOutput;

import commands.CommandResultCallback;

import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionResult;

import session.ScheduleCallback;

/**
 * Runs one of several small background tasks; {@code kind} selects which one.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(): values 0, 1 and 2 have their own cases, and every other value
     * falls to the custom command branch.
     */
    public final int kind;
    /**
     * The four slots are cast per kind. For kind 0 they hold the scheduler, transport context,
     * schedule callback and event. For kind 1 they hold the loader, context, path and size
     * callback. For kind 2 they hold the track, listener, handler and track config. Otherwise they
     * hold an owner object, a MediaController, an action string and an argument Bundle.
     */
    public final Object owner;
    public final Object subject;
    public final Object argument;
    public final Object extra;

    /**
     * The argument order differs from the field order: kind comes last, and TransportScheduler
     * passes the callback as argument and the event as extra.
     */
    public DispatchTask(Object owner, Object subject, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.subject = subject;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TransportScheduler scheduler = (TransportScheduler) this.owner;
                SimpleTransportContext transportContext = (SimpleTransportContext) this.subject;
                TransportEvent event = (TransportEvent) this.extra;
                // getClass() only forces a null check, so a null owner fails with
                // NullPointerException before any work starts.
                scheduler.getClass();
                Logger logger = TransportScheduler.logger;
                try {
                    // A null lookup result is treated as an unregistered backend: a warning is
                    // logged and the event is never persisted.
                    Backend backend = scheduler.backendRegistry.lookup(transportContext.backendName());
                    if (backend == null) {
                        String message = "Transport backend '" + transportContext.backendName() + "' is not registered";
                        logger.warning(message);
                        ((ScheduleCallback) this.argument).getClass();
                        new IllegalArgumentException(message);
                    } else {
                        // The event returned by the backend, not the original, is the one passed
                        // on for persisting.
                        TransportEvent decorated = backend.decorate((TransportEvent) event);
                        // The kind 0 mapper is passed as a guarded section; its execute() persists
                        // the event to the event queue and then schedules an upload for the
                        // context.
                        scheduler.guard.runGuarded(new EventCursorMapper(scheduler, (TransportContext) transportContext, decorated, 0));
                        ((ScheduleCallback) this.argument).getClass();
                    }
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    ((ScheduleCallback) this.argument).getClass();
                    return;
                }
            case 1:
                com.flyjingfish.openimagelib.photoview.d_2 loader = (com.flyjingfish.openimagelib.photoview.d_2) this.owner;
                Context context = (Context) this.subject;
                String path = (String) this.argument;
                com.flyjingfish.openimagelib.photoview.c_2.SizeCallback eventForwarder = (com.flyjingfish.openimagelib.photoview.c_2.SizeCallback) this.extra;
                loader.getClass();
                // The array stays {0, 0} if an exception is thrown before the bounds are read.
                int[] size = new int[2];
                InputStream stream = null;
                InputStream contentStream = null;
                try {
                    // Only the image bounds are decoded, not the pixels.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    if (!TextUtils.isEmpty(path) && path.startsWith("content://")) {
                        Uri uri = Uri.parse(path);
                        try {
                            contentStream = context.getContentResolver().openInputStream(uri);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        stream = contentStream;
                    } else if (!TextUtils.isEmpty(path) && path.startsWith("file:///android_asset/")) {
                        stream = context.getResources().getAssets().open(path.substring(22));
                    } else {
                        // Any other path, including null or empty, is opened as a plain file; a
                        // failure here is caught below.
                        stream = new FileInputStream(path);
                    }
                    BitmapFactory.decodeStream(stream, null, options);
                    size[0] = options.outWidth;
                    size[1] = options.outHeight;
                } catch (Exception e3) {
                    e3.printStackTrace();
                } finally {
                    // closeQuietly accepts null, so this also works when no stream was opened.
                    Closeables.closeQuietly(stream);
                }
                // EXIF orientation is read from the same path after the stream is closed, and
                // defaults to 1 when the tag is missing. It runs even when the size decode failed.
                int attributeInt = ViewUtils.readExif(context, path).getAttributeInt("Orientation", 1);
                int rotation;
                // Orientation codes map to degrees: 3 gives 180, 6 gives 90, 8 gives 270, and any
                // other value, including 1, gives 0.
                if (attributeInt == 3) {
                    rotation = 180;
                } else if (attributeInt == 6) {
                    rotation = 90;
                } else {
                    rotation = attributeInt != 8 ? 0 : 270;
                }
                // The result is not delivered on this thread: context, callback, path, size and
                // rotation are wrapped in a new task that is posted.
                loader.b.post(new com.flyjingfish.openimagelib.photoview.c_2(context, eventForwarder, path, size, rotation));
                return;
            case 2:
                AudioTrack track = (AudioTrack) this.owner;
                AudioSink.Listener listener = (AudioSink.Listener) this.subject;
                Handler handler = (Handler) this.argument;
                AudioSink.AudioTrackConfig config = (AudioSink.AudioTrackConfig) this.extra;
                try {
                    // Because of the finally block, the listener notice and the counter update
                    // still happen if flush() or release() throws.
                    track.flush();
                    track.release();
                } finally {
                    // The listener is notified on the handler's thread, and only while that looper
                    // thread is still alive. A null listener gets no notice.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(() -> listener.onAudioTrackReleased(config));
                    }
                    // The counter is decremented under releaseLock. When this release brings it to
                    // 0, the shared executor is shut down and its field cleared.
                    synchronized (AudioTrackOutput.releaseLock) {
                        int remaining = AudioTrackOutput.pendingReleaseCount - 1;
                        AudioTrackOutput.pendingReleaseCount = remaining;
                        if (remaining == 0) {
                            AudioTrackOutput.releaseExecutor.shutdown();
                            AudioTrackOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
            default:
                Object session = this.owner;
                MediaController controller = (MediaController) this.subject;
                String action = (String) this.argument;
                Bundle args = (Bundle) this.extra;
                session.getClass();
                // checkState throws IllegalStateException unless this runs on the controller's
                // application looper; the same check is repeated before each later controller
                // access.
                Assertions.checkState(Looper.myLooper() == controller.getApplicationLooper());
                MediaController impl = controller;
                // Only commands whose code is 0 are matched, and the first one with this action
                // wins. When isConnected() is false the set is empty and nothing is sent.
                Iterator iterator = (!impl.isConnected() ? SessionCommands.EMPTY : impl.getAvailableSessionCommands()).commands.iterator();
                SessionCommand match = null;
                while (iterator.hasNext()) {
                    SessionCommand command = (SessionCommand) iterator.next();
                    if (command.commandCode == 0 && command.customAction.equals(action)) {
                        match = command;
                        break;
                    }
                }
                if (match != null) {
                    Assertions.checkState(Looper.myLooper() == controller.getApplicationLooper());
                    // The command set is read again, and the matched command must still be in it
                    // before anything is sent.
                    SessionCommands available = !impl.isConnected() ? SessionCommands.EMPTY : impl.getAvailableSessionCommands();
                    available.getClass();
                    if (available.commands.contains(match)) {
                        // The sent command carries action and args as its own extras, while the
                        // separate parameters bundle is empty.
                        SessionCommand sessionCommand = new SessionCommand(action, args);
                        Bundle parameters = Bundle.EMPTY;
                        Assertions.checkState(Looper.myLooper() == controller.getApplicationLooper());
                        ListenableFuture<SessionResult> future;
                        if (impl.isConnected()) {
                            future = impl.sendCustomCommand(sessionCommand, parameters);
                        } else {
                            // When isConnected() is false the caller still gets an already completed
                            // future, holding SessionResult(-100).
                            future = Futures.immediateFuture(new SessionResult(-100));
                        }
                        // The result goes to a CommandResultCallback keyed by the action.
                        // directExecutor runs it on the thread that completes the future, or at
                        // once for an already completed future.
                        CommandResultCallback resultCallback = new CommandResultCallback(action);
                        Executor executor = MoreExecutors.directExecutor();
                        Futures.addCallback(future, resultCallback, executor);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
