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
import app.process.ProcessManager;
import app.storage.FilePaths;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.InstallAppAction;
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
        Screens.until(() -> picker.getAdapter().items.size() == 2);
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
        Screens.until(installer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(installer).getResultCode());
        assertTrue(AccountManagerHolder.packageQueryClient.isPackageEnabled(0, "com.example.notes"));

        shadowOf(main).receiveResult(install, shadowOf(installer).getResultCode(), shadowOf(installer).getResultIntent());
        Screens.until(() -> Screens.texts(main).contains("Notes"));
        Screens.png(main, "home-grid");
    }

    /** The visible view of the latest dialog that shows this text. */
    private static android.view.View inDialog(String text) {
        return Screens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** A long press on an app of the grid opens its menu: clear data, force stop and uninstall, each after its confirm sheet. */
    @Test
    public void theAppMenuClearsForceStopsAndUninstalls() throws Exception {
        for (String[] guest : new String[][]{{"com.example.notes", "Notes"}, {"com.example.bank", "Bank"}}) {
            AppLauncherViewModel launcher = new AppLauncherViewModel();
            com.ixbevia.cat.system.demo.bean.AppInfo info = new com.ixbevia.cat.system.demo.bean.AppInfo(guest[1], guest[0],
                    Apks.build(guest[0], guest[1]).getPath(), null, false, 56);
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    new InstallAppAction(info, 8, false, app, launcher, null));
        }
        File notesData = new File(FilePaths.userDataDir(0, "com.example.notes"), "notes.db");
        assertTrue(notesData.getParentFile().mkdirs() | notesData.createNewFile());
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> Screens.texts(main).containsAll(java.util.List.of("Notes", "Bank")));
        app.installed2.AppsFragment home = (app.installed2.AppsFragment) main.getHomeFragment().getChildFragmentManager().findFragmentByTag("f0");

        // Clear data: the app's files go, the app stays.
        ((android.view.View) Screens.find(home.getView(), "Notes").getParent()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog("Clear data").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(inDialog("Clear all data of Notes in the virtual space? Its files, accounts and settings there are deleted.").isShown());
        inDialog("Clear").performClick();
        Screens.until(() -> "The data of Notes is cleared".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!notesData.exists());
        assertTrue(AccountManagerHolder.packageQueryClient.isPackageEnabled(0, "com.example.notes"));

        // Force stop: the app's processes in the virtual space are killed.
        android.content.pm.ApplicationInfo bank = AccountManagerHolder.packageQueryClient.getApplicationInfo(0, 0L, "com.example.bank");
        ProcessManager processes = ProcessManager.Companion.getInstance();
        processes.attachProcess(bank, bank.packageName, 0, bank.uid, 0, 4242, null);
        ((android.view.View) Screens.find(home.getView(), "Bank").getParent()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog("Force stop").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog("Force stop").performClick();
        Screens.until(() -> "Bank is stopped".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(4242));

        // Uninstall: the app leaves the grid and the virtual package manager.
        ((android.view.View) Screens.find(home.getView(), "Notes").getParent()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog("Uninstall").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        inDialog("Uninstall").performClick();
        Screens.until(() -> "Notes is uninstalled".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        java.util.List<String> left = new java.util.ArrayList<>();
        for (Object item : home.getAdapter().items) left.add(((com.ixbevia.cat.system.demo.bean.AppInfo) item).packageName);
        assertTrue(left.toString(), left.contains("com.example.bank") && !left.contains("com.example.notes"));
        assertTrue(!AccountManagerHolder.packageQueryClient.isPackageEnabled(0, "com.example.notes"));
    }
}
