/*
 * Resolves the launch intent for a package and publishes it on AppLauncherViewModel.launchIntent
 * only if the activity manager service allows it. Two service calls run in order: the package
 * manager lookup first, then the check on the intent it returned. Every failure path, whether no
 * intent, a thrown exception or a refusal, posts null, so a null value means the app cannot be
 * started.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.AppLauncherViewModel$preloadApp$1", f = "AppLauncherViewModel.kt", l = {}, m = "invokeSuspend")
public final class PreloadAppAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final java.lang.String $packageName;
    public final app.viewmodel.AppLauncherViewModel this$0;

    public PreloadAppAction(java.lang.String str, app.viewmodel.AppLauncherViewModel appLauncherViewModel, kotlin.coroutines.Continuation<? super PreloadAppAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$packageName = str;
        this.this$0 = appLauncherViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new app.viewmodel.PreloadAppAction(this.$packageName, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.PreloadAppAction) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        java.lang.String str = this.$packageName;
        app.systemservice.PackageQueryClient packageQueryClient = app.core.AccountManagerHolder.packageQueryClient;
        android.content.Intent intent = null;
        try {
            // A throw leaves intent null, which takes the same path as a package without a launch
            // entry.
            intent = packageQueryClient.getPackageManagerService().getLaunchIntent(0, str);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        app.viewmodel.AppLauncherViewModel appLauncherViewModel = this.this$0;
        if (intent == null) {
            appLauncherViewModel.launchIntent.postValue(null);
        } else {
            app.systemservice.ActivityManagerClient activityManagerClient = app.core.AccountManagerHolder.activityManagerClient;
            // Starts false so an exception from the check counts as a refusal.
            boolean z = false;
            try {
                // Checked for user 0, and only ever with a non-null intent.
                z = activityManagerClient.getService().isIntentAllowed(intent, 0);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            // Each branch posts exactly once.
            if (z) {
                appLauncherViewModel.launchIntent.postValue(intent);
            } else {
                appLauncherViewModel.launchIntent.postValue(null);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
