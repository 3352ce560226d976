/*
 * Forwards the dialog's selected tag to its onTagSelected callback on click. Clicks that come
 * within 500 ms of the last accepted one are ignored.
 */
package app.installed;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    
    public final TagSelectionDialog $outer;
    
    public long lastClickTime;
    
    public DebouncedClickListener(final TagSelectionDialog $outer) {
        super();
        this.$outer = $outer;
    }
    
    @Override
    public final void onClick(final View view) {
        final long currentTime = SystemClock.uptimeMillis() / 1;
        final long diff = currentTime - lastClickTime;
        
        int delay = 500;
        
        // For example, a click at 1200 ms after one accepted at 1000 ms has a diff of 200 and is
        // dropped. lastClickTime starts at 0, so the first click passes once uptime exceeds 500
        // ms.
        boolean a = diff > delay;
        
        if (a) {
            this.lastClickTime = SystemClock.uptimeMillis() / 1;
            
            final var $outer = this.$outer;
            
            final var invoker = $outer.onTagSelected;
            
            final var arg1 = $outer.getAdapter().selectedTag;
            
            // The callback gets the dialog itself and the adapter's current selectedTag.
            invoker.invoke($outer, arg1);
        }
    }
    
}
