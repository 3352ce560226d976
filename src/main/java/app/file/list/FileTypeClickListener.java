package app.file.list;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerLauncher;

/**
 * A tools-page card that opens the vault list of one file type under the given title.
 */
public final class FileTypeClickListener implements View.OnClickListener {
    public final ToolkitFragment fragment;
    public final String title;
    public final String type;
    public long lastClickTime;

    public FileTypeClickListener(ToolkitFragment fragment, String title, String type) {
        this.fragment = fragment;
        this.title = title;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Clicks within 500 ms of the last accepted one are ignored, so a double tap opens one list.
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();
            FileManagerLauncher.start(fragment.renderer.getSurface(), title, type);
        }
    }
}
