// Stand-in for XUI's guide-view dismiss listener (com.xuexiang.xui.widget.guidview), not served from a registry.
package com.xuexiang.xui.widget.guidview;

/**
 * Told when a guide with the given id is closed by the user or skipped because it was shown before.
 */
public interface DismissListener {

    void onDismiss(String id);

    void onSkipped(String id);
}
