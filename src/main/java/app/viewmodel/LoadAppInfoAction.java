/*
 * Reads an APK file that is not installed and publishes it as an AppInfo on AppsViewModel.appInfo,
 * refusing Xposed modules. Modules, files the package manager cannot parse, and archives without
 * application info all lead to a null post, so an observer must treat null as not usable here.
 * XposedPluginInfoLoader performs the opposite test on the same flag.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.AppsFragmentViewModel$getAppInfo$1", f = "AppsFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadAppInfoAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final android.content.Context $context;
    public final java.lang.String $path;
    public final app.viewmodel.AppsViewModel this$0;

    public LoadAppInfoAction(android.content.Context context, java.lang.String str, app.viewmodel.AppsViewModel appsViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$path = str;
        this.this$0 = appsViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new app.viewmodel.LoadAppInfoAction(this.$context, this.$path, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.LoadAppInfoAction) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        android.os.BaseBundle metaData;
        android.content.pm.ApplicationInfo applicationInfo2;
        android.content.pm.ApplicationInfo applicationInfo3;
        com.ixbevia.cat.system.demo.bean.AppInfo appInfo = null;
        kotlin.ResultKt.throwOnFailure(obj);
        // GET_META_DATA (128): without it metaData is null and the Xposed-module test below never fires.
        android.content.pm.PackageInfo packageArchiveInfo = this.$context.getPackageManager().getPackageArchiveInfo(this.$path, 128);
        // Null when the file is missing or is not a parsable APK.
        android.content.pm.ApplicationInfo applicationInfo = packageArchiveInfo != null ? packageArchiveInfo.applicationInfo : null;
        app.viewmodel.AppsViewModel appsViewModel = this.this$0;
        // True only when the metadata bundle exists and its xposedmodule boolean is true; a
        // missing key reads as false.
        if ((applicationInfo == null || (metaData = applicationInfo.metaData) == null || !metaData.getBoolean("xposedmodule")) ? false : true) {
            appsViewModel.appInfo.postValue(null);
        } else {
            if (packageArchiveInfo != null && (applicationInfo2 = packageArchiveInfo.applicationInfo) != null) {
                // Info read from an archive carries no source paths; pointing both at the file
                // lets code that reads resources through this info find the APK.
                applicationInfo2.sourceDir = this.$path;
            }
            if (packageArchiveInfo != null && (applicationInfo3 = packageArchiveInfo.applicationInfo) != null) {
                applicationInfo3.publicSourceDir = this.$path;
            }
            androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> mutableLiveData = appsViewModel.appInfo;
            // Reassigns applicationInfo; if the archive could not be parsed, appInfo stays null
            // and null is posted.
            if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                appInfo = app.lifecycle.AppUtils.toAppInfo(applicationInfo);
            }
            // postValue is used because the coroutine may run off the main thread.
            mutableLiveData.postValue(appInfo);
        }
        return kotlin.Unit.INSTANCE;
    }
}
