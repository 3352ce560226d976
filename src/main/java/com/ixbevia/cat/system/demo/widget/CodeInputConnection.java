/*
 * Turns text committed by the keyboard into digits of a code held by an InputCodeView, reached
 * through the listener's CallbackAdapter target. Accepted digits are appended to the view's
 * buffer, then the whole code goes to the view's InputListener and the view redraws.
 */
package com.ixbevia.cat.system.demo.widget;

import app.calculator.ui.CallbackAdapter;
import app.installed.MultiCallback;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

import java.util.regex.Pattern;

public final class CodeInputConnection extends BaseInputConnection {
    public CodeInputListener listener;

    public CodeInputConnection(View targetView, boolean fallbackMode) {
        super(targetView, fallbackMode);
    }

    @Override
    public final boolean commitText(CharSequence text, int newCursorPosition) {
        if (listener != null) {
            CallbackAdapter adapter = (CallbackAdapter) listener;
            InputCodeView view = (InputCodeView) adapter.target;
            // accepts a single digit or a whole four-digit code while it still fits in four digits
            if ((Pattern.matches("[0-9]", text) || Pattern.matches("[0-9][0-9][0-9][0-9]", text))
                    && view.code.length() + text.length() <= 4) {
                // With code "12", a typed "5" makes "125". A pasted "1234" is kept only while the
                // buffer is empty, since 1 + 4 > 4.
                view.code.append(text);
                InputCodeView.InputListener codeListener = view.codeInputListener;
                if (codeListener != null) {
                    codeListener.handlePasswordInput(view.code.toString());
                }
                view.invalidate();
            }
        }
        // Returning true with nothing appended drops rejected text rather than passing it to the
        // base class.
        return true;
    }

    public interface CodeInputListener {}
}
