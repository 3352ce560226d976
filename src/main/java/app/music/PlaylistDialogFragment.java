package app.music;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ListItemBinding;
import app.compat.ReflectionValueSupplier;
import app.bind.ViewObjectFactory;

import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity$ClearPlaylistCallback;
import com.google.android.material.bottomsheet.b_2;
import com.google.android.material.bottomsheet.c_2;

import lang.Lazy;

/**
 * Bottom-sheet playlist. It listens to the controller and redraws every row on any play-state or
 * song change.
 */
public final class PlaylistDialogFragment extends c_2 implements PlaybackListener {
    public final Runnable onPlayAll;

    public final Lazy binding = new Lazy<>(new ViewObjectFactory(9, this));

    public final Lazy adapter = new Lazy<>(new ReflectionValueSupplier(6));

    public PlaylistDialogFragment(MusicPlayerActivity$ClearPlaylistCallback playAllCallback) {
        this.onPlayAll = playAllCallback;
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().root;
    }

    @Override
    public final void I() {
        // Counterpart of the addListener call in S. Without it, the controller's static list would
        // keep notifying this fragment.
        MusicPlayerController.INSTANCE.removeListener(this);
        D = true;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ((PlaylistAdapter) adapter.getValue()).i();
    }

    @Override
    public void onSongChanged(PrivacySongInfo song) {
        ((PlaylistAdapter) adapter.getValue()).i();
    }

    @Override
    public final void S(View view, Bundle savedInstanceState) {
        // Registering triggers immediate callbacks, which create the lazy adapter on demand.
        MusicPlayerController.INSTANCE.addListener(this);
        RecyclerView recyclerView = getBinding().recyclerView;
        k();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        Lazy lazyAdapter = adapter;
        ((PlaylistAdapter) lazyAdapter.getValue()).setItems(MusicPlayerController.playlist);
        ((PlaylistAdapter) lazyAdapter.getValue()).onItemClickListener = new PlaylistItemClickListener();
        getBinding().recyclerView.setAdapter((PlaylistAdapter) lazyAdapter.getValue());
        getBinding().recyclerView.setHasFixedSize(true);
        // The title shows the playlist size when the sheet opens; clearing does not update it.
        getBinding().txtTitle.setText("播放列表(" + MusicPlayerController.playlist.size() + ")");

        getBinding().btnClear.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Ignores taps within 500 ms of the last accepted one; a second tap 300 ms later
                // does nothing.
                if (SystemClock.uptimeMillis() - this.lastClickTime > 500L) {

                    this.lastClickTime = SystemClock.uptimeMillis();

                    MusicPlayerController.INSTANCE.getClass();

                    // Stops the player, calls t, empties the list and persists the empty list.
                    // This is skipped when there is no player or nothing to clear, but the
                    // callback and dismissal still run.
                    if (MusicPlayerController.player != null && !MusicPlayerController.playlist.isEmpty()) {
                        MusicPlayerController.player.stop();
                        MusicPlayerController.player.t();
                        MusicPlayerController.playlist.clear();
                        MusicPlayerController.savePlaylist();
                    }

                    PlaylistDialogFragment playlistDialogFragment = PlaylistDialogFragment.this;
                    playlistDialogFragment.onPlayAll.run();
                    Dialog dialog = playlistDialogFragment.G0;
                    if (dialog instanceof b_2) {
                        b_2 bottomSheetDialog = (b_2) dialog;
                        if (bottomSheetDialog.f == null) {
                            bottomSheetDialog.h();
                        }
                        boolean behaviorFlag = bottomSheetDialog.f.I;
                    }
                    playlistDialogFragment.f0(false, false);
                }
            }
        });
    }

    @Override
    public final Dialog g0(Bundle savedInstanceState) {
        Dialog dialog = super.g0(savedInstanceState);
        // The show listener removes the sheet container's padding after display.
        dialog.setOnShowListener(new BottomSheetShowListener((b_2) dialog));
        ((b_2) dialog).getWindow().getDecorView().setSystemUiVisibility(1792);
        return dialog;
    }

    public final ListItemBinding getBinding() {
        return (ListItemBinding) binding.getValue();
    }
    
}
