/*
 * Passes an activity result to one of three hosts, chosen by the kind given at construction. Kind
 * 0 hands the picked files to a FileManagerActivity, kind 1 finishes an
 * OpenProfileOwnerGuideActivity, and any other kind retries an APK install on a
 * ProfileMainActivity. The host is cast to the class its kind expects, so pairing a kind with a
 * different activity throws ClassCastException when the result arrives. Each branch acts only when
 * its own success condition holds and otherwise returns without effect.
 */
package app.file.list;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import base.BaseActivity;
import app.config.DebugConfig;
import app.file.db.PrivacyFileInfo;
import app.profileowner.ProfileOwnerPrefs;
import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileMainActivity;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.OpenProfileOwnerGuideActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final BaseActivity host;

    public ActivityResultHandler(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.host = baseActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        int i = this.kind;
        BaseActivity baseActivity = this.host;
        ActivityResult activityResult = obj;
        switch (i) {
            case 0:
                int i2 = FileManagerActivity.DEFAULT_CODE;
                // -1 is Activity.RESULT_OK. A cancelled picker returns here and leaves
                // FilePickerIntents.items untouched.
                if (activityResult.getResultCode() == -1) {
                    ArrayList<PrivacyFileInfo> list = FilePickerIntents.cachedItems;
                    ArrayList arrayList = FilePickerIntents.items;
                    // Takes a copy of the picked items and clears the pending list.
                    List copied = new ArrayList(arrayList);
                    // The shared static list is emptied right after the copy, so a later result
                    // cannot process the same items again. From here on, only the copy travels to
                    // the dialog listener.
                    arrayList.clear();
                    String str = "" + copied.size();
                    if (DebugConfig.logEnabled) {
                        Log.d("FileManagerActivity", str);
                    }
                    // An empty pick shows no dialog. Otherwise the dialog's maximum is the item
                    // count: for example, 3 picked files give a progress dialog sized 3 and a
                    // FileBatchDialogListener holding those 3.
                    if (!copied.isEmpty()) {
                        FileManagerActivity fileManagerActivity = (FileManagerActivity) baseActivity;
                        fileManagerActivity.showProgressDialog(fileManagerActivity.getString(2131951921), copied.size(), new FileBatchDialogListener(fileManagerActivity, copied));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int i3 = OpenProfileOwnerGuideActivity.DEFAULT_STATE;
                if (activityResult.getResultCode() == -1) {
                    // The pro-mode flag is stored before the guide finishes with RESULT_OK, so
                    // whoever started the guide sees the flag already set.
                    ProfileOwnerPrefs.setProModeOpen(true);
                    Activity openProfileOwnerGuideActivity = (OpenProfileOwnerGuideActivity) baseActivity;
                    openProfileOwnerGuideActivity.setResult(-1);
                    openProfileOwnerGuideActivity.finish();
                    return;
                }
                return;
            default:
                ProfileMainActivity profileMainActionActivity = (ProfileMainActivity) baseActivity;
                // The result code is not read here; the install permission is queried again.
                // Installation goes ahead only if the permission is now granted and a non-empty
                // sourceDir is recorded.
                if (profileMainActionActivity.getPackageManager().canRequestPackageInstalls()) {
                    if (TextUtils.isEmpty(profileMainActionActivity.sourceDir)) {
                        return;
                    }
                    profileMainActionActivity.installApk(new File(profileMainActionActivity.sourceDir));
                    return;
                }
                return;
        }
    }
}
