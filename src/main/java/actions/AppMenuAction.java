package actions;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import app.installed2.PluginFragment;
import app.viewmodel.UninstallPluginAction;
import app.viewmodel.XPluginViewModel;
import menu.MenuOption;
import menu.MenuOptionList;

/**
 * Handles the plugin long-press menu. Kind 3 is the plugin list's only option (2131952187,
 * uninstall): the plugin is uninstalled, and the list drops it when uninstalledPlugin reports it.
 */
public final class AppMenuAction implements MenuOptionList.OnOptionClickListener {
    public final PluginFragment fragment;
    public final int kind;
    public final AppInfo appInfo;

    public AppMenuAction(PluginFragment fragment, int kind, AppInfo appInfo) {
        this.fragment = fragment;
        this.kind = kind;
        this.appInfo = appInfo;
    }

    @Override
    public void onOptionClick(MenuOption option) {
        if (kind == 3 && option.id == 2131952187) {
            // Loading shows until uninstalledPlugin reports the plugin (UninstalledPluginHandler).
            fragment.renderer.showLoading();
            XPluginViewModel viewModel = fragment.getViewModel();
            viewModel.launchOnUI(new UninstallPluginAction(appInfo, viewModel, null));
        }
    }
}
