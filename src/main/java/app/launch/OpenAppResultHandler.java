/*
 * Handles the launch intent prepared for a virtual app: it records one analytics event saying
 * whether an intent was obtained. If there is one, it starts it through the virtual activity
 * manager and closes the launcher screen. A null value counts as a failed open.
 */
package app.launch;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import session.AnalyticsSession;

import app.core.AccountManagerHolder;

import app.systemservice.ActivityManagerClient;

import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppLauncherActivity;
import com.umeng.analytics.MobclickAgent;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OpenAppResultHandler implements Function1<Object, Object> {
   public final AppLauncherActivity activity;
   public final AppInfo appInfo;

   public OpenAppResultHandler(AppLauncherActivity activity, AppInfo appInfo) {
      this.activity = activity;
      this.appInfo = appInfo;
   }

   @Override
   public final Object invoke(final Object value) {
      // A null value is accepted here and marks the open as failed.
      Intent intent = (Intent) value;
      Map<String, Object> params2 = new LinkedHashMap<>();
      params2.put("mode", "basic");
      if (AnalyticsSession.isLoggedIn()) {
         params2.put("userid", AnalyticsSession.session.userId);
      }
      params2.put("app_name", appInfo.appName);
      params2.put("app_package_name", appInfo.packageName);
      // The flag is sent as text, so a missing intent is reported as "false".
      params2.put("app_open_success", String.valueOf(intent != null));
      MobclickAgent.onEventObject(App.context, "e_open_app_info", params2);
      // Started for virtual user 0 with no result wanted (request code -1). The screen stays open
      // when there is no intent; a start failure is only printed and the
      // screen still finishes.
      if (intent != null) {
         ActivityManagerClient client = AccountManagerHolder.activityManagerClient;
         try {
            client.getService().startActivity(0, intent, null, null, null, -1, 0, null);
         } catch (Throwable e) {
            e.printStackTrace();
         }
         activity.finish();
      }
      return Unit.INSTANCE;
   }
}
