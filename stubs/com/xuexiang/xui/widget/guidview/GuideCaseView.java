// Stand-in for XUI's guide view (com.xuexiang.xui.widget.guidview.GuideCaseView), not served from a registry.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-screen overlay over the activity that dims everything but a hole around the focus view,
 * with a title or a custom layout. A tap closes it; a guide with a show-once id is shown only the
 * first time (later it is skipped and its listener told so).
 */
public class GuideCaseView extends FrameLayout {
    private static final String PREFS = "GuideCaseView";

    private final Activity activity;
    private final Builder builder;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    /** Run once this guide is gone; a queue uses it to show the next one. */
    Runnable afterHide;

    GuideCaseView(Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.builder = builder;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(Color.argb(0xB0, 0, 0, 0));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (builder.customLayout != 0) {
            View custom = LayoutInflater.from(activity).inflate(builder.customLayout, this, false);
            addView(custom);
            if (builder.inflateListener != null) {
                builder.inflateListener.onViewInflated(custom);
            }
        } else if (builder.title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(builder.title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(16f);
            addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setOnClickListener(v -> {
            if (builder.focusClickListener != null && hole.contains(lastX, lastY)) {
                builder.focusClickListener.onClick(builder.focusView);
            }
            hide();
        });
    }

    private float lastX;
    private float lastY;

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.dispatchTouchEvent(event);
    }

    /** Whether a guide with this id was shown before. */
    public static boolean isShowOnce(Context context, String id) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(id, false);
    }

    public void show() {
        String id = builder.showOnceId;
        if (id != null) {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(id, false)) {
                if (builder.dismissListener != null) {
                    builder.dismissListener.onSkipped(id);
                }
                runAfterHide();
                return;
            }
            prefs.edit().putBoolean(id, true).apply();
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (builder.dismissListener != null) {
            builder.dismissListener.onDismiss(builder.showOnceId);
        }
        runAfterHide();
    }

    private void runAfterHide() {
        Runnable next = afterHide;
        afterHide = null;
        if (next != null) {
            next.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        View focus = builder.focusView;
        if (focus == null) {
            return;
        }
        int[] focusAt = new int[2];
        int[] selfAt = new int[2];
        focus.getLocationInWindow(focusAt);
        getLocationInWindow(selfAt);
        float left = focusAt[0] - selfAt[0];
        float top = focusAt[1] - selfAt[1];
        hole.set(left, top, left + focus.getWidth(), top + focus.getHeight());
        if (builder.shape == FocusShape.CIRCLE) {
            float radius = Math.max(hole.width(), hole.height()) / 2f;
            canvas.drawCircle(hole.centerX(), hole.centerY(), radius, clearPaint);
        } else {
            canvas.drawRoundRect(hole, builder.roundRectRadius, builder.roundRectRadius, clearPaint);
        }
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private String showOnceId;
        private String title;
        private int customLayout;
        private OnViewInflateListener inflateListener;
        private int roundRectRadius;
        private FocusShape shape = FocusShape.CIRCLE;
        private DismissListener dismissListener;
        private View.OnClickListener focusClickListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        public Builder showOnce(String id) {
            this.showOnceId = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            this.customLayout = layoutResource;
            this.inflateListener = listener;
            return this;
        }

        public Builder roundRectRadius(int radius) {
            this.roundRectRadius = radius;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /** Told when the user taps the highlighted view (the guide closes as well). */
        public Builder setFocusClickListener(View.OnClickListener listener) {
            this.focusClickListener = listener;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}
