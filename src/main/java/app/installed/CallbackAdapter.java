/*
 * Adapts one (owner, kind, payload) triple to several callback interfaces: a dialog confirm
 * listener, a page title callback, a lock-guarded section, a listener-set event and the session
 * task d(). Each entry point casts owner and payload to the types it needs. A caller must
 * therefore build the instance with the pairing that matches the interface it will be invoked
 * through, or the casts throw ClassCastException at call time.
 */
package app.installed;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.session.IMediaController;
import androidx.media3.session.IMediaSession;

import app.dialog.CommonDialog;
import app.ui.bridge.PageEventBridge;
import app.ui.bridge.PageEventListener;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import guard.LockGuard;

import store.EventQueue;

import transport.TransportContext;

import java.util.Map;

/**
 * owner and payload mean different things depending on which interface method is called. kind is
 * read only in invoke().
 */
public final class CallbackAdapter implements CommonDialog.OnConfirmListener, PageEventBridge.TitleCallback, LockGuard.Section,
        ListenerSet.Event<Object> {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public CallbackAdapter(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onTitle(String s) {
        // Here owner is a map from keys to PageEventListener and payload is the key; an absent key
        // or a null entry means the title is ignored.
        PageEventListener listener = (PageEventListener) ((Map) this.owner).get((String) this.payload);
        if (listener != null) {
            // A null or empty title closes the listener instead of renaming it.
            if (TextUtils.isEmpty(s)) {
                listener.onClose();
                return;
            }
            listener.onTitleChanged(s);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 3 to 7 forward to the matching AnalyticsListener event. Any other kind treats owner as the
        // MediaItem and payload as the Integer transition reason.
        switch (this.kind) {
            case 3: {
                ((AnalyticsListener) listener).onAudioDecoderReleased((AnalyticsListener.EventTime) this.owner, (String) this.payload);
                return;
            }
            case 4: {
                ((AnalyticsListener) listener).onAudioAttributesChanged((AnalyticsListener.EventTime) this.owner, (AudioAttributes) this.payload);
                return;
            }
            case 5: {
                ((AnalyticsListener) listener).onVideoDisabled((AnalyticsListener.EventTime) this.owner, (DecoderCounters) this.payload);
                return;
            }
            case 6: {
                ((AnalyticsListener) listener).onAudioCodecError((AnalyticsListener.EventTime) this.owner, (Exception) this.payload);
                return;
            }
            case 7: {
                ((AnalyticsListener) listener).onAudioTrackInitialized((AnalyticsListener.EventTime) this.owner, (AudioSink.AudioTrackConfig) this.payload);
                return;
            }
            default: {
                Player.Listener playerListener = (Player.Listener) listener;
                // Unboxing payload throws NullPointerException when it is null.
                int reason = (Integer) this.payload;
                playerListener.onMediaItemTransition((MediaItem) this.owner, reason);
                return;
            }
        }
    }

    public void d(IMediaSession controller, int seq) throws RemoteException {
        // The controller's stub is private to media3, so owner is that IMediaController.
        IMediaController session = (IMediaController) this.owner;
        // The metadata is turned into a Bundle so it can be passed across the session binder call
        // together with the sequence number.
        Bundle bundle = ((MediaMetadata) this.payload).toBundle();
        controller.setPlaylistMetadata(session, seq, bundle);
    }

    /**
     * For dialog confirmation, owner is the activity and payload is the AppInfo shown in the
     * dialog, passed unchanged to selectApp.
     */
    @Override
    public void onConfirm() {
        ((PhoneInstalledListActivity) this.owner).selectApp((AppInfo) this.payload);
    }

    /**
     * Runs inside the lock guard and reports whether the queue holds events for the payload's
     * transport context; the boolean is boxed into the Object result.
     */
    @Override
    public Object execute() {
        // The uploader keeps its event store private, so owner is that store.
        return ((EventQueue) this.owner).hasPendingEventsFor((TransportContext) this.payload);
    }
}
