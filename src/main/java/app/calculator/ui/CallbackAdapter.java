package app.calculator.ui;

import attach.LayoutAttacher;

import audio.AudioConfig;
import audio.AudioOutput;
import audio.AudioRenderer;
import audio.AudioSink;
import audio.CapabilitiesReceiver;

import cache.CacheTask;

import captions.CaptionUtil;

import collect.MapUtils;

import config.AnimatorHandle;
import config.SessionHelper;

import dialog.DialogBuilder;

import download.DownloadManager;
import download.DownloadTask;
import download.Downloader;

import dynamic.DynamicTheme;

import errors.PlaybackError;

import app.file.list.FilePreviewFragment;

import inject.LazyValue;

import invoker.MethodInvoker;

import lists.ItemLists;

import app.scale.view.AttachPlayerListener;
import app.scale.view.LayoutOrderListener;
import app.scale.view.MatrixSyncListener;
import scaleview.ScaleController;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.media3.session.MediaControllerImplLegacy;
import androidx.preference.Preference;

import com.darkempire78.opencalculator.R;
import com.darkempire78.opencalculator.activities.SettingsActivity;
import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;
import com.google.android.material.search.SearchBar;

import mediautil.ListenerSet;
import mediautil.ParsableByteArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import playback.PlaybackState;

import preview.BasePreviewFragment;
import preview.ImageItem;

import reader.SampleReader;

import resources.ResourceUtils;

import selection.DefaultSelector;
import selection.Selector;

import support.Callback;

import text.Cues;

import textfield.EndIconLayout;

import theming.ThemeChoiceListener;
import theming.ThemePreferences;
import theming.Themes;

import tracks.TrackHolder;

import tuples.JobHook;

import model.ModelObserver;
import model.ModelSource;

/**
 * One instance serves exactly one of the implemented callbacks, chosen by kind. Each method casts
 * target to the type it expects, so calling a method that does not match the target throws
 * ClassCastException.
 */
public final class CallbackAdapter implements Preference.c_2, com.google.android.material.tabs.d_2.b_2, Callback, com.flyjingfish.openimagelib.photoview.e_2, com.ixbevia.cat.system.demo.widget.CodeInputConnection.CodeInputListener, androidx.media3.common.k_2.e_2, MethodInvoker.Handler, SampleReader.Consumer, ListenerSet.Event, CapabilitiesReceiver.Listener, androidx.media3.session.n_2.c_2, androidx.media3.session.A_2.e_2, ModelSource.Listener, CacheTask.ProgressListener {
    // Selects which callback this instance stands for; the type of target depends on it.
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgress(long total, long downloaded, long delta) {
        Downloader.ProgressListener listener = ((DownloadTask) this.target).progressListener;
        if (listener != null) {
            // Percent is -1 when the total is unknown (-1) or zero, which also avoids dividing by
            // zero; 512 of 2048 bytes gives 25.0.
            float percent = (total == -1 || total == 0) ? -1.0f : (downloaded * 100.0f) / total;
            ((DownloadManager.DownloadThread) listener).updateProgress(total, downloaded, percent);
        }
    }

    /**
     * The source is not kept; only the observer is stored, under kind 18.
     */
    public CallbackAdapter(ModelObserver observer, ModelSource source) {
        this.kind = 18;
        this.target = observer;
    }

    @Override
    public void dispatchEvent(Object obj) {
        int type = this.kind;
        androidx.media3.common.j_2.c_2 listener = (androidx.media3.common.j_2.c_2) obj;
        // Any kind other than 8, 9 or 13 takes the default branch, so its target must be a
        // MediaControllerImplLegacy.
        switch (type) {
            case 8:
                PlaybackState state = (PlaybackState) this.target;
                // Both loading callbacks get the same value.
                listener.onLoadingChanged(state.loading);
                listener.onIsLoadingChanged(state.loading);
                return;
            case 9:
                listener.onCues((Cues) this.target);
                return;
            case 13:
                listener.onPlayerError((PlaybackError) this.target);
                return;
            default:
                listener.onMediaMetadataChanged(((MediaControllerImplLegacy) this.target).n.a.z);
                return;
        }
    }

    @Override
    public void d(androidx.media3.session.g_2 binder, int seq) throws RemoteException {
        binder.s1(((androidx.media3.session.n_2.e_2) this.target).this$0.c, seq, null);
    }

    @Override
    public void onPositionUpdate(long timeUs, ParsableByteArray data) {
        // Kind 7 expects a TrackHolder; every other kind expects a LayoutAttacher.
        switch (this.kind) {
            case 7:
                TrackHolder holder = (TrackHolder) this.target;
                CaptionUtil.consume(timeUs, data, holder.outputs);
                return;
            default:
                LayoutAttacher layoutAttacher = (LayoutAttacher) this.target;
                CaptionUtil.consume(timeUs, data, layoutAttacher.outputs);
                return;
        }
    }

    @Override
    public void setPlaybackParameters(AudioConfig audioConfig) {
        AudioSink sink = (AudioSink) this.target;
        // A null target throws NullPointerException here, before the looper check.
        sink.getClass();
        Looper looper = Looper.myLooper();
        Looper playbackLooper = sink.playbackLooper;
        // Must run on the sink's playback looper. A thread without a looper passes only while the
        // sink has no playback looper either.
        if (playbackLooper != looper) {
            String name = playbackLooper == null ? "null" : playbackLooper.getThread().getName();
            String current = looper == null ? "null" : looper.getThread().getName();
            throw new IllegalStateException("Current looper (" + current + ") is not the playback looper (" + name + ")");
        }
        // An equal config changes nothing and notifies no one.
        if (!audioConfig.equals(sink.audioConfig)) {
            sink.audioConfig = audioConfig;
            AudioOutput.Listener listener = sink.listener;
            if (listener != null) {
                androidx.media3.exoplayer.c_2 renderer = ((AudioRenderer.SinkListener) listener).this$0;
                androidx.media3.exoplayer.p_2.a_2 rendererListener;
                // The renderer listener is read once under the renderer's lock and then used
                // outside it, so that lock is not held while the selector is called.
                synchronized (renderer.a) {
                    rendererListener = renderer.q;
                }
                if (rendererListener != null) {
                    DefaultSelector selector = (DefaultSelector) rendererListener;
                    boolean invalidate;
                    synchronized (selector.lock) {
                        invalidate = selector.parameters.invalidateOnCapabilitiesChange;
                    }
                    // Invalidation happens only when the parameters ask for it on capability
                    // changes and an invalidation listener is set.
                    if (invalidate) {
                        Selector.InvalidationListener invalidationListener = selector.invalidationListener;
                        if (invalidationListener != null) {
                            ((androidx.media3.exoplayer.h_2) invalidationListener).i.i(26);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void g() {
        // Both listeners are detached while the controller's matrix is copied into the photo view,
        // then re-attached, so the copy is not passed back through them.
        ScaleRelativeLayout layout = ((AttachPlayerListener) this.target).layout;
        ArrayList listeners = layout.a.listeners;
        MatrixSyncListener matrixSyncListener = layout.g;
        listeners.remove(matrixSyncListener);
        ArrayList orderListeners = layout.e.s;
        LayoutOrderListener orderListener = layout.f;
        orderListeners.remove(orderListener);
        com.flyjingfish.openimagelib.photoview.o_2 photoView = layout.e;
        ScaleController controller = layout.a;
        Matrix matrix = controller.matrix;
        float[] values = controller.values;
        // Fills the controller's shared values array, which both photo view matrices then take.
        matrix.getValues(values);
        photoView.n.setValues(values);
        photoView.o.setValues(values);
        photoView.a();
        controller.listeners.add(matrixSyncListener);
        layout.e.s.add(orderListener);
    }

    @Override
    public long get() {
        androidx.media3.common.g_2.a_2 holder = (androidx.media3.common.g_2.a_2) this.target;
        long value = holder.c;
        // Long.MIN_VALUE + 1 is the Media3 unset-time marker; in that case the value comes from
        // holder.a instead.
        return value == -9223372036854775807L ? holder.a.c0() : value;
    }

    @Override
    public void h(Preference preference) {
        Map<Integer, Integer> styles = Themes.styles;
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) this.target;
        Context context = fragment.Y();
        ThemePreferences themePreferences = new ThemePreferences(context);
        DialogBuilder builder = new DialogBuilder(context);
        builder.icon = ResourceUtils.DrawableLoader.getDrawable(context, R.drawable.palette_48px);
        String string = DynamicTheme.isAvailable() ? context.getString(R.string.theme_choice_dye) + " (" + context.getString(R.string.theme_choice_material_you) + ")" : context.getString(R.string.theme_choice_dye);
        JobHook[] choices = {new JobHook(0, string), new JobHook(1, context.getString(R.string.theme_choice_light)), new JobHook(2, context.getString(R.string.theme_choice_dark)), new JobHook(3, context.getString(R.string.theme_choice_oled))};
        // The dialog lists the map values in iteration order. For Integer keys 0 to 3 a HashMap
        // iterates in ascending key order, so the list follows the choice numbers.
        HashMap hashMap = new HashMap(MapUtils.mapCapacity(4));
        for (int i = 0; i < 4; i++) {
            JobHook choice = choices[i];
            hashMap.put(choice.a, choice.b);
        }
        // Index of the choice that is checked when the dialog opens.
        int themeMode = themePreferences.themeMode;
        int selected = 0;
        // themeMode 1 selects OLED (3) and themeMode 2 selects the first choice. Otherwise
        // nightMode 1 selects light, nightMode 2 selects dark, and anything else selects the first
        // choice.
        if (themeMode != 1) {
            if (themeMode != 2) {
                int nightMode = themePreferences.nightMode;
                if (nightMode == 1) {
                    selected = 1;
                } else if (nightMode == 2) {
                    selected = 2;
                }
            }
        } else {
            selected = 3;
        }
        builder.setSingleChoiceItems((CharSequence[]) hashMap.values().toArray(new String[0]), selected, new ThemeChoiceListener(themePreferences, context));
        builder.create().show();
    }

    @Override
    public Object getResult() {
        return ((LazyValue) this.target).compute();
    }

    @Override
    public void postEvent(int position, Object obj) {
        ImageItem item = (ImageItem) obj;
        BasePreviewFragment fragment = (FilePreviewFragment) this.target;
        // A failed post is reported and not thrown to the caller.
        try {
            fragment.viewModel.events.post(new Pair(item, Integer.valueOf(position)));
        } catch (Exception e) {
            BasePreviewFragment.reportError();
        }
    }

    public void setFocusable(boolean enabled) {
        int type = this.kind;
        Object obj = this.target;
        switch (type) {
            case 11:
                int searchBarState = SearchBar.I0;
                ((SearchBar) obj).setFocusableInTouchMode(enabled);
                return;
            default:
                EndIconLayout endIconLayout = (EndIconLayout) obj;
                TextView textView = endIconLayout.editText;
                // Only a non-editable field (input type 0) changes the end icon. Enabling hides
                // the icon from accessibility (2) and disabling exposes it (1).
                if (textView != null && textView.getInputType() == 0) {
                    WeakHashMap<View, AnimatorHandle> animators = SessionHelper.animators;
                    endIconLayout.iconView.setImportantForAccessibility(enabled ? 2 : 1);
                    return;
                }
                return;
        }
    }

    @Override
    public Object l(androidx.media3.session.v_2 session, androidx.media3.session.u_2.d_2 controller, int seq) {
        return session.p(controller, ItemLists.of((androidx.media3.common.h_2) this.target));
    }
}
