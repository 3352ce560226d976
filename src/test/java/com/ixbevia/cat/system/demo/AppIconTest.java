package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixbevia.cat.system.demo.ui.act.ChangeAppIconActivity;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Changing the launcher icon: the chosen launcher entry becomes the only enabled one, and the choice is kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class AppIconTest {
    @Test
    public void theChosenIconBecomesTheLauncherEntry() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        assertEquals("Demo", launcherLabel(pm));

        // From the tools page's change-icon card.
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tabLayout.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((android.view.View) Screens.find(main, "Change app icon").getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ChangeAppIconActivity screen = Robolectric.buildActivity(ChangeAppIconActivity.class, open).setup().get();

        Screens.find(screen, "Choose app icon").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("TagSelectionDialog")).getDialog();
        android.view.View sheetView = sheet.getWindow().getDecorView();
        // The icons are listed with their labels; the current one is marked.
        ((android.view.View) Screens.find(sheetView, "Other").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.find(sheetView, "Save").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!sheet.isShowing());

        String pkg = context.getPackageName();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".icon.calculator")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".icon.china")));
        // The next start goes through the new entry, under its name, to the same splash.
        assertEquals("Calculator", launcherLabel(pm));
        Intent next = pm.getLaunchIntentForPackage(pkg);
        assertEquals(SplashActivity.class, Screens.screenOf(context, next));
        // The chooser opens on the kept choice.
        ChangeAppIconActivity again = Robolectric.buildActivity(ChangeAppIconActivity.class).setup().get();
        assertEquals("calculator", again.getSelectedTag());
    }

    private static String launcherLabel(PackageManager pm) throws Exception {
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return pm.getActivityInfo(launch.getComponent(), 0).loadLabel(pm).toString();
    }
}
