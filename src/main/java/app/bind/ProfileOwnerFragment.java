/*
 * Shows the apps placed in the profile as a three-column grid, with an empty-named placeholder
 * entry at the head that acts as the add button. Bindings, view model and adapter are created
 * lazily on first use, while both result launchers are registered in the constructor. Pro mode
 * chooses between the grid and an empty layout. When it is on, the fragment starts the profile's
 * empty activity with the current app names, and a failure there turns pro mode off again.
 * EventBus events delivered on the main thread rebuild or adjust the list between onViewCreated
 * and onDestroyView.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.OpenProfileOwnerGuideActivity;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.Renderer;
import base.BaseFragment;
import app.event.AppAddedEvent;
import app.event.AppEvent;
import app.event.AppListLoadedEvent;
import app.event.AppListRefreshEvent;
import app.event.AppListUpdateEvent;
import app.event.AppRemovedEvent;
import app.event.ProModeOpenedEvent;
import app.profile.ProModeViewModel;
import app.profile.SaveProfileOwnerAppsContinuation;
import app.profileowner.ProfileOwnerPrefs;
import app.base.BaseRecyclerAdapter;
import display.DensityUtil;
import app.viewmodel.BaseViewModel;
import app.decoration.GridSpacingDecoration;
import ui.binding.FragmentProfileOwnerBinding;
import ui.binding.ListHeaderBinding;
import ui.binding.ProModeMenuBinding;

public final class ProfileOwnerFragment extends BaseFragment {

    /**
     * Inflated on first getMainBinding() call; onCreateView returns its root.
     */
    public final kotlin.Lazy mainBindingLazy;

    /**
     * Menu binding used by the guide in DispatchRunnable kind 0 and by GlobalLayoutGuideListener.
     */
    public final kotlin.Lazy guideBindingLazy;

    public final kotlin.Lazy viewModelLazy;

    public final kotlin.Lazy adapterLazy;

    /**
     * Starts OpenProfileOwnerGuideActivity; its result goes to ActivityResultHandler kind 0.
     */
    public final ActivityResultLauncher<Intent> guideLauncher;

    /**
     * Starts PhoneInstalledListActivity; its result goes to ActivityResultHandler kind 1.
     */
    public final ActivityResultLauncher<Intent> installedListLauncher;

    /**
     * Set by DispatchRunnable kind 0 once the menu guide queue has been shown.
     */
    public boolean menuGuideShown;

    /**
     * Set when the add cell was tapped with no apps loaded; the next AppListLoadedEvent consumes
     * it by reopening the installed list.
     */
    public boolean pendingOpenInstalledList;

    public ProfileOwnerFragment() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // registerForActivityResult must be called before the fragment is created, which is why
        // both launchers are registered here rather than in onViewCreated.
        this.guideLauncher = registerForActivityResult(contract, new ActivityResultHandler(this, 0));
        kotlin.jvm.functions.Function0 mainBindingFactory = () -> FragmentProfileOwnerBinding.inflate(getLayoutInflater());
        this.mainBindingLazy = kotlin.LazyKt.lazy(mainBindingFactory);
        kotlin.jvm.functions.Function0 guideBindingFactory = () -> ProModeMenuBinding.inflate(getLayoutInflater());
        this.guideBindingLazy = kotlin.LazyKt.lazy(guideBindingFactory);
        MiscObjectFactory viewModelFactory = new MiscObjectFactory(0, this);
        this.viewModelLazy = kotlin.LazyKt.lazy(viewModelFactory);
        BindingFactory adapterFactory = new BindingFactory(0, this);
        this.adapterLazy = kotlin.LazyKt.lazy(adapterFactory);
        ActivityResultContracts.StartActivityForResult installedListContract = new ActivityResultContracts.StartActivityForResult();
        this.installedListLauncher = registerForActivityResult(installedListContract, new ActivityResultHandler(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return getMainBinding().root;
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the register call at the end of onViewCreated, so the bus is not left holding
        // this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ((TextView) getMainBinding().emptyLayout.openButton).setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            public final void onClick(View view) {
                // ignores repeated clicks within 500 ms
                if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
                    this.lastClickTime = SystemClock.uptimeMillis();
                    ProfileOwnerFragment fragment = ProfileOwnerFragment.this;
                    Renderer host;
                    fragment.guideLauncher.launch(new Intent(((host = fragment.renderer) == null ? null : host).getSurface(), OpenProfileOwnerGuideActivity.class));
                }
            }
        });
        RecyclerView recyclerView = getMainBinding().recyclerView;
        Renderer host = this.renderer;
        // Three columns. Unlike the other lookups, this one uses the renderer directly without the
        // null ternary.
        recyclerView.setLayoutManager(new GridLayoutManager(host.getSurface(), 3));
        GridSpacingDecoration decoration = new GridSpacingDecoration();
        Renderer columnHost = this.renderer;
        // Both horizontal and vertical gaps are 8 dp converted to pixels for the renderer's
        // context.
        decoration.horizontalSpacing = DensityUtil.dpToPx((columnHost == null ? null : columnHost).getSurface(), 8.0F);
        Renderer rowHost = this.renderer;
        decoration.verticalSpacing = DensityUtil.dpToPx((rowHost != null ? rowHost : null).getSurface(), 8.0F);
        getMainBinding().recyclerView.addItemDecoration(decoration);
        // The placeholder has empty name, package and third field, which is how the click handler
        // tells the add cell apart from real apps.
        getAppAdapter().addItem(new ProfileOwnerAppInfo("", "", "", true));
        getMainBinding().recyclerView.setAdapter(getAppAdapter());
        // A tap on the add cell opens the phone's app list, to send an app to the profile; a tap on
        // an app opens its menu.
        getAppAdapter().onItemClickListener = new app.base.OnItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, Object item) {
                // An empty appName marks the placeholder add cell; any other entry goes to
                // ObjectHolder kind 0 with the tapped item.
                if (((ProfileOwnerAppInfo) item).appName.length() == 0) {
                    openInstalledList();
                } else {
                    new ObjectHolder(0, ProfileOwnerFragment.this).applyAppState(item);
                }
            }
        };
        // Passing true always shows the grid and tries to start the profile's empty activity,
        // whatever the stored pro-mode flag says.
        updateProModeView(true);
        // Registering last means no event reaches the adapter before it is attached to the grid.
        EventBus.getDefault().register(this);
    }

    @Override
    public final String getFragmentTag() {
        return "ProfileOwnerFragment";
    }

    /**
     * Switches between the grid and the empty layout. For example, with the pref false and open
     * true, the grid is shown and the empty activity is started; only if that launch succeeds is
     * the pref set to true and ProModeOpenedEvent posted. With the pref true and open false, the
     * grid is shown and the activity is launched, but nothing is stored or posted. With both
     * false, the empty layout is shown.
     */
    public final void updateProModeView(boolean open) {
        if (ProfileOwnerPrefs.store.getBoolean("key_is_Pro_Mode_Open", false) || open) {
            getMainBinding().recyclerView.setVisibility(View.VISIBLE);
            ((LinearLayout) getMainBinding().emptyLayout.container).setVisibility(View.GONE);
            boolean launched = launchEmptyActivity();
            // If the launch failed, its catch already cleared the pref and called
            // updateProModeView(false), which showed the empty layout, so this call must not store
            // or post anything.
            if (open && launched) {
                ProfileOwnerPrefs.setProModeOpen(true);
                EventBus.getDefault().post(new ProModeOpenedEvent());
                return;
            }
            return;
        }
        getMainBinding().recyclerView.setVisibility(View.GONE);
        ((LinearLayout) getMainBinding().emptyLayout.container).setVisibility(View.VISIBLE);
    }

    public final AppListAdapter getAppAdapter() {
        return (AppListAdapter) this.adapterLazy.getValue();
    }

    /**
     * Returns true only if both the component change and startActivity complete. The intent
     * carries custom event 3 and the names of every adapter item, placeholder included.
     */
    public final boolean launchEmptyActivity() {
        boolean started;
        try {
            Renderer host = this.renderer;
            Context context = (host == null ? null : host).getSurface();
            Intent intent = new Intent("com.ixbevia.cat.system.demo.profile.owner.START_PROFILE_SPACE_EMPTY_ACTIVITY");
            intent.putExtra("event_action_custom", 3);
            intent.putStringArrayListExtra("key_profile_owner_apps", getAppAdapter().getAppNames());
            ComponentName name = new ComponentName(context, ProfileOwnerEmptyActivity.class);
            PackageManager packageManager = context.getPackageManager();
            // Set before the two calls that can throw, so the catch path always overrides it with
            // false.
            started = true;
            // COMPONENT_ENABLED_STATE_DISABLED with DONT_KILL_APP for ProfileOwnerEmptyActivity in
            // this package.
            packageManager.setComponentEnabledSetting(name, 2, 1);
            context.startActivity(intent);
        } catch (Throwable th) {
            th.printStackTrace();
            started = false;
            ProfileOwnerPrefs.setProModeOpen(false);
            updateProModeView(false);
        }
        return started;
    }

    public final FragmentProfileOwnerBinding getMainBinding() {
        return (FragmentProfileOwnerBinding) this.mainBindingLazy.getValue();
    }

    public final ProModeMenuBinding getGuideBinding() {
        return (ProModeMenuBinding) this.guideBindingLazy.getValue();
    }

    public final void openInstalledList() {
        // only the placeholder entry is in the list
        if (getAppAdapter().items.size() == 1) {
            // With nothing loaded, the empty activity is started first and the installed list
            // opens later, from the AppListLoadedEvent handler.
            if (launchEmptyActivity()) {
                this.pendingOpenInstalledList = true;
                return;
            }
            return;
        }
        Renderer host;
        Intent intent = new Intent(((host = this.renderer) == null ? null : host).getSurface(), PhoneInstalledListActivity.class);
        this.installedListLauncher.launch(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        if (event instanceof AppListLoadedEvent) {
            // A full reload clears everything and re-adds the placeholder first, keeping the add
            // cell at index 0 ahead of the loaded apps.
            getAppAdapter().clearItems();
            getAppAdapter().addItem(new ProfileOwnerAppInfo("", "", "", true));
            BaseRecyclerAdapter adapter = getAppAdapter();
            AppListLoadedEvent loadedEvent = (AppListLoadedEvent) event;
            adapter.addItems(loadedEvent.apps);
            getAppAdapter().refresh();
            BaseViewModel viewModel = (ProModeViewModel) this.viewModelLazy.getValue();
            // The loaded list is also handed to the view model to be saved, through a continuation
            // launched on the UI scope.
            viewModel.launchOnUI(new SaveProfileOwnerAppsContinuation(loadedEvent.apps, null));
            if (this.pendingOpenInstalledList) {
                openInstalledList();
                this.pendingOpenInstalledList = false;
            }
        } else if (event instanceof AppAddedEvent) {
            getAppAdapter().addItem(((AppAddedEvent) event).app);
            getAppAdapter().refresh();
        } else if (event instanceof AppRemovedEvent) {
            BaseRecyclerAdapter adapter = getAppAdapter();
            ProfileOwnerAppInfo removedApp = ((AppRemovedEvent) event).app;
            // Removes the event's app object from the adapter's items; the placeholder is not
            // touched unless it is that object.
            adapter.items.remove(removedApp);
            getAppAdapter().refresh();
        } else if (event instanceof AppListRefreshEvent) {
            // Refresh and update events only redraw the current items without changing them.
            getAppAdapter().refresh();
        } else if (event instanceof AppListUpdateEvent) {
            getAppAdapter().refresh();
        }
    }
}
