package app.media.bridge;

import androidx.media3.common.Tracks;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import pipeline.Pipeline;

import app.ui.bridge.Countable;

import app.file.list.SelectableFileHolder;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.session.v_2;
import androidx.media3.common.Timeline;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;
import app.util.AppUtils;

import androidx.media3.extractor.DefaultExtractorsFactory;

import androidx.media3.common.TrackGroup;

import com.google.android.gms.internal.cast.i2_2;

import androidx.media3.extractor.mp4.Mp4Extractor;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;

import effects.ViewEffects;

import androidx.media3.exoplayer.source.chunk.ChunkSampleStream;

import okhttp3.internal.platform.Platform;

import androidx.media3.extractor.text.SubtitleParser;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.common.base.Function;

import com.google.common.collect.ImmutableList;

/**
 * Shared callback whose behaviour is selected by {@code kind}.
 */
public final class MultiTypeCallback implements BridgeCallbacks.Handler, Function<Object, Object>, Countable, Consumer<Object>, Pipeline.Notifier, ExtractorsFactory, ViewEffects.Callback {
    /**
     * Selects the behaviour of accept, apply and createExtractors. Kinds not listed fall to
     * defaults: prepare, the MediaPeriod's track types, and the default extractors.
     */
    public final int kind;

    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    /**
     * config is not stored; the kind is always 23.
     */
    public MultiTypeCallback(Tracks config) {
        kind = 23;
    }

    /**
     * command and bundle are not stored; the kind is always 26.
     */
    public MultiTypeCallback(SessionCommand command, Bundle bundle) {
        kind = 26;
    }

    /**
     * Returns false for 1 to 3 and true for 4 and 5. Any other state throws NullPointerException
     * through throw null.
     */
    public static boolean isKnownState(int state) {
		if (state != 1 && state != 2 && state != 3) {
			if (state != 4) {
				if (state != 5) {
					throw null;
				}
				return true;
			}
			return true;
		}
		return false;
	}

    /**
     * Uses int addition, so a sum above Integer.MAX_VALUE wraps to a negative value.
     */
    public static int computeTotalSize(int code, int extra1, int extra2, int extra3) {
        return i2_2.t(code) + extra1 + extra2 + extra3;
    }

    /**
     * The fragment is appended through its toString, and a null fragment appears as "null".
     */
    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Modifies sb and returns its whole content, not just the appended part.
     */
    public static String appendAndGet(StringBuilder sb, String text, char ch) {
        sb.append(text).append(ch);
        return sb.toString();
    }

    public static StringBuilder concatBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * key1 is written first, so if key2 equals key1 the stored value is b.
     */
    public static void putTwoEntries(int a, HashMap<String, Integer> map, String key1, int b, String key2) {
        map.put(key1, a);
        map.put(key2, b);
    }

    @Override
    public void accept(Object obj) {
        // kind 4 expects an ExecutorService; every other kind expects a Player.
        switch (this.kind) {
            case 4:
                ((ExecutorService) obj).shutdown();
                return;
            case 24:
                ((Player) obj).pause();
                return;
            case 25:
                ((Player) obj).play();
                return;
            case 27:
                ((Player) obj).stop();
                return;
            default:
                ((Player) obj).prepare();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return ImmutableList.of(((ChunkSampleStream) obj).primaryTrackType);
            case 2:
                return ((TrackGroup) obj).type;
            case 10: {
                // Zero fields are left out of the bundle, so readers must treat a missing key as
                // 0. For example, the fields (0, 2, 5) write only the second and third keys.
                StreamKey streamKey = (StreamKey) obj;
                Bundle bundle = new Bundle();
                // StreamKey's bundle keys are private; they are the field numbers 0, 1 and 2 in
                // media3's base-36 form.
                int first = streamKey.periodIndex;
                if (first != 0) {
                    bundle.putInt(Util.intToStringMaxRadix(0), first);
                }
                int second = streamKey.groupIndex;
                if (second != 0) {
                    bundle.putInt(Util.intToStringMaxRadix(1), second);
                }
                int third = streamKey.streamIndex;
                if (third != 0) {
                    bundle.putInt(Util.intToStringMaxRadix(2), third);
                }
                return bundle;
            }
            case 11: {
                Bundle bundle2 = (Bundle) obj;
                // Period's bundle keys are private; they are its field numbers 0 to 4 in media3's
                // base-36 form, as are the ad state's (1 to 4) and each ad group's (0 to 8).
                // Missing keys give index 0, position 0 and placeholder false. Missing duration
                // gives -9223372036854775807, which is Long.MIN_VALUE + 1, the same default endUs
                // uses.
                int windowIndex = bundle2.getInt(Util.intToStringMaxRadix(0), 0);
                long durationUs = bundle2.getLong(Util.intToStringMaxRadix(1), -9223372036854775807L);
                long positionUs = bundle2.getLong(Util.intToStringMaxRadix(2), 0L);
                boolean placeholder = bundle2.getBoolean(Util.intToStringMaxRadix(3), false);
                Bundle stateBundle = bundle2.getBundle(Util.intToStringMaxRadix(4));
                AdPlaybackState state;
                if (stateBundle != null) {
                    ArrayList groupBundles = stateBundle.getParcelableArrayList(Util.intToStringMaxRadix(1));
                    AdPlaybackState.AdGroup[] groups;
                    // Missing arrays become empty arrays, so the constructors never receive null
                    // for groups, states, items or durations.
                    if (groupBundles == null) {
                        groups = new AdPlaybackState.AdGroup[0];
                    } else {
                        groups = new AdPlaybackState.AdGroup[groupBundles.size()];
                        for (int index = 0; index < groupBundles.size(); index++) {
                            Bundle groupBundle = (Bundle) groupBundles.get(index);
                            long groupTime = groupBundle.getLong(Util.intToStringMaxRadix(0));
                            int groupCount = groupBundle.getInt(Util.intToStringMaxRadix(1));
                            int originalCount = groupBundle.getInt(Util.intToStringMaxRadix(7));
                            ArrayList uris = groupBundle.getParcelableArrayList(Util.intToStringMaxRadix(2));
                            ArrayList itemBundles = groupBundle.getParcelableArrayList(Util.intToStringMaxRadix(8));
                            int[] states = groupBundle.getIntArray(Util.intToStringMaxRadix(3));
                            long[] durations = groupBundle.getLongArray(Util.intToStringMaxRadix(4));
                            long groupOffset = groupBundle.getLong(Util.intToStringMaxRadix(5));
                            boolean groupFlag = groupBundle.getBoolean(Util.intToStringMaxRadix(6));
                            if (states == null) {
                                states = new int[0];
                            }
                            MediaItem[] items;
                            // Item bundles take priority; uris are read only when there are no
                            // item bundles. Null entries stay null in items.
                            if (itemBundles != null) {
                                items = new MediaItem[itemBundles.size()];
                                for (int item = 0; item < itemBundles.size(); item++) {
                                    Bundle itemBundle = (Bundle) itemBundles.get(item);
                                    items[item] = itemBundle == null ? null : MediaItem.fromBundle(itemBundle);
                                }
                            } else if (uris != null) {
                                items = new MediaItem[uris.size()];
                                for (int item = 0; item < uris.size(); item++) {
                                    Uri uri = (Uri) uris.get(item);
                                    items[item] = uri == null ? null : MediaItem.fromUri(uri);
                                }
                            } else {
                                items = new MediaItem[0];
                            }
                            if (durations == null) {
                                durations = new long[0];
                            }
                            // AdGroup's full constructor is private to media3; the public withers
                            // set the same fields.
                            AdPlaybackState.AdGroup group = new AdPlaybackState.AdGroup(groupTime).withAdCount(groupCount)
                                    .withOriginalAdCount(originalCount).withAdDurationsUs(durations)
                                    .withContentResumeOffsetUs(groupOffset).withIsServerSideInserted(groupFlag);
                            for (int item = 0; item < states.length; item++) {
                                group = group.withAdState(states[item], item);
                            }
                            for (int item = 0; item < items.length; item++) {
                                if (items[item] != null) {
                                    group = group.withAdMediaItem(items[item], item);
                                }
                            }
                            groups[index] = group;
                        }
                    }
                    long startUs = stateBundle.getLong(Util.intToStringMaxRadix(2), 0L);
                    long endUs = stateBundle.getLong(Util.intToStringMaxRadix(3), -9223372036854775807L);
                    int removedCount = stateBundle.getInt(Util.intToStringMaxRadix(4), 0);
                    // AdPlaybackState's constructor over groups is private to media3; fromBundle is
                    // the public call that builds the same state from this bundle.
                    state = AdPlaybackState.fromBundle(stateBundle);
                } else {
                    // Without a state bundle, every period shares the single instance NONE.
                    state = AdPlaybackState.NONE;
                }
                Timeline.Period period = new Timeline.Period();
                period.set(null, null, windowIndex, durationUs, positionUs, state, placeholder);
                return period;
            }
            case 15:
                // True only when the cursor has at least one row.
                return ((Cursor) obj).getCount() > 0;
            default: {
                // getTrackGroups checks that the period is prepared. The result is a copy of each
                // group's type, as kind 2 reads it; the group list itself is private to media3.
                MediaPeriod player = (MediaPeriod) obj;
                TrackGroupArray groups = player.getTrackGroups();
                return groups.getTrackTypes();
            }
        }
    }

    @Override
    public int count() {
        // Reading the static field initialises the class.
        int defaultType = SelectableFileHolder.DEFAULT_TYPE;
        // Returns the same value for every kind.
        return 2131362388;
    }

    public void logInfo(String str) {
        // Passes level 4 and no throwable.
        Platform.get().log(4, str, null);
    }

    // The session's controller-callback type is package-private in media3.
    public void e(Object controllerCallback, int code) {
        // Only throws NullPointerException if controllerCallback is null.
        controllerCallback.getClass();
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new array holding newly created extractors.
        switch (this.kind) {
            case 8:
                return new DefaultExtractorsFactory().createExtractors();
            case 14:
                return new Extractor[]{new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 16)};
            default:
                return new DefaultExtractorsFactory().createExtractors();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float, otherwise a ClassCastException is thrown.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    // The controller-task interface and the controller implementations are package-private in media3.
    public void k(MediaController session) {
        // Throws NullPointerException when isConnected returns true; otherwise does nothing.
        if (((MediaBrowser) session).isConnected()) {
            throw null;
        }
    }

    // The session task and session class are package-private in media3, and r has no known 1.4.1 name.
    public Object l(Object session, MediaSession.ControllerInfo controller, int code) throws ReflectiveOperationException {
        return AppUtils.findMethodOf(session, "r", MediaSession.ControllerInfo.class).invoke(session, controller);
    }

    // The session stub's player-task interface is private in media3.
    public void m(Player player, MediaSession.ControllerInfo controller, List list) {
        // controller is not used; the list is passed to addMediaItems unchanged.
        player.addMediaItems(list);
    }

    @Override
    public void dispatch(Pipeline.Listener listener, Pipeline pipeline) {
        listener.onChanged(pipeline);
    }
}
