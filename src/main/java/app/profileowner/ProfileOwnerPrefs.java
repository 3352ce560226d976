package app.profileowner;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pro-mode (work profile) settings: whether pro mode is open, the menu-guide flag, and the apps
 * known to be in the profile (package name to info, kept as JSON under {@link #KEY_APPS}).
 */
public final class ProfileOwnerPrefs {
    public static final String KEY_PRO_MODE_OPEN = "key_is_Pro_Mode_Open";

    public static final String KEY_APPS = "key_profile_owner_app_infos";

    public static final MMKV store = MMKV.defaultMMKV();

    /** Same store; some callers read it under this name. */
    public static final MMKV mmkv = store;

    private static Map<String, ProfileOwnerAppInfo> appInfos;

    private ProfileOwnerPrefs() {
    }

    public static void setProModeOpen(boolean open) {
        store.putBoolean(KEY_PRO_MODE_OPEN, open);
    }

    /** The stored profile apps; changes are kept once {@link #save()} is called. */
    public static synchronized Map<String, ProfileOwnerAppInfo> getAppInfos() {
        if (appInfos == null) {
            appInfos = new LinkedHashMap<>();
            String json = store.getString(KEY_APPS, null);
            if (json != null) {
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        ProfileOwnerAppInfo info = new ProfileOwnerAppInfo(o.optString("app_name"), o.optString("package_name"),
                                o.optString("app_file_path"), o.optBoolean("is_app_market"));
                        appInfos.put(info.packageName, info);
                    }
                } catch (JSONException e) {
                    // A damaged entry leaves the list with what was read before it.
                    e.printStackTrace();
                }
            }
        }
        return appInfos;
    }

    public static synchronized void save() {
        JSONArray array = new JSONArray();
        try {
            for (ProfileOwnerAppInfo info : getAppInfos().values()) {
                JSONObject o = new JSONObject();
                o.put("app_name", info.appName);
                o.put("package_name", info.packageName);
                o.put("app_file_path", info.appFilePath);
                o.put("is_app_market", info.isAppMarket);
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        store.putString(KEY_APPS, array.toString());
    }
}
