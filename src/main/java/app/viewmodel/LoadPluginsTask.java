package app.viewmodel;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.plugin.PluginInfoCache;

/**
 * Loads the plugin list and posts it to pluginList: the Xposed modules installed in the virtual
 * space for user 0 (the apps list skips them), each enabled as the saved list in the plugin cache
 * has it. A null reply from the package service leaves pluginList unchanged.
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
        List<ApplicationInfo> installed = app.core.AccountManagerHolder.packageQueryClient.getInstalledApplications(0, 0L);
        if (installed == null) {
            return kotlin.Unit.INSTANCE;
        }
        Map<String, AppInfo> saved = (Map<String, AppInfo>) PluginInfoCache.pluginCache.getValue();
        ArrayList<AppInfo> plugins = new ArrayList<>();
        for (ApplicationInfo applicationInfo : installed) {
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null || !metaData.getBoolean("xposedmodule")) {
                continue;
            }
            AppInfo plugin = app.lifecycle.AppUtils.toAppInfo(applicationInfo);
            AppInfo known = saved.get(plugin.packageName);
            plugin.enable = known != null && known.enable;
            plugins.add(plugin);
        }
        this$0.pluginList.postValue(plugins);
        return kotlin.Unit.INSTANCE;
    }
}
