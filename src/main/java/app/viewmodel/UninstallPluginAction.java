package app.viewmodel;

/**
 * Calls uninstallPackage for user 0, then passes the same AppInfo to uninstalledPlugin.
 */
@Q9.e_2(c = "com.ixbevia.cat.system.demo.view.XPluginFragmentViewModel$unInstallPlugin$1", f = "XPluginFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class UninstallPluginAction extends Q9.h_2 implements W9.p_2 {
    public final com.ixbevia.cat.system.demo.bean.AppInfo $appInfo;
    public final app.viewmodel.XPluginViewModel this$0;

    public UninstallPluginAction(com.ixbevia.cat.system.demo.bean.AppInfo appInfo, app.viewmodel.XPluginViewModel xPluginViewModel, O9.d_2<? super UninstallPluginAction> continuation) {
        super(2, (O9.d_2) continuation);
        this.$appInfo = appInfo;
        this.this$0 = xPluginViewModel;
    }

    @Override
    public final O9.d_2 a(O9.d_2 continuation, java.lang.Object value) {
        return new app.viewmodel.UninstallPluginAction(this.$appInfo, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object n(java.lang.Object scope, java.lang.Object continuation) {
        ga.w_2 coroutineScope = (ga.w_2) scope;
        return ((app.viewmodel.UninstallPluginAction) a((O9.d_2) continuation, coroutineScope)).q(L9.q_2.a);
    }

    @Override
    public final java.lang.Object q(java.lang.Object obj) {
        L9.f_2.a(obj);
        com.ixbevia.cat.system.demo.bean.AppInfo appInfo = this.$appInfo;
        java.lang.String packageName = appInfo.packageName;
        app.systemservice.PackageQueryClient packageQueryClient = app.core.AccountManagerHolder.packageQueryClient;
        try {
            // A failure is only printed. uninstalledPlugin still receives appInfo afterwards, so
            // that report does not confirm the removal succeeded.
            packageQueryClient.getPackageManagerService().uninstallPackage(0, packageName);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.this$0.uninstalledPlugin.i(appInfo);
        return L9.q_2.a;
    }
}
