package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import java.util.List;

/**
 * View model of the phone's app list: statusData is true while the list loads, appsData gets the
 * apps once loaded.
 */
public final class InstalledListViewModel extends BaseViewModel {
    public final MutableLiveData<List<AppInfo>> appsData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> statusData = new MutableLiveData<>();
}
