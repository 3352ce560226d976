package app.viewmodel;

/**
 * Looks up the launch intent for $packageName in user 0 and preloads it. launchIntent gets the
 * intent only if both steps succeed, otherwise null.
 */
@Q9.e_2(c = "com.ixbevia.cat.system.demo.view.AppLauncherViewModel$preloadApp$1", f = "AppLauncherViewModel.kt", l = {}, m = "invokeSuspend")
public final class PreloadAppAction extends Q9.h_2 implements W9.p_2 {
    public final java.lang.String $packageName;
    public final app.viewmodel.AppLauncherViewModel this$0;

    public PreloadAppAction(java.lang.String str, app.viewmodel.AppLauncherViewModel appLauncherViewModel, O9.d_2<? super PreloadAppAction> continuation) {
        super(2, (O9.d_2) continuation);
        this.$packageName = str;
        this.this$0 = appLauncherViewModel;
    }

    @Override
    public final O9.d_2 a(O9.d_2 continuation, java.lang.Object value) {
        return new app.viewmodel.PreloadAppAction(this.$packageName, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object n(java.lang.Object scope, java.lang.Object continuation) {
        ga.w_2 coroutineScope = (ga.w_2) scope;
        return ((app.viewmodel.PreloadAppAction) a((O9.d_2) continuation, coroutineScope)).q(L9.q_2.a);
    }

    @Override
    public final java.lang.Object q(java.lang.Object obj) {
        L9.f_2.a(obj);
        java.lang.String str = this.$packageName;
        app.systemservice.PackageQueryClient packageQueryClient = app.core.AccountManagerHolder.packageQueryClient;
        android.content.Intent intent = null;
        try {
            // A thrown lookup is treated the same as a package with no launch intent.
            intent = packageQueryClient.getPackageManagerService().getLaunchIntentForPackage(0, str);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        app.viewmodel.AppLauncherViewModel appLauncherViewModel = this.this$0;
        if (intent == null) {
            appLauncherViewModel.launchIntent.i(null);
        } else {
            app.systemservice.ActivityManagerClient activityManagerClient = app.core.AccountManagerHolder.activityManagerClient;
            boolean z = false;
            try {
                // A thrown or false preload gives null, so observers only see an intent whose
                // preload returned true.
                z = activityManagerClient.getService().preload(intent, 0);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            if (z) {
                appLauncherViewModel.launchIntent.i(intent);
            } else {
                appLauncherViewModel.launchIntent.i(null);
            }
        }
        return L9.q_2.a;
    }
}
