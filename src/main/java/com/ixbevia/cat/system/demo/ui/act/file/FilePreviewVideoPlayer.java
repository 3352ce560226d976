/*
 * Video player view for file previews that keeps the base OpenImageCoverVideoPlayer behaviour but
 * supplies its own layout resource through getLayoutId. The one-argument constructor passes null
 * attributes to the two-argument one.
 */
package com.ixbevia.cat.system.demo.ui.act.file;

import android.content.Context;
import android.util.AttributeSet;

import com.flyjingfish.openimagefulllib.OpenImageCoverVideoPlayer;

/**
 * 文件预览 - 视频预览，继承于 {@link OpenImageCoverVideoPlayer} 控件，使用自定义布局。
 */
public final class FilePreviewVideoPlayer extends OpenImageCoverVideoPlayer {
    public FilePreviewVideoPlayer(Context context) {
        this(context, null);
    }

    public FilePreviewVideoPlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return 2131558497;
    }
}
