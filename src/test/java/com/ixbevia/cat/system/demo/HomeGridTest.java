package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppInstallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.core.AccountManagerHolder;
import java.time.Duration;

/** The home page's apps: an app picked from the phone is installed into the virtual space and shows in the grid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class HomeGridTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void phoneHas(String packageName, String label, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Work runs on background threads and lands on the main thread: waits up to 10 s for what it should do. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** From home's add-app button: the picked app is installed into the virtual space and shows in home's grid. */
    @Test
    public void aPickedAppIsInstalledAndShowsInTheGrid() throws Exception {
        shadowOf(app).grantPermissions("com.android.permission.GET_INSTALLED_APPS");
        phoneHas("com.example.notes", "Notes", Apks.build("com.example.notes", "Notes"));
        phoneHas("com.example.bank", "Bank", Apks.build("com.example.bank", "Bank"));
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getBinding().actionButton.performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;

        PhoneInstalledListActivity picker = Robolectric.buildActivity(PhoneInstalledListActivity.class, open).setup().get();
        until(() -> picker.getAdapter().items.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((android.view.View) Screens.find(picker, "Notes").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // The picked app goes to the install screen, which shows it while the virtual package manager installs it.
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppInstallActivity.class.getName(), install.getComponent().getClassName());
        AppInstallActivity installer = Robolectric.buildActivity(AppInstallActivity.class, install).setup().get();
        assertTrue(Screens.texts(installer).contains("Notes"));
        until(installer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(installer).getResultCode());
        assertTrue(AccountManagerHolder.packageQueryClient.isPackageEnabled(0, "com.example.notes"));

        shadowOf(main).receiveResult(install, shadowOf(installer).getResultCode(), shadowOf(installer).getResultIntent());
        until(() -> Screens.texts(main).contains("Notes"));
        Screens.png(main, "home-grid");
    }
}
