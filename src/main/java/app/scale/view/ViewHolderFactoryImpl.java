/*
 * Builds a fresh ScaleViewHolder on every getTarget call, so no holder instance is shared.
 */
package app.scale.view;

import android.view.View;

import app.ui.bridge.ViewProvider;

import app.viewer.ViewHolder;

public final class ViewHolderFactoryImpl implements ViewProvider {
    @Override
    public final ViewHolder<? extends View> getTarget() {
        return new ScaleViewHolder();
    }
}
