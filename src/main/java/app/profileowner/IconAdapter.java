package app.profileowner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;

/**
 * Pages of full-size images, one drawable resource per page (for a ViewPager2 carousel).
 */
public final class IconAdapter extends BaseRecyclerAdapter<Integer, ViewBinding, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ImageView image = new ImageView(parent.getContext());
        // ViewPager2 requires pages that fill it.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewBinding binding = new ViewBinding() {
            @NonNull
            @Override
            public View getRoot() {
                return image;
            }
        };
        return new BaseRecyclerViewHolder<Integer, ViewBinding, IconAdapter>(binding, this) {
            @Override
            public void bind(int position, Object item) {
                ((ImageView) itemView).setImageResource((Integer) item);
            }
        };
    }
}
