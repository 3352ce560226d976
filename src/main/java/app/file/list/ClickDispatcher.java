/*
 * Routes a view click to one of six actions chosen by kind. It can finish one of two activities,
 * forward to a view holder, dismiss a search view, press a player's fullscreen button, or reset
 * the player's text track choices.
 */
package app.file.list;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerTestActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.ixbevia.cat.system.demo.widget.VSearchView;

import holder.ViewHolder;
import androidx.media3.common.TrackSelectionParameters;

// Click listener shared by several screens; kind picks the action.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind. A mismatch shows up as a ClassCastException on the first
     * click, not at construction.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                ((FileSelectActivity) target).finish();
            }
            case 1 -> {
                ((ViewHolder) target).handleClick();
            }
            case 2 -> {
                VSearchView vSearchView = (VSearchView) target;
                VSearchView.SearchViewListener listener = vSearchView.listener;
                // Nothing happens when no listener is attached.
                if (listener != null) listener.onDismiss();
            }
            case 3 -> {
                PlayerControlView controlView = (PlayerControlView) target;
                // Reuses the fullscreen button's own click handling rather than repeating it.
                controlView.findViewById(androidx.media3.ui.R.id.exo_fullscreen).performClick();
            }
            case 4 -> {
                PlayerControlView controlView = (PlayerControlView) target;
                androidx.media3.common.Player player = controlView.getPlayer();
                // With no player, or when command 29 is unavailable, the click does nothing and
                // the controls stay shown.
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters settings = controlView.getPlayer().getTrackSelectionParameters();
                    // Builds on the current parameters, so only text settings change. Overrides of
                    // type 3 are cleared, language and role preferences are emptied, and every
                    // text selection flag except forced is ignored.
                    controlView.getPlayer().setTrackSelectionParameters(settings.buildUpon().clearOverridesOfType(3).setPreferredTextLanguages()
                            .setPreferredTextRoleFlags(0).setIgnoredTextSelectionFlags(~androidx.media3.common.C.SELECTION_FLAG_FORCED).build());
                    controlView.hide();
                }
            }
            default -> {
                ((ProfileOwnerTestActivity) target).finish();
            }
        }
    }
}
