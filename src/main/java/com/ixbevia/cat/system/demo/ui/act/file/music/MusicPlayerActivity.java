/*
 * Shows the current song as a slowly rotating, blurred cover with a title, a seek bar and time
 * labels, and wires its buttons to playback listeners. The activity registers with
 * MusicPlayerController as a PlaybackListener in onCreate and unregisters in onDestroy, so song,
 * play-state and play-mode changes arrive here. The endlessly repeating cover rotation also serves
 * as a UI clock: each animation frame calls onAnimationUpdate, which copies the player position
 * into the seek bar unless the user is dragging it. The seeking flag is shared by the seek bar
 * callbacks and that frame update. A "TIME_UNSET" tag on the seek bar marks a duration that is
 * still unknown, and a later frame fills it in.
 */
package com.ixbevia.cat.system.demo.ui.act.file.music;

import app.config.DebugConfig;

import app.installed.DispatchAction;
import app.installed.WarningTipOrMusicClickListener;


import app.music.AlbumArtTarget;
import app.music.BlurTransformation;
import app.music.CoverColorTask;
import app.music.MusicPlayerController;
import app.music.PaletteViewModel;
import app.music.PlayModeClickListener;
import app.music.PlayerNextClickListener;
import app.music.PlaybackListener;
import app.music.PlaylistDialogFragment;
import app.music.PrivacySongInfo;
import app.music.ShapeableImageLayoutListener;
import app.music.StopClickListener;

import app.runtime.ViewUtils;

import app.view.ViewHelper;

import ui.binding.MusicLayoutBinding;

import base.BaseActivity;

import edge.BarStyle;
import edge.BarStyler;
import edge.BarStylerApi29;

import display.ScreenUtil;
import transform.StackBlurTransformation;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.ui.act.file.FileManagerLauncher;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MusicPlayerActivity extends BaseActivity implements PlaybackListener, ValueAnimator.AnimatorUpdateListener, SeekBar.OnSeekBarChangeListener {

    public static final int INITIAL_INDEX = 0;

    /**
     * Receives the blurred bitmap from loadCover. Computing the cover colours needs the
     * container's final top, so the work runs at once only when a layout has completed; otherwise
     * it is handed to a layout listener.
     */
    public final CustomTarget<Bitmap> coverTarget = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            getBinding().cover.setImageBitmap(resource);
            View view = getBinding().coverContainer;
            if (view.isLaidOut() && !view.isLayoutRequested()) {
                int topInset = getBinding().coverContainer.getTop();
                PaletteViewModel paletteViewModel = viewModel.getValue();
                ShapeableImageView cover = getBinding().cover;
                int statusBarHeight = ScreenUtil.statusBarHeight(MusicPlayerActivity.this);
                paletteViewModel.launchOnUI(new CoverColorTask(cover, statusBarHeight, topInset, paletteViewModel, null));
            } else {
                view.addOnLayoutChangeListener(new ShapeableImageLayoutListener(MusicPlayerActivity.this));
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {

        }
    };

    /**
     * Loads the disc drawable at full screen size and blurs it twice, first with
     * BlurTransformation and then with StackBlurTransformation(50, 3). The current cover drawable
     * serves as placeholder so the view does not go blank while loading, and the result lands in
     * coverTarget.
     */
    public static void loadCover(MusicPlayerActivity activity) {
        RequestBuilder<Bitmap> cl = Glide.with(activity.getBinding().cover).asBitmap().load(R.drawable.discplaylist_disc)
                .placeholder(activity.getBinding().cover.getDrawable())
                .transform(new MultiTransformation<>(new BlurTransformation(ScreenUtil.width(), ScreenUtil.height()),
                        new StackBlurTransformation(50, 3)))
                .override(ScreenUtil.width(), ScreenUtil.height());
        cl.into(activity.coverTarget);
    }

    /**
     * Makes one full turn every 10 seconds at constant speed and restarts forever. It is lazy
     * because it needs the binding. Since its update listener drives progress, pausing it also
     * stops the progress updates.
     */
    public final Lazy<ObjectAnimator> coverAnimator = LazyKt.lazy(() -> {
        float from = 0F;
        float to = 360F;
        ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().cover, "rotation", from, to);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(10 * 1000);
        animator.setCurrentPlayTime(0L);
        return animator;
    });

    public final Lazy<MusicLayoutBinding> binding = LazyKt.lazy(() -> MusicLayoutBinding.inflate(getLayoutInflater()));

    public final Lazy<PaletteViewModel> viewModel = LazyKt.lazy(() -> new ViewModelProvider(MusicPlayerActivity.this).get(PaletteViewModel.class));

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, frame updates
     * leave the bar alone so the thumb does not jump back under the finger.
     */
    public boolean seeking;

    public ObjectAnimator getCoverAnimator() {
        return coverAnimator.getValue();
    }

    public MusicLayoutBinding getBinding() {
        return binding.getValue();
    }

    /**
     * Maps the play-mode index to its icon: 0 order list, 1 single, 2 random; any other index
     * falls back to the order-list icon.
     */
    @Override
    public void onIndexChanged(int index) {
        int res;
        switch (index) {
            case 0:
                res = R.drawable.order_list;
                break;
            case 1:
                res = R.drawable.single_play;
                break;
            case 2:
                res = R.drawable.random_play;
                break;
            default:
                res = R.drawable.order_list;
                break;
        }
        getBinding().playModeButton.setIcon(ViewUtils.getDrawable(this, res));
    }

    @Override
    public void onSongChanged(PrivacySongInfo item) {
        // Album art is decoded from the song file itself through AlbumArtTarget, separately from
        // the blurred disc used by loadCover.
        Glide.with(getBinding().cover).asBitmap().load(item.filePath).into(new AlbumArtTarget(this));
        String name = item.title;
        // An empty title falls back to the file name with no artist; title "Song" with artist
        // "Band" becomes "Song - Band".
        if (name == null || name.length() == 0) {
            name = item.fileName;
        } else if (item.artist != null && item.artist.length() != 0) {
            name += " - " + item.artist;
        }
        getBinding().title.setText(name);
        Player player = MusicPlayerController.player;
        long playerDuration;
        if (player != null) {
            playerDuration = player.getDuration();
        } else {
            playerDuration = 0L;
        }
        // The player's duration wins unless it is TIME_UNSET, in which case the item's own
        // duration is used and may be null. With no player the duration is taken as 0, so the
        // item's duration is not consulted.
        Long duration = playerDuration;
        if (playerDuration == C.TIME_UNSET) {
            duration = item.duration;
        }
        if (duration != null) {
            // The bar works in milliseconds; the int cast keeps only values up to
            // Integer.MAX_VALUE.
            getBinding().seekBar.setMax((int) (long) duration);
            getBinding().totalTime.setText(ViewUtils.formatDuration(duration));
            getBinding().seekBar.setTag(null);
        } else {
            // Unknown length: the tag asks onAnimationUpdate to fill in the real duration, and the
            // 7,200,000 ms (two hour) max only gives progress room meanwhile.
            getBinding().seekBar.setTag("TIME_UNSET");
            getBinding().seekBar.setMax((int) 7200000);
            getBinding().totalTime.setText("");
        }

        long progress = 0L;
        Player currentPlayer = MusicPlayerController.player;
        if (currentPlayer != null) {
            progress = currentPlayer.getCurrentPosition();
        }
        // An unknown position shows as zero rather than as the raw TIME_UNSET constant.
        if (progress == C.TIME_UNSET) {
            getBinding().seekBar.setProgress(0);
            getBinding().currentTime.setText("00:00");
        } else {
            getBinding().seekBar.setProgress((int) progress);
            getBinding().currentTime.setText(ViewUtils.formatDuration(progress));
        }
        // Runs after the UI is updated and only warns with a toast; playback is not touched.
        boolean exists = new File(item.filePath).exists();
        if (!exists) {
            DebugConfig.showToastSafely(name + " 文件不存在");
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Called on every frame of the cover animation, so it only runs while the animator is
        // running and not paused.
        if (!seeking) {
            Player player = MusicPlayerController.player;
            long duration = 0L;
            long progress;
            if (player != null) {
                progress = player.getCurrentPosition();
            } else {
                progress = 0L;
            }
            if (progress != C.TIME_UNSET) {
                getBinding().seekBar.setProgress((int) progress);
                getBinding().currentTime.setText(ViewUtils.formatDuration(progress));
            }
            // Only while the duration is pending; clearing the tag makes later frames skip this
            // block.
            if (ViewHelper.equalsNullSafe(getBinding().seekBar.getTag(), "TIME_UNSET")) {
                Player currentPlayer = MusicPlayerController.player;
                if (currentPlayer != null) {
                    duration = currentPlayer.getDuration();
                }
                if (duration != C.TIME_UNSET) {
                    getBinding().seekBar.setTag(null);
                    getBinding().seekBar.setMax((int) duration);
                    getBinding().totalTime.setText(ViewUtils.formatDuration(duration));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarStyle statusBarStyle = new BarStyle(0);
        BarStyle navigationBarStyle = new BarStyle(0);
        View decorView = getWindow().getDecorView();
        decorView.getResources();
        decorView.getResources();
        (Build.VERSION.SDK_INT >= 29 ? new BarStylerApi29() : new BarStyler())
                .apply(statusBarStyle, navigationBarStyle, getWindow(), decorView, false, false);
        setContentView(getBinding().root);
        // The listener is attached before start so the first frame already refreshes progress.
        getCoverAnimator().addUpdateListener(MusicPlayerActivity.this);
        getCoverAnimator().start();
        MusicPlayerController.INSTANCE.addListener(MusicPlayerActivity.this);
        getBinding().seekBar.setOnSeekBarChangeListener(this);
        getBinding().playButton.setOnClickListener(new StopClickListener());
        getBinding().nextButton.setOnClickListener(new PlayerNextClickListener());
        getBinding().previousButton.setOnClickListener(new WarningTipOrMusicClickListener(1));
        getBinding().playModeButton.setOnClickListener(new PlayModeClickListener());
        // Debounced: clicks within 500 ms of the last accepted one are ignored. An empty playlist
        // opens the file manager for audio; otherwise the playlist sheet opens with a reset action
        // that clears this screen.
        getBinding().playlistButton.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime;

            @Override
            public void onClick(View v) {
                long uptimeMillis = SystemClock.uptimeMillis();
                if (uptimeMillis - lastClickTime > 500) {
                    lastClickTime = uptimeMillis;
                    if (MusicPlayerController.playlist.isEmpty()) {
                        FileManagerLauncher.start(MusicPlayerActivity.this, "音频", "type_audio");
                    } else {
                        new PlaylistDialogFragment(new ResetPlaybackRunnable(MusicPlayerActivity.this)).show(getSupportFragmentManager(), "PlayListSheetDialog");
                    }
                }
            }
        });

        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        LiveData darkState = viewModel.getValue().darkState;
        DispatchAction action = new DispatchAction(1, this);
        darkState.observe(MusicPlayerActivity.this, new ObserverWrapper(action));
        // A song that is already current is drawn right away instead of waiting for the next
        // change notification.
        if (!MusicPlayerController.playlist.isEmpty()) {
            PrivacySongInfo item = MusicPlayerController.currentSong;
            if (item != null) {
                onSongChanged(item);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The controller is static, so removing the listener keeps it from calling into a
        // destroyed screen; cancelling stops the endless rotation.
        getCoverAnimator().removeUpdateListener(this);
        getCoverAnimator().cancel();
        MusicPlayerController.INSTANCE.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            getBinding().playButton.setIcon(ViewUtils.getDrawable(this, R.drawable.ic_pause));
            // A never-started or cancelled animator is started; a paused one resumes from its
            // current angle.
            if (!getCoverAnimator().isStarted()) {
                getCoverAnimator().start();
            } else {
                getCoverAnimator().resume();
            }
        } else {
            getBinding().playButton.setIcon(ViewUtils.getDrawable(this, R.drawable.ic_play));
            getCoverAnimator().pause();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic updates already set the label, so only user drags update it here.
        if (fromUser) {
            getBinding().currentTime.setText(ViewUtils.formatDuration(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to where the thumb was dropped, in milliseconds. Clearing seeking afterwards lets
        // frame updates resume from the new position.
        long position = getBinding().seekBar.getProgress();
        Player player = MusicPlayerController.player;
        if (player != null) {
            player.seekTo(position);
        }
        seeking = false;
    }
}
