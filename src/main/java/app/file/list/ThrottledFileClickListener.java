/*
 * Click handler that calls FileManagerActivity.openFileSelector for its activity. It accepts at
 * most one click per 500 ms of uptime.
 */
package app.file.list;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

public final class ThrottledFileClickListener implements View.OnClickListener {
    /**
     * Belongs to this listener instance, so two instances attached to different views throttle
     * independently.
     */
    public long lastClickTime;
    public final FileManagerActivity activity;

    public ThrottledFileClickListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ignores repeated clicks within 500 ms.
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();
            FileManagerActivity.openFileSelector(this.activity);
        }
    }
}
