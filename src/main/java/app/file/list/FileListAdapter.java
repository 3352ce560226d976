/*
 * Recycler adapter for file lists that mixes three row kinds: group headers, grid tiles for photo
 * and video, and plain file rows. It picks the kind for each item, inflates each layout and checks
 * its views by hand, and sets a long-press handler that can switch the list into selection mode.
 * The row click and check listeners read itemClickListener, selectionListener, showHeader and
 * upperFragmentMode from it. The selection count is kept in selectedCount within 0..maxSelectable.
 */
package app.file.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.widget.AspectRatioImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Predicate;

import app.file.db.PrivacyFileInfo;
import app.base.BaseRecyclerAdapter;
import app.base.OnItemClickListener;
import app.ui.adapter.SelectionCallback;
import androidx.viewbinding.ViewBindings;
import app.view.ViewHelper;
import ui.binding.FileItemBinding;
import ui.binding.ImageItemBinding;
import ui.binding.TwoTextBinding;

public class FileListAdapter extends BaseRecyclerAdapter {

    public final boolean selectable;
    /**
     * Kept in 0..maxSelectable by incrementSelected and decrementSelected.
     */
    public int selectedCount;
    public int maxSelectable;
    public SelectionCallback<PrivacyFileInfo> selectionListener;
    public boolean upperFragmentMode;
    public OnItemClickListener<PrivacyFileInfo> itemClickListener;
    public final boolean showHeader;
    public final String typeFilter;
    /** Asked on a row's long press; true means the press was taken (e.g. to enter selection mode). */
    public Predicate<PrivacyFileInfo> filter;

    /**
     * Bits of mask adjust the flags: bit 2 turns on upperFragmentMode, and bit 4 forces showHeader
     * to false whatever was passed. With mask 6, for example, upperFragmentMode is true and
     * showHeader is false.
     */
    public FileListAdapter(boolean selectable, boolean showHeader, String typeFilter, int mask) {

        upperFragmentMode = (mask & 2) != 0;
        if ((mask & 4) != 0) {
            showHeader = false;
        }
        this.selectable = selectable;
        this.showHeader = showHeader;
        this.typeFilter = typeFilter;
    }

    @Override
    public int getItemViewType(int position) {
        final PrivacyFileInfo item = (PrivacyFileInfo) items.get(position);
        if (item.isUnset()) {
            return 1;
        }

        if (ViewHelper.equalsNullSafe(typeFilter, "type_photo")
                || ViewHelper.equalsNullSafe(typeFilter, "type_video")) {
            if (ViewHelper.equalsNullSafe(item.fileType, "type_video")
                    || ViewHelper.equalsNullSafe(item.fileType, "type_photo")) {
                return 2;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first. The long-press handler is set again on every bind, so a
        // recycled view holds the item at its current position.
        super.onBindViewHolder(holder, position);
        final PrivacyFileInfo item = (PrivacyFileInfo) items.get(position);
        holder.itemView.setOnLongClickListener(v -> {
            // A press the filter takes starts selection mode: the rows are drawn again to show their check boxes.
            boolean taken = filter != null && filter.test(item);
            if (taken) {
                refresh();
            }
            return taken;
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type from getItemViewType picks the layout; any type other than 1 or 2 falls
        // through to the plain file row.
        switch (viewType) {
            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_file_img_item, parent, false);
                // i follows the ID being looked up, so when a lookup returns null the exception
                // names the first missing view.
                int i = R.id.item_img;
                AspectRatioImageView itemImg = (AspectRatioImageView) ViewBindings.findChildViewById(view, R.id.item_img);
                if (itemImg != null) {
                    i = R.id.item_selected;
                    AppCompatCheckBox productSelected = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.item_selected);
                    if (productSelected != null) {
                        i = R.id.selected;
                        View selected = ViewBindings.findChildViewById(view, R.id.selected);
                        if (selected != null) {
                            ImageItemBinding itemBinding = new ImageItemBinding((RelativeLayout) view, itemImg, productSelected, selected);
                            return new SelectableFileHolder(itemBinding, this);
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));

            case 1:
                View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_group_header, parent, false);
                if (rootView == null) {
                    throw new NullPointerException("rootView");
                }
                TextView textView = (TextView) rootView;
                // The header layout's root is itself the TextView, and it fills both slots of the
                // binding.
                TwoTextBinding headerBinding = new TwoTextBinding(textView, textView);
                return new TextItemHolder(headerBinding, this);

            case 0:
            default:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_file_list_item, parent, false);
                int i2 = R.id.apk_ico;
                Button apkIco = (Button) ViewBindings.findChildViewById(inflate, R.id.apk_ico);
                if (apkIco != null) {
                    i2 = R.id.cover_panel;
                    FrameLayout coverPanel = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.cover_panel);
                    if (coverPanel != null) {
                        i2 = R.id.ico;
                        ImageView ico = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ico);
                        if (ico != null) {
                            i2 = R.id.item_selected;
                            AppCompatCheckBox itemSelected = (AppCompatCheckBox) ViewBindings.findChildViewById(inflate, R.id.item_selected);
                            if (itemSelected != null) {
                                i2 = R.id.name_txt;
                                TextView nameTxt = (TextView) ViewBindings.findChildViewById(inflate, R.id.name_txt);
                                if (nameTxt != null) {
                                    i2 = 2131362391;
                                    // Required view that the binding does not keep.
                                    if (ViewBindings.findChildViewById(inflate, 2131362391) != null) {
                                        i2 = R.id.pw;
                                        TextView pw = (TextView) ViewBindings.findChildViewById(inflate, R.id.pw);
                                        if (pw != null) {
                                            i2 = R.id.pw_1;
                                            ImageView pw1 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.pw_1);
                                            if (pw1 != null) {
                                                i2 = R.id.size_date_txt;
                                                TextView sizeDateTxt = (TextView) ViewBindings.findChildViewById(inflate, R.id.size_date_txt);
                                                if (sizeDateTxt != null) {
                                                    // The binding keeps every view found above except
                                                    // the one checked only for presence.
                                                    FileItemBinding itemBinding2 = new FileItemBinding((FrameLayout) inflate, apkIco, coverPanel, ico, itemSelected, nameTxt, pw, pw1, sizeDateTxt);
                                                    return new FileItemViewBinder(itemBinding2, this);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
    }

    /**
     * Returns a new list of the non-header items whose paused flag is set, in adapter order; the
     * adapter's own list is not changed.
     */
    public final ArrayList getSelectedItems() {
        final ArrayList items = this.items;
        ArrayList list = new ArrayList();
        Iterator iterator = items.iterator();

        while (iterator.hasNext()) {
            Object item;
            Object element = item = iterator.next();
            PrivacyFileInfo fileInfo = (PrivacyFileInfo) item;
            if (!fileInfo.isUnset() && fileInfo.paused) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * Never goes above maxSelectable: with maxSelectable 9 and a count of 9, another call leaves
     * 9.
     */
    public final void incrementSelected() {
        selectedCount++;
        if (selectedCount > maxSelectable) {
            selectedCount = maxSelectable;
        }
    }

    /**
     * Never goes below 0, so an extra call at 0 leaves 0.
     */
    public final void decrementSelected() {
        selectedCount--;
        if (selectedCount < 0) {
            selectedCount = 0;
        }
    }
}
