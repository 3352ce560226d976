/*
 * Holds plugin AppInfo records twice: a lazily built map keyed by package name for lookups, and
 * the whole list as JSON in a key-value store. saveAppInfos replaces both from one list.
 */
package app.plugin;

import kotlin.Lazy;
import kotlin.LazyKt;

import api.client.ApiFactory;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.tencent.mmkv.MMKV;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PluginInfoCache {

   public static final MMKV kvStore = MMKV.mmkvWithID("x_plugins_info_list.kv");

   // Package name to plugin info: read from the saved list on first use, rebuilt by saveAppInfos.
   public static final Lazy pluginCache;

   static {
      pluginCache = LazyKt.lazy(new hiddenapi.reflect.ServiceRefSupplier(11));
   }

   public static final void saveAppInfos(ArrayList arrayList) {
      Lazy cache = pluginCache;
      // The first getValue builds the map, so that work may run here only to be cleared.
      try {
         ((Map) cache.getValue()).clear();
         // With duplicate package names the later entry wins in the map, while the JSON keeps
         // every entry.
         for (AppInfo info : (ArrayList<AppInfo>) arrayList) {
            ((Map) cache.getValue()).put(info.packageName, info);
         }
         Moshi moshi = ApiFactory.moshi;
         // The parameterized type lets Moshi pick the AppInfo adapter for each element.
         Type listType = Types.newParameterizedType(List.class, AppInfo.class);
         String json = moshi.adapter(listType).toJson(arrayList);
         kvStore.putString("x_plugins_info_list", json);
      } catch (Throwable e) {
      }
   }
}
