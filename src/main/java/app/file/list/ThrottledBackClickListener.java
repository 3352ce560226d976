/*
 * Click handler that opens the file selector through FileManagerActivity's static
 * openFileSelector. Clicks within 500 ms of uptime after the last accepted one are ignored.
 */
package app.file.list;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerActivity;

public final class ThrottledBackClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final FileManagerActivity activity;

    public ThrottledBackClickListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ignores repeated clicks within 500 ms.
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
            // The stamp is taken before the selector opens, so a tap that arrives while it
            // launches falls inside the window and is dropped.
            this.lastClickTime = SystemClock.uptimeMillis();
            FileManagerActivity.openFileSelector(this.activity);
        }
    }
}
