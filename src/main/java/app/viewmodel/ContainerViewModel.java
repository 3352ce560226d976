package app.viewmodel;

/** View model of the container screen; its background work runs through launchOnUI. */
public final class ContainerViewModel extends BaseViewModel {
}
