package prefs;

import com.tencent.mmkv.MMKV;

/**
 * The app's one settings store (login flag, lock password, guide and privacy flags, pro mode flags).
 */
public final class PrefsHolder {
    public static final MMKV store = MMKV.defaultMMKV();

    private PrefsHolder() {
    }

    /** The 4-digit lock password, or "" when none is set. */
    public static String getPassword() {
        String password = store.getString("setting_password", "");
        return password == null ? "" : password;
    }
}
