package app.viewmodel;

/**
 * The reverse of the plugin loader: modules give null here, and other readable archives give their
 * AppInfo.
 */
@Q9.e_2(c = "com.ixbevia.cat.system.demo.view.AppsFragmentViewModel$getAppInfo$1", f = "AppsFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadAppInfoAction extends Q9.h_2 implements W9.p_2 {
    public final android.content.Context $context;
    public final java.lang.String $path;
    public final app.viewmodel.AppsViewModel this$0;

    public LoadAppInfoAction(R.d_2 context, java.lang.String str, app.viewmodel.AppsViewModel appsViewModel, O9.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$path = str;
        this.this$0 = appsViewModel;
    }

    @Override
    public final O9.d_2 a(O9.d_2 continuation, java.lang.Object value) {
        return new app.viewmodel.LoadAppInfoAction((R.d_2) this.$context, this.$path, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object n(java.lang.Object scope, java.lang.Object continuation) {
        ga.w_2 coroutineScope = (ga.w_2) scope;
        return ((app.viewmodel.LoadAppInfoAction) a((O9.d_2) continuation, coroutineScope)).q(L9.q_2.a);
    }

    @Override
    public final java.lang.Object q(java.lang.Object obj) {
        android.os.BaseBundle metaData;
        android.content.pm.ApplicationInfo applicationInfo2;
        android.content.pm.ApplicationInfo applicationInfo3;
        com.ixbevia.cat.system.demo.bean.AppInfo appInfo = null;
        L9.f_2.a(obj);
        android.content.pm.PackageInfo packageArchiveInfo = this.$context.getPackageManager().getPackageArchiveInfo(this.$path, 0);
        android.content.pm.ApplicationInfo applicationInfo = packageArchiveInfo != null ? packageArchiveInfo.applicationInfo : null;
        app.viewmodel.AppsViewModel appsViewModel = this.this$0;
        if ((applicationInfo == null || (metaData = applicationInfo.metaData) == null || !metaData.getBoolean("xposedmodule")) ? false : true) {
            appsViewModel.appInfo.i(null);
        } else {
            // Archive info has no install location, so both source paths are set to the archive
            // itself for later resource loading.
            if (packageArchiveInfo != null && (applicationInfo2 = packageArchiveInfo.applicationInfo) != null) {
                applicationInfo2.sourceDir = this.$path;
            }
            if (packageArchiveInfo != null && (applicationInfo3 = packageArchiveInfo.applicationInfo) != null) {
                applicationInfo3.publicSourceDir = this.$path;
            }
            androidx.lifecycle.MutableLiveData<com.ixbevia.cat.system.demo.bean.AppInfo> mutableLiveData = appsViewModel.appInfo;
            if (packageArchiveInfo != null && (applicationInfo = packageArchiveInfo.applicationInfo) != null) {
                appInfo = app.lifecycle.AppUtils.toAppInfo(applicationInfo);
            }
            // An unreadable archive also gives null, the same as a module.
            mutableLiveData.i(appInfo);
        }
        return L9.q_2.a;
    }
}
