package app.file.list;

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
import app.ui.base.BaseFragment;
import ui.binding.ProfileContentBinding;

/**
 * Loads the file cache when the view is created and reloads it on each refresh event.
 */
public final class ToolkitFragment extends BaseFragment {

    public final L9.g_2 bindingLazy;

    public final L9.g_2 viewModelLazy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().root;
    }

    @Override
    public void onDestroy() {
        // Paired with the call on the same object at the end of onViewCreated.
        Da.c_2.b().k(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FileCacheStore vm = (FileCacheStore) viewModelLazy.a();
        final LoadFilesCoroutine action = new LoadFilesCoroutine(vm, null);
        // Starts a load each time the view is created, and results arrive through loadedState.
        vm.launch(action);

        final androidx.lifecycle.w_2 liveData = ((FileCacheStore) viewModelLazy.a()).loadedState;

        // The host's surface owns the observation, so updates follow its lifecycle, not this
        // view's.
        liveData.observe(host.getSurface(), new LiveDataObserverAdapter(new ActivityCallbacks(1, this)));

        Da.c_2.b().i(this);
    }

    @Da.k_2(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        // Only refresh events reload, and they are handled on the main thread.
        if (event instanceof RefreshFilesEvent) {
            FileCacheStore vm = (FileCacheStore) viewModelLazy.a();
            final LoadFilesCoroutine action = new LoadFilesCoroutine(vm, null);
            vm.launch(action);
        }
    }

    @Override
    public final String getFragmentTag() {
        // Lookups by tag must use this exact spelling.
        return "TookKitFragment";
    }

    public final ProfileContentBinding getBinding() {
        return (ProfileContentBinding) bindingLazy.a();
    }

    public ToolkitFragment() {

        bindingLazy = new L9.g_2<>(new BindingFactory(3, this));
        viewModelLazy = new L9.g_2<>(new ScreenViewFactory(5, this));
    }
}
