/*
 * Turns the result of a background step into a UI update, with one Function1 class covering five
 * screens; the int given at construction picks the branch, and the stored context is cast to the
 * screen that branch expects. Branch 0 cancels the file manager's progress dialog. Branch 1 fills
 * the toolkit fragment's per-category counts from PrivacyFileDao's static lists and attaches the
 * card click handlers. Branch 2 shows a toast naming an app. Branch 3 refills the profile-owner
 * app list, and any other id finishes the profile-owner empty screen. Every branch returns
 * Unit.INSTANCE.
 */
package app.file.list;

import android.view.View;
import android.widget.TextView;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import kotlin.jvm.functions.Function1;
import app.config.DebugConfig;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import app.file.db.PrivacyFileDao;
import app.installed2.AppsFragment;

import java.util.List;

public final class ActivityCallbacks implements Function1<Object, Object> {
    /**
     * The id and context must agree: for example, id 1 with anything other than a ToolkitFragment
     * fails with a ClassCastException when invoke runs, not here.
     */
    public ActivityCallbacks(int i, Object obj) {
        id = i;
        context = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        kotlin.Unit unit;

        switch (id) {
            // The progress value passed in is cast but not used. The callback only cancels the
            // dialog.
            case 0:
                Integer progress = (Integer) obj;

                MaterialDialog progressDialog;
                FileManagerActivity fileManagerActivity = (FileManagerActivity) context;
                progressDialog = fileManagerActivity.progressDialog;
                // The dialog field can be null when no progress dialog was ever created, so the
                // null check keeps this branch from throwing.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 1:
                Boolean result = (Boolean) obj;

                // The Boolean argument is ignored. The counts are read from PrivacyFileDao at the
                // moment this runs, so they reflect whatever the DAO lists hold after the load
                // that triggered the callback.
                ToolkitFragment toolkitFragment = (ToolkitFragment) context;
                TextView photoCount = toolkitFragment.getBinding().photoCount;
                // Each of the seven counts is formatted with the same format string, taking the
                // list size as its single argument. For example, 12 photos gives the string
                // resource filled with 12.
                photoCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.photoFiles.size())}));
                toolkitFragment.getBinding().videoCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.videoFiles.size())}));
                toolkitFragment.getBinding().audioCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.audioFiles.size())}));
                toolkitFragment.getBinding().documentCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.documentFiles.size())}));
                toolkitFragment.getBinding().appCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.appFiles.size())}));
                toolkitFragment.getBinding().zipCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.zipFiles.size())}));
                toolkitFragment.getBinding().otherCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.otherFiles.size())}));
                View photoCard = toolkitFragment.getBinding().photoCard;
                // The first five cards share FileTypeClickListener, which gets a display label and
                // a type key such as "type_photo". The zip, all-files, password, calculator, icon
                // and music cards each get their own listener class. Calling this branch again
                // replaces every listener with a fresh one.
                final FileTypeClickListener listener = new FileTypeClickListener(toolkitFragment, "图片", "type_photo");
                photoCard.setOnClickListener(listener);
                View videoCard = toolkitFragment.getBinding().videoCard;
                final FileTypeClickListener listener2 = new FileTypeClickListener(toolkitFragment, "视频", "type_video");
                videoCard.setOnClickListener(listener2);
                View audioCard = toolkitFragment.getBinding().audioCard;
                final FileTypeClickListener listener3 = new FileTypeClickListener(toolkitFragment, "音频", "type_audio");
                audioCard.setOnClickListener(listener3);
                View documentCard = toolkitFragment.getBinding().documentCard;
                final FileTypeClickListener listener4 = new FileTypeClickListener(toolkitFragment, "文档", "type_document");
                documentCard.setOnClickListener(listener4);
                View appCard = toolkitFragment.getBinding().appCard;
                final FileTypeClickListener listener5 = new FileTypeClickListener(toolkitFragment, "应用", "type_app");
                appCard.setOnClickListener(listener5);
                View zipCard = toolkitFragment.getBinding().zipCard;
                final ZipClickListener listener6 = new ZipClickListener(toolkitFragment);
                zipCard.setOnClickListener(listener6);
                View allFilesCard = toolkitFragment.getBinding().allFilesCard;
                final AllFilesClickListener listener7 = new AllFilesClickListener(toolkitFragment);
                allFilesCard.setOnClickListener(listener7);
                toolkitFragment.getBinding().passwordCard.setOnClickListener(new PasswordSettingClickListener(toolkitFragment));
                View calcCard = toolkitFragment.getBinding().calcCard;
                final CalcClickListener listener8 = new CalcClickListener(toolkitFragment);
                calcCard.setOnClickListener(listener8);
                toolkitFragment.getBinding().changeIconCard.setOnClickListener(new ChangeIconClickListener(toolkitFragment));
                View musicCard = toolkitFragment.getBinding().musicCard;
                final MusicPlayerClickListener listener9 = new MusicPlayerClickListener(toolkitFragment);
                musicCard.setOnClickListener(listener9);
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 2:
                AppInfo appInfo = (AppInfo) obj;

                AppsFragment appsFragment = (AppsFragment) context;
                // The app name is the only format argument. The toast goes through DebugConfig
                // rather than a Toast built here.
                String string = appsFragment.getString(2131952008, new Object[]{appInfo.appName});
                DebugConfig.showToast(string);
                unit = kotlin.Unit.INSTANCE;
                return unit;
            case 3:
                List<ProfileOwnerAppInfo> items = (List<ProfileOwnerAppInfo>) obj;
                i = ProfileMainActivity.DEFAULT_FLAG;
                ProfileMainActivity profileMainActivity = (ProfileMainActivity) context;
                // The loading state is hidden even when the result is null. In that case the
                // adapter and the visibility of the content and empty-hint views are left as they
                // were.
                profileMainActivity.hideLoading();

                if (items != null) {
                    profileMainActivity.getAdapter().clear();
                    // An entry of empty strings and true is added to the cleared adapter before
                    // the fetched list is added.
                    ProfileOwnerAppInfo ownerAppInfo = new ProfileOwnerAppInfo("", "", "", true);
                    profileMainActivity.getAdapter().addItem(ownerAppInfo);
                    profileMainActivity.getAdapter().addItems(items);
                    // A full notifyDataSetChanged is used because the adapter was cleared and
                    // refilled, so no per-item change range applies.
                    profileMainActivity.getAdapter().notifyDataSetChanged();
                    profileMainActivity.getBinding().contentView.setVisibility(View.VISIBLE);
                    profileMainActivity.getBinding().emptyHint.setVisibility(View.GONE);
                }
                unit = kotlin.Unit.INSTANCE;
                return unit;
            default:
                // The Boolean result is not inspected, so the empty screen finishes whatever the
                // outcome was.
                Boolean result3 = (Boolean) obj;

                i = ProfileOwnerEmptyActivity.REQUEST_CODE;
                ProfileOwnerEmptyActivity profileOwnerEmptyActivity = (ProfileOwnerEmptyActivity) context;
                profileOwnerEmptyActivity.finish();
                unit = kotlin.Unit.INSTANCE;
                return unit;
        }


    }

    /**
     * The branch selector and the object the branches cast. Both are fixed at construction.
     */
    public final int id;
    public final Object context;
}
