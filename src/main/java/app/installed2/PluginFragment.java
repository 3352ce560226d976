package app.installed2;

import actions.AppMenuAction;
import app.file.list.FilePickerIntents;
import app.viewmodel.LoadPluginsTask;
import app.viewmodel.XPluginViewModel;
import base.BaseFragment;
import decoration.SpacingItemDecoration;
import dialog.MenuDialog;
import handlers.PluginStateHandler;
import listener.OnItemClickListener;
import listener.OnItemLongClickListener;
import menu.MenuOption;
import menu.MenuOptionList;
import ui.binding.FrameListBinding;
import util.DensityUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppLauncherActivity;

import java.util.ArrayList;

public final class PluginFragment extends BaseFragment {

    public final S0.b_2 appLauncher;

    public final S0.b_2 settingsLauncher;

    public final L9.g_2<XPluginViewModel> viewModelLazy = new L9.g_2<>(() -> new ViewModelProvider(this).get(XPluginViewModel.class));
    public final L9.g_2<FrameListBinding> bindingLazy = new L9.g_2<>(() -> FrameListBinding.inflate(getLayoutInflater()));

    public PluginFragment() {
        appLauncher = (S0.b_2) V(new FilePickResultCallback(this), new P.c_2());

        settingsLauncher = (S0.b_2) V(new SettingsResultCallback(this), new P.c_2());
    }

    @Override
    public String getTagName() {
        return "XPluginFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().root;
    }

    public FrameListBinding getBinding() {
        return bindingLazy.a();
    }

    public XPluginViewModel getViewModel() {
        return viewModelLazy.a();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        getViewModel().pluginInfo.d(w(), new ObserverWrapper(new PluginStateHandler(4, this)));

        final PluginAdapter listAdapter = new PluginAdapter();
        listAdapter.onItemLongClickListener = new OnItemLongClickListener<AppInfo>() {
            @Override
            public boolean onItemLongClick(AppInfo app) {
                // Single-entry option menu for the long-pressed app
                ArrayList<MenuOption> options = new ArrayList<>();
                Context context = host.getHostContext();
                MenuOption.Builder optionBuilder = new MenuOption.Builder(context);
                optionBuilder.id = 2131952187;
                optionBuilder.title = context.getString(2131952187);
                optionBuilder.icon = r0.a_2.a_3.b(context, 2131231272);
                options.add(new MenuOption(optionBuilder));
                MenuOptionList optionList = new MenuOptionList(options);
                optionList.onOptionClickListener = new AppMenuAction(PluginFragment.this, 3, app);
                MenuDialog.Builder dialogBuilder = new MenuDialog.Builder(host.getHostContext());
                dialogBuilder.setOptions(optionList);
                dialogBuilder.show();
                return true;
            }
        };

        listAdapter.onItemClickListener = new OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClick(int position, AppInfo app) {
                Context context = host.getHostContext();
                Intent intent = new Intent(context, AppLauncherActivity.class);
                intent.putExtra("key_launcher_application_info", app);
                context.startActivity(intent);
            }
        };
        listAdapter.onSelectionChangedListener = new SelectionCallback(listAdapter, this);

        getViewModel().pluginList.d(w(), new ObserverWrapper(new BottomSheetFragment(listAdapter, this)));

        getViewModel().uninstalledPlugin.d(w(), new ObserverWrapper(new UninstalledPluginHandler(listAdapter, this)));

        getBinding().list.setLayoutManager(new GridLayoutManager(host.getHostContext(), 1));
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        itemDecoration.itemSpacing = DensityUtils.dpToPx(host.getHostContext(), 8.0F);
        itemDecoration.edgeSpacing = DensityUtils.dpToPx(host.getHostContext(), 8.0F);
        getBinding().list.j(itemDecoration);
        getBinding().list.setAdapter(listAdapter);

        XPluginViewModel viewModel = getViewModel();
        viewModel.launch(new LoadPluginsTask(viewModel, null));
        getBinding().statusView.showLoading();
    }

    public void showEmptyState(String text) {
        getBinding().statusView.showEmpty();
        TextView tv = getBinding().statusView.getEmptyView().findViewById(R.id.alert);
        tv.setText(text);

        Button btn = getBinding().statusView.getEmptyView().findViewById(R.id.progress_bar);
        btn.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                if (SystemClock.uptimeMillis() - lastClickTime > 500) {
                    lastClickTime = SystemClock.uptimeMillis();
                    appLauncher.a(FilePickerIntents.createFileSelectIntent(host.getHostContext()));
                }
            }

        });
        btn.setText(s(R.string.install_app_title));
        getBinding().statusView.setVisibility(View.VISIBLE);
        getBinding().list.setVisibility(View.GONE);
    }
}
