/*
 * Force-stops one app through the package manager service from PackageQueryClient and then reports
 * back by posting the same AppInfo to BasicModeViewModel.forceStopped. create copies the captured
 * app and view model into a new instance for each continuation, and invoke runs that copy's
 * invokeSuspend straight away. The body has no suspension points, and errors from the stop call
 * are printed and dropped, so observers cannot tell success from failure.
 */
package app.viewmodel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ixbevia.cat.system.demo.view.BasicModeFragmentViewModel$forceStopApp$1", f = "BasicModeFragmentViewModel.kt", l = {}, m = "invokeSuspend")
public final class ForceStopAppAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    public final com.ixbevia.cat.system.demo.bean.AppInfo $appInfo;
    public final app.viewmodel.BasicModeViewModel this$0;

    public ForceStopAppAction(com.ixbevia.cat.system.demo.bean.AppInfo appInfo, app.viewmodel.BasicModeViewModel basicModeViewModel, kotlin.coroutines.Continuation<? super ForceStopAppAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$appInfo = appInfo;
        this.this$0 = basicModeViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation continuation) {
        return new app.viewmodel.ForceStopAppAction(this.$appInfo, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        return ((app.viewmodel.ForceStopAppAction) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Throws the stored exception if this coroutine was resumed with a failed result, before
        // any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        com.ixbevia.cat.system.demo.bean.AppInfo appInfo = this.$appInfo;
        java.lang.String packageName = appInfo.packageName;
        app.systemservice.PackageQueryClient packageQueryClient = app.core.AccountManagerHolder.packageQueryClient;
        try {
            packageQueryClient.getPackageManagerService().forceStopPackage(0, packageName);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // postValue hands the value over to the main thread, so this line may run on a background
        // dispatcher.
        this.this$0.forceStopped.postValue(appInfo);
        return kotlin.Unit.INSTANCE;
    }
}
