/*
 * Opens the password setting screen from the toolkit fragment, dropping any tap within 500 ms of
 * the last accepted one.
 */
package app.file.list;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;

public final class PasswordSettingClickListener implements View.OnClickListener {
    public final ToolkitFragment fragment;
    public long lastClickTime;

    public PasswordSettingClickListener(ToolkitFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();

            Intent intent = new Intent(fragment.renderer.getSurface(), SettingPasswordActivity.class);

            // The activity is started through the fragment, while the surface from the fragment's
            // renderer serves only as the intent's context.
            this.fragment.startActivity(intent);
        }
    }
}
