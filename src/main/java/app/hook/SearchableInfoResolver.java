/*
 * Finds the SearchableInfo for an activity in the virtual environment. The
 * android.app.default_searchable meta-data is read from the activity, then from its application.
 * An alias naming another activity is looked up through the virtual package service. The chosen
 * activity's android.app.searchable XML is then parsed by a reflected static method from
 * LocationRefs.
 */
package app.hook;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import app.config.StringUtils;
import app.hiddenapi.LocationRefs;
import app.ipc3.VApplicationThread;
import app.core.AccountManagerHolder;

import java.lang.reflect.Method;

public final class SearchableInfoResolver extends ProxyHandlerBase {
  public static final SearchableInfoResolver INSTANCE = new SearchableInfoResolver();

  public static SearchableInfo getDefaultSearchable(ActivityInfo activityInfo, ComponentName componentName) {
    String alias = null;
    if (activityInfo.metaData != null) {
      alias = activityInfo.metaData.getString("android.app.default_searchable");
    }
    // Activity-level meta-data takes precedence; the application value is read only when the
    // activity has none.
    if (alias == null && activityInfo.applicationInfo.metaData != null) {
      alias = activityInfo.applicationInfo.metaData.getString("android.app.default_searchable");
    }
    if (alias != null) {
      // An alias of "*" returns null without loading any XML.
      if ("*".equals(alias)) {
        return null;
      }
      String packageName = componentName.getPackageName();
      // A first character of code 46 sends the alias through StringUtils.resolveClassName with the
      // package name. Any other alias is used as the class name unchanged, always within the
      // component's own package.
      ComponentName searchableComponent = alias.charAt(0) == 46
          ? new ComponentName(packageName, StringUtils.resolveClassName(packageName, alias))
          : new ComponentName(packageName, alias);
      // The lookup uses GET_META_DATA for the current virtual user. If it finds nothing, the
      // original activity's XML is used.
      ActivityInfo searchableActivityInfo = AccountManagerHolder.packageQuery
          .getActivityInfo(searchableComponent, PackageManager.GET_META_DATA, VApplicationThread.Current.getUserId());
      if (searchableActivityInfo != null) {
        // The searchable XML below is the found activity's. No recursion: an application-level
        // alias would find itself again without end.
        activityInfo = searchableActivityInfo;
      }
    }
    // The searchable XML (of the alias target, if one was found) is loaded through the system
    // package context. Errors are printed and null is returned.
    try {
      Context systemContext = VApplicationThread.Current.getInstance().application
          .createPackageContext("system", 0);
      PackageManager systemPackageManager = systemContext.getPackageManager();
      // A missing android.app.searchable entry gives a null parser, and the method returns null.
      XmlResourceParser parser = activityInfo.loadXmlMetaData(systemPackageManager, "android.app.searchable");
      if (parser != null) {
        // The reflected method is invoked with a null receiver, the virtual application, the
        // parser and the component of the activity whose XML was loaded.
        return (SearchableInfo) ((Method) LocationRefs.locationFieldRef.getValue()).invoke(null,
            VApplicationThread.Current.getInstance().application, parser, new ComponentName(activityInfo.packageName, activityInfo.name));
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
    return null;
  }
}
