// Stand-in for XUI's guide queue (com.xuexiang.xui.widget.guidview.GuideCaseQueue), not served from a registry.
package com.xuexiang.xui.widget.guidview;

import java.util.LinkedList;

/** Shows guides one after another: the next appears when the one before is closed. */
public class GuideCaseQueue {
    private final LinkedList<GuideCaseView> queue = new LinkedList<>();

    public GuideCaseQueue add(GuideCaseView view) {
        queue.add(view);
        return this;
    }

    public void show() {
        GuideCaseView next = queue.poll();
        if (next == null) {
            return;
        }
        next.afterHide = this::show;
        next.show();
    }
}
