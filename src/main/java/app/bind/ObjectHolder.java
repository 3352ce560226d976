/*
 * One class serving many roles: the int type picks the role, and value holds that role's state.
 * Each method casts value to whatever its role needs. The roles include a list of timed subtitle
 * cues kept sorted by start time, and a listener that forwards Cast session events to the k0_2
 * instance in value. Others are a one-way binder call, long-press handling for app rows, a Handler
 * wrapper, a binder cache and a lazily set property. The int constructor fills value for the role,
 * and the cue lookups rely on addCuePoint having kept the list ordered.
 */
package app.bind;

import adapter.AppStateHandler;
import app.context.AppContextHolder;
import base.BaseActivity;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.internal.Logger;
import castinternal.ProxyClient;
import castinternal.RequestHolder;
import castinternal.ResultWrapper;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.CuesWithTiming;
import app.config.DebugConfig;
import app.config.StringUtils;
import app.dialog.DialogMenus;
import kotlinx.coroutines.flow.Flow;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import app.installed2.AppsFragment;
import app.installed2.MultiCallback;
import app.owner.ProfileOwnerUtils;
import app.sheet.ActionSheet;
import menu.MenuModel;
import app.process.ProcessInfo;
import kotlin.reflect.KProperty;
import app.data.SystemAppRegistry;
import app.api.Renderer;
import com.google.common.base.Preconditions;
import tasks.ResultCallback;
import timing.TimeoutHelper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.ArrayMap;
import android.util.Log;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerPhoneInstalledListActivity;
import com.google.android.gms.internal.cast.E0_2;
import com.google.android.gms.internal.cast.F0_2;
import com.google.android.gms.internal.cast.k0_2;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.s2_2;
import com.google.android.gms.internal.cast.y0_2;
import com.google.android.gms.internal.cast.y_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Multi-purpose holder; {@link #type} selects which role the instance plays and what {@link #value} holds.
 */
public class ObjectHolder implements java.util.function.BiConsumer<Object, Object>, androidx.window.layout.WindowInfoTracker, SessionManagerListener, AppStateHandler, listener.ItemLongClickListener {
    /**
     * Selects the role; it is read by applyAppState and toString, and the one-argument constructor
     * also uses it to choose the initial value.
     */
    public final int type;
    public Object value;

    public ObjectHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Returns the next time after timeUs at which the visible cue changes, or Long.MIN_VALUE when
     * nothing changes again. -9223372036854775807L is Media3's unset time, marking a cue with no
     * end. With cues [0,5) and [10,15): 3 gives 5 (the first cue ends), 7 gives 10, 12 gives 15
     * and 20 gives Long.MIN_VALUE.
     */
    public long previousTimeBefore(long timeUs) {
        ArrayList list = (ArrayList) this.value;
        if (list.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < ((CuesWithTiming) list.get(0)).startTimeUs) {
            return ((CuesWithTiming) list.get(0)).startTimeUs;
        }
        for (int i = 1; i < list.size(); i++) {
            CuesWithTiming cue = (CuesWithTiming) list.get(i);
            if (timeUs < cue.startTimeUs) {
                CuesWithTiming previousCue = (CuesWithTiming) list.get(i - 1);
                long previousEnd = previousCue.endTimeUs;
                long start = cue.startTimeUs;
                // The previous cue's end is skipped when it has no end, has already passed, or
                // falls at or after the next start, because the next start is the earlier change
                // in those cases.
                if (previousEnd == -9223372036854775807L || previousEnd <= timeUs || previousEnd >= start) {
                    return start;
                }
                return previousEnd;
            }
        }
        long lastEnd = ((CuesWithTiming) Iterables.getLast(list)).endTimeUs;
        // Past the last start, only the last cue's end can still be a change, and only when it is
        // set and still ahead.
        if (lastEnd == -9223372036854775807L || timeUs >= lastEnd) {
            return Long.MIN_VALUE;
        }
        return lastEnd;
    }

    @Override
    public void accept(Object client, Object callback) {
        RequestHolder requestHolder = (RequestHolder) client;
        ResultCallback resultCallback = (ResultCallback) callback;
        ResultWrapper resultWrapper = new ResultWrapper(resultCallback);
        ProxyClient proxy = (ProxyClient) requestHolder.getService();
        Parcel parcel = proxy.newInterfaceParcel();
        y_2.d(parcel, resultWrapper);
        String[] strArr = (String[]) this.value;
        parcel.writeStringArray(strArr);
        proxy.transactOneway(parcel, 6);
    }

    @Override
    public void setSessionClient(Session session) {
        CastSession castSession = (CastSession) session;
        ((k0_2) this.value).h = castSession;
    }

    @Override
    public boolean applyAppState(Object item) {
        switch (this.type) {
            case 0:
                ProfileOwnerAppInfo profileOwnerAppInfo = (ProfileOwnerAppInfo) item;
                if (profileOwnerAppInfo.isAppMarket) {
                    return false;
                }
                ProfileOwnerFragment profileOwnerFragment = (ProfileOwnerFragment) this.value;
                Renderer renderer = profileOwnerFragment.renderer;
                if (renderer == null) {
                    renderer = null;
                }
                BaseActivity surface = renderer.getSurface();
                // The menu is built with a flag telling whether the package appears in the system
                // app registry map.
                MenuModel menuModelCreateMenu = DialogMenus.createMenu(surface, SystemAppRegistry.getSystemAppMap().containsKey(profileOwnerAppInfo.packageName));
                // Dispatcher receives the fragment, code 0 and the item, so the chosen entry can
                // act on this app.
                menuModelCreateMenu.listener = new Dispatcher(profileOwnerFragment, 0, profileOwnerAppInfo);
                Renderer renderer2 = profileOwnerFragment.renderer;
                ActionSheet.Builder builder = new ActionSheet.Builder((renderer2 != null ? renderer2 : null).getSurface());
                builder.setMenu(menuModelCreateMenu);
                builder.show();
                return true;
            default:
                AppInfo appInfo = (AppInfo) item;
                if (appInfo.enable) {
                    return false;
                }
                AppsFragment appsFragment = (AppsFragment) this.value;
                Renderer renderer3 = appsFragment.renderer;
                if (renderer3 == null) {
                    renderer3 = null;
                }
                BaseActivity surface2 = renderer3.getSurface();
                MenuModel menuModelCreateMenu2 = DialogMenus.createMenu(surface2, SystemAppRegistry.getSystemAppMap().containsKey(appInfo.packageName));
                menuModelCreateMenu2.listener = new MultiCallback(appsFragment, 0, appInfo);
                Renderer renderer4 = appsFragment.renderer;
                ActionSheet.Builder builder2 = new ActionSheet.Builder((renderer4 != null ? renderer4 : null).getSurface());
                builder2.setMenu(menuModelCreateMenu2);
                builder2.show();
                return true;
        }
    }

    /** A list row's long press, handled as applyAppState handles it. */
    @Override
    public boolean handleProfileOwnerApp(Object item) {
        return applyAppState(item);
    }

    /**
     * Drops every cue; afterwards getChunkAt returns an empty list and findNextTime returns the
     * unset time.
     */
    public void clear() {
        ((ArrayList) this.value).clear();
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        k0_2.k.debug("onSessionStarted with sessionId = %s", sessionId);
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        analyticsSessionManager.c();
        l0_2 analyticsSession = analyticsSessionManager.g;
        analyticsSession.e = sessionId;
        E0_2 eventBuilder = analyticsSessionManager.b.b(analyticsSession);
        F0_2 event = (F0_2) eventBuilder.b();
        analyticsSessionManager.a.a(event, 222);
        k0_2.b(analyticsSessionManager);
        analyticsSessionManager.e();
    }

    @Override
    public void onSessionStarting(Session session) {
        CastSession castSession = (CastSession) session;
        k0_2.k.debug("onSessionStarting");
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        if (analyticsSessionManager.g != null) {
            Logger logger = k0_2.k;
            String message = logger.format("Start a session while there's already an active session. Create a new one.");
            String tag = logger.tag;
            Log.w(tag, message);
        }
        analyticsSessionManager.d();
        l0_2 analyticsSession = analyticsSessionManager.g;
        E0_2 eventBuilder = analyticsSessionManager.b.b(analyticsSession);
        // When g's start type j is 1, the event's nested message is rebuilt with 17 set through
        // y0_2.s before the event is finalized.
        if (analyticsSession.j == 1) {
            s2_2 protoBuilder = y0_2.m(eventBuilder.e());
            protoBuilder.d();
            y0_2.s((y0_2) protoBuilder.b, 17);
            eventBuilder.f((y0_2) protoBuilder.b());
        }
        F0_2 event = (F0_2) eventBuilder.b();
        analyticsSessionManager.a.a(event, 221);
    }

    public ImmutableList getChunkAt(long timeUs) {
        // Returns the content of the last cue started at or before timeUs while it has not ended,
        // else an empty list. With cues [0,5) and [10,15): 3 gives the first cue, 7 gives
        // EMPTY, and -1 gives EMPTY because firstAfter is 0.
        int firstAfter = indexOfFirstAfter(timeUs);
        if (firstAfter == 0) {
            return ImmutableList.of();
        }
        ArrayList list = (ArrayList) this.value;
        // firstAfter - 1 is the last cue that started at or before timeUs, and it wins over
        // earlier cues that overlap it.
        CuesWithTiming cue = (CuesWithTiming) list.get(firstAfter - 1);
        long end = cue.endTimeUs;
        if (end != -9223372036854775807L && timeUs >= end) {
            return ImmutableList.of();
        }
        return cue.cues;
    }

    @Override
    public Flow windowLayoutInfo(Activity activity) {
        return androidx.window.layout.WindowInfoTracker.Companion.getOrCreate(activity).windowLayoutInfo(activity);
    }

    /**
     * Returns the latest time at or before timeUs at which the visible cue changed, or the unset
     * time when the list is empty or timeUs precedes every cue. With cues [0,5) and [10,15): 3
     * gives 0, 7 gives 5, 10 gives 10, 12 gives 10 and 20 gives 15.
     */
    public long findNextTime(long timeUs) {
        ArrayList list = (ArrayList) this.value;
        if (list.isEmpty() || timeUs < ((CuesWithTiming) list.get(0)).startTimeUs) {
            return -9223372036854775807L;
        }
        for (int i = 1; i < list.size(); i++) {
            CuesWithTiming cue = (CuesWithTiming) list.get(i);
            long start = cue.startTimeUs;
            if (timeUs == start) {
                return start;
            }
            if (timeUs < start) {
                CuesWithTiming previousCue = (CuesWithTiming) list.get(i - 1);
                long previousEnd = previousCue.endTimeUs;
                // The previous cue's start applies while that cue is still showing; once its end
                // is set and reached, that end was the last change.
                return (previousEnd == -9223372036854775807L || previousEnd > timeUs) ? previousCue.startTimeUs : previousEnd;
            }
        }
        CuesWithTiming lastCue = (CuesWithTiming) Iterables.getLast(list);
        long lastEnd = lastCue.endTimeUs;
        if (lastEnd == -9223372036854775807L || timeUs < lastEnd) {
            return lastCue.startTimeUs;
        }
        return lastEnd;
    }

    @Override
    public void onSessionEnded(Session session, int reason) {
        CastSession castSession = (CastSession) session;
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        k0_2.a(analyticsSessionManager, reason);
    }

    @Override
    public void openInstalledAppsScreen(int position, Object item) {
        ProfileOwnerAppInfo appInfo = (ProfileOwnerAppInfo) item;
        String str = appInfo.appName;
        ProfileMainActivity profileMainActivity = (ProfileMainActivity) this.value;
        if (str.length() == 0) {
            Intent intent = new Intent("com.ixbevia.cat.system.demo.profile.owner.START_BASIC_MODE_PHONE_INSTALLED_LIST_ACTIVITY");
            ComponentName componentName = new ComponentName(profileMainActivity, (Class<?>) ProfileOwnerPhoneInstalledListActivity.class);
            // State 2 disables ProfileOwnerPhoneInstalledListActivity and flag 1 keeps the app
            // process alive; the list screen is then started by its action string.
            profileMainActivity.getPackageManager().setComponentEnabledSetting(componentName, 2, 1);
            profileMainActivity.startActivity(intent);
            profileMainActivity.finish();
            return;
        }
        // A fixed list of four package names goes along with the launch; how it is used is decided
        // inside launchManagedApp.
        List<String> listOf = java.util.Arrays.asList(new String[]{"com.tencent.mobileqq", "com.tencent.mm", "com.oppo.usercenter", "com.nearme.gamecenter"});
        String appName = appInfo.appName;
        String packageName = appInfo.packageName;
        ProfileOwnerUtils.launchManagedApp(profileMainActivity, appName, packageName, listOf);
    }

    @Override
    public void onSessionEnding(Session session, int reason) {
        CastSession castSession = (CastSession) session;
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        k0_2.a(analyticsSessionManager, reason);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        CastSession castSession = (CastSession) session;
        k0_2.k.debug("onSessionResumed with wasSuspended = %b", Boolean.valueOf(wasSuspended));
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        analyticsSessionManager.c();
        Preconditions.checkNotNull(analyticsSessionManager.g);
        l0_2 analyticsSession = analyticsSessionManager.g;
        E0_2 eventBuilder = analyticsSessionManager.b.b(analyticsSession);
        s2_2 protoBuilder = y0_2.m(eventBuilder.e());
        protoBuilder.d();
        y0_2.q((y0_2) protoBuilder.b, wasSuspended);
        eventBuilder.d();
        F0_2.q((F0_2) eventBuilder.b, (y0_2) protoBuilder.b());
        F0_2 event = (F0_2) eventBuilder.b();
        analyticsSessionManager.a.a(event, 227);
        k0_2.b(analyticsSessionManager);
        analyticsSessionManager.e();
    }

    /**
     * Inserts the cue so the list stays ordered by start time, placing a cue with an equal start
     * after the existing ones. It returns whether the new cue is the one shown at timeUs, and
     * every later-starting cue that has begun by timeUs hides it. Example: adding [8,20) at time
     * 12 to [0,5),[10,15) starts as active. The [10,15) cue began at 10, which is not after 12, so
     * the result becomes false. The cue is inserted at index 1.
     */
    public boolean addCuePoint(CuesWithTiming cue, long timeUs) {
        long start = cue.startTimeUs;
        // A cue whose start is unset is rejected with IllegalArgumentException, since the ordering
        // needs a real start.
        Assertions.checkArgument(start != -9223372036854775807L);
        long end = cue.endTimeUs;
        boolean activeNow = start <= timeUs && (end == -9223372036854775807L || timeUs < end);
        ArrayList list = (ArrayList) this.value;
        for (int index = list.size() - 1; index >= 0; index--) {
            if (start >= ((CuesWithTiming) list.get(index)).startTimeUs) {
                list.add(index + 1, cue);
                return activeNow;
            }
            if (((CuesWithTiming) list.get(index)).startTimeUs <= timeUs) {
                activeNow = false;
            }
        }
        // Reached only when the list is empty or every existing cue starts after the new one.
        list.add(0, cue);
        return activeNow;
    }

    /**
     * Drops every cue whose start is at or before timeUs, including one still showing then; with
     * [0,5),[10,15) and time 10, both are removed.
     */
    public void removeCuesBefore(long timeUs) {
        int firstAfter = indexOfFirstAfter(timeUs);
        if (firstAfter > 0) {
            ((ArrayList) this.value).subList(0, firstAfter).clear();
        }
    }

    /**
     * value must be a Handler, as type 5 creates. Pending posts of this exact Runnable are
     * removed, such as one queued by postDelayedCallback.
     */
    public void cancelCallback(Runnable runnable) {
        ((Handler) this.value).removeCallbacks(runnable);
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
        CastSession castSession = (CastSession) session;
        k0_2.k.debug("onSessionSuspended with reason = %d", Integer.valueOf(reason));
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        analyticsSessionManager.c();
        Preconditions.checkNotNull(analyticsSessionManager.g);
        l0_2 analyticsSession = analyticsSessionManager.g;
        F0_2 event = analyticsSessionManager.b.a(analyticsSession, reason);
        analyticsSessionManager.a.a(event, 225);
        k0_2.b(analyticsSessionManager);
        analyticsSessionManager.e.removeCallbacks(analyticsSessionManager.d);
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        CastSession castSession = (CastSession) session;
        Logger logger = k0_2.k;
        logger.debug("onSessionResuming with sessionId = %s", sessionId);
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        SharedPreferences sharedPreferences = analyticsSessionManager.f;
        if (analyticsSessionManager.g(sessionId)) {
            logger.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.");
            Preconditions.checkNotNull(analyticsSessionManager.g);
        } else {
            Logger logger2 = l0_2.k;
            l0_2 analyticsSession = null;
            // A session is restored only when all five keys from application_id to
            // receiver_session_id are present. If any key is missing, or there are no preferences,
            // g becomes null before the check below.
            if (sharedPreferences != null) {
                boolean appBackgrounded = sharedPreferences.getBoolean("is_app_backgrounded", false);
                l0_2 analyticsSession2 = new l0_2(appBackgrounded);
                analyticsSession2.i = sharedPreferences.getBoolean("is_output_switcher_enabled", false);
                if (sharedPreferences.contains("application_id")) {
                    analyticsSession2.a = sharedPreferences.getString("application_id", "");
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        analyticsSession2.b = sharedPreferences.getString("receiver_metrics_id", "");
                        if (sharedPreferences.contains("analytics_session_id")) {
                            analyticsSession2.c = sharedPreferences.getLong("analytics_session_id", 0L);
                            if (sharedPreferences.contains("event_sequence_number")) {
                                analyticsSession2.d = sharedPreferences.getInt("event_sequence_number", 0);
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    analyticsSession2.e = sharedPreferences.getString("receiver_session_id", "");
                                    analyticsSession2.f = sharedPreferences.getInt("device_capabilities", 0);
                                    analyticsSession2.g = sharedPreferences.getString("device_model_name", "");
                                    analyticsSession2.j = sharedPreferences.getInt("analytics_session_start_type", 0);
                                    analyticsSession = analyticsSession2;
                                }
                            }
                        }
                    }
                }
            }
            analyticsSessionManager.g = analyticsSession;
            if (analyticsSessionManager.g(sessionId)) {
                logger.debug("Use the restored ApplicationAnalyticsSession if it is valid.");
                Preconditions.checkNotNull(analyticsSessionManager.g);
                // The static counter l continues one past the restored session's c; a restored c
                // of 7 makes it 8.
                l0_2.l = analyticsSessionManager.g.c + 1;
            } else {
                logger.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.");
                l0_2 newSession = new l0_2(analyticsSessionManager.i);
                // A fresh session bumps the static counter l. It takes its output switcher flag
                // from the current cast session's config and its app id from the current
                // SessionManager.
                l0_2.l++;
                analyticsSessionManager.g = newSession;
                CastSession castSession2 = analyticsSessionManager.h;
                newSession.i = castSession2 != null && castSession2.config.outputSwitcherEnabled;
                Logger logger3 = SessionManager.logger;
                // Both state checks throw unless this runs on the main looper.
                Preconditions.checkState(Looper.myLooper() == Looper.getMainLooper());
                SessionManager sessionManager = SessionManager.currentSession;
                Preconditions.checkNotNull(sessionManager);
                Preconditions.checkState(Looper.myLooper() == Looper.getMainLooper());
                newSession.a = sessionManager.options.appId;
                l0_2 analyticsSession3 = analyticsSessionManager.g;
                Preconditions.checkNotNull(analyticsSession3);
                analyticsSession3.e = sessionId;
            }
        }
        Preconditions.checkNotNull(analyticsSessionManager.g);
        l0_2 analyticsSession4 = analyticsSessionManager.g;
        E0_2 eventBuilder = analyticsSessionManager.b.b(analyticsSession4);
        s2_2 protoBuilder = y0_2.m(eventBuilder.e());
        protoBuilder.d();
        y0_2.s((y0_2) protoBuilder.b, 10);
        eventBuilder.f((y0_2) protoBuilder.b());
        s2_2 protoBuilder2 = y0_2.m(eventBuilder.e());
        protoBuilder2.d();
        y0_2.q((y0_2) protoBuilder2.b, true);
        eventBuilder.d();
        F0_2.q((F0_2) eventBuilder.b, (y0_2) protoBuilder2.b());
        F0_2 event = (F0_2) eventBuilder.b();
        analyticsSessionManager.a.a(event, 226);
    }

    @Override
    public void onSessionRemoved(Session session, int reason) {
        CastSession castSession = (CastSession) session;
        k0_2 analyticsSessionManager = (k0_2) this.value;
        analyticsSessionManager.h = castSession;
        k0_2.a(analyticsSessionManager, reason);
    }

    /**
     * Linear scan returning the index of the first cue that starts after timeUs, or the size when
     * none does; on the ordered list this equals the count of cues started at or before timeUs.
     * With starts 0 and 10: -1 gives 0, 0 gives 1 and 10 gives 2.
     */
    public int indexOfFirstAfter(long timeUs) {
        int i = 0;
        while (true) {
            ArrayList list = (ArrayList) this.value;
            if (i >= list.size()) {
                return list.size();
            }
            if (timeUs < ((CuesWithTiming) list.get(i)).startTimeUs) {
                return i;
            }
            i++;
        }
    }

    /**
     * Returns the cached binder of the named service, asking the host process for it when missing or dead.
     */
    public IBinder getServiceBinder(String name) {
        LinkedHashMap binders = (LinkedHashMap) this.value;
        IBinder iBinder = (IBinder) binders.get(name);
        // A cached binder is reused only while its process is alive; a dead one is fetched again
        // below.
        if (iBinder != null && iBinder.isBinderAlive()) {
            return iBinder;
        }
        Bundle bundle = new Bundle();
        bundle.putString("_V_|_server_name_", name);
        String processName = ProcessInfo.processName;
        Bundle result = null;
        try {
            Context context = AppContextHolder.context;
            // The provider authority is ProcessInfo.processName, and the service name travels in
            // the bundle. An IllegalArgumentException from the resolver is printed, not rethrown.
            result = context.getContentResolver().call(processName, "_V_|_call_method_vm", null, bundle);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Stores the binder from the reply under the service name, replacing a dead cached entry.
        binders.put(name, result.getBinder("_V_|_server_"));
        String message = StringUtils.concat(new StringBuilder("init fake service "), name, " success");
        if (DebugConfig.enabled) {
            Log.d("AbstractServiceManager", message);
        }
        // Returns the binder just fetched; the next call fetches again if it is missing or dead.
        return (IBinder) binders.get(name);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 4:
                // Type 4 holds a header map and type 6 holds a property value that may still be
                // null.
                return "HttpHeaders{mHeaders=" + ((java.util.Map) this.value) + "}";
            case 6:
                return new StringBuilder("NotNullProperty(")
                        .append(this.value != null ? "value=" + this.value : "value not initialized yet").append(')').toString();
            default:
                return super.toString();
        }
    }

    /**
     * Delegate-style getter. It returns value once set and otherwise throws IllegalStateException
     * naming the property, which is what happens for type 6 until something assigns value.
     */
    public Object getValue(KProperty<?> property) {
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
    }

    /**
     * Posts on the Handler in value; with type 5 that is an asynchronous main-looper handler, so
     * the callback runs on the main thread after delayMillis.
     */
    public void postDelayedCallback(Runnable callback, long delayMillis) {
        ((Handler) this.value).postDelayed(callback, delayMillis);
    }

    /**
     * Chooses the initial value from handlerType: 2 gives an ArrayMap, 4 a HashMap of headers, 5
     * an async main-looper Handler, and 6 nothing, so value stays null. 9 gives a LinkedHashMap
     * such as the binder cache, 11 a TimeoutHelper in minutes, and any other type an ArrayList
     * such as the cue list.
     */
    public ObjectHolder(int handlerType) {
        this.type = handlerType;
        switch (handlerType) {
            case 2:
                this.value = new ArrayMap();
                return;
            case 4:
                this.value = new java.util.HashMap();
                return;
            case 5:
                this.value = Handler.createAsync(Looper.getMainLooper());
                return;
            case 6:
                return;
            case 9:
                this.value = new LinkedHashMap();
                return;
            case 11:
                this.value = new TimeoutHelper(TimeUnit.MINUTES);
                return;
            default:
                this.value = new ArrayList();
                return;
        }
    }

    /**
     * The owner argument is not stored; only type and value are kept, as in the two-argument
     * constructor.
     */
    public ObjectHolder(Object owner, int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
