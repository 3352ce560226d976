/*
 * Click handler for a toolkit entry that opens the file manager listing every file type, dropping
 * any tap within 500 ms of the last accepted one.
 */
package app.file.list;

import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.FileManagerLauncher;

public final class AllFilesClickListener implements View.OnClickListener {

    public final ToolkitFragment fragment;

    public AllFilesClickListener(ToolkitFragment f) {
        this.fragment = f;
    }

    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();

            // The surface from the fragment's renderer is the context handed to the launcher,
            // together with a title and the type_all_file filter.
            FileManagerLauncher.start(fragment.renderer.getSurface(), "全部", "type_all_file");
        }
    }
}
