package action;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch2.RowBinding;
import app.runtime.ViewUtils;
import app.sheet.ActionSheet;

import com.ixbevia.cat.system.demo.profile.owner.VboxDeviceReceiver;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;

import menu.MenuItem2;
import menu.MenuModel;

/**
 * The long-press menu of an app on the work profile's main screen. Inside the profile the app is
 * its profile owner, so it acts on the app itself, where the personal side sends commands 8 to 10.
 */
public final class MenuActionListener implements MenuModel.OnItemClickListener {
    public final Activity activity;
    public final int kind;
    public final ProfileOwnerAppInfo appInfo;

    public MenuActionListener(Activity activity, int kind, ProfileOwnerAppInfo appInfo) {
        this.activity = activity;
        this.kind = kind;
        this.appInfo = appInfo;
    }

    @Override
    public void onItemClick(ActionSheet sheet, MenuItem2 item) {
        long id = item.entry.id;
        if (id == 2131951691) {
            confirm(2131952011, 2131952010, 2131952009, this::clearData);
        } else if (id == 2131951698) {
            // The system's uninstall screen asks the user itself.
            activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + appInfo.packageName)));
        } else if (id == 2131951699) {
            confirm(2131952007, 2131952014, 2131952013, this::stopApp);
        }
        // The menu closes for every item, unknown ids included.
        sheet.dismiss();
    }

    /** The same confirm sheet the personal side shows: the app's icon, name and the message. */
    private void confirm(int messageId, int confirmId, int cancelId, ActionSheet.OnConfirmListener action) {
        RowBinding row = RowBinding.inflate(activity.getLayoutInflater());
        ((TextView) row.sink).setText(appInfo.appName);
        ((TextView) row.database).setText(activity.getString(messageId, appInfo.appName));
        ViewUtils.loadAppIcon((ImageView) row.transport, appInfo.appFilePath, 0, 28);
        ActionSheet.Builder builder = new ActionSheet.Builder(activity);
        builder.setCustomView((LinearLayout) row.rootView);
        builder.setConfirmText(confirmId);
        builder.setCancelText(cancelId);
        builder.onConfirmListener = action;
        builder.show();
    }

    private void clearData() {
        // Only a profile owner on API 28+ may clear another app's data.
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        DevicePolicyManager dpm = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        try {
            dpm.clearApplicationUserData(VboxDeviceReceiver.ComponentHelper.getComponentName(activity), appInfo.packageName,
                    activity.getMainExecutor(), (packageName, succeeded) -> reload());
        } catch (SecurityException e) {
            // Not (or no longer) the profile owner.
            e.printStackTrace();
        }
    }

    private void stopApp() {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            am.killBackgroundProcesses(appInfo.packageName);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        reload();
    }

    private void reload() {
        if (activity instanceof ProfileMainActivity && !activity.isFinishing()) {
            ((ProfileMainActivity) activity).getViewModel().loadApps();
        }
    }
}
