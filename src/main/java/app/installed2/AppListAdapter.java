package app.installed2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.RowItemBinding;
import app.recycler.BaseRecyclerAdapter;

/**
 * Every row gets an AppViewHolder over a RowItemBinding, linked back to this adapter.
 */
public class AppListAdapter extends BaseRecyclerAdapter {

    @Override
    public final RecyclerView.B_2 l(ViewGroup parent, int position) {
        return new AppViewHolder(RowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent), this);
    }
}
