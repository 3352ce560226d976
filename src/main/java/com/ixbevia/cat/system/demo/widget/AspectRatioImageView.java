/*
 * Image view whose height follows its width. After the normal measure pass it keeps the measured
 * width and sets the height to width × heightRatio / widthRatio. The XML constructors read both
 * ratios from styled attributes, and every constructor starts them at 1, which gives a square.
 */
package com.ixbevia.cat.system.demo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixbevia.cat.system.demo.R;

public final class AspectRatioImageView extends AppCompatImageView {
    public float heightRatio;
    public float widthRatio;

    public AspectRatioImageView(Context context) {
        super(context);
        this.widthRatio = 1.0f;
        this.heightRatio = 1.0f;
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.widthRatio = 1.0f;
        this.heightRatio = 1.0f;
        // Styleable index 1 feeds widthRatio and index 0 feeds heightRatio; an attribute left
        // unset keeps 1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        this.widthRatio = a.getFloat(1, 1.0f);
        this.heightRatio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.widthRatio = 1.0f;
        this.heightRatio = 1.0f;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        this.widthRatio = a.getFloat(1, 1.0f);
        this.heightRatio = a.getFloat(0, 1.0f);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored. For example, width 300 with widthRatio 4 and heightRatio 3
        // gives (300 × 3) / 4 = 225, truncated to int.
        setMeasuredDimension(getMeasuredWidth(), (int) ((((float) getMeasuredWidth()) * this.heightRatio) / this.widthRatio));
    }
}
