package app.file.list;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.file.db.PrivacyFileInfo;

/**
 * The preview's thumbnail strip: one square image per previewed item, thumbSize pixels inside a
 * cell iconSize pixels wide. A tap goes to onItemClickListener with the item and its position.
 */
public class FileItemAdapter extends BaseRecyclerAdapter {
    /** Position to scroll to once a thumbnail is attached, or -1 for none. */
    public int layoutMode = -1;
    public int thumbSize;
    public int iconSize;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(iconSize, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(thumbSize, thumbSize, Gravity.CENTER_HORIZONTAL));
        return new ThumbHolder(new ThumbBinding(cell, image), this);
    }

    /** The cell and its image. */
    public static final class ThumbBinding implements ViewBinding {
        public final FrameLayout root;
        public final ImageView image;

        public ThumbBinding(FrameLayout root, ImageView image) {
            this.root = root;
            this.image = image;
        }

        @NonNull
        @Override
        public View getRoot() {
            return root;
        }
    }

    public static final class ThumbHolder extends BaseRecyclerViewHolder<PrivacyFileInfo, ThumbBinding, FileItemAdapter> {
        public ThumbHolder(ViewBinding binding, BaseRecyclerAdapter adapter) {
            super(binding, adapter);
        }

        @Override
        public void bind(int position, Object item) {
            ImageView image = binding.image;
            Glide.with(image).load(((PrivacyFileInfo) item).filePath).into(image);
        }
    }
}
