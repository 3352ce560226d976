/*
 * Binds a list row made of a title, an icon and a subtitle under a RelativeLayout, and inflate
 * builds it from the row layout or throws naming the first child it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class RowItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView subtitle;

    public RowItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView title, @NonNull AppCompatImageView icon, @NonNull TextView subtitle) {
        this.root = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent is used only to resolve the row's layout parameters. attachToRoot is false,
        // so the caller, such as an adapter, still has to add the row itself.
        View root = inflater.inflate(2131558501, parent, false);
        // i follows the lookup in progress. If the title and icon are found but the subtitle is
        // not, the message names the subtitle's id.
        int i = 2131362110;
        TextView title = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362110);
        if (title != null) {
            i = 2131362358;
            AppCompatImageView icon = (AppCompatImageView)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362358);
            if (icon != null) {
                i = 2131362953;
                TextView subtitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362953);
                if (subtitle != null) {
                    // The cast requires the row layout's root to be a RelativeLayout.
                    return new RowItemBinding((RelativeLayout)root, title, icon, subtitle);
                }
            }
        }
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
