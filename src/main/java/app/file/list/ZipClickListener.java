/*
 * Click handler for a toolkit entry that opens the file manager listing only archive files
 * (type_zip), dropping any tap within 500 ms of the last accepted one.
 */
package app.file.list;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerLauncher;

public final class ZipClickListener implements View.OnClickListener {

    public final ToolkitFragment fragment;

    public ZipClickListener(ToolkitFragment f) {
        this.fragment = f;
    }

    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();
            FileManagerLauncher.start(fragment.renderer.getSurface(), "压缩包", "type_zip");
        }
    }
}
