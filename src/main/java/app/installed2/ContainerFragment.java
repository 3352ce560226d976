package app.installed2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bind.ScreenViewFactory;
import base.BaseFragment;
import ui.binding.MainScreenBinding;

/**
 * The container screen: a title and a top toolbar (plugin, rotation, volume, banner, more,
 * close). Its view and view models come from the app/bind factories.
 */
public final class ContainerFragment extends BaseFragment {
    /** Built on first use, once the fragment is attached and has its renderer. */
    public final kotlin.Lazy bindingLazy = kotlin.LazyKt.lazy(new ScreenViewFactory(11, this));

    public MainScreenBinding getBinding() {
        return (MainScreenBinding) bindingLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().getRoot();
    }
}
