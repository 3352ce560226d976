package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a settings list (the player controls' settings menu is one) that acts on a click on
 * itself; ClickDispatcher kind 1 hands the click here.
 */
public abstract class ViewHolder extends RecyclerView.ViewHolder {

    protected ViewHolder(View itemView) {
        super(itemView);
    }

    /** Acts on a click on this row, e.g. opens the setting at the row's position. */
    public abstract void handleClick();
}
