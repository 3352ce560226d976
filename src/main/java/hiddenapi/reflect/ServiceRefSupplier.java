package hiddenapi.reflect;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.squareup.moshi.Types;

import java.util.LinkedHashMap;
import java.util.List;

import api.client.ApiFactory;
import app.plugin.PluginInfoCache;
import kotlin.jvm.functions.Function0;

/**
 * Values built on first use. Kind 11 is the plugin cache: package name to plugin info, read back
 * from the list PluginInfoCache.saveAppInfos stored as JSON, so a new process starts with the
 * saved enable states.
 */
public final class ServiceRefSupplier implements Function0<Object> {
    public final int kind;

    public ServiceRefSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind != 11) {
            throw new IllegalArgumentException("no value of kind " + kind);
        }
        LinkedHashMap<String, AppInfo> cache = new LinkedHashMap<>();
        String json = PluginInfoCache.kvStore.getString("x_plugins_info_list", null);
        if (json == null) {
            return cache;
        }
        try {
            List<AppInfo> saved = ApiFactory.moshi.<List<AppInfo>>adapter(Types.newParameterizedType(List.class, AppInfo.class)).fromJson(json);
            if (saved != null) {
                for (AppInfo info : saved) {
                    cache.put(info.packageName, info);
                }
            }
        } catch (Exception e) {
            // An unreadable list is dropped, as saveAppInfos drops a failed write.
            cache.clear();
        }
        return cache;
    }
}
