package app.installed2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.y_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.adapter.CallbackWrapper;
import app.base.ResultHost;
import app.bind.ActionHandler;
import app.bind.ActivityResultHandler;
import app.bind.BindingFactory;
import app.bind.MiscObjectFactory;
import app.bind.ViewObjectFactory;
import app.bus.EventHandler;
import app.bus.EventHub;
import app.calculator.ui.ActivityActionFunction;
import app.callback.ResultCallback;
import app.contract.StartForResultContract;
import ui.binding.RecyclerPairBinding;
import app.decoration.GridSpacingDecoration;
import app.display.DensityUtil;
import app.event.AppEvent;
import app.event.AppListChangedEvent;
import app.event.AppStateChangedEvent;
import app.event.PrivacyPolicyEvent;
import app.file.list.ActivityCallbacks;
import app.function.ResultHandler;
import app.view.ViewHelper;
import app.lang.LazyValue;
import app.result.ResultLauncher;
import app.settings.PrefsHolder;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.LoadInstalledPackagesAction;

/**
 * Page 0 of AppsPagerFragment. It shows the apps grid and owns the launchers for the installed
 * list and the install screen.
 */
public final class AppsFragment extends ResultHost {

    public final LazyValue bindingLazy;
    public final LazyValue viewModelLazy;
    public final ResultLauncher installedListLauncher;
    public final ResultLauncher privacyLauncher;
    public final LazyValue adapterLazy;

    public AppsFragment() {
        this.bindingLazy = new LazyValue<>(new BindingFactory(9, this));
        this.viewModelLazy = new LazyValue<>(new MiscObjectFactory(9, this));
        this.installedListLauncher = (ResultLauncher) V(new ActivityResultHandler(this, 2), new StartForResultContract());
        this.privacyLauncher = (ResultLauncher) V(new ResultCallback(2, this), new StartForResultContract());
        this.adapterLazy = new LazyValue<>(new ViewObjectFactory(13, this));
    }

    // Opens the installed app list, or asks for the privacy policy first
    public static final void openInstalledList(AppsFragment appsFragment) {
        // The flag defaults to true, so until it is stored as false only the policy event is
        // posted and the list is not opened.
        if (PrefsHolder.mmkv.getBoolean("need_show_privacy_policy", true)) {
            EventHub.getDefault().post(new PrivacyPolicyEvent());
        } else {
            Intent intent = new Intent(appsFragment.renderer.getSurface(), PhoneInstalledListActivity.class);
            appsFragment.installedListLauncher.launch(intent);
        }
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ((RecyclerPairBinding) this.bindingLazy.getValue()).primaryList;
    }

    /**
     * Unregisters from EventHub, matching the register at the end of S.
     */
    @Override
    public final void I() {
        EventHub eventBus = EventHub.getDefault();
        eventBus.unregister(this);
        this.D = true;
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        RecyclerView secondaryList = ((RecyclerPairBinding) this.bindingLazy.getValue()).secondaryList;
        // A three-column grid with 8 dp spacing in both directions.
        secondaryList.setLayoutManager(new GridLayoutManager(3));

        GridSpacingDecoration decoration = new GridSpacingDecoration();
        decoration.horizontalSpacing = DensityUtil.dpToPx(this.renderer.getSurface(), 8.0f);
        decoration.verticalSpacing = DensityUtil.dpToPx(this.renderer.getSurface(), 8.0f);
        ((RecyclerPairBinding) this.bindingLazy.getValue()).secondaryList.j(decoration);

        // The list and load-state observers are added before the load action starts. All observers
        // are bound to the activity.
        BasicModeViewModel basicModeViewModel = getViewModel();
        basicModeViewModel.appList.d(this.renderer.getSurface(), new ObserverAdapter(new ActionHandler(4, this)));

        basicModeViewModel = getViewModel();
        basicModeViewModel.loadState.d(this.renderer.getSurface(), new ObserverAdapter(new app.view.ViewHelper(3, this)));

        basicModeViewModel = getViewModel();
        // Starts loading the installed packages.
        basicModeViewModel.setAction(new LoadInstalledPackagesAction(basicModeViewModel, null));

        basicModeViewModel = getViewModel();
        basicModeViewModel.actionResult.d(this.renderer.getSurface(), new ObserverAdapter(new ActivityActionFunction(4, this)));

        basicModeViewModel = getViewModel();
        basicModeViewModel.toastMessage.d(this.renderer.getSurface(), new ObserverAdapter(new ActivityCallbacks(2, this)));

        EventHub eventBus = EventHub.getDefault();
        eventBus.register(this);
    }

    @Override
    public final String getScreenName() {
        return "AppsFragment";
    }

    public final AppListAdapter getAdapter() {
        return (AppListAdapter) this.adapterLazy.getValue();
    }

    /**
     * viewModelLazy holds the view model, and the confirm listeners reach it through this method.
     */
    public final BasicModeViewModel getViewModel() {
        return (BasicModeViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Both change events just refresh the adapter on the main thread. Any other AppEvent is
     * ignored.
     */
    @EventHandler(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        if (event instanceof AppListChangedEvent) {
            getAdapter().i();
        } else if (event instanceof AppStateChangedEvent) {
            getAdapter().i();
        }
    }

    /**
     * Equal to any adapter that wraps an equal handler, as in AppsPagerFragment.ObserverAdapter.
     */
    public static final class ObserverAdapter implements y_2, CallbackWrapper {

        public ObserverAdapter(ResultHandler resultHandler) {

            this.handler = resultHandler;

        }

        @Override
        public final ResultHandler getHandler() {
            return this.handler;
        }

        @Override
        public final void b(Object object) {
            this.handler.invoke(object);
        }

        @Override
        public final boolean equals(Object object) {
            return (object instanceof y_2) && (object instanceof CallbackWrapper)
                    && ViewHelper.areEqual(this.handler, ((CallbackWrapper) object).getHandler());
        }

        @Override
        public final int hashCode() {
            return this.handler.hashCode();
        }

        public final ResultHandler handler;

    }

}
