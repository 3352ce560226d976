package app.installed;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import app.dialog.CommonDialog;
import app.ui.bridge.PageEventBridge;
import app.ui.bridge.PageEventListener;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import java.util.Map;

/**
 * owner and payload mean different things depending on which interface method is called. kind is
 * read only in b().
 */
public final class CallbackAdapter implements CommonDialog.OnConfirmListener, PageEventBridge.TitleCallback, f6.b_2.a_2,
        e1.p_2.a_2, androidx.media3.session.n_2.c_2 {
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
        // owner is a map from page key to listener. A missing key or null listener does nothing.
        PageEventListener listener = (PageEventListener) ((Map) this.owner).get((String) this.payload);
        if (listener != null) {
            // A null or empty title closes the page instead of setting an empty title.
            if (TextUtils.isEmpty(s)) {
                listener.onClose();
                return;
            }
            listener.onTitleChanged(s);
        }
    }

    @Override
    public void b(Object listener) {
        // Kinds 3 to 7 forward to the matching m1.b_2 event. Any other kind treats owner as the
        // MediaItem and payload as the Integer transition reason.
        switch (this.kind) {
            case 3: {
                ((m1.b_2) listener).onAudioDecoderReleased((m1.b_2.a_2) this.owner, (String) this.payload);
                return;
            }
            case 4: {
                ((m1.b_2) listener).onAudioAttributesChanged((m1.b_2.a_2) this.owner, (b1.a_2) this.payload);
                return;
            }
            case 5: {
                ((m1.b_2) listener).onVideoDisabled((m1.b_2.a_2) this.owner, (l1.d_2) this.payload);
                return;
            }
            case 6: {
                ((m1.b_2) listener).onAudioCodecError((m1.b_2.a_2) this.owner, (Exception) this.payload);
                return;
            }
            case 7: {
                ((m1.b_2) listener).onAudioTrackInitialized((m1.b_2.a_2) this.owner, (n1.i_2.a_2) this.payload);
                return;
            }
            default: {
                Player.Listener playerListener = (Player.Listener) listener;
                int reason = (Integer) this.payload;
                playerListener.onMediaItemTransition((MediaItem) this.owner, reason);
                return;
            }
        }
    }

    @Override
    public void d(androidx.media3.session.g_2 controller, int seq) throws RemoteException {
        androidx.media3.session.n_2 session = (androidx.media3.session.n_2) this.owner;
        // The payload is converted to a Bundle and sent with the caller's sequence number.
        Bundle bundle = ((androidx.media3.common.i_2) this.payload).c();
        controller.F1(session.c, seq, bundle);
    }

    /**
     * Used with kind 0 from the uninstall dialog. owner is the activity and payload the AppInfo to
     * uninstall.
     */
    @Override
    public void onConfirm() {
        ((PhoneInstalledListActivity) this.owner).uninstallApp((AppInfo) this.payload);
    }

    @Override
    public Object i() {
        return ((d6.j_2) this.owner).c.z((W5.j_2) this.payload);
    }
}
