/*
 * Clears the stored password after the user confirms the clear dialog. It writes an empty string
 * under setting_password and applies it. The settings activity then redraws its controls for the
 * no-password state.
 */
package com.ixbevia.cat.system.demo.ui.act;

import com.tencent.mmkv.MMKV;

import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import prefs.PrefsHolder;

/**
 * 密码设置页面 - 清除密码回调。
 */
public final class ClearPasswordCallback implements MaterialDialog.SingleButtonCallback {
    public final SettingPasswordActivity activity;

    public ClearPasswordCallback(SettingPasswordActivity settingPasswordActivity) {
        this.activity = settingPasswordActivity;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        MMKV mmkv = PrefsHolder.store;
        mmkv.putString("setting_password", "");
        mmkv.apply();
        this.activity.updatePasswordState("");
    }
}
