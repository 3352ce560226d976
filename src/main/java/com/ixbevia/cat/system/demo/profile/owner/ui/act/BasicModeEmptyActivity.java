/*
 * Receives cross-profile commands as custom actions, turns each into a side effect, and finishes.
 * Action 1 launches an app's main activity in a given user and reports the attempt to analytics.
 * Action 4 posts the parsed app list, and actions 6 and 7 post one added or removed app. Each of
 * these goes through the default EventBus after decoding with ApiFactory.moshi.
 */
package com.ixbevia.cat.system.demo.profile.owner.ui.act;

import session.AnalyticsSession;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

import api.client.ApiFactory;

import app.profileowner.CustomActionActivity;

import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.umeng.analytics.MobclickAgent;

import app.event.AppAddedEvent;
import app.event.AppListLoadedEvent;
import app.event.AppRemovedEvent;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import reflect.MethodInvoker;


public final class BasicModeEmptyActivity extends CustomActionActivity {
    @Override
    public final void onCustomAction(Intent intent, int customActionId) throws java.io.IOException {
        ProfileOwnerAppInfo profileOwnerAppInfo;
        if (customActionId == 1) {
            // Action 1 reads its extras from the activity's launch intent, not from the intent
            // parameter. A missing user id falls back to 0.
            int userId = getIntent().getIntExtra("key_profile_owner_user_id", 0);
            String packageName = getIntent().getStringExtra("key_launch_app_package_name");
            String appName = getIntent().getStringExtra("key_launch_app_name");
            String mainClassName = getIntent().getStringExtra("key_launch_app_main_class_name");
            Object openSuccess = "false";
            Object successValue = "true";
            // Any failure is swallowed and leaves openSuccess as "false". That covers everything
            // from a null package or class name, through the reflective call, to
            // startMainActivity.
            try {
                ComponentName componentName = new ComponentName(packageName, mainClassName);
                // UserHandle.of(int) is called through reflection
                MethodInvoker methodInvoker = new MethodInvoker();
                methodInvoker.targetClass = UserHandle.class;
                methodInvoker.findMethod("of", Integer.TYPE);
                UserHandle userHandle = (UserHandle) methodInvoker.invoke(userId);
                ((LauncherApps) getSystemService("launcherapps")).startMainActivity(componentName, userHandle, null, null);
                openSuccess = successValue;
            } catch (Throwable unused) {
            }
            // The analytics map keeps insertion order. userid is added only for a logged-in
            // session, and the open result is sent as the string "true" or "false".
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("mode", "e_open_app_info");
            if (AnalyticsSession.isLoggedIn()) {
                linkedHashMap.put("userid", AnalyticsSession.session.userId);
            }
            linkedHashMap.put("app_name", appName);
            linkedHashMap.put("app_package_name", packageName);
            linkedHashMap.put("app_open_success", openSuccess);
            MobclickAgent.onEventObject(App.instance, "pro", linkedHashMap);
            finish();
        } else if (customActionId == 4) {
            String appsJson = intent.getStringExtra("key_profile_owner_apps");
            if (appsJson != null) {
                EventBus eventBus = EventBus.getDefault();
                JsonAdapter adapter = ApiFactory.moshi.adapter(Types.newParameterizedType(List.class, ProfileOwnerAppInfo.class));
                Object parsed = null;
                // Malformed JSON is caught and, like a JSON null, becomes an empty list. So once
                // the extra is present, listeners always get an AppListLoadedEvent.
                try {
                    parsed = adapter.fromJson(appsJson);
                } catch (Throwable unused2) {
                }
                List apps = (List) parsed;
                if (apps == null) {
                    apps = EmptyList.INSTANCE;
                }
                eventBus.post(new AppListLoadedEvent(apps));
            }
            finish();
        } else if (customActionId == 6) {
            String addedJson = intent.getStringExtra("key_app_change_package");
            // Unlike action 4, parse errors here are not caught and propagate out of the method,
            // skipping finish. A null extra or a JSON null posts nothing but still finishes.
            if (!(addedJson == null || (profileOwnerAppInfo = (ProfileOwnerAppInfo) ApiFactory.moshi.adapter(ProfileOwnerAppInfo.class).fromJson(addedJson)) == null)) {
                EventBus.getDefault().post(new AppAddedEvent(profileOwnerAppInfo));
            }
            finish();
        } else if (customActionId == 7) {
            String removedJson = intent.getStringExtra("key_app_change_package");
            if (removedJson != null) {
                Moshi moshi = ApiFactory.moshi;
                // Same decoding as action 6, but posts AppRemovedEvent. ProfileOwnerAppInfo
                // compares by value, so receivers can match the removed app against their own
                // copies.
                ProfileOwnerAppInfo removedAppInfo = (ProfileOwnerAppInfo) moshi.adapter(ProfileOwnerAppInfo.class).fromJson(removedJson);
                if (removedAppInfo != null) {
                    EventBus.getDefault().post(new AppRemovedEvent(removedAppInfo));
                }
            }
            finish();
        }
    }
}
