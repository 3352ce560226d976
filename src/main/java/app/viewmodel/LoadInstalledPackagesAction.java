package app.viewmodel;

/**
 * Lists user 0's installed applications as AppInfo and passes them to appList. $userId is fixed at
 * 0.
 */
@Q9.e_2(c = "com.ixbevia.cat.system.demo.view.BasicModeFragmentViewModel$getInstalledPackage$1", f = "BasicModeFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadInstalledPackagesAction extends Q9.h_2 implements W9.p_2 {
    public final int $userId;
    public final app.viewmodel.BasicModeViewModel this$0;

    public LoadInstalledPackagesAction(app.viewmodel.BasicModeViewModel basicModeViewModel, O9.d_2 continuation) {
        super(2, continuation);
        this.$userId = 0;
        this.this$0 = basicModeViewModel;
    }

    @Override
    public final O9.d_2 a(O9.d_2 continuation, java.lang.Object value) {
        // The copy also uses user 0, matching the constructor.
        return new app.viewmodel.LoadInstalledPackagesAction(this.this$0, continuation);
    }

    @Override
    public final java.lang.Object n(java.lang.Object scope, java.lang.Object continuation) {
        ga.w_2 coroutineScope = (ga.w_2) scope;
        return ((app.viewmodel.LoadInstalledPackagesAction) a((O9.d_2) continuation, coroutineScope)).q(L9.q_2.a);
    }

    @Override
    public final java.lang.Object q(java.lang.Object obj) {
        L9.f_2.a(obj);
        java.lang.Iterable installedPackages = app.core.AccountManagerHolder.packageQueryClient.getInstalledApplications(this.$userId, 0L);
        // A null reply leaves appList unchanged instead of setting an empty list.
        if (installedPackages != null) {
            java.util.List<com.ixbevia.cat.system.demo.bean.AppInfo> arrayList = new java.util.ArrayList<>();
            // Xposed modules are listed separately, so they are skipped here
            for (android.content.pm.ApplicationInfo applicationInfo : (java.lang.Iterable<android.content.pm.ApplicationInfo>) installedPackages) {
                android.os.BaseBundle baseBundle = applicationInfo.metaData;
                // Entries with no meta-data are kept.
                if (!(baseBundle != null && baseBundle.getBoolean("xposedmodule"))) {
                    arrayList.add(app.lifecycle.AppUtils.toAppInfo(applicationInfo));
                }
            }
            this.this$0.appList.i(arrayList);
        }
        return L9.q_2.a;
    }
}
