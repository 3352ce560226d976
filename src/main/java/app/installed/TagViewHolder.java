/*
 * Binds one tag row. It looks up the tag's icon resource in AppIconMap and loads it with Glide
 * using 10dp rounded corners. It sets the title from one of two string resources. It shows the
 * check mark only when the tag equals the adapter's selectedTag.
 */
package app.installed;

import app.oaid.AppIconMap;
import app.view.ViewHelper;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.ixbevia.cat.system.demo.R;


import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;


import ui.binding.IconItemBinding;

import display.DensityUtil;

public final class TagViewHolder extends BaseRecyclerViewHolder<String,
        IconItemBinding, TagAdapter> {
    
    public TagViewHolder(
            final ViewBinding viewBinding,
            final BaseRecyclerAdapter adapter
    ) {
        super(viewBinding, adapter);
    }
    
    @Override
    public final void bind(final int i, final java.lang.Object any) {
        final var tag = (String) any;
        
        final var map = AppIconMap.getIcons();
        // The map must hold an entry for the tag. A missing key gives null, and unboxing it throws
        // NullPointerException.
        final int resourceId = ((Number) map.get(tag)).intValue();
        
        final var itemBinding = this.binding;
        
        // Glide.with on the ImageView ties the load to that view. into() replaces any earlier load
        // on a recycled row.
        Glide.with(itemBinding.icon)
                .load(resourceId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(
                        DensityUtil.dpToPx(itemView.getContext(), 10.0F))))
                .into(itemBinding.icon);
        
        final var tv = itemBinding.title;
        // The title depends only on the resource id: one specific id gets the china string, and
        // every other id gets other.
        if (resourceId != 2131755008) {
            tv
                    .setText(
                            itemView
                                    .getContext()
                                    .getString(R.string.other)
                    );
        } else {
            tv
                    .setText(
                            itemView
                                    .getContext()
                                    .getString(R.string.china)
                    );
        }
        
        boolean cond = ViewHelper.
                equalsNullSafe(
                ((TagAdapter) this.adapter).selectedTag,
                tag
        );
        if (cond) {
            // 0 is View.VISIBLE and 8 is View.GONE, so an unselected row takes no space for the
            // mark.
            itemBinding.checkMark.setVisibility(0);
        } else {
            itemBinding.checkMark.setVisibility(8);
        }
    }
    
}
