package app.profileowner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseRecyclerAdapter;
import app.base.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Rows of labelled switches (the profile-owner test screen). A flip updates the row's item and is
 * reported to the listener; rows added with addAll show once the caller notifies the change.
 */
public final class SwitchItemAdapter extends BaseRecyclerAdapter<SwitchItemAdapter.Item, ViewBinding, RecyclerView.ViewHolder> {
    public OnSwitchChangedListener listener;

    /** One row: its label, the key the listener acts on and the switch state. */
    public static final class Item {
        public final String title;
        public final String key;
        public boolean checked;

        public Item(String title, String key, boolean checked) {
            this.title = title;
            this.key = key;
            this.checked = checked;
        }
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(Item item, boolean checked);
    }

    /** Appends the rows without notifying, so a clear and a refill redraw once. */
    public void addAll(List<? extends Item> list) {
        items.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final SwitchCompat row = new SwitchCompat(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ViewBinding binding = () -> row;
        return new BaseRecyclerViewHolder<Item, ViewBinding, SwitchItemAdapter>(binding, this) {
            @Override
            public void bind(int position, Object item) {
                Item entry = (Item) item;
                // The old listener goes first, so setting the bound state reports nothing.
                row.setOnCheckedChangeListener(null);
                row.setText(entry.title);
                row.setChecked(entry.checked);
                row.setOnCheckedChangeListener((button, checked) -> {
                    entry.checked = checked;
                    if (listener != null) {
                        listener.onSwitchChanged(entry, checked);
                    }
                });
            }
        };
    }
}
