package app.file.list;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.ChangeAppIconActivity;

/** The tools-page card that opens the app-icon disguise screen. */
public final class ChangeIconClickListener implements View.OnClickListener {
    public final ToolkitFragment fragment;
    public long lastClickTime;

    public ChangeIconClickListener(ToolkitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignores clicks within 500 ms of the last accepted one.
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();
            Context context = fragment.renderer.getSurface();
            context.startActivity(new Intent(context, ChangeAppIconActivity.class));
        }
    }
}
