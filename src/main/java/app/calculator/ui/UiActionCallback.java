package app.calculator.ui;

import app.installed2.AppsFragment;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.LoadInstalledPackagesAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What a page does once a dialog has confirmed an action on a package; kind picks the page. Kind 2
 * (the only one callers make) is the app grid of AppsFragment.
 */
public final class UiActionCallback implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public UiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object packageName) {
        AppsFragment fragment = (AppsFragment) target;
        // The confirmed package may have changed, so the grid is loaded again; the appList
        // observer then rebuilds it.
        BasicModeViewModel viewModel = fragment.getViewModel();
        viewModel.launchOnUI(new LoadInstalledPackagesAction(viewModel, null));
        return Unit.INSTANCE;
    }
}
