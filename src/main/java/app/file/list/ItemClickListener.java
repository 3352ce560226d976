/*
 * Forwards a tap on a file row to the owning adapter's itemClickListener, with the position and
 * item captured when this listener was created. Taps within 500 ms of the last accepted one are
 * dropped.
 */
package app.file.list;

import android.os.SystemClock;
import android.view.View;

import app.file.db.PrivacyFileInfo;
import app.base.OnItemClickListener;

public final class ItemClickListener implements View.OnClickListener {

    public final FileItemViewBinder holder;
    public final PrivacyFileInfo item;
    public final int position;

    public ItemClickListener(FileItemViewBinder holder, PrivacyFileInfo item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        if (SystemClock.uptimeMillis() - this.lastClickTime > 500) {
            this.lastClickTime = SystemClock.uptimeMillis();

            // The listener is read at tap time, so one assigned after binding still receives
            // clicks; if none is set, the call throws NullPointerException.
            final OnItemClickListener<PrivacyFileInfo> listener = ((FileListAdapter) this.holder.adapter).itemClickListener;

            final PrivacyFileInfo item = this.item;
            final int position = this.position;
            listener.onItemClick(position, item);
        }
    }
}
