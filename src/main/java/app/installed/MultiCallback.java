package app.installed;

import app.config.DebugConfig;
import app.prefs.PrefsHolder;

import F1.H_2;

import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.A_2;
import androidx.media3.session.u_2;
import androidx.media3.session.v_2;

import com.ixbevia.cat.system.demo.ui.act.CalcActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.widget.InputCodeView;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import t2.O0_2;
import t2.U0_2;

import codec.w_2;

import z7.V_2;
import z7.x_2;

/**
 * One class serves many callback interfaces. The type of target depends on the method called and,
 * for i() and l(), on kind.
 */
public final class MultiCallback implements InputCodeView.InputListener, H_2.a_2, androidx.media3.common.k_2.e_2, e1.p_2.b_2,
        f6.b_2.a_2, e1.p_2.a_2, androidx.media3.session.n_2.c_2, androidx.media3.session.o_2.a_2, A_2.e_2, A_2.b_2,
        w_2.f_2, androidx.media3.exoplayer.rtsp.b_2.a_2 {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int a(Object o) {
        int result = 0;
        w1.r_2 codecInfo = (w1.r_2) o;
        androidx.media3.common.d_2 format = (androidx.media3.common.d_2) this.target;
        String mimeType = format.o;
        String codecMimeType = codecInfo.b;
        // A codec matches if its MIME type equals the format's own type or the one from
        // w_2.b(format), and c(format, false) also passes. The result is 1 or 0, not a boolean.
        if ((codecMimeType.equals(mimeType) || codecMimeType.equals(w_2.b(format))) && codecInfo.c(format, false)) {
            result = 1;
        }
        return result;
    }

    @Override
    public void b(Object listener) {
        ((Player.Listener) listener).onMediaMetadataChanged(((androidx.media3.exoplayer.f_2.b_2) this.target).this$0.N);
    }

    @Override
    public void d(androidx.media3.session.g_2 controller, int seq) throws RemoteException {
        androidx.media3.session.n_2 session = ((androidx.media3.session.n_2.e_2) this.target).this$0;
        controller.s1(session.c, seq, session.w);
    }

    @Override
    public void e(O0_2 player, u_2.d_2 controllerInfo) {
        ((e1.i_2) this.target).accept(player);
    }

    /**
     * Entry has two stages. The first four characters become pendingPassword and switch to confirm
     * mode. The second entry must then equal pendingPassword.
     */
    public void handlePasswordInput(String s) {
        SettingPasswordActivity activity = (SettingPasswordActivity) this.target;
        boolean confirming = activity.confirming;
        // Each change is stored before the length check, so the field always holds the latest
        // partial input.
        if (confirming) {
            activity.enteredPassword = s;
        } else {
            activity.pendingPassword = s;
        }
        if (confirming) {
            // Checks run only at exactly four characters. Shorter input just waits.
            if (activity.enteredPassword.length() == 4) {
                if (!B6.a_2.m(activity.pendingPassword, activity.enteredPassword)) {
                    DebugConfig.showToast(activity.getString(2131951949));
                    // A mismatch clears the input and returns to the first stage. The old
                    // pendingPassword is overwritten by the next entry.
                    activity.getBinding().passwordLayout.codeInput.setText("");
                    activity.confirming = false;
                    activity.getBinding().passwordLayout.tipText.setText(2131951947);
                } else {
                    DebugConfig.showToast(activity.getString(2131951950));
                    String password = activity.pendingPassword;
                    MMKV prefs = PrefsHolder.mmkv;
                    // The password is written before the tip flag. Each write is committed with
                    // apply().
                    prefs.putString("setting_password", password);
                    prefs.apply();
                    View input = activity.getBinding().passwordLayout.codeInput;
                    ((InputMethodManager) input.getContext().getSystemService("input_method"))
                            .hideSoftInputFromWindow(input.getWindowToken(), 0);
                    prefs.putBoolean("warning_password_tip", true);
                    prefs.apply();
                    // This opens CalcActivity in password-check mode without going to the main
                    // screen. finish() keeps Back from returning here.
                    Intent intent = new Intent(activity, CalcActivity.class);
                    intent.putExtra("action_check_password", true);
                    intent.putExtra("action_go_to_main_act", false);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } else if (activity.pendingPassword.length() == 4) {
            activity.confirming = true;
            activity.getBinding().passwordLayout.tipText.setText(2131951948);
            activity.getBinding().passwordLayout.codeInput.setText("");
        }
    }

    @Override
    public long get() {
        androidx.media3.common.g_2.a_2 position = (androidx.media3.common.g_2.a_2) this.target;
        // position.a.p() is returned only when b equals the sentinel -9223372036854775807L. Any
        // other b gives 0.
        return position.b == -9223372036854775807L ? position.a.p() : 0L;
    }

    @Override
    public Object i() {
        switch (this.kind) {
            // Kind 4 calls c() on d6.j_2.i. Every other kind passes each item from b.y() to c.b
            // with 1.
            case 4: {
                ((d6.j_2) this.target).i.c();
                return null;
            }
            default: {
                d6.l_2 initializer = (d6.l_2) this.target;
                for (W5.s_2 context : initializer.b.y()) {
                    initializer.c.b(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public void k(androidx.media3.session.n_2 controller) {
        // Nothing changes unless b0() is true.
        if (controller.b0()) {
            Player.Commands current = controller.u;
            Player.Commands commands = (Player.Commands) this.target;
            // Equal commands return early, which skips recomputing and notifying.
            if (!Objects.equals(current, commands)) {
                controller.u = commands;
                Player.Commands previousCommands = controller.v;
                controller.v = androidx.media3.session.n_2.X0(controller.t, commands);
                int sessionCommandsChanged = 0;
                // Listeners get event 13 only when the derived commands actually changed, not just
                // because u changed.
                boolean commandsChanged = !controller.v.equals(previousCommands);
                boolean onLooper = false;
                if (commandsChanged) {
                    V_2 previousSessionCommands = controller.r;
                    controller.r = androidx.media3.session.n_2.t1(controller.q, controller.p, controller.s, controller.v);
                    if (!controller.r.equals(previousSessionCommands)) {
                        sessionCommandsChanged = 1;
                    }
                    controller.i.f(13, new t2.h_2(controller));
                }
                // The session callback runs only when the recomputed r differs from its previous
                // value. The looper comparison is passed to e1.a_2.g before the callback.
                if (sessionCommandsChanged != 0) {
                    androidx.media3.session.l_2 owner = controller.d1();
                    if (Looper.myLooper() == owner.e.getLooper()) {
                        onLooper = true;
                    }
                    e1.a_2.g(onLooper);
                    androidx.media3.session.l_2.b_2 callback = owner.d;
                    callback.g();
                }
            }
        }
    }

    @Override
    public Object l(v_2 session, u_2.d_2 controllerInfo, int seq) {
        Object target = this.target;
        switch (this.kind) {
            case 9: {
                // Kind 9 passes the target MediaItem through x_2.u to session.p.
                return session.p(controllerInfo, x_2.u((MediaItem) target));
            }
            default: {
                // Work is done only when session.n() is false, but D7.j_2.b is returned either
                // way.
                if (!session.n()) {
                    O0_2 player = session.t;
                    ((A_2.b_2) target).e(player, controllerInfo);
                    A_2.D5(controllerInfo, seq, new U0_2(0));
                }
                return D7.j_2.b;
            }
        }
    }

    @Override
    public void m(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((androidx.media3.common.k_2) this.target, new Player.Events(flags));
    }
}
