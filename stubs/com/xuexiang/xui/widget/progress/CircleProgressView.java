// Stand-in for the XUI circular progress view (com.xuexiang.xui.widget.progress.CircleProgressView): the library is not served.
package com.xuexiang.xui.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A ring that fills from the start to the end progress when animated, optionally drawn as
 * graduation ticks, and reports each step to its listener.
 */
public class CircleProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float startProgress = 0f;
    private float endProgress = 100f;
    private float progress;
    private int duration = 1200;
    private boolean graduatedEnabled;
    private ObjectAnimator animator;
    private CircleProgressUpdateListener updateListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x29, 0x9e, 0xe3));
    }

    public void setGraduatedEnabled(boolean enabled) {
        graduatedEnabled = enabled;
        invalidate();
    }

    public void setStartProgress(float startProgress) {
        this.startProgress = startProgress;
    }

    public void setEndProgress(float endProgress) {
        this.endProgress = endProgress;
    }

    public void setProgressDuration(int duration) {
        this.duration = duration;
    }

    public float getProgress() {
        return progress;
    }

    /** The animator's property setter; also usable directly. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressViewUpdateListener(CircleProgressUpdateListener listener) {
        updateListener = listener;
    }

    /** Animates the progress from the start value to the end value over the duration. */
    public void startProgressAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(this, "progress", startProgress, endProgress);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    updateListener.onCircleProgressUpdate(CircleProgressView.this, (Float) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (updateListener != null) {
                    updateListener.onCircleProgressStart(CircleProgressView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (updateListener != null) {
                    updateListener.onCircleProgressFinished(CircleProgressView.this);
                }
            }
        });
        animator.start();
    }

    public void stopProgressAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2f + inset, (getHeight() - size) / 2f + inset,
                (getWidth() + size) / 2f - inset, (getHeight() + size) / 2f - inset);
        float range = endProgress - startProgress;
        float sweep = range == 0 ? 0 : 360f * (progress - startProgress) / range;
        if (graduatedEnabled) {
            // 60 ticks round the ring; those within the sweep are drawn in the progress colour.
            float cx = oval.centerX();
            float cy = oval.centerY();
            float outer = oval.width() / 2f;
            float inner = outer - 3 * inset;
            for (int i = 0; i < 60; i++) {
                float angle = i * 6f;
                double rad = Math.toRadians(angle - 90);
                Paint paint = angle < sweep ? progressPaint : trackPaint;
                canvas.drawLine(cx + (float) Math.cos(rad) * inner, cy + (float) Math.sin(rad) * inner,
                        cx + (float) Math.cos(rad) * outer, cy + (float) Math.sin(rad) * outer, paint);
            }
        } else {
            canvas.drawArc(oval, 0, 360, false, trackPaint);
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopProgressAnimation();
        super.onDetachedFromWindow();
    }

    /** Told when the animation starts, at each step, and when it ends. */
    public interface CircleProgressUpdateListener {
        void onCircleProgressStart(View view);

        void onCircleProgressUpdate(View view, float progress);

        void onCircleProgressFinished(View view);
    }
}
