/*
 * Handles a click on an installed-app row by showing a confirmation dialog built from string
 * resources, with the app's name formatted into the message. Confirming hands the AppInfo to the
 * activity's selectApp. The search field's keyboard is hidden once the dialog is shown.
 */
package app.installed;

import android.text.Html;

import app.base.OnItemClickListener;
import app.dialog.CommonDialog;
import app.util.KeyboardHelper;
import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

public final class AppUninstallCallback implements OnItemClickListener<AppInfo> {
    public final PhoneInstalledListActivity activity;

    public AppUninstallCallback(PhoneInstalledListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, AppInfo info) {
        Object[] args = new Object[1];
        PhoneInstalledListActivity activity = this.activity;
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.applyDefaultStyle();
        builder.setTitle(2131952296);
        args[0] = info.appName;
        // Newlines in the formatted message become <br/> before Html.fromHtml, because HTML
        // parsing would otherwise collapse them into plain spaces.
        builder.setMessage(Html.fromHtml(String.format(activity.getString(2131951953), args).replace("\n", "<br/>")));
        builder.setPositiveText(2131952283);
        builder.setNegativeText(2131951718);
        // Confirming runs PhoneInstalledListActivity.selectApp through CallbackAdapter kind 0.
        builder.confirmListener = new CallbackAdapter(activity, 0, info);
        builder.show();
        KeyboardHelper.hide(activity.getBinding().searchView.getEditText());
    }
}
