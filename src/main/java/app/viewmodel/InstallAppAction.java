/*
 * Installs an APK file into the package manager service reached through PackageQueryClient and
 * posts the outcome to AppLauncherViewModel.installResult. When installation succeeds and
 * optimisation was requested, it collects the installed base and split APK paths and enqueues a
 * Dex2OatWorker job for them with an odex directory beside the base APK. A failed or throwing
 * install call is turned into a non-success InstallResult rather than null.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.AppLauncherViewModel$installApp$1", f = "AppLauncherViewModel.kt", l = {}, m = "invokeSuspend")
public final class InstallAppAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final android.content.Context $context;
    // Passed unchanged to installPackage; its meaning is decided by the service.
    public final int $flags;
    public final com.ixbevia.cat.system.demo.bean.AppInfo $info;
    public final boolean $optimize;
    public final app.viewmodel.AppLauncherViewModel this$0;

    public InstallAppAction(com.ixbevia.cat.system.demo.bean.AppInfo appInfo, int i, boolean z, android.content.Context context, app.viewmodel.AppLauncherViewModel appLauncherViewModel, kotlin.coroutines.Continuation<? super InstallAppAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$info = appInfo;
        this.$flags = i;
        this.$optimize = z;
        this.$context = context;
        this.this$0 = appLauncherViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new app.viewmodel.InstallAppAction(this.$info, this.$flags, this.$optimize, this.$context, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.InstallAppAction) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        com.ixbevia.cat.system.demo.bean.AppInfo appInfo = this.$info;
        java.lang.String str = appInfo.appFilePath;
        java.lang.String str2 = appInfo.packageName;
        app.systemservice.PackageQueryClient packageQueryClient = app.core.AccountManagerHolder.packageQueryClient;
        com.ixbevia.cat.vsystem.api.pm.InstallResult installResult = null;
        try {
            // Arguments are the APK path, the caller's flags, user 0 and the package name taken
            // from AppInfo.
            installResult = packageQueryClient.getPackageManagerService().installPackage(str, this.$flags, 0, str2);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        com.ixbevia.cat.vsystem.api.pm.InstallResult installResult2 = installResult;
        // Covers both a thrown exception and a null return, giving the UI a failure result it can
        // show instead of null.
        if (installResult2 == null) {
            installResult2 = new com.ixbevia.cat.vsystem.api.pm.InstallResult(str2, "install error unknown", false);
        }
        if (installResult2.success && this.$optimize) {
            // Looks the package up again after install, so the paths used below are the ones the
            // service reports for the installed package.
            android.content.pm.ApplicationInfo applicationInfo = packageQueryClient.getApplicationInfo(0, 0L, str2);
            if (applicationInfo != null && !android.text.TextUtils.isEmpty(applicationInfo.sourceDir)) {
                java.io.File file = new java.io.File(applicationInfo.sourceDir);
                // For a sourceDir of /data/app/pkg/base.apk this gives /data/app/pkg/odex.
                java.lang.String absolutePath = new java.io.File(file.getParent(), "odex").getAbsolutePath();

                java.util.List newArrayList = new java.util.ArrayList<>(java.util.Arrays.asList(new java.lang.String[]{applicationInfo.sourceDir}));

                // Null when the package has no split APKs; otherwise each split is appended after
                // the base path, so the base APK stays first in the array.
                java.lang.String[] strArr2 = applicationInfo.splitSourceDirs;
                if (strArr2 != null) {

                    for (java.lang.String str3 : strArr2) {
                        newArrayList.add(str3);
                    }
                }
                com.tencent.mmkv.MMKV mmkv = com.ixbevia.cat.system.demo.worker.Dex2OatWorker.mmkv;
                com.ixbevia.cat.system.demo.worker.Dex2OatWorker.Companion.enqueue(this.$context, str2, (java.lang.String[]) newArrayList.toArray(new java.lang.String[newArrayList.size()]), absolutePath);
            }
        }
        // Posted once the optimisation job is merely enqueued, not after it finishes.
        this.this$0.installResult.postValue(installResult2);
        return kotlin.Unit.INSTANCE;
    }
}
