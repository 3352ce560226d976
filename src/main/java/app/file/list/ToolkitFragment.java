/*
 * Toolkit screen whose view comes from a lazily built layout binding and whose data comes from a
 * lazily obtained FileCacheStore. Each time the view is created it starts a file load, watches the
 * store's loadedState for results and registers for event bus messages. A RefreshFilesEvent starts
 * another load on the main thread. The event bus registration lasts until onDestroy.
 */
package app.file.list;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.ThreadMode;

import app.bind.ScreenViewFactory;
import app.event.AppEvent;
import app.event.RefreshFilesEvent;
import app.file.tasks.FileCacheStore;
import app.file.tasks.LoadFilesCoroutine;
import app.installed.BindingFactory;
import base.BaseFragment;
import ui.binding.LayoutToolkitBinding;

public final class ToolkitFragment extends BaseFragment {

    public final kotlin.Lazy bindingLazy;

    public final kotlin.Lazy viewModelLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindingLazy builds the binding on the first call and returns the same instance after
        // that, so this root is the one getBinding sees too.
        return getBinding().root;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FileCacheStore vm = (FileCacheStore) viewModelLazy.getValue();
        final LoadFilesCoroutine action = new LoadFilesCoroutine(vm);
        vm.launchOnUI(action);

        final androidx.lifecycle.LiveData liveData = ((FileCacheStore) viewModelLazy.getValue()).loadedState;

        // Bound to this view's lifecycle, so a recreated view does not add a second observer.
        liveData.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new ActivityCallbacks(1, this)));

        // The guard is needed because onViewCreated can run again for a new view while the
        // fragment is still registered, and EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        if (event instanceof RefreshFilesEvent) {
            FileCacheStore vm = (FileCacheStore) viewModelLazy.getValue();
            final LoadFilesCoroutine action = new LoadFilesCoroutine(vm);
            vm.launchOnUI(action);
        }
    }

    @Override
    public final String getFragmentTag() {
        return "TookKitFragment";
    }

    public final LayoutToolkitBinding getBinding() {
        return (LayoutToolkitBinding) bindingLazy.getValue();
    }

    public ToolkitFragment() {

        // Both lazies are created here but run their factories only on first getValue, which
        // happens in onCreateView and onViewCreated.
        bindingLazy = kotlin.LazyKt.lazy(new BindingFactory(3, this));
        viewModelLazy = kotlin.LazyKt.lazy(new ScreenViewFactory(5, this));
    }
}
