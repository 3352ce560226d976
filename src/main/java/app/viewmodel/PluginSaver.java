/*
 * Writes a list of plugin AppInfo entries through PluginInfoCache.saveAppInfos in a single
 * non-suspending step and posts nothing, so callers get no signal when saving ends.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.XPluginFragmentViewModel$savePlugins$1", f = "XPluginFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class PluginSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final java.util.List<com.ixbevia.cat.system.demo.bean.AppInfo> $pluginList;

    // Keeps the caller's list by reference, so changes made to it before the coroutine runs are
    // what get saved.
    public PluginSaver(java.util.ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$pluginList = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        // The cast holds because the constructor only accepts an ArrayList.
        return new app.viewmodel.PluginSaver((java.util.ArrayList) this.$pluginList, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.PluginSaver) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Exceptions from saving are not caught here and propagate out of the coroutine.
        app.plugin.PluginInfoCache.saveAppInfos((java.util.ArrayList) this.$pluginList);
        return kotlin.Unit.INSTANCE;
    }
}
