package session;

import com.tencent.mmkv.MMKV;

import user.SessionInfo;

/**
 * The device's backend session, kept in its own store so analytics events can name the user.
 * Callers change the fields of session and then call save().
 */
public final class AnalyticsSession {
    private static final MMKV store = MMKV.mmkvWithID("analytics_session");

    public static final SessionInfo session = load();

    private AnalyticsSession() {
    }

    private static SessionInfo load() {
        SessionInfo info = new SessionInfo();
        info.sessionId = store.getString("session_id", null);
        info.userId = store.contains("user_id") ? store.getLong("user_id", 0L) : null;
        info.extra = store.getString("extra", null);
        return info;
    }

    /** Whether a registration has given this device a user id. */
    public static boolean isLoggedIn() {
        return session.userId != null;
    }

    public static void save() {
        store.putString("session_id", session.sessionId);
        if (session.userId != null) {
            store.putLong("user_id", session.userId);
        } else {
            store.remove("user_id");
        }
        store.putString("extra", session.extra);
    }
}
