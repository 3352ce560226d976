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

import org.greenrobot.eventbus.ThreadMode;

import app.api.Renderer;
import app.base.BaseFragment;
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
import app.tasks.BaseRecyclerAdapter;
import app.util.DensityUtil;
import app.viewmodel.BaseViewModel;
import app.widget.SpacingDecoration;
import ui.binding.FragmentProfileOwnerBinding;
import ui.binding.ListHeaderBinding;

/**
 * Screen listing the apps for pro mode. The adapter's first entry is a placeholder
 * ProfileOwnerAppInfo built from empty strings and true, so a list of size 1 holds no real apps.
 */
public final class ProfileOwnerFragment extends BaseFragment {

    public final L9.g_2 mainBindingLazy;

    public final L9.g_2 guideBindingLazy;

    public final L9.g_2 viewModelLazy;

    public final L9.g_2 adapterLazy;

    public final S0.b_2 guideLauncher;

    public final S0.b_2 installedListLauncher;

    public boolean menuGuideShown;

    /**
     * Set when openInstalledList had to launch the empty activity first; the next
     * AppListLoadedEvent reopens the installed list and then clears this flag.
     */
    public boolean pendingOpenInstalledList;

    public ProfileOwnerFragment() {
        P.c_2 contract = new P.c_2();
        this.guideLauncher = (S0.b_2) V(new ActivityResultHandler(this, 0), contract);
        ScreenViewFactory mainBindingFactory = new ScreenViewFactory(0, this);
        this.mainBindingLazy = new L9.g_2<>(mainBindingFactory);
        ViewObjectFactory guideBindingFactory = new ViewObjectFactory(0, this);
        this.guideBindingLazy = new L9.g_2<>(guideBindingFactory);
        MiscObjectFactory viewModelFactory = new MiscObjectFactory(0, this);
        this.viewModelLazy = new L9.g_2<>(viewModelFactory);
        BindingFactory adapterFactory = new BindingFactory(0, this);
        this.adapterLazy = new L9.g_2<>(adapterFactory);
        P.c_2 installedListContract = new P.c_2();
        this.installedListLauncher = (S0.b_2) V(new ActivityResultHandler(this, 1), installedListContract);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return getMainBinding().root;
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the Da.c_2.b().i(this) call at the end of onViewCreated, so that object is
        // not left holding this fragment after its view is gone.
        Da.c_2.b().k(this);
        this.D = true;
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
                    fragment.guideLauncher.a(new Intent(((host = fragment.renderer) == null ? null : host).getSurface(), OpenProfileOwnerGuideActivity.class));
                }
            }
        });
        RecyclerView recyclerView = getMainBinding().recyclerView;
        Renderer host = this.renderer;
        (host == null ? null : host).getClass();
        recyclerView.setLayoutManager(new GridLayoutManager(3));
        SpacingDecoration decoration = new SpacingDecoration();
        Renderer columnHost = this.renderer;
        decoration.columnSpacing = DensityUtil.dpToPx((columnHost == null ? null : columnHost).getSurface(), 8.0F);
        Renderer rowHost = this.renderer;
        decoration.rowSpacing = DensityUtil.dpToPx((rowHost != null ? rowHost : null).getSurface(), 8.0F);
        getMainBinding().recyclerView.j(decoration);
        // The placeholder goes in before the adapter is attached, so the grid never starts empty.
        getAppAdapter().addItem(new ProfileOwnerAppInfo("", "", "", true));
        getMainBinding().recyclerView.setAdapter(getAppAdapter());
        // Passing true forces the list visible and tries the empty activity on every view
        // creation, whatever the stored flag says.
        updateProModeView(true);
        Da.c_2.b().i(this);
    }

    @Override
    public final String getFragmentTag() {
        return "ProfileOwnerFragment";
    }

    /**
     * Shows the list when the stored pro-mode flag is set or open is true, and the empty layout
     * otherwise. Only open plus a successful launch stores the flag and posts ProModeOpenedEvent.
     * A failed launch re-enters with false after clearing the flag, so the screen ends on the
     * empty layout.
     */
    public final void updateProModeView(boolean open) {
        if (ProfileOwnerPrefs.store.getBoolean("key_is_Pro_Mode_Open", false) || open) {
            getMainBinding().recyclerView.setVisibility(View.VISIBLE);
            ((LinearLayout) getMainBinding().emptyLayout.container).setVisibility(View.GONE);
            boolean launched = launchEmptyActivity();
            if (open && launched) {
                ProfileOwnerPrefs.setProModeOpen(true);
                Da.c_2.b().e(new ProModeOpenedEvent());
                return;
            }
            return;
        }
        getMainBinding().recyclerView.setVisibility(View.GONE);
        ((LinearLayout) getMainBinding().emptyLayout.container).setVisibility(View.VISIBLE);
    }

    public final AppListAdapter getAppAdapter() {
        return (AppListAdapter) this.adapterLazy.a();
    }

    /**
     * Returns true only if both component and start calls finish. Any Throwable, including a null
     * renderer, clears pro mode and switches to the empty layout before false is returned.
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
            started = true;
            // 2 and 1 are PackageManager's COMPONENT_ENABLED_STATE_DISABLED and DONT_KILL_APP: the
            // component is disabled without killing this process.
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
        return (FragmentProfileOwnerBinding) this.mainBindingLazy.a();
    }

    public final ListHeaderBinding getGuideBinding() {
        return (ListHeaderBinding) this.guideBindingLazy.a();
    }

    public final void openInstalledList() {
        // only the placeholder entry is in the list
        if (getAppAdapter().items.size() == 1) {
            // The installed list opens later, from the AppListLoadedEvent branch, once the empty
            // activity has started.
            if (launchEmptyActivity()) {
                this.pendingOpenInstalledList = true;
                return;
            }
            return;
        }
        Renderer host;
        Intent intent = new Intent(((host = this.renderer) == null ? null : host).getSurface(), PhoneInstalledListActivity.class);
        this.installedListLauncher.a(intent);
    }

    @Da.k_2(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(AppEvent event) {
        if (event instanceof AppListLoadedEvent) {
            // Rebuild order matters: clear, put the placeholder back at position 0, then append
            // the loaded apps. The same list is passed on to be saved.
            getAppAdapter().clearItems();
            getAppAdapter().addItem(new ProfileOwnerAppInfo("", "", "", true));
            BaseRecyclerAdapter adapter = getAppAdapter();
            AppListLoadedEvent loadedEvent = (AppListLoadedEvent) event;
            adapter.addItems(loadedEvent.apps);
            getAppAdapter().refresh();
            BaseViewModel viewModel = (ProModeViewModel) this.viewModelLazy.a();
            viewModel.getClass();
            viewModel.launch(new SaveProfileOwnerAppsContinuation(loadedEvent.apps, null));
            if (this.pendingOpenInstalledList) {
                openInstalledList();
                // Cleared after the call, so an empty load that makes openInstalledList set it
                // again does not leave it pending.
                this.pendingOpenInstalledList = false;
            }
        } else if (event instanceof AppAddedEvent) {
            getAppAdapter().addItem(((AppAddedEvent) event).app);
            getAppAdapter().refresh();
        } else if (event instanceof AppRemovedEvent) {
            BaseRecyclerAdapter adapter = getAppAdapter();
            ProfileOwnerAppInfo removedApp = ((AppRemovedEvent) event).app;
            // Removes the first entry equal to the event's app by equals(). If none matches,
            // nothing is removed but the list still refreshes.
            adapter.items.remove(removedApp);
            getAppAdapter().refresh();
        } else if (event instanceof AppListRefreshEvent) {
            getAppAdapter().refresh();
        } else if (event instanceof AppListUpdateEvent) {
            getAppAdapter().refresh();
        }
    }
}
