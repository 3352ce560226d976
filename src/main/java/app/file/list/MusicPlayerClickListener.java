package app.file.list;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;

/** The tools-page card that opens the music player of the vault's audio. */
public final class MusicPlayerClickListener implements View.OnClickListener {
    public final ToolkitFragment fragment;
    public long lastClickTime;

    public MusicPlayerClickListener(ToolkitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignores clicks within 500 ms of the last accepted one.
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();
            Context context = fragment.renderer.getSurface();
            context.startActivity(new Intent(context, MusicPlayerActivity.class));
        }
    }
}
