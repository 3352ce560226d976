package app.installed;

import app.config.DebugConfig;
import prefs.PrefsHolder;

import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.v_2;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.session.CommandButton;
import androidx.media3.session.IMediaController;
import androidx.media3.session.IMediaSession;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommands;
import androidx.media3.session.SessionResult;

import app.util.AppUtils;

import com.ixbevia.cat.system.demo.ui.act.CalcActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.widget.InputCodeView;
import com.tencent.mmkv.MMKV;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;

import guard.LockGuard;

import java.util.List;
import java.util.Objects;

import store.ClientMetricsStore;

import transport.TransportContext;

import upload.UploadInitializer;

/**
 * One class serves many callback interfaces. The type of target depends on the method called and,
 * for execute() and l(), on kind.
 */
public final class MultiCallback implements InputCodeView.InputListener, support.Callback,
        ListenerSet.IterationFinishedEvent<Object>, LockGuard.Section, ListenerSet.Event<Object> {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // media3's ScoreProvider is private to MediaCodecUtil, so a() overrides nothing.
    public int a(Object o) {
        int result = 0;
        MediaCodecInfo codecInfo = (MediaCodecInfo) o;
        Format format = (Format) this.target;
        String mimeType = format.sampleMimeType;
        String codecMimeType = codecInfo.mimeType;
        // A codec matches if its MIME type equals the format's own type or the one from
        // getAlternativeCodecMimeType(format), and the profile/level check (private in media3,
        // reached through isFormatFunctionallySupported) also passes. The result is 1 or 0.
        if ((codecMimeType.equals(mimeType) || codecMimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) && codecInfo.isFormatFunctionallySupported(format)) {
            result = 1;
        }
        return result;
    }

    @Override
    public void invoke(Object listener) {
        // The player's component listener is package-private in media3, so target is the player.
        ((Player.Listener) listener).onMediaMetadataChanged(((ExoPlayer) this.target).getMediaMetadata());
    }

    // The surface callback, its controller and their fields are package-private in media3, hence findField.
    public void d(IMediaSession controller, int seq) throws RemoteException, ReflectiveOperationException {
        Object session = DebugConfig.findField(this.target.getClass(), "this$0").get(this.target);
        controller.setVideoSurface((IMediaController) DebugConfig.findField(session.getClass(), "controllerStub").get(session), seq, (Surface) DebugConfig.findField(session.getClass(), "videoSurface").get(session));
    }

    // media3's player task and PlayerWrapper are package-private; the wrapper is a Player.
    public void e(Player player, MediaSession.ControllerInfo controllerInfo) {
        ((Consumer) this.target).accept(player);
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
                if (!Objects.equals(activity.pendingPassword, activity.enteredPassword)) {
                    DebugConfig.showToast(activity.getString(2131951949));
                    // A mismatch clears the input and returns to the first stage. The old
                    // pendingPassword is overwritten by the next entry.
                    activity.getBinding().inputSection.codeInput.setText("");
                    activity.confirming = false;
                    activity.getBinding().inputSection.hint.setText(2131951947);
                } else {
                    DebugConfig.showToast(activity.getString(2131951950));
                    String password = activity.pendingPassword;
                    MMKV prefs = PrefsHolder.store;
                    // The password is written before the tip flag. Each write is committed with
                    // apply().
                    prefs.putString("setting_password", password);
                    prefs.apply();
                    View input = activity.getBinding().inputSection.codeInput;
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
            activity.getBinding().inputSection.hint.setText(2131951948);
            activity.getBinding().inputSection.codeInput.setText("");
        }
    }

    @Override
    public long get() {
        androidx.media3.common.g_2.a_2 position = (androidx.media3.common.g_2.a_2) this.target;
        // position.a.get() is returned only when b equals the sentinel -9223372036854775807L. Any
        // other b gives 0.
        return position.b == -9223372036854775807L ? position.a.get() : 0L;
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            // Kind 4 resets the client metrics. Every other kind passes each active context of the
            // event queue to the scheduler with 1.
            case 4: {
                // The uploader keeps its metrics store private, so target is that store.
                ((ClientMetricsStore) this.target).resetClientMetrics();
                return null;
            }
            default: {
                UploadInitializer initializer = (UploadInitializer) this.target;
                for (TransportContext context : initializer.eventQueue.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    // The controller implementation, its fields and helpers are package-private in media3, hence
    // findMethodOf / findField / findMethod.
    public void k(Object controller) throws ReflectiveOperationException {
        // Nothing changes unless isConnected() is true.
        if ((Boolean) AppUtils.findMethodOf(controller, "isConnected").invoke(controller)) {
            Player.Commands current = (Player.Commands) DebugConfig.findField(controller.getClass(), "playerCommandsFromPlayer").get(controller);
            Player.Commands commands = (Player.Commands) this.target;
            // Equal commands return early, which skips recomputing and notifying.
            if (!Objects.equals(current, commands)) {
                DebugConfig.findField(controller.getClass(), "playerCommandsFromPlayer").set(controller, commands);
                Player.Commands previousCommands = (Player.Commands) DebugConfig.findField(controller.getClass(), "intersectedPlayerCommands").get(controller);
                Player.Commands intersected = (Player.Commands) AppUtils.findMethod(controller.getClass(), "createIntersectedCommandsEnsuringCommandReleaseAvailable", Player.Commands.class, Player.Commands.class)
                        .invoke(null, DebugConfig.findField(controller.getClass(), "playerCommandsFromSession").get(controller), commands);
                DebugConfig.findField(controller.getClass(), "intersectedPlayerCommands").set(controller, intersected);
                int sessionCommandsChanged = 0;
                // Listeners get event 13 only when the derived commands actually changed, not just
                // because u changed.
                boolean commandsChanged = !intersected.equals(previousCommands);
                boolean onLooper = false;
                if (commandsChanged) {
                    ImmutableList<CommandButton> previousSessionCommands = (ImmutableList<CommandButton>) DebugConfig.findField(controller.getClass(), "customLayoutWithUnavailableButtonsDisabled").get(controller);
                    // media3 1.4.1 resolves the layout from the original layout, the session commands
                    // and the intersected commands.
                    ImmutableList<CommandButton> layout = (ImmutableList<CommandButton>) AppUtils.findMethod(CommandButton.class, "copyWithUnavailableButtonsDisabled", List.class, SessionCommands.class, Player.Commands.class)
                            .invoke(null, DebugConfig.findField(controller.getClass(), "customLayoutOriginal").get(controller), DebugConfig.findField(controller.getClass(), "sessionCommands").get(controller), intersected);
                    DebugConfig.findField(controller.getClass(), "customLayoutWithUnavailableButtonsDisabled").set(controller, layout);
                    if (!layout.equals(previousSessionCommands)) {
                        sessionCommandsChanged = 1;
                    }
                    ((ListenerSet<Player.Listener>) DebugConfig.findField(controller.getClass(), "listeners").get(controller)).sendEvent(13, listener -> listener.onAvailableCommandsChanged(intersected));
                }
                // The session callback runs only when the recomputed layout differs from its previous
                // value. The looper comparison is passed to checkState before the callback.
                if (sessionCommandsChanged != 0) {
                    MediaController owner = (MediaController) AppUtils.findMethodOf(controller, "getInstance").invoke(controller);
                    if (Looper.myLooper() == owner.getApplicationLooper()) {
                        onLooper = true;
                    }
                    Assertions.checkState(onLooper);
                    MediaController.Listener callback = (MediaController.Listener) DebugConfig.findField(MediaController.class, "listener").get(owner);
                    callback.onCustomLayoutChanged(owner, (List<CommandButton>) DebugConfig.findField(controller.getClass(), "customLayoutWithUnavailableButtonsDisabled").get(controller));
                }
            }
        }
    }

    // The session task, the session implementation and its methods are package-private in media3,
    // hence findMethodOf / findMethod; target of the default kind is a MultiCallback player task.
    public Object l(Object session, MediaSession.ControllerInfo controllerInfo, int seq) throws ReflectiveOperationException {
        Object target = this.target;
        switch (this.kind) {
            case 9: {
                // Kind 9 passes the target MediaItem as a one-item list to onAddMediaItemsOnHandler.
                return AppUtils.findMethodOf(session, "onAddMediaItemsOnHandler", MediaSession.ControllerInfo.class, List.class).invoke(session, controllerInfo, ImmutableList.of((MediaItem) target));
            }
            default: {
                // Work is done only when isReleased() is false, but a void future is returned either
                // way.
                if (!(Boolean) AppUtils.findMethodOf(session, "isReleased").invoke(session)) {
                    Player player = (Player) AppUtils.findMethodOf(session, "getPlayerWrapper").invoke(session);
                    ((MultiCallback) target).e(player, controllerInfo);
                    AppUtils.findMethod(Class.forName("androidx.media3.session.MediaSessionStub"), "sendSessionResult", MediaSession.ControllerInfo.class, int.class, SessionResult.class).invoke(null, controllerInfo, seq, new SessionResult(0));
                }
                return Futures.immediateVoidFuture();
            }
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((SimpleBasePlayer) this.target, new Player.Events(flags));
    }
}
