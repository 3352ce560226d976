package app.viewmodel;

/**
 * Saves the list through PluginInfoCache.saveAppInfos. The list is held by reference, so caller
 * edits made before this runs are saved too.
 */
@Q9.e_2(c = "com.ixbevia.cat.system.demo.view.XPluginFragmentViewModel$savePlugins$1", f = "XPluginFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class PluginSaver extends Q9.h_2 implements W9.p_2 {
    public final java.util.List<com.ixbevia.cat.system.demo.bean.AppInfo> $pluginList;

    public PluginSaver(java.util.ArrayList arrayList, O9.d_2 continuation) {
        super(2, continuation);
        this.$pluginList = arrayList;
    }

    @Override
    public final O9.d_2 a(O9.d_2 continuation, java.lang.Object value) {
        // The copy shares the same list object.
        return new app.viewmodel.PluginSaver((java.util.ArrayList) this.$pluginList, continuation);
    }

    @Override
    public final java.lang.Object n(java.lang.Object scope, java.lang.Object continuation) {
        ga.w_2 coroutineScope = (ga.w_2) scope;
        return ((app.viewmodel.PluginSaver) a((O9.d_2) continuation, coroutineScope)).q(L9.q_2.a);
    }

    @Override
    public final java.lang.Object q(java.lang.Object obj) {
        L9.f_2.a(obj);
        app.plugin.PluginInfoCache.saveAppInfos((java.util.ArrayList) this.$pluginList);
        return L9.q_2.a;
    }
}
