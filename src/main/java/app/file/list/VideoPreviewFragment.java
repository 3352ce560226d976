package app.file.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevia.cat.system.demo.ui.act.file.FilePreviewVideoPlayer;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;

import java.util.concurrent.ConcurrentHashMap;

import app.calculator.ui.ActionClickListener;

/**
 * Video page of the previewer. The player's views are exposed to the base class through m0 to p0.
 */
public class VideoPreviewFragment extends J5.j_2 {
    public String videoKey;
    public boolean playbackStarted;
    public boolean pageVisible;
    public FilePreviewVideoPlayer player;
    public View rootView;
    public PhotoView smallCoverView;
    public PhotoView coverView;
    public LoadingView loadingView;
    public com.flyjingfish.openimagefulllib.b_2 videoHolder;

    @Override
    public final View m0() {
        return this.player;
    }

    @Override
    public final LoadingView n0() {
        return this.loadingView;
    }

    @Override
    public final PhotoView o0() {
        return this.coverView;
    }

    @Override
    public final PhotoView p0() {
        return this.smallCoverView;
    }

    @Override
    public final void q0(View view) {
        super.q0((LoadingView) view);
        // The start button is VISIBLE (0) here and GONE (8) in w0. Some players have no start
        // button.
        if (this.player.getStartButton() != null) {
            this.player.getStartButton().setVisibility(0);
        }
    }

    @Override
    public final void s0() {
        this.pageVisible = true;
        tryStartPlayback();
    }

    @Override
    public final void w0(View view) {
        super.w0((LoadingView) view);
        if (this.player.getStartButton() != null) {
            this.player.getStartButton().setVisibility(8);
        }
    }

    /**
     * Starts at most once per view, since S() resets playbackStarted. It needs P0 and the page to
     * be visible; s0 and l0 both retry.
     */
    public final void tryStartPlayback() {
        if (P0 && this.pageVisible && !this.playbackStarted) {
            // With X0 false, playback starts at once whatever the lifecycle state.
            if (!X0) {
                startPlayback();
            }
            androidx.lifecycle.s_2 registry = X;
            // Waits for the resume event when the fragment is not resumed yet.
            if (registry.d != androidx.lifecycle.k_2.b_2.RESUMED) {
                registry.a(new androidx.lifecycle.p_2() {
                    @Override
                    public final void c(androidx.lifecycle.r_2 owner, androidx.lifecycle.k_2.a_2 event) {
                        if (event == androidx.lifecycle.k_2.a_2.ON_RESUME) {
                            VideoPreviewFragment videoPreviewFragment = VideoPreviewFragment.this;
                            if (videoPreviewFragment.X0) {
                                videoPreviewFragment.startPlayback();
                            }
                            // The observer removes itself after the first resume, so it fires only
                            // once.
                            owner.A().c(this);
                        }
                    }
                });
            } else if (X0) {
                startPlayback();
            }
            // Set even when the start is deferred, so a repeat call does not add a second
            // observer.
            this.playbackStarted = true;
        }
    }

    public final void startPlayback() {
        // The seek position comes from the cache keyed by activity and W0, as stored in M().
        com.flyjingfish.openimagefulllib.b_2 holder = this.player.d(D0.T());
        this.videoHolder = holder;
        com.shuyu.gsyvideoplayer.builder.a_2 optionBuilder = holder.f;
        if (optionBuilder != null) {
            // Re-binds the back button whenever the underlying player view changes.
            optionBuilder.setVideoAllCallBack(new BackButtonBinder(this, 0));
        }
        this.player.setSeekOnStart(H5.r_2.INSTANCE.a(X(), W0));
        this.player.startPlayLogic();
        if (X.d != androidx.lifecycle.k_2.b_2.RESUMED) {
            // Started and then paused at once when not resumed, so the player sits at the restored
            // position.
            this.player.onVideoPause();
        }
    }

    @Override
    public final View H(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false; the caller attaches the view.
        View inflated = layoutInflater.inflate(2131558496, viewGroup, false);
        this.rootView = inflated;
        FilePreviewVideoPlayer filePreviewVideoPlayer = (FilePreviewVideoPlayer) inflated.findViewById(2131363018);
        this.player = filePreviewVideoPlayer;
        this.smallCoverView = filePreviewVideoPlayer.getSmallCoverImageView();
        this.coverView = this.player.getCoverImageView();
        this.loadingView = (LoadingView) this.player.getLoadingView();
        this.coverView.setZoomable(true);
        return this.rootView;
    }

    @Override
    public final void J() {
        super.J();
        String str = this.videoKey;
        if (str != null) {
            H5.m_2.a(str);
        }
    }

    @Override
    public final void M() {
        D = true;
        String str = this.videoKey;
        if (str != null) {
            ConcurrentHashMap<String, H5.n_2> players = H5.m_2.a;
            if (players.size() > 0) {
                // Pauses only the player registered under this page's key. An empty map is
                // skipped.
                k8.b_2 videoManager = (H5.n_2) players.get(str);
                if (videoManager != null && videoManager.listener() != null) {
                    videoManager.listener().onVideoPause();
                }
            }
            // Remembers the playback position for this page.
            H5.r_2.INSTANCE.b(X(), W0, this.player.getCurrentPositionWhenPlaying());
        }
    }

    @Override
    public final void O() {
        super.O();
        String str = this.videoKey;
        if (str != null) {
            H5.m_2.c(str);
        }
    }

    @Override
    public final void S(View view, Bundle bundle) {
        super.S(view, bundle);
        this.player.setLifecycleOwner(w());
        if (this.player.getBackButton() != null) {
            this.player.getBackButton().setOnClickListener(new ActionClickListener(3, this));
        }
        this.videoKey = this.player.getVideoKey();
        this.player.hideAllWidget();
        this.playbackStarted = false;
        H5.r_2 progressCache = H5.r_2.INSTANCE;
        M.h_2 activity = X();
        String key = activity.toString();
        // Set.add returns false for a known key, so each activity gets one observer however many
        // pages open.
        if (progressCache.b.add(key)) {
            H5.q_2 observer = new H5.q_2(progressCache, key);
            activity.d.a(observer);
        }
    }

    @Override
    public final void l0() {
        super.l0();
        tryStartPlayback();
    }

    @Override
    public final boolean h0() {
        com.flyjingfish.openimagefulllib.b_2 holder = this.videoHolder;
        if (holder == null) {
            // Without a holder from startPlayback, true is returned.
            return true;
        }
        boolean z = holder.i;
        if (z) {
            holder.a();
        }
        return !z;
    }

    @Override
    public final void i0(float f) {
        A0 = f;
        if (this.player.getTextureViewContainer() != null) {
            // The texture container is set to GONE (8) along with the widgets.
            this.player.getTextureViewContainer().setVisibility(8);
        }
        this.player.hideAllWidget();
    }

    @Override
    public final void j0(float f) {
        A0 = f;
        this.player.hideAllWidget();
        // e() runs only when f is exactly 1.0.
        if (f == 1.0f) {
            this.player.e();
        }
    }
}
