package app.installed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bind.ScreenViewFactory;
import app.bind.ViewObjectFactory;
import app.oaid.AppIconMap;
import app.view.ViewHelper;

import com.ixbevia.cat.system.demo.ui.act.ChangeAppIconActivity$IconSelectedCallback;

import core.Lazy;
import core.Unit;

import decoration.GridSpacingDecoration;

import functions.Function2;

import recycler.OnItemClickListener;

import ui.binding.LinearListBinding;

import util.DensityUtil;

import java.util.Map;
import java.util.Set;

/**
 * Bottom sheet listing the app icon tags in a grid. The save button passes the adapter's current
 * tag to onTagSelected.
 */
public final class TagSelectionDialog extends com.google.android.material.bottomsheet.c_2 {
    
    public final Lazy binding = new Lazy(new ScreenViewFactory(1, this));
    
    public final String selectedTag;
    public final Function2<com.google.android.material.bottomsheet.c_2, String, Unit> onTagSelected;
    public final Lazy adapter = new Lazy(new ViewObjectFactory(1, this));
    
    public TagSelectionDialog(
            final String selectedTag,
            final ChangeAppIconActivity$IconSelectedCallback onTagSelected
    ) {
        super();
        
        this.selectedTag = selectedTag;
        this.onTagSelected = onTagSelected;
    }
    
    @Override
    public final View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        return ((LinearListBinding) this.binding.getValue()).root;
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final RecyclerView recyclerView = ((LinearListBinding) this.binding.getValue()).list;
        
        this.k();
        
        int spanCount = 4;
        
        // With 4 columns, 12 tags fill 3 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(spanCount));
        
        final GridSpacingDecoration mGalleryItemDecoration = new GridSpacingDecoration();
        // Grid cells get 8dp gaps both vertically and horizontally, converted through dp2px.
        mGalleryItemDecoration.verticalSpacing = DensityUtil.dp2px(this.k(), 8.0F);
        mGalleryItemDecoration.horizontalSpacing = DensityUtil.dp2px(this.k(), 8.0F);
        
        ((LinearListBinding) this.binding.getValue()).list.j(mGalleryItemDecoration);
        
        ((LinearListBinding) this.binding.getValue()).list.setHasFixedSize(true);
        
        this.getAdapter().onItemClickListener = new OnItemClickListener<String>() {
            @java.lang.Override
            public final void onItemClick(final int i, final java.lang.Object any) {
                final var tag = (String) any;
                
                final var adapter = getAdapter();
                
                // Tapping the already selected tag does nothing. A different tag replaces
                // selectedTag, and then i() is called on the adapter.
                if (!ViewHelper.equalsNullSafe(adapter.selectedTag, tag)) {
                    final var that = getAdapter();
                    that.selectedTag = tag;
                    
                    that.i();
                }
            }
        };
        
        // Only the keys are added, in the map's iteration order. Each row looks its icon up again
        // when it is bound.
        final var map = AppIconMap.getIcons();
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            final var key = entry.getKey();
            this.getAdapter().addItem(key);
        }
        
        ((LinearListBinding) this.binding.getValue()).list.setAdapter(getAdapter());
    }
    
    @java.lang.Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Dialog superDialog = super.onCreateDialog(bundle);
        
        // Sheet sizing and the save bar are applied by the show listener, not here.
        superDialog.setOnShowListener(new BottomSheetShowListener(this));
        return superDialog;
    }
    
    /**
     * The adapter Lazy must yield a TagAdapter, or this cast throws.
     */
    public final TagAdapter getAdapter() {
        return (TagAdapter) this.adapter.getValue();
    }
    
}
