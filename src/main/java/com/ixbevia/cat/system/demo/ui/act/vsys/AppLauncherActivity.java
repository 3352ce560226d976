package com.ixbevia.cat.system.demo.ui.act.vsys;

import app.launch.LauncherBaseActivity;
import app.launch.OpenAppResultHandler;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.PreloadAppAction;

import com.ixbevia.cat.system.demo.bean.AppInfo;

/**
 * Opens an app of the virtual space: shows its splash while the virtual system prepares its
 * launch intent, then starts it and closes. Started with the AppInfo under
 * key_launcher_application_info.
 */
public final class AppLauncherActivity extends LauncherBaseActivity {

    @Override
    public void bindAppInfo(AppInfo info) {
        AppLauncherViewModel viewModel = getViewModel();
        OpenAppResultHandler handler = new OpenAppResultHandler(this, info);
        viewModel.launchIntent.observe(this, handler::invoke);
        viewModel.launchOnUI(new PreloadAppAction(info.packageName, viewModel, null));
    }
}
