package app.media.bridge;

import source.PlaceholderMarker;

import extract.Extractor;
import extract.ExtractorFactory;

import pipeline.Pipeline;

import app.ui.bridge.Countable;

import app.file.list.SelectableFileHolder;

import android.animation.ValueAnimator;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.common.StreamKey;
import androidx.media3.session.A_2;
import androidx.media3.session.o_2;
import androidx.media3.session.u_2;
import androidx.media3.session.v_2;

import basic.BasicExtractor;

import media.ItemEntry;

import com.google.android.gms.internal.cast.i2_2;

import container.ContainerExtractor;

import util.Receiver;

import effects.ViewEffects;

import group.ItemGroup;

import logging.AppLogger;

import parser.ParserFactory;

import tasks.TaskChain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import reactive.Transformer;

import playback.CommandSpec;
import playback.PlayerProxy;

import player.PlayerCore;

import stream.StreamExtractor;

import transform.Mapper;

import collect.ListUtils;
import collect.Transforms;

/**
 * Shared callback whose behaviour is selected by {@code kind}.
 */
public final class MultiTypeCallback implements BridgeCallbacks.Handler, Mapper, Countable, Receiver, Pipeline.Notifier, ExtractorFactory, ViewEffects.Callback, TaskChain.Step, Transformer, o_2.a_2, v_2.e_2, A_2.e_2, A_2.c_2 {
    /**
     * Selects the behaviour of accept, apply and createExtractors. Kinds not listed fall to
     * defaults: prepare, the PlayerCore item list, and BasicExtractor.
     */
    public final int kind;

    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    /**
     * config is not stored; the kind is always 23.
     */
    public MultiTypeCallback(androidx.media3.common.m_2 config) {
        kind = 23;
    }

    /**
     * command and bundle are not stored; the kind is always 26.
     */
    public MultiTypeCallback(CommandSpec command, Bundle bundle) {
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
        // kind 4 expects an ExecutorService; every other kind expects a PlayerProxy.
        switch (this.kind) {
            case 4:
                ((ExecutorService) obj).shutdown();
                return;
            case 24:
                ((PlayerProxy) obj).pause();
                return;
            case 25:
                ((PlayerProxy) obj).play();
                return;
            case 27:
                ((PlayerProxy) obj).stop();
                return;
            default:
                ((PlayerProxy) obj).prepare();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return ListUtils.of(((ItemGroup) obj).item);
            case 2:
                return ((ItemEntry) obj).value;
            case 10: {
                // Zero fields are left out of the bundle, so readers must treat a missing key as
                // 0. For example, the fields (0, 2, 5) write only keys e and f.
                StreamKey streamKey = (StreamKey) obj;
                Bundle bundle = new Bundle();
                int first = streamKey.a;
                if (first != 0) {
                    bundle.putInt(StreamKey.d, first);
                }
                int second = streamKey.b;
                if (second != 0) {
                    bundle.putInt(StreamKey.e, second);
                }
                int third = streamKey.c;
                if (third != 0) {
                    bundle.putInt(StreamKey.f, third);
                }
                return bundle;
            }
            case 11: {
                Bundle bundle2 = (Bundle) obj;
                // Missing keys give index 0, position 0 and placeholder false. Missing duration
                // gives -9223372036854775807, which is Long.MIN_VALUE + 1, the same default endUs
                // uses.
                int windowIndex = bundle2.getInt(androidx.media3.common.l_2.b_2.h, 0);
                long durationUs = bundle2.getLong(androidx.media3.common.l_2.b_2.i, -9223372036854775807L);
                long positionUs = bundle2.getLong(androidx.media3.common.l_2.b_2.j, 0L);
                boolean placeholder = bundle2.getBoolean(androidx.media3.common.l_2.b_2.k, false);
                Bundle stateBundle = bundle2.getBundle(androidx.media3.common.l_2.b_2.l);
                androidx.media3.common.a_2 state;
                if (stateBundle != null) {
                    ArrayList groupBundles = stateBundle.getParcelableArrayList(androidx.media3.common.a_2.i);
                    androidx.media3.common.a_2.a_3[] groups;
                    // Missing arrays become empty arrays, so the constructors never receive null
                    // for groups, states, items or durations.
                    if (groupBundles == null) {
                        groups = new androidx.media3.common.a_2.a_3[0];
                    } else {
                        groups = new androidx.media3.common.a_2.a_3[groupBundles.size()];
                        for (int index = 0; index < groupBundles.size(); index++) {
                            Bundle groupBundle = (Bundle) groupBundles.get(index);
                            long groupTime = groupBundle.getLong(androidx.media3.common.a_2.a_3.j);
                            int groupCount = groupBundle.getInt(androidx.media3.common.a_2.a_3.k);
                            int originalCount = groupBundle.getInt(androidx.media3.common.a_2.a_3.q);
                            ArrayList uris = groupBundle.getParcelableArrayList(androidx.media3.common.a_2.a_3.l);
                            ArrayList itemBundles = groupBundle.getParcelableArrayList(androidx.media3.common.a_2.a_3.r);
                            int[] states = groupBundle.getIntArray(androidx.media3.common.a_2.a_3.m);
                            long[] durations = groupBundle.getLongArray(androidx.media3.common.a_2.a_3.n);
                            long groupOffset = groupBundle.getLong(androidx.media3.common.a_2.a_3.o);
                            boolean groupFlag = groupBundle.getBoolean(androidx.media3.common.a_2.a_3.p);
                            if (states == null) {
                                states = new int[0];
                            }
                            androidx.media3.common.h_2[] items;
                            // Item bundles take priority; uris are read only when there are no
                            // item bundles. Null entries stay null in items.
                            if (itemBundles != null) {
                                items = new androidx.media3.common.h_2[itemBundles.size()];
                                for (int item = 0; item < itemBundles.size(); item++) {
                                    Bundle itemBundle = (Bundle) itemBundles.get(item);
                                    items[item] = itemBundle == null ? null : androidx.media3.common.h_2.b(itemBundle);
                                }
                            } else if (uris != null) {
                                items = new androidx.media3.common.h_2[uris.size()];
                                for (int item = 0; item < uris.size(); item++) {
                                    Uri uri = (Uri) uris.get(item);
                                    items[item] = uri == null ? null : androidx.media3.common.h_2.c(uri);
                                }
                            } else {
                                items = new androidx.media3.common.h_2[0];
                            }
                            if (durations == null) {
                                durations = new long[0];
                            }
                            groups[index] = new androidx.media3.common.a_2.a_3(groupTime, groupCount, originalCount,
                                    states, items, durations, groupOffset, groupFlag);
                        }
                    }
                    long startUs = stateBundle.getLong(androidx.media3.common.a_2.j, 0L);
                    long endUs = stateBundle.getLong(androidx.media3.common.a_2.k, -9223372036854775807L);
                    int removedCount = stateBundle.getInt(androidx.media3.common.a_2.l, 0);
                    state = new androidx.media3.common.a_2(groups, startUs, endUs, removedCount);
                } else {
                    // Without a state bundle, every period shares the single instance a_2.g.
                    state = androidx.media3.common.a_2.g;
                }
                androidx.media3.common.l_2.b_2 period = new androidx.media3.common.l_2.b_2();
                period.l(null, null, windowIndex, durationUs, positionUs, state, placeholder);
                return period;
            }
            case 15:
                // True only when the cursor has at least one row.
                return ((Cursor) obj).getCount() > 0;
            default: {
                // checkState runs before items are read. The result is a copy of each entry's
                // value, mapped through kind 2.
                PlayerCore player = (PlayerCore) obj;
                player.checkState();
                return ListUtils.copyOf(Transforms.transform(player.items.entries, new MultiTypeCallback(2)));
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
        AppLogger.instance.log(4, str, null);
    }

    @Override
    public void e(u_2.c_2 controllerCallback, int code) {
        // Only throws NullPointerException if controllerCallback is null.
        controllerCallback.getClass();
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call returns a new array holding a newly created extractor.
        switch (this.kind) {
            case 8:
                return new Extractor[]{new StreamExtractor()};
            case 14:
                return new Extractor[]{new ContainerExtractor(16, ParserFactory.Defaults.INSTANCE)};
            default:
                return new Extractor[]{new BasicExtractor()};
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        // The animated value must be a Float, otherwise a ClassCastException is thrown.
        view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public void k(androidx.media3.session.n_2 session) {
        // Throws NullPointerException when b0 returns true; otherwise does nothing.
        if (((androidx.media3.session.j_2) session).b0()) {
            throw null;
        }
    }

    @Override
    public Object l(v_2 session, u_2.d_2 controller, int code) {
        return session.r(controller);
    }

    @Override
    public void m(PlayerProxy player, u_2.d_2 controller, List list) {
        // controller is not used; the list is passed to addMediaItems unchanged.
        player.addMediaItems(list);
    }

    @Override
    public void dispatch(Pipeline.Listener listener, Pipeline pipeline) {
        listener.onChanged(pipeline);
    }
}
