package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixbevia.cat.system.demo.R;

/**
 * The pro-mode menu overlay: a panel of buttons (hide, profile space, confirm/reset) and the
 * first-run guide (content plus an arrow pointing at its anchor) with the views the guide steps
 * point at (refresh, tip, reset mode).
 */
public final class ProModeMenuBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final ViewGroup container;

    @NonNull
    public final View menuPanel;

    @NonNull
    public final View hideButton;

    @NonNull
    public final View profileSpaceButton;

    @NonNull
    public final View confirmButton;

    @NonNull
    public final View guideLayout;

    @NonNull
    public final View guideContent;

    @NonNull
    public final View guideArrow;

    @NonNull
    public final View refreshView;

    @NonNull
    public final View tipView;

    @NonNull
    public final View resetModeView;

    public ProModeMenuBinding(@NonNull ViewGroup root, @NonNull ViewGroup container, @NonNull View menuPanel, @NonNull View hideButton,
            @NonNull View profileSpaceButton, @NonNull View confirmButton, @NonNull View guideLayout, @NonNull View guideContent,
            @NonNull View guideArrow, @NonNull View refreshView, @NonNull View tipView, @NonNull View resetModeView) {
        this.root = root;
        this.container = container;
        this.menuPanel = menuPanel;
        this.hideButton = hideButton;
        this.profileSpaceButton = profileSpaceButton;
        this.confirmButton = confirmButton;
        this.guideLayout = guideLayout;
        this.guideContent = guideContent;
        this.guideArrow = guideArrow;
        this.refreshView = refreshView;
        this.tipView = tipView;
        this.resetModeView = resetModeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflated with no parent. The whole overlay is the guide layout; the guide steps point at the
     * three actions: refresh (hide button), profile space and reset (confirm button).
     */
    @NonNull
    public static ProModeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_pro_mode_menu, null, false);
        View panel = root.findViewById(R.id.pro_mode_menu_panel);
        View refresh = root.findViewById(R.id.pro_mode_menu_refresh);
        View profileSpace = root.findViewById(R.id.pro_mode_menu_profile_space);
        View reset = root.findViewById(R.id.pro_mode_menu_reset);
        return new ProModeMenuBinding(root, root, panel, refresh, profileSpace, reset, root, panel,
                root.findViewById(R.id.pro_mode_menu_arrow), refresh, profileSpace, reset);
    }
}
