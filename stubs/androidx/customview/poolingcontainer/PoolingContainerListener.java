// Stand-in for androidx.customview:customview-poolingcontainer's PoolingContainerListener (artifact not on the class path).
package androidx.customview.poolingcontainer;

/**
 * Told when the view it is attached to leaves its pooling container for good.
 */
public interface PoolingContainerListener {

    void onRelease();
}
