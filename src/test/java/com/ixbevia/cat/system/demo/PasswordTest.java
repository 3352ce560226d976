package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ixbevia.cat.system.demo.ui.act.CalcActivity;
import com.ixbevia.cat.system.demo.ui.act.SettingPasswordActivity;
import com.ixbevia.cat.system.demo.widget.InputCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import prefs.PrefsHolder;

/** The password screen: set a password with a confirm entry, and clear it through the dialog. */
@RunWith(RobolectricTestRunner.class)
public final class PasswordTest {
    private static SettingPasswordActivity open(String stored) {
        PrefsHolder.store.putString("setting_password", stored);
        PrefsHolder.store.apply();
        SettingPasswordActivity activity = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        // The buttons ignore a click within 500 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static void type(InputCodeView view, String digits) {
        for (char c : digits.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    private static InputCodeView openInput(SettingPasswordActivity activity) {
        activity.getBinding().keypadSection.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.getBinding().keypadSection.root.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().inputSection.rootView.getVisibility());
        return activity.getBinding().inputSection.codeInput;
    }

    @Test
    public void settingTheSameCodeTwiceSavesItAndOpensTheLock() {
        SettingPasswordActivity activity = open("");
        assertTrue(Screens.texts(activity).contains(activity.getString(2131952168)));
        assertEquals(activity.getString(2131952169), activity.getBinding().keypadSection.actionButton.getText().toString());
        assertEquals(View.GONE, activity.getBinding().keypadSection.clearButton.getVisibility());
        InputCodeView input = openInput(activity);
        type(input, "1234");
        assertEquals(activity.getString(2131951948), activity.getBinding().inputSection.hint.getText().toString());
        type(input, "1234");
        assertEquals("1234", PrefsHolder.getPassword());
        assertTrue(PrefsHolder.store.getBoolean("warning_password_tip", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalcActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("action_check_password", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMismatchedConfirmSavesNothing() {
        SettingPasswordActivity activity = open("");
        InputCodeView input = openInput(activity);
        type(input, "1234");
        type(input, "4321");
        assertEquals("", PrefsHolder.getPassword());
        assertEquals("", input.getText());
        assertEquals(activity.getString(2131951947), activity.getBinding().inputSection.hint.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearingThroughTheDialogEmptiesThePassword() {
        SettingPasswordActivity activity = open("1234");
        assertEquals(activity.getString(2131952170), activity.getBinding().keypadSection.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.getBinding().keypadSection.clearButton.getVisibility());
        activity.getBinding().keypadSection.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(2131951780), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(2131951779), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrefsHolder.getPassword());
        assertEquals(activity.getString(2131952168), activity.getBinding().keypadSection.titleText.getText().toString());
        assertEquals(View.GONE, activity.getBinding().keypadSection.clearButton.getVisibility());
    }
}
