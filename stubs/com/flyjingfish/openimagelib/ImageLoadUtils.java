// Stand-in for OpenImage's ImageLoadUtils (library not served): the registry that hands callers' listeners to the previewer by key.
package com.flyjingfish.openimagelib;

import com.flyjingfish.openimagelib.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

import java.util.HashMap;
import java.util.Map;

/** Listeners can't travel in an Intent, so callers register them under a string key the previewer reads back. */
public final class ImageLoadUtils {
    private static final ImageLoadUtils INSTANCE = new ImageLoadUtils();

    private final Map<String, OnItemClickListener> itemClickListeners = new HashMap<>();
    private final Map<String, OnSelectMediaListener> selectMediaListeners = new HashMap<>();
    private final Map<String, VideoFragmentCreate> videoFragmentCreates = new HashMap<>();

    private ImageLoadUtils() {
    }

    public static ImageLoadUtils getInstance() {
        return INSTANCE;
    }

    public void setOnItemClickListener(String key, OnItemClickListener listener) {
        itemClickListeners.put(key, listener);
    }

    public OnItemClickListener getOnItemClickListener(String key) {
        return itemClickListeners.get(key);
    }

    public void setOnSelectMediaListener(String key, OnSelectMediaListener listener) {
        selectMediaListeners.put(key, listener);
    }

    public void removeOnSelectMediaListener(String key) {
        selectMediaListeners.remove(key);
    }

    public OnSelectMediaListener getOnSelectMediaListener(String key) {
        return selectMediaListeners.get(key);
    }

    public void setVideoFragmentCreate(String key, VideoFragmentCreate create) {
        videoFragmentCreates.put(key, create);
    }

    public VideoFragmentCreate getVideoFragmentCreate(String key) {
        return videoFragmentCreates.get(key);
    }
}
