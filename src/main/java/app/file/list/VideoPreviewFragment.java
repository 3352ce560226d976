/*
 * Wires a FilePreviewVideoPlayer into the media previewer's loading, cover and transition
 * callbacks. tryStartPlayback runs once the cover image has loaded and the enter transition has
 * ended. It then calls startPlayback, which sets up the URL, seeks to the cached position and
 * starts. Pause and resume reach PlayerManager through the player's videoKey. Pause also saves the
 * position into ProgressCache, and destroying the view releases the player. Drag and close
 * gestures hide the player widgets.
 */
package app.file.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevia.cat.system.demo.ui.act.file.FilePreviewVideoPlayer;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;

import java.util.concurrent.ConcurrentHashMap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.flyjingfish.openimagelib.BaseImageFragment;
import com.flyjingfish.openimagefulllib.FullScreenHelper;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import app.calculator.ui.ActionClickListener;
import app.scale.view.ExoPlayerHolder;
import app.scale.view.KeyRemovalObserver;
import app.scale.view.PlayerManager;
import app.scale.view.ProgressCache;

/**
 * Video page of the previewer. The player's views are exposed to the base class through its four getters.
 */
public class VideoPreviewFragment extends BaseImageFragment<PhotoView> {
    /**
     * Key under which PlayerManager holds this page's player, taken from the player in
     * onViewCreated. While it is null, the pause, resume and release hooks do nothing with
     * PlayerManager.
     */
    public String videoKey;
    public boolean playbackStarted;
    /**
     * Set only by onTransitionEnd and never cleared here.
     */
    public boolean pageVisible;
    public FilePreviewVideoPlayer player;
    public View rootView;
    public PhotoView smallCoverView;
    public PhotoView coverView;
    public LoadingView loadingView;
    /**
     * Stays null until startPlayback runs. onKeyBackDown treats null as not in full screen.
     */
    public FullScreenHelper videoHolder;

    @Override
    public final View getPlayerView() {
        return this.player;
    }

    @Override
    public final LoadingView getLoadingView() {
        return this.loadingView;
    }

    @Override
    public final PhotoView getPhotoView() {
        return this.coverView;
    }

    @Override
    public final PhotoView getSmallCoverImageView() {
        return this.smallCoverView;
    }

    @Override
    public final void showLoading(View view) {
        super.showLoading((LoadingView) view);
        // The start button is GONE (8) here and VISIBLE (0) in hideLoading. Some players have no start
        // button.
        if (this.player.getStartButton() != null) {
            this.player.getStartButton().setVisibility(8);
        }
    }

    @Override
    public final void onTransitionEnd() {
        this.pageVisible = true;
        tryStartPlayback();
    }

    @Override
    public final void hideLoading(View view) {
        super.hideLoading((LoadingView) view);
        if (this.player.getStartButton() != null) {
            this.player.getStartButton().setVisibility(0);
        }
    }

    /**
     * Starts at most once per view, since onViewCreated resets playbackStarted. It needs the loaded cover and the
     * page to be visible; onTransitionEnd and onImageLoaded both retry.
     */
    public final void tryStartPlayback() {
        if (imageLoaded && this.pageVisible && !this.playbackStarted) {
            // With startOnResume false, playback starts at once whatever the lifecycle state.
            if (!startOnResume) {
                startPlayback();
            }
            Lifecycle registry = getLifecycle();
            // Waits for the resume event when the fragment is not resumed yet.
            if (registry.getCurrentState() != Lifecycle.State.RESUMED) {
                // The observer removes itself on the first ON_RESUME, so it acts once. It reads
                // startOnResume again at that moment, so it does not start a second time when
                // startPlayback already ran above.
                registry.addObserver(new LifecycleEventObserver() {
                    @Override
                    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            VideoPreviewFragment videoPreviewFragment = VideoPreviewFragment.this;
                            if (videoPreviewFragment.startOnResume) {
                                videoPreviewFragment.startPlayback();
                            }
                            owner.getLifecycle().removeObserver(this);
                        }
                    }
                });
            } else if (startOnResume) {
                startPlayback();
            }
            // Marked as started even when the start is deferred to resume, so a second trigger
            // before resume adds no second observer.
            this.playbackStarted = true;
        }
    }

    public final void startPlayback() {
        // The seek position comes from the cache keyed by activity and pageKey, as stored in onPause().
        FullScreenHelper holder = this.player.setUpVideo(imageItem.getVideoUrl());
        this.videoHolder = holder;
        GSYVideoOptionBuilder optionBuilder = holder.optionBuilder;
        if (optionBuilder != null) {
            // BackButtonBinder in mode 0 re-attaches this fragment's back-button listener whenever
            // the player reports a change.
            optionBuilder.setVideoAllCallBack(new BackButtonBinder(this, 0));
        }
        this.player.setSeekOnStart(ProgressCache.INSTANCE.getPosition(requireActivity(), pageKey));
        this.player.startPlayLogic();
        // A player started while the fragment is not resumed is paused right away. It is left set
        // up at the seek position instead of playing in the background.
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            this.player.onVideoPause();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflated = layoutInflater.inflate(2131558496, viewGroup, false);
        this.rootView = inflated;
        FilePreviewVideoPlayer filePreviewVideoPlayer = (FilePreviewVideoPlayer) inflated.findViewById(2131363018);
        this.player = filePreviewVideoPlayer;
        // The cover, small cover and loading views come from inside the player, so the base
        // class's getters work on the player's own views.
        this.smallCoverView = filePreviewVideoPlayer.getSmallCoverImageView();
        this.coverView = this.player.getCoverImageView();
        this.loadingView = (LoadingView) this.player.getLoadingView();
        this.coverView.setZoomable(true);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        String str = this.videoKey;
        if (str != null) {
            // The player held under this key is released when the page's view goes away. Playback
            // is rebuilt only through a new onViewCreated and tryStartPlayback.
            PlayerManager.release(str);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        String str = this.videoKey;
        if (str != null) {
            ConcurrentHashMap<String, ExoPlayerHolder> players = PlayerManager.players;
            // Nothing is looked up when no players are registered, and the pause goes to the
            // holder's listener only when both exist.
            if (players.size() > 0) {
                ExoPlayerHolder videoManager = players.get(str);
                if (videoManager != null && videoManager.listener() != null) {
                    videoManager.listener().onVideoPause();
                }
            }
            // Remembers the playback position for this page.
            ProgressCache.INSTANCE.setPosition(requireActivity(), pageKey, this.player.getCurrentPositionWhenPlaying());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String str = this.videoKey;
        if (str != null) {
            // Resuming is left to PlayerManager by key; tryStartPlayback's observer handles only
            // the first start.
            PlayerManager.resume(str);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The view's lifecycle owner is passed so the player follows the view rather than the
        // fragment.
        this.player.setLifecycleOwner(getViewLifecycleOwner());
        if (this.player.getBackButton() != null) {
            this.player.getBackButton().setOnClickListener(new ActionClickListener(3, this));
        }
        this.videoKey = this.player.getVideoKey();
        this.player.hideAllWidget();
        // Reset for each new view, which lets playback start again after the view is recreated.
        this.playbackStarted = false;
        ProgressCache progressCache = ProgressCache.INSTANCE;
        FragmentActivity activity = requireActivity();
        String key = activity.toString();
        // keys is a set keyed by the activity's toString(), so add returns true only the first
        // time. Only one KeyRemovalObserver is attached per activity. For example, a second video
        // page in the same activity adds none.
        if (progressCache.keys.add(key)) {
            KeyRemovalObserver observer = new KeyRemovalObserver(progressCache, key);
            activity.getLifecycle().addObserver(observer);
        }
    }

    @Override
    public final void onImageLoaded() {
        super.onImageLoaded();
        tryStartPlayback();
    }

    @Override
    public final boolean onKeyBackDown() {
        FullScreenHelper holder = this.videoHolder;
        if (holder == null) {
            // With no player set up yet this returns true, as it does when not in full screen. It
            // returns false only when the call has just left full screen.
            return true;
        }
        boolean z = holder.fullScreen;
        if (z) {
            holder.backFromFull();
        }
        return !z;
    }

    @Override
    public final void onTouchClose(float f) {
        currentScale = f;
        if (this.player.getTextureViewContainer() != null) {
            // 8 is View.GONE. The video surface is taken out while the page closes, and the
            // widgets are hidden along with it.
            this.player.getTextureViewContainer().setVisibility(8);
        }
        this.player.hideAllWidget();
    }

    @Override
    public final void onTouchScale(float f) {
        currentScale = f;
        this.player.hideAllWidget();
        // The video is shown again only when f is exactly 1.0.
        if (f == 1.0f) {
            this.player.showTextureView();
        }
    }
}
