package app.ui.bridge;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.flyjingfish.openimagelib.beans.OpenImageDetail;

/** Finds what a previewer page should load for its item, for as long as owner lives. */
public interface LifecycleBinder {
    void bind(ComponentActivity activity, LifecycleOwner owner, OpenImageDetail item, VideoLoadTask task);
}
