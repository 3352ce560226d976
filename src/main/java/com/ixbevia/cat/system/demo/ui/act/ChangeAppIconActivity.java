package com.ixbevia.cat.system.demo.ui.act;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.installed.TagSelectionDialog;
import app.installed.TargetClickListener;
import app.oaid.AppIconMap;

import base.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixbevia.cat.system.demo.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import prefs.PrefsHolder;

/**
 * Lets the user choose the launcher icon. Each tag of AppIconMap is a launcher entry: an
 * activity-alias named {@code <package>.icon.<tag>} with that tag's icon. Choosing a tag enables
 * its alias and disables the others; the choice is kept under key_app_icon_tag.
 */
public final class ChangeAppIconActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    private static final String KEY_ICON_TAG = "key_app_icon_tag";
    private static final String DEFAULT_TAG = "china";

    private ImageView iconView;

    public static String aliasName(String packageName, String tag) {
        return packageName + ".icon." + tag;
    }

    public final String getSelectedTag() {
        String tag = PrefsHolder.store.getString(KEY_ICON_TAG, DEFAULT_TAG);
        return AppIconMap.getIcons().containsKey(tag) ? tag : DEFAULT_TAG;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(getString(R.string.change_icon_title));
        titleBar.getLeftText().setText(android.R.string.cancel);
        titleBar.setLeftClickListener(new TargetClickListener(this, 0));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 2));
        iconView = new ImageView(this);
        root.addView(iconView, new LinearLayout.LayoutParams(padding * 4, padding * 4));
        Button change = new Button(this);
        change.setText(R.string.change_icon_choose);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TagSelectionDialog(getSelectedTag(), new IconSelectedCallback(ChangeAppIconActivity.this))
                        .show(getSupportFragmentManager(), "TagSelectionDialog");
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(change, buttonParams);
        setContentView(root);
        showIcon(getSelectedTag());
    }

    private void showIcon(String tag) {
        Integer icon = AppIconMap.getIcons().get(tag);
        if (icon != null) {
            iconView.setImageResource(icon);
        }
    }

    /** Makes the tag's launcher entry the only enabled one and remembers the choice. */
    public final void applyIcon(String tag) {
        PackageManager pm = getPackageManager();
        for (Map.Entry<String, Integer> entry : AppIconMap.getIcons().entrySet()) {
            int state = entry.getKey().equals(tag) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            try {
                pm.setComponentEnabledSetting(new ComponentName(getPackageName(), aliasName(getPackageName(), entry.getKey())),
                        state, PackageManager.DONT_KILL_APP);
            } catch (IllegalArgumentException e) {
                // No alias declared for this tag: its entry cannot be switched.
            }
        }
        PrefsHolder.store.putString(KEY_ICON_TAG, tag);
        showIcon(tag);
    }

    /** Applies the tag chosen in the sheet and closes the sheet. */
    public static final class IconSelectedCallback implements Function2<BottomSheetDialogFragment, String, Unit> {
        public final ChangeAppIconActivity activity;

        public IconSelectedCallback(ChangeAppIconActivity activity) {
            this.activity = activity;
        }

        @Override
        public Unit invoke(@NonNull BottomSheetDialogFragment dialog, String tag) {
            if (tag != null) {
                activity.applyIcon(tag);
            }
            dialog.dismiss();
            return Unit.INSTANCE;
        }
    }
}
