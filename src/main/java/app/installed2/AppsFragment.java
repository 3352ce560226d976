/*
 * Shows installed apps in a three-column grid and keeps it in step with BasicModeViewModel. The
 * binding, view model and adapter are built lazily on first use, while both activity-result
 * launchers are registered at construction. onViewCreated lays out the grid, hooks four LiveData
 * streams to handlers through ObserverAdapter, starts the package load and joins the event bus;
 * onDestroyView leaves the bus. List-changed and state-changed bus events redraw every cell, and
 * openInstalledList either opens the installed-app screen or posts a privacy-policy event.
 */
package app.installed2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import base.BaseFragment;
import app.bind.ActionHandler;
import app.bind.ActivityResultHandler;
import app.bind.BindingFactory;
import app.bind.MiscObjectFactory;
import app.bind.ViewObjectFactory;
import app.callback.ResultCallback;
import ui.binding.RecyclerPairBinding;
import app.decoration.GridSpacingDecoration;
import display.DensityUtil;
import app.event.AppEvent;
import app.event.AppListChangedEvent;
import app.event.AppStateChangedEvent;
import app.event.PrivacyPolicyEvent;
import app.file.list.ActivityCallbacks;
import app.view.ViewHelper;
import prefs.PrefsHolder;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.LoadInstalledPackagesAction;

public final class AppsFragment extends BaseFragment {

    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;
    public final ActivityResultLauncher<Intent> installedListLauncher;
    public final ActivityResultLauncher<Intent> privacyLauncher;
    public final Lazy adapterLazy;

    public AppsFragment() {
        // MiscObjectFactory(9) builds the list binding and BindingFactory(9) the view model.
        this.bindingLazy = LazyKt.lazy(new MiscObjectFactory(9, this));
        this.viewModelLazy = LazyKt.lazy(new BindingFactory(9, this));
        // Registration happens during construction because the Activity Result API rejects
        // launchers registered after the fragment is created; the list screen's result goes to
        // ActivityResultHandler(this, 2).
        this.installedListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
        // Public so that AddAppHandler can start the install screen with it; its results reach
        // ResultCallback(2, this).
        this.privacyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(2, this));
        this.adapterLazy = LazyKt.lazy(new ViewObjectFactory(13, this));
    }

    // Opens the installed app list, or asks for the privacy policy first
    public static final void openInstalledList(AppsFragment appsFragment) {
        // The preference defaults to true, so with no stored value the privacy-policy event is
        // posted and the list screen is not opened.
        if (PrefsHolder.store.getBoolean("need_show_privacy_policy", true)) {
            EventBus.getDefault().post(new PrivacyPolicyEvent());
        } else {
            Intent intent = new Intent(appsFragment.renderer.getSurface(), PhoneInstalledListActivity.class);
            appsFragment.installedListLauncher.launch(intent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives as long as this fragment rather than its view, so every call returns
        // the same RecyclerView.
        return ((RecyclerPairBinding) this.bindingLazy.getValue()).primaryList;
    }

    /**
     * Unregisters from the event bus, matching the register at the end of onViewCreated.
     */
    @Override
    public final void onDestroyView() {
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws when an object that is already registered registers again, so without
        // this the next onViewCreated would fail; it also stops events reaching a fragment whose
        // view is gone.
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView secondaryList = ((RecyclerPairBinding) this.bindingLazy.getValue()).primaryList;
        // Three cells per row.
        secondaryList.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        GridSpacingDecoration decoration = new GridSpacingDecoration();
        // Horizontal and vertical gaps are both 8dp, converted to pixels for the surface's screen.
        decoration.horizontalSpacing = DensityUtil.dpToPx(this.renderer.getSurface(), 8.0f);
        decoration.verticalSpacing = DensityUtil.dpToPx(this.renderer.getSurface(), 8.0f);
        ((RecyclerPairBinding) this.bindingLazy.getValue()).primaryList.addItemDecoration(decoration);

        // The list and apk-cleared observers are added before the load action starts. All observers
        // are bound to the fragment's view lifecycle.
        BasicModeViewModel basicModeViewModel = getViewModel();
        basicModeViewModel.appList.observe(getViewLifecycleOwner(), new ObserverAdapter(new ActionHandler(4, this)));

        basicModeViewModel = getViewModel();
        basicModeViewModel.apkCleared.observe(getViewLifecycleOwner(), new ObserverAdapter(new app.view.ViewHelper(3, this)));

        basicModeViewModel = getViewModel();
        // uninstalledApk and forceStopped are observed after the load starts; LiveData still hands
        // a new active observer the latest value it holds.
        basicModeViewModel.launchOnUI(new LoadInstalledPackagesAction(basicModeViewModel, null));

        basicModeViewModel = getViewModel();
        basicModeViewModel.uninstalledApk.observe(getViewLifecycleOwner(), new ObserverAdapter(new app.installed.DispatchAction(3, this)));

        basicModeViewModel = getViewModel();
        basicModeViewModel.forceStopped.observe(getViewLifecycleOwner(), new ObserverAdapter(new ActivityCallbacks(2, this)));

        EventBus eventBus = EventBus.getDefault();
        // Registered last, so no bus event can arrive before the grid and observers are in place.
        eventBus.register(this);
    }

    public final String getScreenName() {
        return "AppsFragment";
    }

    public final AppListAdapter getAdapter() {
        return (AppListAdapter) this.adapterLazy.getValue();
    }

    public final BasicModeViewModel getViewModel() {
        return (BasicModeViewModel) this.viewModelLazy.getValue();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        if (event instanceof AppListChangedEvent) {
            getAdapter().notifyDataSetChanged();
        } else if (event instanceof AppStateChangedEvent) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Lets a Kotlin Function1 act as a LiveData Observer; each onChanged value is passed unchanged
     * to the handler.
     */
    public static final class ObserverAdapter implements Observer, FunctionAdapter {

        public ObserverAdapter(Function1 resultHandler) {

            this.handler = resultHandler;

        }

        @Override
        public final Function getFunctionDelegate() {
            return this.handler;
        }

        @Override
        public final void onChanged(Object object) {
            this.handler.invoke(object);
        }

        @Override
        public final boolean equals(Object object) {
            // Two adapters are equal when they wrap the same handler, and LiveData matches
            // observers by equality, so observing again with an equal adapter counts as the same
            // observer.
            return (object instanceof Observer) && (object instanceof FunctionAdapter)
                    && ViewHelper.equalsNullSafe(this.handler, ((FunctionAdapter) object).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            // Hashes by handler to stay consistent with equals.
            return this.handler.hashCode();
        }

        public final Function1 handler;

    }

}
