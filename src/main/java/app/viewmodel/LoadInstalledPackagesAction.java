/*
 * Fetches the applications installed for user 0 from PackageQueryClient, converts each non-module
 * entry to an AppInfo and posts the list to BasicModeViewModel.appList. The user id is fixed at 0
 * in the constructor and carried into every copy made by create.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.BasicModeFragmentViewModel$getInstalledPackage$1", f = "BasicModeFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadInstalledPackagesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final int $userId;
    public final app.viewmodel.BasicModeViewModel this$0;

    public LoadInstalledPackagesAction(app.viewmodel.BasicModeViewModel basicModeViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        // Never taken from a caller; each instance targets user 0.
        this.$userId = 0;
        this.this$0 = basicModeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new app.viewmodel.LoadInstalledPackagesAction(this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.LoadInstalledPackagesAction) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        java.lang.Iterable installedPackages = app.core.AccountManagerHolder.packageQueryClient.getInstalledApplications(this.$userId, 0L);
        // A null result posts nothing, so appList keeps its previous value; an empty result posts
        // an empty list.
        if (installedPackages != null) {
            java.util.List<com.ixbevia.cat.system.demo.bean.AppInfo> arrayList = new java.util.ArrayList<>();
            // Xposed modules are listed separately, so they are skipped here
            for (android.content.pm.ApplicationInfo applicationInfo : (java.lang.Iterable<android.content.pm.ApplicationInfo>) installedPackages) {
                android.os.BaseBundle baseBundle = applicationInfo.metaData;
                // Entries without metadata are kept; only an explicit true xposedmodule flag
                // excludes an app.
                if (!(baseBundle != null && baseBundle.getBoolean("xposedmodule"))) {
                    arrayList.add(app.lifecycle.AppUtils.toAppInfo(applicationInfo));
                }
            }
            // A new list is posted on each run, so observers never see it half filled.
            this.this$0.appList.postValue(arrayList);
        }
        return kotlin.Unit.INSTANCE;
    }
}
