/*
 * When the action sheet is confirmed, launches ClearApkAction for the held app through launchOnUI
 * on the fragment's BasicModeViewModel. MultiCallback.onItemClick creates one of these for each
 * sheet it shows.
 */
package app.installed2;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import app.sheet.ActionSheet;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.ClearApkAction;

public final class ConfirmAddListener implements ActionSheet.OnConfirmListener {

    public final AppsFragment appsFragment;

    public final AppInfo appsInfo;

    public ConfirmAddListener(AppsFragment appsFragment, AppInfo appInfo) {

        this.appsFragment = appsFragment;
        this.appsInfo = appInfo;

    }

    @Override
    public final void onConfirm() {

        BasicModeViewModel basicModeViewModel = this.appsFragment.getViewModel();
        basicModeViewModel.launchOnUI(new ClearApkAction(this.appsInfo, basicModeViewModel, null));

    }
}
