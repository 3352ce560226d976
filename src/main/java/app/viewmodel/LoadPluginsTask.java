package app.viewmodel;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.squareup.moshi.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.client.ApiFactory;
import app.plugin.PluginInfoCache;

/**
 * Loads the saved plugin list and posts it to pluginList. The list stored as JSON under
 * "x_plugins_info_list" is read back and also refills the in-memory cache; with nothing stored
 * (or unreadable JSON) the cache's current values are posted.
 */
public final class LoadPluginsTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final XPluginViewModel this$0;

    public LoadPluginsTask(XPluginViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new LoadPluginsTask(this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        return ((LoadPluginsTask) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Map<String, AppInfo> cache = (Map<String, AppInfo>) PluginInfoCache.pluginCache.getValue();
        ArrayList<AppInfo> plugins = new ArrayList<>();
        String json = PluginInfoCache.kvStore.getString("x_plugins_info_list", null);
        if (json != null) {
            try {
                List<AppInfo> stored = ApiFactory.moshi.<List<AppInfo>>adapter(Types.newParameterizedType(List.class, AppInfo.class)).fromJson(json);
                if (stored != null) {
                    plugins.addAll(stored);
                    cache.clear();
                    for (AppInfo info : stored) {
                        cache.put(info.packageName, info);
                    }
                }
            } catch (Exception e) {
                plugins.clear();
            }
        }
        if (plugins.isEmpty()) {
            plugins.addAll(cache.values());
        }
        this$0.pluginList.postValue(plugins);
        return kotlin.Unit.INSTANCE;
    }
}
