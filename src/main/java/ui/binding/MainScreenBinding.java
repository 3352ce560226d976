package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.action.ActionCallback;

/** The container screen: a title and a top toolbar of plugin, rotation, volume, banner, more and close items. */
public final class MainScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RelativeLayout toolbarTop;

    @NonNull
    public final RelativeLayout toolbarTopRightBanner;

    @NonNull
    public final RelativeLayout toolbarTopRightClose;

    @NonNull
    public final ActionCallback toolbarTopRightCloseButton;

    @NonNull
    public final RelativeLayout toolbarTopRightMore;

    @NonNull
    public final ActionCallback toolbarTopRightMoreButton;

    @NonNull
    public final RelativeLayout toolbarTopRightPlugin;

    @NonNull
    public final RelativeLayout toolbarTopRightRotation;

    @NonNull
    public final RelativeLayout toolbarTopRightVolume;

    @NonNull
    public final TextView tvLabelBanner;

    @NonNull
    public final TextView tvLabelMore;

    @NonNull
    public final TextView tvLabelPlugin;

    @NonNull
    public final TextView tvLabelRotation;

    public MainScreenBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textView, @NonNull RelativeLayout toolbarTop,
            @NonNull RelativeLayout toolbarTopRightBanner, @NonNull RelativeLayout toolbarTopRightClose,
            @NonNull ActionCallback toolbarTopRightCloseButton, @NonNull RelativeLayout toolbarTopRightMore,
            @NonNull ActionCallback toolbarTopRightMoreButton, @NonNull RelativeLayout toolbarTopRightPlugin,
            @NonNull RelativeLayout toolbarTopRightRotation, @NonNull RelativeLayout toolbarTopRightVolume,
            @NonNull TextView tvLabelBanner, @NonNull TextView tvLabelMore, @NonNull TextView tvLabelPlugin,
            @NonNull TextView tvLabelRotation) {
        this.rootView = rootView;
        this.textView = textView;
        this.toolbarTop = toolbarTop;
        this.toolbarTopRightBanner = toolbarTopRightBanner;
        this.toolbarTopRightClose = toolbarTopRightClose;
        this.toolbarTopRightCloseButton = toolbarTopRightCloseButton;
        this.toolbarTopRightMore = toolbarTopRightMore;
        this.toolbarTopRightMoreButton = toolbarTopRightMoreButton;
        this.toolbarTopRightPlugin = toolbarTopRightPlugin;
        this.toolbarTopRightRotation = toolbarTopRightRotation;
        this.toolbarTopRightVolume = toolbarTopRightVolume;
        this.tvLabelBanner = tvLabelBanner;
        this.tvLabelMore = tvLabelMore;
        this.tvLabelPlugin = tvLabelPlugin;
        this.tvLabelRotation = tvLabelRotation;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
