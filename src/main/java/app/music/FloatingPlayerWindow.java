/*
 * Manages a small floating player view that is added to the activity's window. It appears when
 * playback starts, shows the current song's cover, and switches between two sets of buttons by
 * animating corner radii, width, translation and alpha. PlaybackListener callbacks show the view
 * and update its icons, while DragCallback callbacks move it and play the expand or collapse
 * animations. The attached flag records whether the root view is in the window manager, and it
 * gates position updates, cover loading and dismissal. The views, background drawable, layout
 * params and an animator are each built lazily on first use and then shared by every method.
 */
package app.music;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixbevia.cat.system.demo.App;

import app.bind.BindingFactory;
import app.bind.MiscObjectFactory;
import app.bind.ScreenViewFactory;
import app.bind.ViewObjectFactory;
import app.runtime.ViewUtils;
import display.DensityUtil;
import drag.DragCallback;
import app.file.list.ValueAnimationListener;
import ui.binding.FloatPlayerBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FloatingPlayerWindow implements PlaybackListener, DragCallback {
    /**
     * Its window's WindowManager hosts the floating view, and it is the context used to open the
     * full player screen.
     */
    public final Activity activity;
    /**
     * Set when onIsPlayingChanged starts attaching the view and cleared by dismiss; while it is
     * false, updatePosition, onSongChanged and dismiss do nothing.
     */
    public boolean attached;
    /**
     * Corner radius in px (36 dp) used as the rounded value in every corner animation.
     */
    public final float handleSize;
    /**
     * Started on the first playing callback, then paused and resumed as the playing state changes.
     */
    public final Lazy<ObjectAnimator> animatorLazy;
    public final Lazy<WindowManager.LayoutParams> layoutParamsLazy;
    public final Lazy<GradientDrawable> drawableLazy;
    public final Lazy<FloatPlayerBinding> viewsLazy;
    /**
     * The two widths in px (72 dp and 104 dp) between which slideAnimator moves the content view's
     * layout width.
     */
    public final int collapsedWidth;
    public final int expandedWidth;
    /**
     * Horizontal offset in px (32 dp) used for the content view's translationX; the view starts
     * shifted by this amount.
     */
    public final float slideDistance;

    public FloatingPlayerWindow(Activity activity) {
        this.activity = activity;
        this.handleSize = DensityUtil.dpToPx(App.instance, 36.0F);
        this.slideDistance = DensityUtil.dpToPx(App.instance, 32.0F);
        this.collapsedWidth = DensityUtil.dpToPx(App.instance, 72.0F);
        this.expandedWidth = DensityUtil.dpToPx(App.instance, 104.0F);
        // Nothing is built here: each factory runs on the first getValue call of its Lazy.
        this.viewsLazy = LazyKt.lazy(new ScreenViewFactory(6, this));
        this.drawableLazy = LazyKt.lazy(new ViewObjectFactory(7, this));
        this.layoutParamsLazy = LazyKt.lazy(new MiscObjectFactory(5, this));
        this.animatorLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) new BindingFactory(7, this));
    }

    /**
     * A 300 ms alpha animation; the caller starts it, here always as part of an AnimatorSet.
     */
    public static ObjectAnimator fadeAnimator(View view, final float startAlpha, final float endAlpha) {
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                new float[]{startAlpha, endAlpha}
        );
        objectAnimator.setDuration(300L);
        return objectAnimator;
    }

    /**
     * A 300 ms float animation whose frames go to the given listener; this class uses it for
     * corner radii.
     */
    public static ValueAnimator floatAnimator(
            final float startFloat,
            final float endFloat,
            final ValueAnimator.AnimatorUpdateListener valueAnimation_AnimatorUpdate) {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(startFloat, endFloat);
        valueAnimator.addUpdateListener(valueAnimation_AnimatorUpdate);
        valueAnimator.setDuration(300L);
        return valueAnimator;
    }

    /**
     * Animates the view's layout width from startUnpx to endUnpx over 300 ms. The LayoutParams
     * object is read once and changed on every frame, so the view must already have layout params.
     */
    public static ValueAnimator slideAnimator(final View slidingHandle, final int startUnpx, final int endUnpx) {
        final ViewGroup.LayoutParams slidingHandleLayoutParams = slidingHandle.getLayoutParams();
        final ValueAnimator animator = ValueAnimator.ofInt(
                startUnpx,
                endUnpx
        );
        animator.addUpdateListener(new LayoutWidthUpdateListener(slidingHandle, slidingHandleLayoutParams));
        animator.setDuration(300L);
        return animator;
    }

    @Override
    public final void updatePosition(int x, int y) {
        // WindowManager.updateViewLayout throws for a view it does not hold, so no update is made
        // before the view is added.
        if (!this.attached) {
            return;
        }
        // Gravity.TOP | Gravity.START
        getLayoutParams().gravity = 8388659;
        // With top-start gravity, x and y are pixel offsets from the window's top-left corner.
        getLayoutParams().x = x;
        getLayoutParams().y = y;
        this.activity.getWindow().getWindowManager().updateViewLayout(getViews().root, getLayoutParams());
    }

    @Override
    public final void setExpanded(boolean isExpanding) {
        Animator anim;
        Lazy<GradientDrawable> lazy = drawableLazy;
        final int animationDuration = 300;
        // When true, the left corners animate from 0 to handleSize while the right corners stay at
        // handleSize, the content slides right by slideDistance, its width shrinks from
        // expandedWidth to collapsedWidth, and closeStart and playStart fade out. When false, the
        // right corners go to ValueAnimationListener, the width shrinks the same way without any
        // translation, and closeEnd and playEnd fade out.
        if (isExpanding) {
            final GradientDrawable roundedBackground = lazy.getValue();
            final View slidingHandle = getViews().content;
            final AppCompatImageView stopButton = getViews().closeStart;
            final AppCompatImageView stopButton2 = getViews().playStart;
            // All eight entries are written before the first frame, so the corners not being
            // animated hold their final value from the start.
            float[] cornerRadii = roundedBackground.getCornerRadii();
            cornerRadii[0] = 0.0F;
            cornerRadii[1] = 0.0F;
            cornerRadii[2] = this.handleSize;
            cornerRadii[3] = handleSize;
            cornerRadii[4] = handleSize;
            cornerRadii[5] = handleSize;
            cornerRadii[6] = 0.0F;
            cornerRadii[7] = 0.0F;
            final AnimatorSet animatorSet = new AnimatorSet();
            // CornerRadiiUpdateListener writes only entries 0, 1, 6 and 7, so the right-hand
            // corners stay at the handleSize set above.
            final ValueAnimator roundRadiusAnimator = floatAnimator(
                    0.0F,
                    handleSize,
                    new CornerRadiiUpdateListener(
                            cornerRadii,
                            roundedBackground
                    )
            );
            final ObjectAnimator slidingAnimator = ObjectAnimator.ofFloat(
                    slidingHandle,
                    View.TRANSLATION_X,
                    new float[]{0.0F, slideDistance}
            );
            slidingAnimator.setDuration((long) animationDuration);
            // playTogether starts every child at the same moment, and each lasts 300 ms, so they
            // finish together.
            animatorSet.playTogether(
                    roundRadiusAnimator,
                    slidingAnimator,
                    slideAnimator(
                            slidingHandle,
                            expandedWidth,
                            collapsedWidth
                    ),
                    fadeAnimator(
                            stopButton,
                            1.0F,
                            0.0F
                    ),
                    fadeAnimator(
                            stopButton2,
                            1.0F,
                            0.0F
                    )
            );
            anim = animatorSet;
        } else {
            final GradientDrawable roundedBackground = lazy.getValue();
            final View floatingPlayerHandle = getViews().content;
            final AppCompatImageView topLeftCloseButton = getViews().closeEnd;
            final AppCompatImageView bottomRightCloseButton = getViews().playEnd;
            float[] cornerRadii = roundedBackground.getCornerRadii();
            cornerRadii[0] = handleSize;
            cornerRadii[1] = handleSize;
            cornerRadii[2] = 0.0F;
            cornerRadii[3] = 0.0F;
            cornerRadii[4] = 0.0F;
            cornerRadii[5] = 0.0F;
            cornerRadii[6] = handleSize;
            cornerRadii[7] = handleSize;
            final AnimatorSet animatorSet = new AnimatorSet();
            // This branch leaves translationX unchanged and fades only the end-side buttons.
            animatorSet.playTogether(
                    floatAnimator(
                            0.0F,
                            handleSize,
                            new ValueAnimationListener(
                                    cornerRadii,
                                    1,
                                    roundedBackground
                            )
                    ),
                    slideAnimator(
                            floatingPlayerHandle,
                            expandedWidth,
                            collapsedWidth
                    ),
                    fadeAnimator(
                            topLeftCloseButton,
                            1.0F,
                            0.0F
                    ),
                    fadeAnimator(
                            bottomRightCloseButton,
                            1.0F,
                            0.0F
                    )
            );
            anim = animatorSet;
        }
        anim.start();
    }

    @Override
    public final void animateTo(final float startX, final float endX, final float y, final boolean isExpanded) {
        // A move shorter than 1e-5 px skips everything, including the corner and fade animations.
        if (Math.abs((double) (startX - endX)) < 1.0E-5f) {
            return;
        }
        // The duration in ms is half the distance, clamped to 200..800: 600 px gives 300 ms, 100
        // px gives 200 ms, and 2000 px gives 800 ms. The long cast truncates, so 401 px gives 200.
        final long deltaX = (long) (Math.abs((double) (endX - startX)) / 2.0f);
        final long animationDuration = (long) Math.min(Math.max(deltaX, 200.0), 800.0);
        final ValueAnimator floatingWindowAnimator = ValueAnimator.ofFloat(startX, endX);
        // Frames move the window horizontally; y stays fixed for the whole move.
        floatingWindowAnimator.addUpdateListener(new WindowPositionUpdateListener(this, y));
        floatingWindowAnimator.setDuration(animationDuration);
        final Lazy<GradientDrawable> drawableLazy = this.drawableLazy;
        final int expandedWidth = this.expandedWidth;
        final int collapsedWidth = this.collapsedWidth;
        final float handleSize = this.handleSize;
        Animator anim;
        // When true, all corners start at handleSize and the left pair falls to 0, the content
        // slides back from slideDistance to 0, the width grows from collapsedWidth to
        // expandedWidth, and closeStart and playStart fade in. When false, the right pair falls to
        // 0 and closeEnd and playEnd fade in, with no translation. Both branches run the window
        // move alongside.
        if (isExpanded) {
            final GradientDrawable roundedBackground = drawableLazy.getValue();
            final View slidingHandle = getViews().content;
            final AppCompatImageView stopButton = getViews().closeStart;
            final AppCompatImageView stopButton2 = getViews().playStart;
            // Every entry is reset to handleSize, so the pair that is not animated stays rounded.
            float[] radii = roundedBackground.getCornerRadii();
            radii[0] = handleSize;
            radii[1] = handleSize;
            radii[2] = handleSize;
            radii[3] = handleSize;
            radii[4] = handleSize;
            radii[5] = handleSize;
            radii[6] = handleSize;
            radii[7] = handleSize;
            final AnimatorSet animatorSet = new AnimatorSet();
            final ValueAnimator roundRadiusAnimator = floatAnimator(
                    handleSize,
                    0.0F,
                    new CornerAnimationListener(
                            radii,
                            0,
                            roundedBackground
                    )
            );
            final ObjectAnimator slidingAnimator = ObjectAnimator.ofFloat(
                    slidingHandle,
                    View.TRANSLATION_X,
                    new float[]{slideDistance, 0.0F}
            );
            slidingAnimator.setDuration(300L);
            // The corner, width and fade animations last 300 ms, while the window move lasts 200
            // to 800 ms; the set ends when its longest child does.
            animatorSet.playTogether(
                    roundRadiusAnimator,
                    slidingAnimator,
                    slideAnimator(
                            slidingHandle,
                            collapsedWidth,
                            expandedWidth
                    ),
                    fadeAnimator(
                            stopButton,
                            0.0F,
                            1.0F
                    ),
                    fadeAnimator(
                            stopButton2,
                            0.0F,
                            1.0F
                    ),
                    floatingWindowAnimator
            );
            anim = animatorSet;
        } else {
            final GradientDrawable roundedBackground = drawableLazy.getValue();
            final View floatingPlayerHandle = getViews().content;
            final AppCompatImageView topLeftCloseButton = getViews().closeEnd;
            final AppCompatImageView bottomRightCloseButton = getViews().playEnd;
            float[] cornerRadii = roundedBackground.getCornerRadii();
            cornerRadii[0] = handleSize;
            cornerRadii[1] = handleSize;
            cornerRadii[2] = handleSize;
            cornerRadii[3] = handleSize;
            cornerRadii[4] = handleSize;
            cornerRadii[5] = handleSize;
            cornerRadii[6] = handleSize;
            cornerRadii[7] = handleSize;
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    floatAnimator(
                            handleSize,
                            0.0F,
                            new CornerAnimationListener(
                                    cornerRadii,
                                    1,
                                    roundedBackground
                            )
                    ),
                    slideAnimator(
                            floatingPlayerHandle,
                            collapsedWidth,
                            expandedWidth
                    ),
                    fadeAnimator(
                            topLeftCloseButton,
                            0.0F,
                            1.0F
                    ),
                    fadeAnimator(
                            bottomRightCloseButton,
                            0.0F,
                            1.0F
                    ),
                    floatingWindowAnimator
            );
            anim = animatorSet;
        }
        anim.start();
    }

    public final void dismiss() {
        // On a detached window this does nothing, so a repeated close tap has no effect.
        if (this.attached) {
            // Only a playing song is paused; the toggle would start a paused one.
            if (MusicPlayerController.player != null && MusicPlayerController.player.isPlaying()) {
                MusicPlayerController.INSTANCE.togglePlayPause();
            }
            // The view is removed from the same WindowManager that added it in onIsPlayingChanged.
            final WindowManager windowManager = this.activity.getWindow().getWindowManager();
            windowManager.removeView(getViews().root);
            // Cleared after removal, so the next playing callback builds and adds the view again.
            this.attached = false;
        }
    }

    public final FloatPlayerBinding getViews() {
        return this.viewsLazy.getValue();
    }

    /**
     * Play-mode changes do not affect this window.
     */
    @Override
    public void onIndexChanged(int p0) {
    }

    public final WindowManager.LayoutParams getLayoutParams() {
        return this.layoutParamsLazy.getValue();
    }

    @Override
    public final void onSongChanged(final PrivacySongInfo privacySongInfo) {
        // While detached the cover is not loaded; onIsPlayingChanged loads it for the current song
        // when it attaches.
        if (!this.attached) {
            return;
        }
        final int placeholderRes = 2131755008;
        ViewUtils.load(getViews().cover, privacySongInfo.filePath, placeholderRes, 12);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Lazy<ObjectAnimator> lazy = this.animatorLazy;
        final int pauseIcon = 2131231523;
        final int playIcon = 2131231522;
        if (isPlaying) {
            // Only the first playing callback after a detach positions, wires and adds the view;
            // later ones just resume the animator and set the icons.
            if (!this.attached) {
                this.attached = true;
                final int screenHeight = getViews().root.getMCurrentWindowHeight();
                // The view starts three quarters of the way down the window: a 2400 px tall window
                // gives y = 1800.
                getLayoutParams().y = (screenHeight * 3) / 4;
                final int screenWidth = getViews().root.getMCurrentWindowWidth();
                // If 136 dp is 408 px, a 1080 px wide window gives x = 672.
                getLayoutParams().x = screenWidth - DensityUtil.dpToPx(App.instance, 136.0F);
                // This starting state matches the end of setExpanded(true): the content is shifted
                // by slideDistance and the start-side buttons are hidden, so their listeners
                // ignore taps until the buttons fade in.
                getViews().content.setTranslationX(slideDistance);
                getViews().closeStart.setAlpha(0.0F);
                getViews().playStart.setAlpha(0.0F);
                // New listeners are created on each attach, so their click timers start at zero.
                getViews().closeStart.setOnClickListener(new FirstCloseClickListener(this));
                getViews().closeEnd.setOnClickListener(new SecondCloseClickListener(this));
                getViews().playStart.setOnClickListener(new ThirdStopClickListener(this));
                getViews().playEnd.setOnClickListener(new FourthStopClickListener(this));
                getViews().cover.setOnClickListener(new OpenPlayerClickListener(this));
                // The view is added with the x and y computed above.
                this.activity.getWindow().getWindowManager().addView(getViews().root, getLayoutParams());
                this.attached = true;

                // A song that changed while the view was detached was ignored by onSongChanged, so
                // the current song's cover is loaded here.
                final PrivacySongInfo currentSong = MusicPlayerController.currentSong;
                if (currentSong != null) {
                    onSongChanged(currentSong);
                }
            }
            final ObjectAnimator playButtonAnimator = lazy.getValue();
            // start would restart the animator from its beginning, so an animator that has already
            // started is resumed from where it was paused.
            if (!playButtonAnimator.isStarted()) {
                lazy.getValue().start();
            } else {
                lazy.getValue().resume();
            }
            getViews().playEnd.setImageResource(pauseIcon);
            getViews().playStart.setImageResource(pauseIcon);
        } else if (this.attached) {
            lazy.getValue().pause();
            getViews().playEnd.setImageResource(playIcon);
            getViews().playStart.setImageResource(playIcon);
        }
    }
}
