package com.ixbevia.cat.system.demo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.calculator.ui.CallbackAdapter;

/**
 * A 4-digit code field: four boxes showing a dot for each digit typed. Digits come from the input
 * method through CodeInputConnection; each change is reported to the listener.
 */
public final class InputCodeView extends View {
    public static final int CODE_LENGTH = 4;

    public final StringBuilder code = new StringBuilder();
    public InputListener codeInputListener;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public InputCodeView(Context context) {
        this(context, null);
    }

    public InputCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(1.5f * density);
        boxPaint.setColor(Color.GRAY);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setTextChangeListener(InputListener listener) {
        codeInputListener = listener;
    }

    /** Replaces the code (e.g. "" to clear it) without notifying the listener. */
    public void setText(String text) {
        code.setLength(0);
        if (text != null) {
            code.append(text, 0, Math.min(text.length(), CODE_LENGTH));
        }
        invalidate();
    }

    public String getText() {
        return code.toString();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        CodeInputConnection connection = new CodeInputConnection(this, false);
        connection.listener = new CallbackAdapter(4, (Object) this);
        return connection;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return true;
    }

    // Digits from a hardware keypad, and delete, which the connection does not see.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
                notifyChanged();
            }
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (code.length() < CODE_LENGTH) {
                code.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                notifyChanged();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void notifyChanged() {
        if (codeInputListener != null) {
            codeInputListener.handlePasswordInput(code.toString());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getHeight() - boxPaint.getStrokeWidth(), (getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH);
        float left = (getWidth() - size * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2f;
        float top = (getHeight() - size) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            canvas.drawRoundRect(box, size / 8f, size / 8f, boxPaint);
            if (i < code.length()) {
                canvas.drawCircle(box.centerX(), box.centerY(), size / 8f, dotPaint);
            }
        }
    }

    /** Told the whole code each time it changes. */
    public interface InputListener {
        void handlePasswordInput(String code);
    }
}
