/*
 * Shows the plugin list in a single-column RecyclerView, fed by LiveData from a fragment-scoped
 * XPluginViewModel that is observed with the view's lifecycle. onViewCreated wires the adapter: a
 * tap starts AppLauncherActivity with the tapped AppInfo, a long press opens a one-option menu
 * handled by AppMenuAction, and a toggle saves the list through SelectionCallback. It then starts
 * LoadPluginsTask and shows the loading state. showEmptyState swaps the list for an empty view
 * whose button opens a file picker through appLauncher.
 */
package app.installed2;

import actions.AppMenuAction;
import app.file.list.FilePickerIntents;
import app.viewmodel.LoadPluginsTask;
import app.viewmodel.XPluginViewModel;
import base.BaseFragment;
import app.decoration.SpacingItemDecoration;
import dialog.MenuDialog;
import app.base.OnItemClickListener;
import listener.OnItemLongClickListener;
import menu.MenuOption;
import menu.MenuOptionList;
import ui.binding.FrameListBinding;
import display.DensityUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppLauncherActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PluginFragment extends BaseFragment {

    /**
     * Receives the result of the file picker opened from the empty-state button, handled by
     * FilePickResultCallback.
     */
    public final ActivityResultLauncher<Intent> appLauncher;

    public final ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Created on first use and scoped to this fragment, so the same view model outlives
     * configuration changes while the fragment does.
     */
    public final Lazy<XPluginViewModel> viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(XPluginViewModel.class));
    public final Lazy<FrameListBinding> bindingLazy = LazyKt.lazy(() -> (FrameListBinding) new app.installed.BindingFactory(7, this).invoke());

    public PluginFragment() {
        // Both launchers are registered in the constructor because the Activity Result API accepts
        // registration only before the fragment is created.
        appLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FilePickResultCallback(this));

        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultCallback(this));
    }

    @Override
    public String getFragmentTag() {
        return "XPluginFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().rootView;
    }

    public FrameListBinding getBinding() {
        return bindingLazy.getValue();
    }

    public XPluginViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // getViewLifecycleOwner ties each observation to the current view, so observers stop when
        // the view is destroyed.
        getViewModel().pluginInfo.observe(getViewLifecycleOwner(), new ObserverWrapper(new app.installed.DispatchAction(4, this)));

        final PluginAdapter listAdapter = new PluginAdapter();
        listAdapter.onItemLongClickListener = new OnItemLongClickListener<AppInfo>() {
            @Override
            public boolean onItemLongClick(AppInfo app) {
                // Single-entry option menu for the long-pressed app
                ArrayList<MenuOption> options = new ArrayList<>();
                Context context = renderer.getHostContext();
                MenuOption.Builder optionBuilder = new MenuOption.Builder(context);
                // The same resource id serves both as the option id and as the string resource for
                // its title.
                optionBuilder.id = 2131952187;
                optionBuilder.title = context.getString(2131952187);
                optionBuilder.icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, 2131231272);
                options.add(new MenuOption(optionBuilder));
                MenuOptionList optionList = new MenuOptionList(options);
                optionList.onOptionClickListener = new AppMenuAction(PluginFragment.this, 3, app);
                MenuDialog.Builder dialogBuilder = new MenuDialog.Builder(renderer.getHostContext());
                dialogBuilder.setOptions(optionList);
                dialogBuilder.show();
                return true;
            }
        };

        listAdapter.onItemClickListener = new OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(int position, AppInfo app) {
                Context context = renderer.getHostContext();
                Intent intent = new Intent(context, AppLauncherActivity.class);
                intent.putExtra("key_launcher_application_info", app);
                context.startActivity(intent);
            }
        };
        // Fired when an item's checked state changes; it updates that AppInfo and saves the whole
        // item list.
        listAdapter.onSelectionChangedListener = new SelectionCallback(listAdapter, this);

        getViewModel().pluginList.observe(getViewLifecycleOwner(), new ObserverWrapper(new BottomSheetFragment(listAdapter, this)));

        getViewModel().uninstalledPlugin.observe(getViewLifecycleOwner(), new ObserverWrapper(new UninstalledPluginHandler(listAdapter, this)));

        // A span count of 1 makes the grid a single column.
        getBinding().list.setLayoutManager(new GridLayoutManager(renderer.getHostContext(), 1));
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        // 8 dp is converted to pixels for this screen's density and used both between items and at
        // the list edges.
        itemDecoration.itemSpacing = DensityUtil.dpToPx(renderer.getHostContext(), 8.0F);
        itemDecoration.edgeSpacing = DensityUtil.dpToPx(renderer.getHostContext(), 8.0F);
        getBinding().list.addItemDecoration(itemDecoration);
        getBinding().list.setAdapter(listAdapter);

        XPluginViewModel viewModel = getViewModel();
        // Loading starts after the adapter is attached, and the status view shows its loading
        // state while LoadPluginsTask runs.
        viewModel.launchOnUI(new LoadPluginsTask(viewModel, null));
        getBinding().statusView.showLoading();
    }

    /**
     * Replaces the list with the status view's empty layout, showing text as its message and
     * turning its button into an install action.
     */
    public void showEmptyState(String text) {
        getBinding().statusView.showEmpty();
        TextView tv = getBinding().statusView.getEmptyView().findViewById(R.id.alert);
        tv.setText(text);

        Button btn = getBinding().statusView.getEmptyView().findViewById(R.id.progress_bar);
        btn.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                // Clicks that come less than 500 ms after the last accepted one are dropped. If a
                // click was accepted at 10,000 ms, one at 10,300 is ignored and one at 10,600
                // opens the picker again. lastClickTime starts at 0, so the first click passes.
                if (SystemClock.uptimeMillis() - lastClickTime > 500) {
                    lastClickTime = SystemClock.uptimeMillis();
                    // The picked file comes back through appLauncher to FilePickResultCallback.
                    appLauncher.launch(FilePickerIntents.createFileSelectIntent(renderer.getHostContext()));
                }
            }

        });
        btn.setText(getString(R.string.install_app_title));
        getBinding().statusView.setVisibility(View.VISIBLE);
        getBinding().list.setVisibility(View.GONE);
    }
}
