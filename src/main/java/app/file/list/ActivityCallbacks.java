package app.file.list;

import android.view.View;
import android.widget.TextView;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerEmptyActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import L9.q_2;
import W9.l_2;
import app.config.DebugConfig;
import app.dialog.ProgressDialog;
import app.file.db.PrivacyFileDao;
import app.installed2.AppsFragment;

import java.util.List;

/**
 * One callback class serves several screens. id picks the case, and context must be the type that
 * case casts to.
 */
public final class ActivityCallbacks implements l_2 {
    public ActivityCallbacks(int i, Object obj) {
        id = i;
        context = obj;
    }

    @Override
    public final Object b(Object obj) {
        int i;
        q_2 unit;

        switch (id) {
            case 0:
                // id 0 ignores the progress value and cancels the file manager's dialog if
                // present.
                Integer progress = (Integer) obj;

                ProgressDialog progressDialog;
                FileManagerActivity fileManagerActivity = (FileManagerActivity) context;
                progressDialog = fileManagerActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                unit = q_2.a;
                return unit;
            case 1:
                // id 1 ignores the result. Counts come from the PrivacyFileDao lists as they stand
                // when this runs, so a later change needs this callback to run again.
                Boolean result = (Boolean) obj;

                ToolkitFragment toolkitFragment = (ToolkitFragment) context;
                TextView photoCount = toolkitFragment.getBinding().photoCount;
                // Every count uses the same format resource with one integer argument.
                photoCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.photoFiles.size())}));
                toolkitFragment.getBinding().videoCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.videoFiles.size())}));
                toolkitFragment.getBinding().audioCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.audioFiles.size())}));
                toolkitFragment.getBinding().documentCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.documentFiles.size())}));
                toolkitFragment.getBinding().appCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.appFiles.size())}));
                toolkitFragment.getBinding().zipCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.zipFiles.size())}));
                toolkitFragment.getBinding().otherCount.setText(toolkitFragment.getString(2131951914, new Object[]{Integer.valueOf(PrivacyFileDao.otherFiles.size())}));
                View photoCard = toolkitFragment.getBinding().photoCard;
                // New listeners replace any set on an earlier run, so repeated runs leave one
                // listener per card.
                final PhotoClickListener listener = new PhotoClickListener(toolkitFragment);
                photoCard.setOnClickListener(listener);
                View videoCard = toolkitFragment.getBinding().videoCard;
                final VideoClickListener listener2 = new VideoClickListener(toolkitFragment);
                videoCard.setOnClickListener(listener2);
                View audioCard = toolkitFragment.getBinding().audioCard;
                final AudioClickListener listener3 = new AudioClickListener(toolkitFragment);
                audioCard.setOnClickListener(listener3);
                View documentCard = toolkitFragment.getBinding().documentCard;
                final DocumentClickListener listener4 = new DocumentClickListener(toolkitFragment);
                documentCard.setOnClickListener(listener4);
                View appCard = toolkitFragment.getBinding().appCard;
                final AppClickListener listener5 = new AppClickListener(toolkitFragment);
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
                unit = q_2.a;
                return unit;
            case 2:
                // id 2 shows a toast formatted with the app's name.
                AppInfo appInfo = (AppInfo) obj;

                AppsFragment appsFragment = (AppsFragment) context;
                String string = appsFragment.getString(2131952008, new Object[]{appInfo.appName});
                DebugConfig.showToast(string);
                unit = q_2.a;
                return unit;
            case 3:
                // id 3 hides the loading indicator even when the list is null.
                List<ProfileOwnerAppInfo> items = (List<ProfileOwnerAppInfo>) obj;
                i = ProfileMainActivity.DEFAULT_CODE;
                ProfileMainActivity profileMainActivity = (ProfileMainActivity) context;
                profileMainActivity.hideLoading();

                // A null list leaves the adapter, content view and empty hint as they were.
                if (items != null) {
                    profileMainActivity.getAdapter().clear();
                    // An entry of empty strings and true is added to the cleared adapter before
                    // the fetched list is set.
                    ProfileOwnerAppInfo ownerAppInfo = new ProfileOwnerAppInfo("", "", "", true);
                    profileMainActivity.getAdapter().addItem(ownerAppInfo);
                    profileMainActivity.getAdapter().setItems(items);
                    profileMainActivity.getAdapter().notifyDataSetChanged();
                    // Content is shown and the empty hint hidden even when the list is empty.
                    profileMainActivity.getBinding().contentView.setVisibility(View.VISIBLE);
                    profileMainActivity.getBinding().emptyHint.setVisibility(View.GONE);
                }
                unit = q_2.a;
                return unit;
            default:
                // Any other id ignores the result and finishes the activity.
                Boolean result3 = (Boolean) obj;

                i = ProfileOwnerEmptyActivity.REQUEST_CODE;
                ProfileOwnerEmptyActivity profileOwnerEmptyActivity = (ProfileOwnerEmptyActivity) context;
                profileOwnerEmptyActivity.finish();
                unit = q_2.a;
                return unit;
        }


    }

    public final int id;
    public final Object context;
}
