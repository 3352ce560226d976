package app.viewmodel;

/**
 * Calls clearPackage for user 0, then passes the same AppInfo to apkCleared.
 */
@Q9.e_2(c = "com.ixbevia.cat.system.demo.view.BasicModeFragmentViewModel$clearApk$1", f = "BasicModeFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClearApkAction extends Q9.h_2 implements W9.p_2 {
    public final com.ixbevia.cat.system.demo.bean.AppInfo $appInfo;
    public final app.viewmodel.BasicModeViewModel this$0;

    public ClearApkAction(com.ixbevia.cat.system.demo.bean.AppInfo appInfo, app.viewmodel.BasicModeViewModel basicModeViewModel, O9.d_2<? super ClearApkAction> continuation) {
        super(2, (O9.d_2) continuation);
        this.$appInfo = appInfo;
        this.this$0 = basicModeViewModel;
    }

    @Override
    public final O9.d_2 a(O9.d_2 continuation, java.lang.Object value) {
        return new app.viewmodel.ClearApkAction(this.$appInfo, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object n(java.lang.Object scope, java.lang.Object continuation) {
        ga.w_2 coroutineScope = (ga.w_2) scope;
        return ((app.viewmodel.ClearApkAction) a((O9.d_2) continuation, coroutineScope)).q(L9.q_2.a);
    }

    @Override
    public final java.lang.Object q(java.lang.Object obj) {
        L9.f_2.a(obj);
        com.ixbevia.cat.system.demo.bean.AppInfo appInfo = this.$appInfo;
        java.lang.String packageName = appInfo.packageName;
        app.systemservice.PackageQueryClient packageQueryClient = app.core.AccountManagerHolder.packageQueryClient;
        try {
            // A failure is only printed. apkCleared receives appInfo either way, so it does not
            // confirm the call succeeded.
            packageQueryClient.getPackageManagerService().clearPackage(0, packageName);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.this$0.apkCleared.i(appInfo);
        return L9.q_2.a;
    }
}
