package com.ixbevia.cat.system.demo.ui.act.vsys;

import android.content.Context;
import android.content.Intent;

import app.launch.InstallResultHandler;
import app.launch.LauncherBaseActivity;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.InstallAppAction;

import com.ixbevia.cat.system.demo.bean.AppInfo;

/**
 * Installs an app into the virtual space: shows its splash while the virtual package manager
 * installs it, then returns RESULT_OK with the InstallResult under key_install_result.
 */
public final class AppInstallActivity extends LauncherBaseActivity {
    private static final String KEY_INSTALL_FLAGS = "key_install_flags";

    /**
     * Install flags of the virtual package manager: 8 installs the APK file at appFilePath, 2 an
     * app installed on the phone (its APK directory, splits included).
     */
    public static final int DEFAULT_FLAG = 2;

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public static Intent createIntent(Context context, AppInfo info, int installFlags) {
            return new Intent(context, AppInstallActivity.class)
                    .putExtra("key_launcher_application_info", info)
                    .putExtra(KEY_INSTALL_FLAGS, installFlags);
        }
    }

    @Override
    public void bindAppInfo(AppInfo info) {
        AppLauncherViewModel viewModel = getViewModel();
        int installFlags = getIntent().getIntExtra(KEY_INSTALL_FLAGS, DEFAULT_FLAG);
        InstallResultHandler handler = new InstallResultHandler(this, info);
        viewModel.installResult.observe(this, handler::invoke);
        // No ahead-of-time compilation is queued: the guest's code is compiled by the runtime.
        viewModel.launchOnUI(new InstallAppAction(info, installFlags, false, this, viewModel, null));
    }
}
