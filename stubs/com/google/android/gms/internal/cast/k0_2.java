// Stand-in for the Google Play services Cast analytics session manager (library not served).
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.internal.Logger;

/** Keeps the current analytics session ({@link #g}), sends its events and saves it to {@link #f}. */
public final class k0_2 {
    public static final Logger k = new Logger("AnalyticsSessionManager");
    private static final long HEARTBEAT_MS = 5 * 60 * 1000L;

    public final AnalyticsEventSender a;
    public final AnalyticsEventFactory b;
    /** Periodic task set by the owner; armed by {@link #b(k0_2)}. */
    public Runnable d;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final SharedPreferences f;
    public l0_2 g;
    public CastSession h;
    /** Whether the app is in the background; new sessions record it. */
    public boolean i;

    public k0_2(SharedPreferences prefs, AnalyticsEventSender sender, AnalyticsEventFactory factory) {
        this.f = prefs;
        this.a = sender;
        this.b = factory;
    }

    /** Makes sure there is a session and that it has the current output-switcher setting. */
    public void c() {
        if (g == null) {
            d();
            return;
        }
        if (h != null) {
            g.i = h.config.outputSwitcherEnabled;
        }
    }

    /** Starts a new session for the current cast session and app id. */
    public void d() {
        l0_2 session = new l0_2(i);
        l0_2.l++;
        session.i = h != null && h.config.outputSwitcherEnabled;
        SessionManager manager = SessionManager.currentSession;
        if (manager != null) {
            session.a = manager.options.appId;
        }
        g = session;
    }

    /** Saves the session under the keys a resume restores it from; with no session the keys are removed. */
    public void e() {
        if (f == null) {
            return;
        }
        SharedPreferences.Editor editor = f.edit();
        if (g == null) {
            editor.remove("is_app_backgrounded").remove("is_output_switcher_enabled").remove("application_id")
                    .remove("receiver_metrics_id").remove("analytics_session_id").remove("event_sequence_number")
                    .remove("receiver_session_id").remove("device_capabilities").remove("device_model_name")
                    .remove("analytics_session_start_type");
        } else {
            editor.putBoolean("is_app_backgrounded", g.h)
                    .putBoolean("is_output_switcher_enabled", g.i)
                    .putString("application_id", g.a)
                    .putString("receiver_metrics_id", g.b)
                    .putLong("analytics_session_id", g.c)
                    .putInt("event_sequence_number", g.d)
                    .putString("receiver_session_id", g.e)
                    .putInt("device_capabilities", g.f)
                    .putString("device_model_name", g.g)
                    .putInt("analytics_session_start_type", g.j);
        }
        editor.apply();
    }

    /** Whether the current session belongs to the receiver session with this id. */
    public boolean g(String sessionId) {
        return g != null && !TextUtils.isEmpty(sessionId) && TextUtils.equals(g.e, sessionId);
    }

    /** Ends the session: sends the ending event with the reason, stops the periodic task and clears the saved session. */
    public static void a(k0_2 manager, int reason) {
        if (manager.g != null) {
            manager.a.a(manager.b.a(manager.g, reason), 224);
        }
        if (manager.d != null) {
            manager.e.removeCallbacks(manager.d);
        }
        manager.g = null;
        manager.e();
    }

    /** (Re)arms the periodic task. */
    public static void b(k0_2 manager) {
        if (manager.d != null) {
            manager.e.removeCallbacks(manager.d);
            manager.e.postDelayed(manager.d, HEARTBEAT_MS);
        }
    }
}
