package app.file.list;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.ixbevia.cat.system.demo.profile.owner.ui.act.ProfileOwnerTestActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.ixbevia.cat.system.demo.widget.VSearchView;

import holder.ViewHolder;
import media.TrackSelectionSettings;

// Click listener shared by several screens; kind picks the action.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Each kind needs its own target type: 0 FileSelectActivity, 1 ViewHolder, 2 VSearchView, 3
     * PlayerControlView, 4 PlayerControlView.i_2, and any other ProfileOwnerTestActivity.
     */
    public final int kind;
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
                // The dismiss listener is optional. With none set, the click does nothing.
                VSearchView.SearchViewListener listener = vSearchView.listener;
                if (listener != null) listener.onDismiss();
            }
            case 3 -> {
                PlayerControlView controlView = (PlayerControlView) target;
                // Passes the negation of J0, so repeated clicks alternate the argument as J0
                // changes.
                controlView.k(!controlView.J0);
            }
            case 4 -> {
                PlayerControlView controlView = ((PlayerControlView.i_2) target).this$0$;
                androidx.media3.common.j_2 player = controlView.H0;
                // With no player, or when X0(29) is false, nothing is changed and k is not
                // dismissed.
                if (player != null && player.X0(29)) {
                    TrackSelectionSettings settings = controlView.H0.F0();
                    controlView.H0.s0(settings.buildUpon().clearOverridesOfType(3).clearTextLanguages()
                            .clearTextRoleFlags().ignoreTextSelectionFlags().build());
                    controlView.k.dismiss();
                }
            }
            default -> {
                ((ProfileOwnerTestActivity) target).finish();
            }
        }
    }
}
