package app.installed;

import app.oaid.AppIconMap;
import app.view.ViewHelper;

import bindingbase.ViewBinding;

import com.ixbevia.cat.system.demo.R;

import imageoptions.RequestOptions;

import recycler.BaseRecyclerAdapter;
import recycler.BaseRecyclerViewHolder;

import transform.RoundedCorners;

import ui.binding.IconItemBinding;

import util.DensityUtil;

public final class TagViewHolder extends BaseRecyclerViewHolder<String,
        IconItemBinding, TagAdapter> {
    
    public TagViewHolder(
            final ViewBinding viewBinding,
            final BaseRecyclerAdapter adapter
    ) {
        super(viewBinding, adapter);
    }
    
    @Override
    public final void bindItem(final int i, final java.lang.Object any) {
        final var tag = (String) any;
        
        final var map = AppIconMap.getIcons();
        // Every tag must be a key of AppIconMap with a Number value. For an unknown tag, get
        // returns null and the unboxing throws.
        final int resourceId = ((Number) map.get(tag)).intValue();
        
        final var itemBinding = this.binding;
        
        // Icon corners are rounded by 10dp, converted for the view's context.
        com.bumptech.glide.b_2.e(itemBinding.icon)
                .o(resourceId)
                .a(RequestOptions.bitmapTransform(new RoundedCorners(
                        DensityUtil.dp2px(a.getContext(), 10.0F))))
                .z(itemBinding.icon);
        
        final var tv = itemBinding.title;
        // Only resource 2131755008 gets the china label. Every other icon is labelled other.
        if (resourceId != 2131755008) {
            tv
                    .setText(
                            a
                                    .getContext()
                                    .getString(R.string.other)
                    );
        } else {
            tv
                    .setText(
                            a
                                    .getContext()
                                    .getString(R.string.china)
                    );
        }
        
        boolean cond = ViewHelper.
                equalsNullSafe(
                ((TagAdapter) this.adapter).selectedTag,
                tag
        );
        // 0 is View.VISIBLE and 8 is View.GONE. Both are set on every bind, so recycled rows never
        // keep a stale check mark.
        if (cond) {
            itemBinding.checkMark.setVisibility(0);
        } else {
            itemBinding.checkMark.setVisibility(8);
        }
    }
    
}
