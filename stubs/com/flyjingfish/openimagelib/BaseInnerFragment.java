// Stand-in for OpenImage's BaseInnerFragment (library not served): the base of an overlay drawn above the previewer's pages.
package com.flyjingfish.openimagelib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay registers its listeners in {@link ImageLoadUtils} and then posts their keys to the
 * shared state, which the previewer observes to pick them up.
 */
public abstract class BaseInnerFragment extends Fragment {
    /** What the overlay and the previewer share while the preview is open. */
    public static final class PreviewState {
        /** Key of an item-click listener just registered. */
        public final MutableLiveData<String> clickListenerKey = new MutableLiveData<>();
        /** Key of a select-media listener just registered. */
        public final MutableLiveData<String> selectListenerKey = new MutableLiveData<>();
        /** Requests from the overlay, such as (item, position) to show. */
        public final MutableLiveData<Object> events = new MutableLiveData<>();
    }

    public final PreviewState viewModel = new PreviewState();
    /** Keys this overlay registered, so they can be dropped when it goes. */
    public final List<String> registeredKeys = new ArrayList<>();
    /** The scale the page was last dragged to; 1 when at rest. */
    public float currentScale = 1f;

    /** A listener could not be registered; the preview goes on without it. */
    public static void reportError() {
        android.util.Log.w("OpenImage", "listener registration failed");
    }

    /** The page was dragged and scaled, 1 when it went back to rest. */
    protected void onTouchScale(float scale) {
        currentScale = scale;
    }
}
