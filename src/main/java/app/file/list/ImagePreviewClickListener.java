/*
 * Opens the file list's images in a full-screen OpenImage viewer when a grid item is tapped. The
 * viewer starts at the tapped position within the adapter's whole item list, and taps less than
 * 500 ms apart are ignored. A new random data key ties this viewer instance to the
 * VideoPreviewFactory registered with ImageLoadUtils. An upper-layer fragment gets the adapter's
 * upperFragmentMode through a Bundle.
 */
package app.file.list;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.bridge.MultiTypeCallback;
import app.view.ViewHelper;

import java.util.ArrayList;
import java.util.UUID;

public final class ImagePreviewClickListener implements View.OnClickListener {
    /**
     * Holds the uptime of the last accepted click, per listener instance. SelectableFileHolder
     * builds a new listener on each bind, so the throttle resets when the row is rebound.
     */
    public long lastClickTime = 0;

    public ImagePreviewClickListener(SelectableFileHolder mHolder) {
        holder = mHolder;
    }

    @Override
    public final void onClick(View v) {
        // uptimeMillis ignores wall-clock changes. For example, a first tap at 10000 ms is
        // accepted, a second at 10300 ms is dropped, and a third at 10600 ms is accepted.
        if (SystemClock.uptimeMillis() - lastClickTime > 500) {
            lastClickTime = SystemClock.uptimeMillis();

            SelectableFileHolder mHolder = holder;

            Bundle bundle = new Bundle();
            FileListAdapter fileListAdapter2 = mHolder.adapter;
            bundle.putBoolean("file_preview_upper_fragment_mode", fileListAdapter2.upperFragmentMode);
            com.flyjingfish.openimagelib.OpenImage builder = com.flyjingfish.openimagelib.OpenImage.with(mHolder.itemView.getContext());
            // The item view's parent must be the RecyclerView, or this cast fails.
            builder.recyclerView = (RecyclerView) mHolder.itemView.getParent();
            builder.holderFactory = new MultiTypeCallback(3);
            builder.scaleType = ImageView.ScaleType.CENTER_CROP;
            builder.keepScaleType = true;
            ArrayList items = fileListAdapter2.items;
            // Every adapter item is added to the viewer, so positions in the viewer match adapter
            // positions.
            builder.images.addAll(items);

            // The same position is used for both the click position and the starting page, so the
            // viewer opens on the tapped image.
            int pos = mHolder.getPosition();
            builder.clickPosition = pos;
            builder.showPosition = pos;

            VideoPreviewFactory videoPreviewFactory = new VideoPreviewFactory();
            // A fresh key per click keeps each viewer's video fragment factory separate in the
            // shared ImageLoadUtils instance.
            builder.dataKey = UUID.randomUUID().toString();
            com.flyjingfish.openimagelib.ImageLoadUtils openImgManager = com.flyjingfish.openimagelib.ImageLoadUtils.getInstance();
            openImgManager.setVideoFragmentCreate(builder.dataKey, videoPreviewFactory);

            builder.setUpperLayerFragmentCreate(new ViewHelper(2), bundle);

            builder.themeRes = 2132018533;
            builder.show();
        }
    }

    public final SelectableFileHolder holder;
}
