/*
 * Holds a layout whose root is a RecyclerView, along with a second RecyclerView reference named
 * primaryList. Both come from the caller, and getRoot returns rootView.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView primaryList;

    public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
        this.rootView = rootView;
        this.primaryList = primaryList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
