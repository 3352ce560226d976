package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Marks the phone's app list as loading before LoadAppsJob reads it.
 */
public final class PrepareJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InstalledListViewModel viewModel;

    public PrepareJob(InstalledListViewModel viewModel, Continuation<? super PrepareJob> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PrepareJob(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PrepareJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        viewModel.statusData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
