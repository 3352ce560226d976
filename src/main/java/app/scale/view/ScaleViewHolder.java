package app.scale.view;

import com.flyjingfish.openimagefulllib.ScaleRelativeLayout;

import app.viewer.ViewHolder;

/** Holder of a page whose video sits in a zoomable ScaleRelativeLayout. */
public final class ScaleViewHolder extends ViewHolder<ScaleRelativeLayout> {
}
