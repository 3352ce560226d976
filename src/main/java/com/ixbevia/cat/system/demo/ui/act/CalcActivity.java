package com.ixbevia.cat.system.demo.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.installed.WarningTipOrMusicClickListener;

import base.BaseActivity;

import com.ixbevia.cat.system.demo.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHolder;

/**
 * A working calculator that is also the app lock. With action_check_password, typing the stored
 * 4-digit password and pressing "=" unlocks: the main screen opens when action_go_to_main_act is
 * set, and the lock closes either way. Any other input is just calculated.
 */
public final class CalcActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    private static final String[] KEYS = {
            "C", "\u232b", "%", "\u00f7",
            "7", "8", "9", "\u00d7",
            "4", "5", "6", "-",
            "1", "2", "3", "+",
            "00", "0", ".", "="};

    private final StringBuilder expression = new StringBuilder();
    private boolean checkPassword;
    private boolean goToMain;
    private TextView expressionView;
    private TextView resultView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        checkPassword = intent.getBooleanExtra("action_check_password", false);
        goToMain = intent.getBooleanExtra("action_go_to_main_act", false);
        setContentView(buildContent());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Shown once after a new password is set, until the user closes it.
        if (checkPassword && PrefsHolder.store.getBoolean("warning_password_tip", false)) {
            final TextView tip = new TextView(this);
            tip.setText(R.string.calc_password_tip);
            tip.setPadding(dp(16), dp(12), dp(16), dp(12));
            tip.setBackgroundColor(Color.rgb(0xff, 0xf3, 0xcd));
            tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new WarningTipOrMusicClickListener(0).onClick(view);
                    tip.setVisibility(View.GONE);
                }
            });
            root.addView(tip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        expressionView = new TextView(this);
        expressionView.setGravity(Gravity.END | Gravity.BOTTOM);
        expressionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        expressionView.setPadding(dp(16), dp(16), dp(16), dp(4));
        root.addView(expressionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        resultView = new TextView(this);
        resultView.setGravity(Gravity.END);
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        resultView.setTextColor(Color.GRAY);
        resultView.setPadding(dp(16), 0, dp(16), dp(16));
        root.addView(resultView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayout keypad = new GridLayout(this);
        keypad.setColumnCount(4);
        for (final String key : KEYS) {
            Button button = new Button(this);
            button.setText(key);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onKey(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = dp(72);
            keypad.addView(button, params);
        }
        root.addView(keypad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void onKey(String key) {
        switch (key) {
            case "C":
                expression.setLength(0);
                break;
            case "\u232b":
                if (expression.length() > 0) {
                    expression.deleteCharAt(expression.length() - 1);
                }
                break;
            case "=":
                onEquals();
                return;
            default:
                expression.append(key);
                break;
        }
        expressionView.setText(expression);
        String preview = evaluate(expression.toString());
        resultView.setText(preview == null ? "" : preview);
    }

    private void onEquals() {
        String typed = expression.toString();
        if (checkPassword) {
            String password = PrefsHolder.getPassword();
            if (password.length() > 0 && password.equals(typed)) {
                unlock();
                return;
            }
        }
        String result = evaluate(typed);
        if (result != null) {
            expression.setLength(0);
            expression.append(result);
            expressionView.setText(expression);
            resultView.setText("");
        } else if (typed.length() > 0) {
            resultView.setText(R.string.calc_error);
        }
    }

    private void unlock() {
        if (goToMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Evaluates digits with + - × ÷ and a trailing % (per cent of the number before it),
     * × and ÷ before + and -. Returns null for an incomplete or invalid expression.
     */
    static String evaluate(String text) {
        if (text.isEmpty()) {
            return null;
        }
        List<BigDecimal> numbers = new ArrayList<>();
        List<Character> operators = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            int start = i;
            if (start == 0 && text.charAt(0) == '-') {
                i++; // a negative result calculated on
            }
            while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                i++;
            }
            if (start == i) {
                return null;
            }
            BigDecimal number;
            try {
                number = new BigDecimal(text.substring(start, i));
            } catch (NumberFormatException e) {
                return null;
            }
            while (i < text.length() && text.charAt(i) == '%') {
                number = number.divide(BigDecimal.valueOf(100));
                i++;
            }
            numbers.add(number);
            if (i < text.length()) {
                if ("+-\u00d7\u00f7".indexOf(text.charAt(i)) < 0) {
                    return null;
                }
                operators.add(text.charAt(i));
                i++;
                if (i == text.length()) {
                    return null;
                }
            }
        }
        // First pass: × and ÷.
        List<BigDecimal> terms = new ArrayList<>();
        List<Character> signs = new ArrayList<>();
        BigDecimal current = numbers.get(0);
        for (int k = 0; k < operators.size(); k++) {
            char op = operators.get(k);
            BigDecimal next = numbers.get(k + 1);
            if (op == '\u00d7') {
                current = current.multiply(next);
            } else if (op == '\u00f7') {
                if (next.signum() == 0) {
                    return null;
                }
                current = current.divide(next, MathContext.DECIMAL64);
            } else {
                terms.add(current);
                signs.add(op);
                current = next;
            }
        }
        terms.add(current);
        BigDecimal total = terms.get(0);
        for (int k = 0; k < signs.size(); k++) {
            total = signs.get(k) == '+' ? total.add(terms.get(k + 1)) : total.subtract(terms.get(k + 1));
        }
        BigDecimal rounded = total.round(MathContext.DECIMAL64).stripTrailingZeros();
        return rounded.scale() < 0 ? rounded.setScale(0).toPlainString() : rounded.toPlainString();
    }
}
