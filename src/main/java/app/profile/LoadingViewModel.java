package app.profile;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseViewModel;

/**
 * View model of the profile-owner guide: loading is pulsed true on each tick of the guide's pager
 * loop, and the screen turns the page when it sees it.
 */
public final class LoadingViewModel extends BaseViewModel {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
}
