/*
 * Reads an APK file that is not installed and, only when its metadata marks it as an Xposed
 * module, posts it as an AppInfo on XPluginViewModel.pluginInfo. Anything else, including
 * unparsable files and archives without application info, posts null. Before conversion the
 * archive's source paths are set to the file so its resources can be read from it.
 * LoadAppInfoAction runs the same test with the outcome reversed.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.XPluginFragmentViewModel$getXposedPluginInfo$1", f = "XPluginFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class XposedPluginInfoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final android.content.Context $context;
    public final java.lang.String $path;
    public final app.viewmodel.XPluginViewModel this$0;

    public XposedPluginInfoLoader(android.content.Context context, java.lang.String str, app.viewmodel.XPluginViewModel xPluginViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$path = str;
        this.this$0 = xPluginViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new app.viewmodel.XposedPluginInfoLoader(this.$context, this.$path, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.XposedPluginInfoLoader) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        android.os.BaseBundle metaData;
        kotlin.ResultKt.throwOnFailure(obj);
        // 128 = PackageManager.GET_META_DATA, needed to read the "xposedmodule" flag
        android.content.pm.PackageInfo packageArchiveInfo = this.$context.getPackageManager().getPackageArchiveInfo(this.$path, 128);
        app.viewmodel.XPluginViewModel xPluginViewModel = this.this$0;
        // Null when the archive cannot be parsed, which sends control to the null post.
        android.content.pm.ApplicationInfo applicationInfo = packageArchiveInfo != null ? packageArchiveInfo.applicationInfo : null;
        // A missing metadata bundle or key counts as not a module.
        if ((applicationInfo == null || (metaData = applicationInfo.metaData) == null || !metaData.getBoolean("xposedmodule")) ? false : true) {
            // Inside this branch both packageArchiveInfo and its applicationInfo are non-null,
            // because the test above needed them, so these checks always pass and the conversion
            // below cannot dereference null.
            if (packageArchiveInfo != null) {
                android.content.pm.ApplicationInfo applicationInfo2 = packageArchiveInfo.applicationInfo;
                android.content.pm.ApplicationInfo applicationInfo3 = applicationInfo2;
                if (applicationInfo2 != null) {
                    // Archive info lacks source paths; setting sourceDir and publicSourceDir lets
                    // code reading resources through this info find the file.
                    applicationInfo3.sourceDir = this.$path;
                }
            }
            if (packageArchiveInfo != null) {
                android.content.pm.ApplicationInfo applicationInfo4 = packageArchiveInfo.applicationInfo;
                android.content.pm.ApplicationInfo applicationInfo5 = applicationInfo4;
                if (applicationInfo4 != null) {
                    applicationInfo5.publicSourceDir = this.$path;
                }
            }
            androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> mutableLiveData = xPluginViewModel.pluginInfo;
            mutableLiveData.postValue(app.lifecycle.AppUtils.toAppInfo(packageArchiveInfo.applicationInfo));
        } else {
            // Posting null replaces any earlier value, so observers see the rejection.
            xPluginViewModel.pluginInfo.postValue(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
