package app.profile;

import app.viewmodel.BaseViewModel;

/** View model of the pro-mode page; its background work goes through launchOnUI. */
public final class ProModeViewModel extends BaseViewModel {
}
