/*
 * Builds and fills the rows of a list of installed apps. onCreateViewHolder inflates the row
 * layout, checks that each required child view exists and wraps them in an AppRowBinding.
 * AppViewHolder.bind then fills the icon, name and package name from an AppInfo. Row clicks reach
 * the adapter's listener through an ItemClickListener, which is attached only if the listener is
 * non-null when the row is bound. A letter header appears on a row only when its firstLetter
 * differs from the previous item's, so items with the same letter must sit next to each other to
 * form one group.
 */
package app.installed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;
import app.base.OnItemClickListener;
import app.runtime.ViewUtils;
import app.view.ViewHelper;

import com.ixbevia.cat.system.demo.bean.AppInfo;

import ui.binding.AppRowBinding;

public final class AppListAdapter extends BaseRecyclerAdapter<AppInfo, AppRowBinding, AppListAdapter.AppViewHolder> {
    /**
     * bind reads this on every call rather than once per holder, so a listener set later reaches
     * only rows bound after that. bind casts it to AppUninstallCallback, so any other
     * implementation throws ClassCastException on the first bind.
     */
    public OnItemClickListener<AppInfo> listener;

    public final class AppViewHolder extends BaseRecyclerViewHolder<AppInfo, AppRowBinding, AppListAdapter> {
        public AppViewHolder(@NonNull AppRowBinding binding, @NonNull AppListAdapter adapter) {
            super(binding, adapter);
        }

        @Override
        public final void bind(final int position, @NonNull Object item) {
            AppInfo appInfo = (AppInfo) item;
            AppRowBinding binding = this.binding;
            ViewUtils.loadAppIcon(binding.ivIcon, appInfo.appFilePath, 0, 28);
            binding.tvName.setText(appInfo.appName);
            binding.tvPackageName.setText(appInfo.packageName);

            OnItemClickListener<AppInfo> itemListener = AppListAdapter.this.listener;
            if (itemListener != null) {
                // The item and position are captured now, so a click reports the position the row
                // had when it was last bound.
                binding.rlItem.setOnClickListener(new ItemClickListener((AppUninstallCallback) itemListener, this, appInfo, position));
            }
            // The letter header is shown only on the first row of each letter group.
            final int firstPos = position;
            final String firstLetter = appInfo.firstLetter;
            // The previous item comes from the adapter's items list, so position must index that
            // list. For letters A, A, B: position 0 is VISIBLE because it is first, position 1
            // matches A and is GONE, and position 2 differs from A and is VISIBLE.
            final int visible = firstPos == 0 ? View.VISIBLE : !ViewHelper.equalsNullSafe(AppListAdapter.this.items.get(firstPos - 1).firstLetter, firstLetter) ? View.VISIBLE : View.GONE;
            if (visible == View.VISIBLE) {
                binding.tvLetter.setText(firstLetter);
            }
            // Visibility is set on every bind because holders are recycled; otherwise a header
            // shown for one item would stay on another.
            binding.tvLetter.setVisibility(visible);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView attaches rows itself. The parent still
        // supplies layout params for the root.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558628, parent, false);
        // missingId is updated before each lookup, so if any lookup returns null the exception at
        // the end names that view.
        int missingId = 2131362006;
        // The button must exist, but it is not passed to AppRowBinding.
        if ((Button) ViewBindings.findChildViewById(view, 2131362006) != null) {
            missingId = 2131362358;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362358);
            if (icon != null) {
                missingId = 2131362719;
                RelativeLayout item = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362719);
                if (item != null) {
                    missingId = 2131362953;
                    TextView name = (TextView) ViewBindings.findChildViewById(view, 2131362953);
                    if (name != null) {
                        missingId = 2131362955;
                        TextView packageName = (TextView) ViewBindings.findChildViewById(view, 2131362955);
                        if (packageName != null) {
                            missingId = 2131362990;
                            TextView letter = (TextView) ViewBindings.findChildViewById(view, 2131362990);
                            if (letter != null) {
                                // The root must be a LinearLayoutCompat; any other root type
                                // throws ClassCastException here.
                                LinearLayoutCompat root = (LinearLayoutCompat) view;
                                AppRowBinding ab = new AppRowBinding(root, icon, item, name, packageName, letter);
                                return new AppViewHolder(ab, this);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message is readable.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
