/*
 * A single class stands in for many unrelated listener and callback interfaces from media3,
 * preferences, accessibility, image views and lists. Each instance holds a fixed kind and target,
 * and every callback casts the target to the type it needs, so a kind paired with a target of the
 * wrong type fails with ClassCastException. Only invoke, onPositionUpdate and
 * onTouchExplorationStateChanged branch on kind; the other callbacks rely on the target alone.
 */
package app.calculator.ui;

import audio.AudioSink;


import dynamic.DynamicTheme;

import app.file.list.FilePreviewFragment;

import app.scale.view.AttachPlayerListener;
import app.scale.view.LayoutOrderListener;
import app.scale.view.MatrixSyncListener;
import app.scale.view.LayoutAttacher;
import app.base.OnItemClickListener;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Pair;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.offline.Downloader;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.session.IMediaController;
import androidx.media3.session.IMediaSession;
import androidx.media3.session.MediaSession;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.preference.Preference;

import com.ixbevia.cat.system.demo.R;
import com.darkempire78.opencalculator.activities.SettingsActivity;
import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.photoview.OnMatrixResetListener;
import com.flyjingfish.openimagelib.photoview.PhotoViewAttacher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.flyjingfish.openimagelib.BaseInnerFragment;

import support.Callback;

import theming.ThemeChoiceListener;
import theming.ThemePreferences;
import theming.Themes;

import com.google.common.collect.ImmutableList;

import kotlin.Lazy;
import kotlin.collections.MapsKt;

public final class CallbackAdapter implements Preference.OnPreferenceClickListener, AccessibilityManagerCompat.TouchExplorationStateChangeListener, Callback, OnMatrixResetListener, com.ixbevia.cat.system.demo.widget.CodeInputConnection.CodeInputListener, ListenerSet.Event<Object>, AudioCapabilitiesReceiver.Listener, OnItemClickListener<Object>, CacheWriter.ProgressListener {
    // Selects which callback this instance stands for; the type of target depends on it.
    public final int kind;
    /**
     * This is the object every callback acts on. It is never reassigned, so one instance always
     * serves the same receiver.
     */
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Forwards cache-write progress to the downloader's listener as a percentage; a null target
     * makes the call do nothing.
     */
    @Override
    public void onProgress(long total, long downloaded, long delta) {
        // The downloader keeps its listener in a private field, so the target is that listener.
        Downloader.ProgressListener listener = (Downloader.ProgressListener) this.target;
        if (listener != null) {
            // A total of -1 or 0 yields -1 instead of a division. Otherwise the float product
            // cannot overflow a long; for example, 500 of 2000 bytes gives 25.0.
            float percent = (total == -1 || total == 0) ? -1.0f : (downloaded * 100.0f) / total;
            listener.onProgress(total, downloaded, percent);
        }
    }

    /**
     * Fixes kind to 18, which invoke handles in its default branch, and keeps the observer as the
     * target.
     */
    public CallbackAdapter(Object observer, Object source) {
        this.kind = 18;
        this.target = observer;
    }

    @Override
    public void invoke(Object obj) {
        int type = this.kind;
        Player.Listener listener = (Player.Listener) obj;
        // Any kind other than 8, 9 or 13 takes the default branch, so its target must be a
        // Player (media3's legacy controller and its state snapshot are package-private).
        switch (type) {
            // Reports the same loading flag through both loading callbacks, so a listener that
            // implements either one sees it.
            case 8:
                Player state = (Player) this.target;
                listener.onLoadingChanged(state.isLoading());
                listener.onIsLoadingChanged(state.isLoading());
                return;
            case 9:
                listener.onCues((CueGroup) this.target);
                return;
            case 13:
                listener.onPlayerError((PlaybackException) this.target);
                return;
            default:
                listener.onMediaMetadataChanged(((Player) this.target).getMediaMetadata());
                return;
        }
    }

    /**
     * Passes null as the surface for the controller held in the target, tagged with seq; a
     * RemoteException from the binder reaches the caller.
     */
    public void d(IMediaSession binder, int seq) throws RemoteException {
        // The controller's stub is private to media3, so the target is that IMediaController.
        binder.setVideoSurface((IMediaController) this.target, seq, null);
    }

    public void onPositionUpdate(long timeUs, ParsableByteArray data) {
        // The SEI and user-data readers keep their outputs private, so for kind 7 and every
        // other kind the target is that TrackOutput array.
        switch (this.kind) {
            case 7:
                TrackOutput[] holder = (TrackOutput[]) this.target;
                // CeaUtil.consume parses the caption payload in data and writes any samples it
                // finds, timed at timeUs, to every output in the array.
                CeaUtil.consume(timeUs, data, holder);
                return;
            default:
                TrackOutput[] layoutAttacher = (TrackOutput[]) this.target;
                CeaUtil.consume(timeUs, data, layoutAttacher);
                return;
        }
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioConfig) {
        // getClass() throws NullPointerException at once if the target is null, before any looper
        // check.
        AudioSink sink = (AudioSink) this.target;
        sink.getClass();
        // The call must arrive on the sink's playback looper; any other thread throws, with "null"
        // standing in for a missing looper in the message.
        Looper looper = Looper.myLooper();
        Looper playbackLooper = sink.playbackLooper;
        if (playbackLooper != looper) {
            String name = playbackLooper == null ? "null" : playbackLooper.getThread().getName();
            String current = looper == null ? "null" : looper.getThread().getName();
            throw new IllegalStateException("Current looper (" + current + ") is not the playback looper (" + name + ")");
        }
        // Stores the new capabilities before notifying, so the listener already sees them.
        // Identical capabilities cause no notification.
        if (!audioConfig.equals(sink.audioConfig)) {
            sink.audioConfig = audioConfig;
            androidx.media3.exoplayer.audio.AudioSink.Listener listener = sink.listener;
            if (listener != null) {
                // The renderer, its capabilities listener and the track selector keep their
                // fields private; this public call runs that same chain (invalidation on change).
                listener.onAudioCapabilitiesChanged();
            }
        }
    }

    /**
     * Copies the layout attacher's current matrix into both of the photo view's matrices, so the
     * two views show the same transform after a reset.
     */
    @Override
    public void onMatrixReset() {
        ScaleRelativeLayout layout = ((AttachPlayerListener) this.target).layout;
        ArrayList listeners = layout.attacher.matrixChangeListeners;
        MatrixSyncListener matrixSyncListener = layout.matrixSyncListener;
        // Both sync listeners are out of their lists while the copy and applyMatrix run, so
        // whatever the attachers notify in this step cannot reach them or feed back into the other
        // view.
        listeners.remove(matrixSyncListener);
        ArrayList orderListeners = layout.photoAttacher.matrixChangeListeners;
        LayoutOrderListener orderListener = layout.layoutOrderListener;
        orderListeners.remove(orderListener);
        PhotoViewAttacher photoView = layout.photoAttacher;
        LayoutAttacher controller = layout.attacher;
        Matrix matrix = controller.matrix;
        float[] values = controller.matrixValues;
        matrix.getValues(values);
        photoView.baseMatrix.setValues(values);
        photoView.suppMatrix.setValues(values);
        photoView.applyMatrix();
        // Re-adding appends, so after each reset these two listeners sit at the end of their
        // lists.
        controller.matrixChangeListeners.add(matrixSyncListener);
        layout.photoAttacher.matrixChangeListeners.add(orderListener);
    }

    /**
     * Returns field c of the target unless it holds -9223372036854775807, in which case the value
     * comes from calling get() on its a field.
     */
    @Override
    public long get() {
        androidx.media3.common.g_2.a_2 holder = (androidx.media3.common.g_2.a_2) this.target;
        long value = holder.c;
        return value == -9223372036854775807L ? holder.a.get() : value;
    }

    /**
     * Opens a single-choice dialog of four themes with the current one checked, and
     * ThemeChoiceListener receives the pick. Returning true marks the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Map<Integer, Integer> styles = Themes.styles;
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) this.target;
        Context context = fragment.requireContext();
        ThemePreferences themePreferences = new ThemePreferences(context);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setIcon(AppCompatResources.getDrawable(context, R.drawable.palette_48px));
        // When dynamic color is available, the first label is followed by the Material You string
        // in parentheses.
        String string = DynamicTheme.isAvailable() ? context.getString(R.string.theme_choice_dye) + " (" + context.getString(R.string.theme_choice_material_you) + ")" : context.getString(R.string.theme_choice_dye);
        kotlin.Pair[] choices = {new kotlin.Pair(0, string), new kotlin.Pair(1, context.getString(R.string.theme_choice_light)), new kotlin.Pair(2, context.getString(R.string.theme_choice_dark)), new kotlin.Pair(3, context.getString(R.string.theme_choice_oled))};
        // The four pairs go into a map keyed 0 to 3. The dialog items are the map's values in
        // HashMap iteration order, and the checked index counts positions in that list.
        HashMap hashMap = new HashMap(MapsKt.mapCapacity(4));
        for (int i = 0; i < 4; i++) {
            kotlin.Pair choice = choices[i];
            hashMap.put(choice.getFirst(), choice.getSecond());
        }
        // Index of the choice that is checked when the dialog opens.
        int themeMode = themePreferences.themeMode;
        int selected = 0;
        // themeMode 1 checks index 3, and themeMode 2 keeps index 0. Any other themeMode defers to
        // nightMode, where 1 gives 1, 2 gives 2 and anything else gives 0; for example, themeMode
        // 0 with nightMode 2 checks index 2.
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
        return true;
    }

    /**
     * Reads the Lazy target, whose value is computed on first access and reused afterwards.
     */
    public Object getResult() {
        return ((Lazy) this.target).getValue();
    }

    /**
     * Posts the clicked item and its position together as one pair to the fragment's view-model
     * events.
     */
    @Override
    public void onItemClick(int position, Object obj) {
        OpenImageUrl item = (OpenImageUrl) obj;
        BaseInnerFragment fragment = (FilePreviewFragment) this.target;
        try {
            fragment.viewModel.events.postValue(new Pair(item, Integer.valueOf(position)));
        } catch (Exception e) {
            // Any exception while posting is caught and passed to reportError, so it never
            // propagates into the list.
            BaseInnerFragment.reportError();
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        int type = this.kind;
        Object obj = this.target;
        switch (type) {
            // For kind 11, the toolbar is focusable in touch mode exactly while touch exploration
            // is on.
            case 11:
                ((MaterialToolbar) obj).setFocusableInTouchMode(enabled);
                return;
            default:
                TextInputLayout endIconLayout = (TextInputLayout) obj;
                TextView textView = endIconLayout.getEditText();
                // Applies only when the EditText has input type 0. The end icon is then marked not
                // important for accessibility (2) while exploration is on and important (1) when
                // it is off; other fields, and a layout with no EditText, are left alone.
                if (textView != null && textView.getInputType() == 0) {
                    endIconLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).setImportantForAccessibility(enabled ? 2 : 1);
                    return;
                }
                return;
        }
    }

    /**
     * Wraps the single MediaItem target in a one-element immutable list and returns what session.p
     * gives for that controller and list.
     */
    public Object l(androidx.media3.session.v_2 session, MediaSession.ControllerInfo controller, int seq) {
        return session.p(controller, ImmutableList.of((MediaItem) this.target));
    }
}
