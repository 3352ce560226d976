/*
 * Reports the outcome of a virtual app install and hands it back to the screen that started the
 * install activity. It is called with an InstallResult, sends one analytics event describing the
 * app and whether the install succeeded, then puts the result in an intent and finishes the
 * activity.
 */
package app.launch;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import session.AnalyticsSession;

import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppInstallActivity;
import com.ixbevia.cat.vsystem.api.pm.InstallResult;
import com.umeng.analytics.MobclickAgent;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InstallResultHandler implements Function1<Object, Object> {
   public final AppInstallActivity activity;
   public final AppInfo appInfo;

   public InstallResultHandler(AppInstallActivity activity, AppInfo appInfo) {
      this.activity = activity;
      this.appInfo = appInfo;
   }

   @Override
   public final Object invoke(final Object result) {
      // Any argument that is not an InstallResult makes this cast throw ClassCastException before
      // anything is logged.
      InstallResult installResult = (InstallResult) result;
      Map<String, Object> params2 = new LinkedHashMap<>();
      params2.put("mode", "basic");
      if (AnalyticsSession.isLoggedIn()) {
         params2.put("userid", AnalyticsSession.session.userId);
      }
      params2.put("app_name", appInfo.appName);
      params2.put("app_package_name", appInfo.packageName);
      // The flag is sent as text, so a successful install gives "true".
      params2.put("app_install_success", String.valueOf(installResult.success));
      MobclickAgent.onEventObject(App.context, "e_install_app_info", params2);
      Intent data = new Intent();
      data.putExtra("key_install_result", installResult);
      // RESULT_OK is set even when the install failed; the caller has to read success from the
      // extra.
      this.activity.setResult(Activity.RESULT_OK, data);
      this.activity.finish();
      return Unit.INSTANCE;
   }
}
