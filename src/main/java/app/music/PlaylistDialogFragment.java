/*
 * Bottom sheet that lists the playlist and lets the user jump to a song or clear the list. While
 * its view exists, it is registered with MusicPlayerController, and each change in play state or
 * song redraws the list so the now-playing row is restyled. The adapter is given the controller's
 * playlist, and a tap on a row goes through PlaylistItemClickListener to seekToMedia. The clear
 * button empties the player and the saved list, then runs the onPlayAll callback and dismisses the
 * sheet.
 */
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
import app.bind.ViewObjectFactory;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixbevia.cat.system.demo.ui.act.file.music.MusicPlayerActivity;
import com.ixbevia.cat.system.demo.ui.act.file.music.ResetPlaybackRunnable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlaylistDialogFragment extends BottomSheetDialogFragment implements PlaybackListener {
    /**
     * Runs after the clear button's work; the screen that created the sheet decides what happens
     * next.
     */
    public final Runnable onPlayAll;

    /**
     * Created on first use through getBinding, which onCreateView calls.
     */
    public final Lazy binding = LazyKt.lazy(new ViewObjectFactory(9, this));

    /**
     * One adapter for the fragment's whole life, created on first use.
     */
    public final Lazy adapter = LazyKt.lazy(PlaylistAdapter::new);

    /** Used by the fragment manager when it re-creates the sheet (e.g. on rotation): clearing resets the screen it is on. */
    public PlaylistDialogFragment() {
        this.onPlayAll = () -> new ResetPlaybackRunnable((MusicPlayerActivity) requireActivity()).run();
    }

    public PlaylistDialogFragment(Runnable playAllCallback) {
        this.onPlayAll = playAllCallback;
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getBinding().root;
    }

    @Override
    public final void onDestroyView() {
        // Counterpart of the addListener call in onViewCreated. Without it, the controller's static list would
        // keep notifying this fragment.
        MusicPlayerController.INSTANCE.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        ((PlaylistAdapter) adapter.getValue()).notifyDataSetChanged();
    }

    @Override
    public void onSongChanged(PrivacySongInfo song) {
        ((PlaylistAdapter) adapter.getValue()).notifyDataSetChanged();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Registering replays the current state, so the list is redrawn once straight away.
        MusicPlayerController.INSTANCE.addListener(this);
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        Lazy lazyAdapter = adapter;
        ((PlaylistAdapter) lazyAdapter.getValue()).setItems(MusicPlayerController.playlist);
        ((PlaylistAdapter) lazyAdapter.getValue()).onItemClickListener = new PlaylistItemClickListener();
        getBinding().recyclerView.setAdapter((PlaylistAdapter) lazyAdapter.getValue());
        getBinding().recyclerView.setHasFixedSize(true);
        // The count is read once, when the view is created.
        getBinding().txtTitle.setText("播放列表(" + MusicPlayerController.playlist.size() + ")");

        getBinding().btnClear.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Taps within 500 ms of the last accepted tap are ignored, so a double tap clears
                // and dismisses only once.
                if (SystemClock.uptimeMillis() - this.lastClickTime > 500L) {

                    this.lastClickTime = SystemClock.uptimeMillis();

                    MusicPlayerController.INSTANCE.getClass();

                    // Stops the player, drops its media items, empties the list and persists the empty list.
                    // This is skipped when there is no player or nothing to clear, but the
                    // callback and dismissal still run.
                    if (MusicPlayerController.player != null && !MusicPlayerController.playlist.isEmpty()) {
                        // The player is stopped before its items are removed. Saving the empty
                        // list means a later restore loads no songs.
                        MusicPlayerController.player.stop();
                        MusicPlayerController.player.clearMediaItems();
                        MusicPlayerController.playlist.clear();
                        MusicPlayerController.savePlaylist();
                    }

                    PlaylistDialogFragment playlistDialogFragment = PlaylistDialogFragment.this;
                    // Runs even when nothing was cleared; the sheet is then dismissed.
                    playlistDialogFragment.onPlayAll.run();
                    Dialog dialog = playlistDialogFragment.getDialog();
                    if (dialog instanceof BottomSheetDialog) {
                        boolean behaviorFlag = ((BottomSheetDialog) dialog).getDismissWithAnimation();
                    }
                    playlistDialogFragment.dismiss();
                }
            }
        });
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener adjusts the sheet's container once the dialog is on screen.
        dialog.setOnShowListener(new BottomSheetShowListener((BottomSheetDialog) dialog));
        ((BottomSheetDialog) dialog).getWindow().getDecorView().setSystemUiVisibility(1792);
        return dialog;
    }

    public final ListItemBinding getBinding() {
        // The first call inflates the binding; later calls return the same instance.
        return (ListItemBinding) binding.getValue();
    }
    
}
