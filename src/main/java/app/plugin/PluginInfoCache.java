package app.plugin;

import L9.g_2;
import hiddenapi.reflect.ServiceRefSupplier;

import api.client.ApiFactory;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import y8.C_2;
import y8.z_2;

import z8.b_2;

public final class PluginInfoCache {

   public static final MMKV kvStore = MMKV.b("x_plugins_info_list.kv");

   public static final g_2 pluginCache;

   static {
      pluginCache = new g_2<>(new ServiceRefSupplier(11));
   }

   /**
    * Rebuilds the in-memory map from the given list, then stores the whole list as JSON under
    * "x_plugins_info_list".
    */
   public static final void saveAppInfos(ArrayList arrayList) {
      g_2 cache = pluginCache;
      try {
         ((Map) cache.a()).clear();
         for (AppInfo info : (ArrayList<AppInfo>) arrayList) {
            ((Map) cache.a()).put(info.packageName, info);
         }
         z_2 moshi = ApiFactory.moshi;
         b_2.b_3 listType = C_2.d(List.class, AppInfo.class);
         String json = moshi.b(listType, b_2.a, null).e(arrayList);
         kvStore.putString("x_plugins_info_list", json);
      } catch (Throwable e) {
      }
   }
}
