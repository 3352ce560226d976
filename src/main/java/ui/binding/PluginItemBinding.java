package ui.binding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/** One plugin row: icon, name over package name, and the enable switch. Built in code. */
public final class PluginItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final SwitchCompat enableSwitch;

    private PluginItemBinding(LinearLayout root, ImageView icon, TextView name, TextView packageName, SwitchCompat enableSwitch) {
        this.root = root;
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
        this.enableSwitch = enableSwitch;
    }

    @NonNull
    public static PluginItemBinding create(@NonNull Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        int iconSize = (int) (40 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = new ImageView(context);
        root.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        TextView name = new TextView(context);
        TextView packageName = new TextView(context);
        texts.addView(name);
        texts.addView(packageName);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        SwitchCompat enableSwitch = new SwitchCompat(context);
        root.addView(enableSwitch);
        return new PluginItemBinding(root, icon, name, packageName, enableSwitch);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
