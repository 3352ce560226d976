package app.profile

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import api.client.ApiFactory
import app.owner.ProfileOwnerUtils
import app.profileowner.ProfileOwnerPrefs
import app.viewmodel.BaseViewModel
import com.ixbevia.cat.system.demo.profile.owner.VboxDeviceReceiver
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo
import com.squareup.moshi.Types

/**
 * Work-profile side of pro mode: the apps added to the profile (as kept by ProfileOwnerPrefs),
 * adding an app, reporting the list to the personal side and removing the profile.
 */
class ProfileOwnerAppViewModel : BaseViewModel() {
    /** The profile's apps, reloaded by [loadApps]. */
    val appList = MutableLiveData<List<ProfileOwnerAppInfo>>()

    /** Set once a command from the personal side has been carried out (true) or failed (false). */
    val actionResult = MutableLiveData<Boolean>()

    fun loadApps() {
        launchOnUI { appList.postValue(ArrayList(ProfileOwnerPrefs.getAppInfos().values)) }
    }

    /**
     * Adds an app of the personal profile to this one: a system app is enabled, any other app
     * installed from the copy the personal side has (installExistingPackage, API 28+). The
     * package receiver then stores it; the list is reloaded afterwards.
     */
    fun addApp(context: Context, packageName: String, systemApps: List<String>) {
        launchOnUI {
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val admin = VboxDeviceReceiver.ComponentHelper.getComponentName(context)
            val added = if (packageName in systemApps) {
                dpm.enableSystemApp(admin, packageName)
                true
            } else {
                Build.VERSION.SDK_INT >= 28 && dpm.installExistingPackage(admin, packageName)
            }
            actionResult.postValue(added)
            appList.postValue(ArrayList(ProfileOwnerPrefs.getAppInfos().values))
        }
    }

    /** Sends the profile's apps to the personal side as command 4 (a JSON list). */
    fun reportApps(activity: Activity) {
        val apps = ArrayList(ProfileOwnerPrefs.getAppInfos().values)
        val adapter = ApiFactory.moshi.adapter<List<ProfileOwnerAppInfo>>(
            Types.newParameterizedType(List::class.java, ProfileOwnerAppInfo::class.java)
        )
        val intent = Intent(ProfileOwnerUtils.ACTION_BASIC_MODE_EMPTY)
            .putExtra("event_action_custom", 4)
            .putExtra("key_profile_owner_apps", adapter.toJson(apps))
        actionResult.value = runCatching { ProfileOwnerUtils.sendToPersonalSide(activity, intent) }.isSuccess
    }

    /** Removes this work profile (its profile owner wiping it), which ends pro mode. */
    fun removeProfile(context: Context) {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        actionResult.value = runCatching { dpm.wipeData(0) }.isSuccess
    }
}
