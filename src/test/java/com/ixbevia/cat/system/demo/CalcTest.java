package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixbevia.cat.system.demo.ui.act.CalcActivity;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsHolder;

/** The calculator, and the lock it stands in front of. */
@RunWith(RobolectricTestRunner.class)
public final class CalcTest {
    private static CalcActivity open(boolean checkPassword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalcActivity.class);
        intent.putExtra("action_check_password", checkPassword);
        intent.putExtra("action_go_to_main_act", checkPassword);
        return Robolectric.buildActivity(CalcActivity.class, intent).setup().get();
    }

    private static Button key(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(CalcActivity calc, String... keys) {
        for (String label : keys) key(calc.getWindow().getDecorView(), label).performClick();
    }

    @Test
    public void calculatesWithPrecedenceAndClears() {
        CalcActivity calc = open(false);
        type(calc, "1", "2", "+", "7", "\u00d7", "3", "=");
        assertTrue(Screens.texts(calc).contains("33"));
        type(calc, "\u00f7", "0", "=");
        assertTrue(Screens.texts(calc).contains("Error"));
        type(calc, "C", "5", "0", "%", "=");
        assertTrue(Screens.texts(calc).contains("0.5"));
    }

    @Test
    public void calculatesOnANegativeResultAndRejectsADigitAfterPercent() {
        CalcActivity calc = open(false);
        type(calc, "3", "-", "5", "=");
        assertTrue(Screens.texts(calc).contains("-2"));
        type(calc, "+", "1", "=");
        assertTrue(Screens.texts(calc).contains("-1"));
        type(calc, "C", "5", "0", "%", "3", "5", "=");
        assertTrue(Screens.texts(calc).contains("Error"));
    }

    @Test
    public void theRightPasswordUnlocksAndAWrongOneStays() {
        PrefsHolder.store.putString("setting_password", "1234");
        CalcActivity calc = open(true);
        type(calc, "4", "3", "2", "1", "=");
        assertFalse(calc.isFinishing());
        assertNull(shadowOf(calc).getNextStartedActivity());
        type(calc, "C", "1", "2", "3", "4", "=");
        assertTrue(calc.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheCheckThePasswordIsJustANumber() {
        PrefsHolder.store.putString("setting_password", "1234");
        CalcActivity calc = open(false);
        type(calc, "1", "2", "3", "4", "=");
        assertFalse(calc.isFinishing());
        assertTrue(Screens.texts(calc).contains("1234"));
    }
}
