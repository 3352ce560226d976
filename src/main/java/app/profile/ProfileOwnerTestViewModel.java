package app.profile;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.profileowner.ProfileOwnerPrefs;
import app.profileowner.SwitchItemAdapter;
import app.viewmodel.BaseViewModel;

import com.ixbevia.cat.system.demo.profile.owner.VboxDeviceReceiver;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** View model of the profile-owner test screen; its work runs through launchOnUI. */
public final class ProfileOwnerTestViewModel extends BaseViewModel {
    /** One switch per app of the profile, on while the app is not hidden. */
    public final MutableLiveData<List<SwitchItemAdapter.Item>> items = new MutableLiveData<>();

    public void loadItems(Context context) {
        launchOnUI((scope, continuation) -> {
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName admin = VboxDeviceReceiver.ComponentHelper.getComponentName(context);
            List<SwitchItemAdapter.Item> list = new ArrayList<>();
            for (ProfileOwnerAppInfo info : new ArrayList<>(ProfileOwnerPrefs.getAppInfos().values())) {
                boolean hidden;
                try {
                    hidden = dpm.isApplicationHidden(admin, info.packageName);
                } catch (SecurityException e) {
                    // Not the profile owner: the app cannot have been hidden by it.
                    hidden = false;
                }
                list.add(new SwitchItemAdapter.Item(info.appName, info.packageName, !hidden));
            }
            items.postValue(list);
            return Unit.INSTANCE;
        });
    }

    /** Hides or shows an app of the profile (profile-owner policy). */
    public void setAppVisible(Context context, String packageName, boolean visible) {
        launchOnUI((scope, continuation) -> {
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            dpm.setApplicationHidden(VboxDeviceReceiver.ComponentHelper.getComponentName(context), packageName, !visible);
            return Unit.INSTANCE;
        });
    }
}
