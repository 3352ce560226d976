// Stand-in for OpenImage's previewer screen (library not served): a pager of the builder's images and videos, the overlay
// fragment above it, and the overlay's listeners told of the page shown and of taps on it; the pages told when the
// opening transition has ended.
package com.flyjingfish.openimagelib;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;
import com.flyjingfish.openimagelib.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.flyjingfish.openimagelib.photoview.PhotoView;

import java.util.ArrayList;

import app.scale.view.LiveDataObserverAdapter;

public class OpenImageActivity extends FragmentActivity {
    /** The preview this screen shows; null when started without one. */
    public OpenImage preview;
    public ViewPager2 pager;
    public BaseInnerFragment upperLayer;
    /** Every select-media listener the overlay registered, each told of the page shown. */
    public final ArrayList<OnSelectMediaListener> selectListeners = new ArrayList<>();
    /** Keys of those listeners, dropped from ImageLoadUtils when the screen goes. */
    public final ArrayList<String> selectListenerKeys = new ArrayList<>();
    /** True once the pager shows the preview's items, so a listener added later is told of the page at once. */
    public boolean pagesReady;
    /** True once the opening transition has ended; each page hears it when it is shown. */
    public final MutableLiveData<Boolean> transitionEnd = new MutableLiveData<>();
    private OnItemClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preview = OpenImage.takePending(getIntent().getStringExtra("dataKey"));
        if (preview != null && preview.themeRes != 0) {
            setTheme(preview.themeRes);
        }
        super.onCreate(savedInstanceState);
        if (preview == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        pager = new ViewPager2(this);
        pager.setAdapter(new Pages());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout layer = new FrameLayout(this);
        layer.setId(View.generateViewId());
        root.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        pager.setCurrentItem(preview.showPosition, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        pagesReady = true;
        // No opening transition here: it has ended as soon as the screen is up.
        transitionEnd.setValue(true);
        if (preview.upperLayerCreate != null) {
            upperLayer = preview.upperLayerCreate.createLayerFragment();
            upperLayer.setArguments(preview.upperLayerBundle);
            // The overlay registers its listeners in ImageLoadUtils and posts their keys here.
            upperLayer.viewModel.selectListenerKey.observe(this, new LiveDataObserverAdapter(2, this));
            upperLayer.viewModel.clickListenerKey.observe(this, key -> clickListener = ImageLoadUtils.getInstance().getOnItemClickListener(key));
            getSupportFragmentManager().beginTransaction().add(layer.getId(), upperLayer).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (String key : selectListenerKeys) {
            ImageLoadUtils.getInstance().removeOnSelectMediaListener(key);
        }
    }

    private void select(int position) {
        if (position >= 0 && position < preview.images.size()) {
            for (OnSelectMediaListener selectListener : selectListeners) {
                selectListener.onSelect(preview.images, preview.images.get(position), position);
            }
        }
    }

    /** One page per item: a video item gets the page its VideoFragmentCreate makes, any other item an image page. */
    private final class Pages extends FragmentStateAdapter {
        Pages() {
            super(OpenImageActivity.this);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            OpenImageUrl item = preview.images.get(position);
            VideoFragmentCreate videoPages = ImageLoadUtils.getInstance().getVideoFragmentCreate(preview.dataKey);
            if (item.getType() == MediaType.VIDEO && videoPages != null) {
                BaseImageFragment<?> page = videoPages.createVideoFragment();
                page.imageItem = item;
                page.pageKey = position;
                return page;
            }
            ImagePage page = new ImagePage();
            page.imageItem = item;
            return page;
        }

        @Override
        public int getItemCount() {
            return preview.images.size();
        }
    }

    /** An image page: the image scaled to fit; a tap goes to the overlay's click listener. */
    public static final class ImagePage extends Fragment {
        public OpenImageUrl imageItem;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            PhotoView photo = new PhotoView(inflater.getContext());
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            photo.setOnClickListener(v -> {
                OnItemClickListener listener = ((OpenImageActivity) requireActivity()).clickListener;
                if (listener != null) {
                    listener.onItemClick();
                }
            });
            if (imageItem != null) {
                Glide.with(this).load(imageItem.getImageUrl()).into(photo);
            }
            return photo;
        }
    }
}
