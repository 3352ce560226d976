// Stand-in for OpenImage's OpenImage builder (library not served): collects what a preview shows and opens the previewer.
package com.flyjingfish.openimagelib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;
import com.flyjingfish.openimagelib.listener.UpperLayerFragmentCreate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The callers set the public fields, then call {@link #show()}. */
public final class OpenImage {
    /** Previews waiting for the previewer to read them, by data key (an Intent can't carry them). */
    private static final Map<String, OpenImage> PENDING = new HashMap<>();

    public final Context context;
    /** The list whose rows the preview opens from and returns to. */
    public RecyclerView recyclerView;
    /** Names the image view inside a row. */
    public SourceImageViewIdGet holderFactory;
    public ImageView.ScaleType scaleType;
    /** True to keep scaleType as the rows' views have it during the transition. */
    public boolean keepScaleType;
    public final ArrayList<OpenImageUrl> images = new ArrayList<>();
    public int clickPosition;
    public int showPosition;
    /** Key the callers' listeners are registered under in {@link ImageLoadUtils}. */
    public String dataKey;
    public int themeRes;
    public UpperLayerFragmentCreate upperLayerCreate;
    public Bundle upperLayerBundle;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public void setUpperLayerFragmentCreate(UpperLayerFragmentCreate create, Bundle bundle) {
        this.upperLayerCreate = create;
        this.upperLayerBundle = bundle;
    }

    /** The preview a previewer was started for, taken once. */
    public static OpenImage takePending(String key) {
        synchronized (PENDING) {
            return PENDING.remove(key);
        }
    }

    /** Starts the previewer activity with the data key; it takes this builder back with takePending. */
    public void show() {
        synchronized (PENDING) {
            PENDING.put(dataKey, this);
        }
        Intent intent = new Intent().setClassName(context, "com.flyjingfish.openimagelib.OpenImageActivity");
        intent.putExtra("dataKey", dataKey);
        intent.putExtra("clickPosition", clickPosition);
        intent.putExtra("showPosition", showPosition);
        intent.putExtra("themeRes", themeRes);
        intent.putExtra("upperLayerBundle", upperLayerBundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
