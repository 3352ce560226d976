/*
 * Vertical letter index bar that draws a rounded strip of letters and, while touched, a wave
 * bulging from the right edge with a circle holding the current letter. dispatchTouchEvent maps
 * the touch Y to a letter index and calls animateTo. Its animator drives animationProgress towards
 * 1 on press and back to 0 on release, and onDraw scales the wave and circle by that value.
 * onMeasure sets viewHeight, itemHeight and textCenterX, which touch mapping and drawing both
 * read. Letter changes reach OnLetterChangeListener from move events and from the end of the press
 * animation.
 */
package com.ixbevia.cat.system.demo.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixbevia.cat.system.demo.R;
import res.ResourceUtil;

public class WaveSideBarView extends View {
    public int viewWidth; // 视图宽度Width
    public int viewHeight; // 视图高度Height
    public int itemHeight; // 每个条目的高度
    public int waveStep; // 单个波浪的宽度
    public int touchY; // 触摸点的Y轴坐标
    public int circleRadius; // 中间圆圈的半径
    public int strokeColor; // 描边颜色
    public int textColor; // 文字颜色
    public float letterSize; // 文字大小
    public float animationProgress; // 0-1动画完成百分比

    public final Paint bgPaint;
    public final Paint textPaint;
    public final RectF barRect;


    public float textBaselineY;
    public String[] letters;  // 文字列表
    public final int paddingTop;
    public Paint wavePaint; // 波浪画笔
    public final Path wavePath; // 波浪的path
    public final Path circlePath; // 圆的path
    /**
     * -1 means nothing is selected; onDraw then draws no highlighted letter or bubble.
     */
    public int selectedIndex; // 选中的item索引
    /**
     * Copied from selectedIndex at the start of every touch event, so a move reports a letter only
     * when the touch enters a different item.
     */
    public int previousIndex; // 上个选中的item索引
    public int index; // 当前选中的item索引
    public float circleX; // 圆的X轴坐标
    public float textCenterX; // 中心点文字的X轴坐标(用于跟圆的X轴做区分)
    public ValueAnimator animator; // 波浪动画
    public OnLetterChangeListener listener; // 选中Letter监听器

    public WaveSideBarView(Context context) {
        this(context, null, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The default list has 28 entries: two symbols followed by A to Z.
        this.letters = new String[]{"#", "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        this.selectedIndex = -1;
        this.bgPaint = new Paint();
        this.textPaint = new Paint();
        this.wavePath = new Path();
        this.circlePath = new Path();
        this.barRect = new RectF();
        this.strokeColor = Color.parseColor("#969696");
        int waveColor;
        float textSize;
        waveColor = Color.parseColor("#be69be91");
        textColor = context.getResources().getColor(android.R.color.white);
        // letterSize sizes the letters in the strip; textSize sizes the letter inside the circle,
        // drawn through textPaint.
        this.letterSize = context.getResources().getDimensionPixelSize(2131166263);
        textSize = context.getResources().getDimensionPixelSize(2131165560);
        this.paddingTop = context.getResources().getDimensionPixelSize(2131166265);
        // Styled attributes override the resource defaults. waveStep and circleRadius are set only
        // in this branch, so without attrs both stay 0.
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.WaveSideBarView);
            strokeColor = obtainStyledAttributes.getColor(5, strokeColor);
            textColor = obtainStyledAttributes.getColor(2, textColor);
            // letterSize and textSize are read as plain floats here, replacing the dimension
            // values when the attributes are set.
            this.letterSize = obtainStyledAttributes.getFloat(6, this.letterSize);
            textSize = obtainStyledAttributes.getFloat(3, textSize);
            waveColor = obtainStyledAttributes.getColor(0, waveColor);
            this.waveStep = ResourceUtil.getDimensionPixelSize(2131166253, 4, context, obtainStyledAttributes);
            this.circleRadius = ResourceUtil.getDimensionPixelSize(2131165267, 1, context, obtainStyledAttributes);
            obtainStyledAttributes.recycle();
        }
        this.wavePaint = new Paint();
        this.wavePaint.setAntiAlias(true);
        this.wavePaint.setStyle(Paint.Style.FILL);
        this.wavePaint.setColor(waveColor);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setTextSize(textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(String[] letters2) {
        this.letters = letters2;
        // onMeasure recomputes itemHeight for the new count.
        requestLayout();
        invalidate();
    }

    public String[] getLetters() {
        return this.letters;
    }

    public void setOnTouchLetterChangeListener(OnLetterChangeListener listener2) {
        this.listener = listener2;
    }

    /**
     * Reuses one animator. Cancelling it and removing old listeners first keeps a new press or
     * release from running alongside the previous animation or stacking update callbacks.
     */
    public final void animateTo(float... values) {
        if (this.animator == null) {
            this.animator = new ValueAnimator();
        }
        this.animator.cancel();
        this.animator.removeAllUpdateListeners();
        this.animator.setFloatValues(values);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public final void onAnimationUpdate( ValueAnimator animation) {
                animationProgress = (Float) animation.getAnimatedValue();
                // When progress reaches exactly 1, the last touched index is selected and
                // reported, provided it differs from previousIndex and lies within the list.
                if (animationProgress == 1.0f && previousIndex != index && index >= 0 && index < letters.length) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onLetterChanged(letters[index]);
                    }
                }
                invalidate();
            }
        });
        this.animator.start();
    }

    @Override
    public final boolean dispatchTouchEvent( MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        this.previousIndex = this.selectedIndex;
        // The index scales Y over the full view height and truncates. For example, viewHeight 1400
        // with 28 letters and y 700 gives 14, the letter M in the default list. Y at or below the
        // bottom gives an index past the end, which the range checks reject.
        this.index = (int) (y / this.viewHeight * this.letters.length);
        int action = event.getAction();
        if (action != 0) {
            if (action == 2) {
                // touchY follows the finger so the wave and circle track it.
                this.touchY = (int) y;
                if (this.previousIndex != this.index && this.index >= 0 && this.index < this.letters.length) {
                    this.selectedIndex = this.index;
                    OnLetterChangeListener onLetterChangeListener = this.listener;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(this.letters[this.index]);
                    }
                }
                invalidate();
            } else if (action == 1 || action == 3) {
                // Release animates back from the current progress, so an interrupted press shrinks
                // from wherever it had reached.
                animateTo(this.animationProgress, 0.0f);
                // Clearing the selection at once hides the highlighted letter and bubble while the
                // wave collapses.
                this.selectedIndex = -1;
            }
        } else if (x < (((float) this.viewWidth) - ((float) this.waveStep)) - ((float) this.waveStep)) {
            return false;
        } else {
            this.touchY = (int) y;
            // The press selects its letter only when this animation reaches 1, inside the update
            // listener.
            animateTo(this.animationProgress, 1.0f);
            OnLetterChangeListener onLetterChangeListener2 = this.listener;
            if (onLetterChangeListener2 != null) {
                onLetterChangeListener2.onTouchDown();
            }
        }
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height comes from the spec size rather than the measured height. itemHeight divides the
        // space below paddingTop evenly, for example (1428 - 28) / 28 = 50.
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.itemHeight = (this.viewHeight - this.paddingTop) / this.letters.length;
        // The letter column is centred 1.6 × letterSize in from the right edge.
        this.textCenterX = ((float) this.viewWidth) - (this.letterSize * 1.6f);
    }

    @Override
    public final void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        // The strip is 2 × letterSize wide around the letter column and inset letterSize / 2 at
        // top and bottom. A corner radius of letterSize rounds its ends.
        this.barRect.left = this.textCenterX - this.letterSize;
        this.barRect.right = this.textCenterX + this.letterSize;
        this.barRect.top = this.letterSize / 2.0f;
        this.barRect.bottom = ((float) this.viewHeight) - this.barRect.top;
        Paint paint = this.bgPaint;
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F9F9F9"));
        paint.setAntiAlias(true);
        float letterSize2 = this.letterSize;
        canvas.drawRoundRect(this.barRect, letterSize2, letterSize2, paint);
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.strokeColor);
        paint.setAntiAlias(true);
        float letterSize3 = this.letterSize;
        // A second pass draws the outline in strokeColor over the fill.
        canvas.drawRoundRect(this.barRect, letterSize3, letterSize3, paint);
        for (int i = 0; i < this.letters.length; i++) {
            paint.reset();
            paint.setColor(this.strokeColor);
            paint.setAntiAlias(true);
            paint.setTextSize(this.letterSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Half the absolute sum of the font's bottom and top metrics is added to each item's
            // top. Item i's baseline is that offset plus itemHeight × i plus paddingTop.
            float globalTextBaseline = Math.abs(-fontMetrics.bottom - fontMetrics.top) / 2.0f;
            float baseline = globalTextBaseline + (float) (this.itemHeight * i) + this.paddingTop;
            // The selected letter is skipped here and only its baseline kept, so it can be drawn
            // later, above the wave, in textColor.
            if (i == this.selectedIndex) {
                this.textBaselineY = baseline;
            } else {
                canvas.drawText(this.letters[i], this.textCenterX, baseline, paint);
            }
        }
        // wave bulging out of the right edge around the touch point
        this.wavePath.reset();
        // The path starts on the right edge 3 waveSteps above touchY and ends 3 waveSteps below
        // it. Every x offset is scaled by animationProgress, so at 0 the path lies flat on the
        // edge. At 1 its middle control point sits 1.8 waveSteps inside the view at touchY.
        this.wavePath.moveTo((float) this.viewWidth, (float) (this.touchY - (this.waveStep * 3)));
        int upperControlY = this.touchY - (this.waveStep * 2);
        int upperEndX = (int) (this.viewWidth - Math.cos(0.7853981633974483) * this.waveStep * this.animationProgress);
        int upperEndY = (int) (Math.sin(0.7853981633974483) * this.waveStep + upperControlY);
        this.wavePath.quadTo((float) this.viewWidth, (float) upperControlY, (float) upperEndX, (float) upperEndY);
        int peakControlX = (int) (this.viewWidth - Math.sin(1.5707963267948966) * (this.waveStep * 1.8f) * this.animationProgress);
        int lowerControlY = this.waveStep * 2 + this.touchY;
        this.wavePath.quadTo((float) peakControlX, (float) this.touchY, (float) upperEndX, (float) ((int) (lowerControlY - Math.cos(0.7853981633974483) * this.waveStep)));
        this.wavePath.quadTo((float) this.viewWidth, (float) lowerControlY, (float) this.viewWidth, (float) (lowerControlY + this.waveStep));
        this.wavePath.close();
        canvas.drawPath(this.wavePath, this.wavePaint);
        // circleX moves from one radius beyond the right edge at progress 0 to two waveSteps plus
        // one radius inside it at 1. For example, width 300, radius 60 and waveStep 40 give 360,
        // then 300 + 60 - 200 = 160.
        this.circleX = ((float) this.viewWidth) + ((float) this.circleRadius) - ((((float) (this.circleRadius * 2)) + (((float) this.waveStep) * 2.0f)) * this.animationProgress);
        this.circlePath.reset();
        this.circlePath.addCircle(this.circleX, (float) this.touchY, (float) this.circleRadius, Path.Direction.CW);
        // Subtracting the wave leaves the circle no area shared with it, so wavePaint is not
        // applied twice where they overlap.
        this.circlePath.op(this.wavePath, Path.Op.DIFFERENCE);
        this.circlePath.close();
        canvas.drawPath(this.circlePath, this.wavePaint);
        if (this.selectedIndex != -1) {
            paint.reset();
            paint.setColor(this.textColor);
            paint.setTextSize(this.letterSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(this.letters[this.selectedIndex], this.textCenterX, this.textBaselineY, paint);
            // The letter inside the circle appears only near the end of the press animation,
            // centred vertically on touchY with textPaint.
            if (this.animationProgress >= 0.9f) {
                String str = this.letters[this.selectedIndex];
                Paint paint2 = this.textPaint;
                Paint.FontMetrics fontMetrics2 = paint2.getFontMetrics();
                float globalTextBaseline2 = Math.abs(-fontMetrics2.bottom - fontMetrics2.top);
                canvas.drawText(str, this.circleX, (globalTextBaseline2 / 2.0f) + ((float) this.touchY), paint2);
            }
        }
    }

    /**
     * onTouchDown is called for an accepted press before that press selects any letter.
     * onLetterChanged receives the entry from the current letters list.
     */
    public interface OnLetterChangeListener {
        void onLetterChanged( String str);

        void onTouchDown();
    }
}
