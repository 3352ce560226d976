/*
 * Shows a bottom sheet with a four-column grid of tags, taken from the keys of
 * AppIconMap.getIcons(), and lets the user pick one. The view binding and the TagAdapter are both
 * created lazily on first use. Tapping a row stores that tag in the adapter's selectedTag and
 * redraws the grid. When the dialog is shown, BottomSheetShowListener sizes it and adds a save
 * bar. That bar's button passes the chosen tag to onTagSelected.
 */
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.decoration.GridSpacingDecoration;
import app.base.OnItemClickListener;

import ui.binding.LinearListBinding;

import display.DensityUtil;

import java.util.Map;
import java.util.Set;

public final class TagSelectionDialog extends BottomSheetDialogFragment {
    
    /**
     * Created on the first getValue() call. onCreateView and onViewCreated then share that single
     * binding instance.
     */
    public final Lazy binding = LazyKt.lazy(new ScreenViewFactory(1, this));
    
    public final String selectedTag;
    /**
     * Called with this dialog and the chosen tag from DebouncedClickListener when the save button
     * is pressed.
     */
    public final Function2<BottomSheetDialogFragment, String, Unit> onTagSelected;
    /**
     * Created on first use through getAdapter(), after which every caller gets the same
     * TagAdapter.
     */
    public final Lazy adapter = LazyKt.lazy(new ViewObjectFactory(1, this));
    
    public TagSelectionDialog(
            final String selectedTag,
            final Function2<BottomSheetDialogFragment, String, Unit> onTagSelected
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
        return ((LinearListBinding) this.binding.getValue()).rootView;
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final RecyclerView recyclerView = ((LinearListBinding) this.binding.getValue()).list;
        
        int spanCount = 4;
        
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));
        
        final GridSpacingDecoration mGalleryItemDecoration = new GridSpacingDecoration();
        // Grid cells get 8dp gaps both vertically and horizontally, converted through dpToPx.
        mGalleryItemDecoration.verticalSpacing = DensityUtil.dpToPx(requireContext(), 8.0F);
        mGalleryItemDecoration.horizontalSpacing = DensityUtil.dpToPx(requireContext(), 8.0F);
        
        ((LinearListBinding) this.binding.getValue()).list.addItemDecoration(mGalleryItemDecoration);
        
        ((LinearListBinding) this.binding.getValue()).list.setHasFixedSize(true);
        
        // Set before the items are added and the adapter is attached, so taps on the first rows
        // already update the selection.
        this.getAdapter().onItemClickListener = new OnItemClickListener<String>() {
            @java.lang.Override
            public final void onItemClick(final int i, final String tag) {
                
                final var adapter = getAdapter();
                
                // Tapping the already selected tag does nothing. A different tag replaces
                // selectedTag, and then every row is redrawn.
                if (!ViewHelper.equalsNullSafe(adapter.selectedTag, tag)) {
                    final var that = getAdapter();
                    that.selectedTag = tag;
                    
                    that.notifyDataSetChanged();
                }
            }
        };
        
        // Only the map's keys become grid items, in the map's iteration order. TagViewHolder looks
        // up each value per row when binding.
        final Map map = AppIconMap.getIcons();
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            final var key = entry.getKey();
            this.getAdapter().addItem(key);
        }
        
        ((LinearListBinding) this.binding.getValue()).list.setAdapter(getAdapter());
    }
    
    @java.lang.Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Dialog superDialog = super.onCreateDialog(bundle);
        
        // onShow runs after the dialog's views exist, which is when BottomSheetShowListener looks
        // them up by id.
        superDialog.setOnShowListener(new BottomSheetShowListener(this));
        return superDialog;
    }
    
    public final TagAdapter getAdapter() {
        return (TagAdapter) this.adapter.getValue();
    }
    
}
