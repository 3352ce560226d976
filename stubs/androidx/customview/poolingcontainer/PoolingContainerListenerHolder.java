// Stand-in for androidx.customview:customview-poolingcontainer's PoolingContainerListenerHolder (artifact not on the class path).
package androidx.customview.poolingcontainer;

import java.util.ArrayList;

/**
 * The release listeners of one view, kept as that view's tag.
 */
public final class PoolingContainerListenerHolder {

    public final ArrayList<PoolingContainerListener> listeners = new ArrayList<>();
}
