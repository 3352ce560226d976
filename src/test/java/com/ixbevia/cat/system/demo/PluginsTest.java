package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.SplashActivity;
import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppInstallActivity;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.core.AccountManagerHolder;
import app.file.db.PrivacyFileInfo;
import app.file.list.FilePickerIntents;
import app.installed2.PluginFragment;
import app.plugin.PluginInfoCache;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.AppsViewModel;
import app.viewmodel.InstallAppAction;
import app.viewmodel.LoadAppInfoAction;

/** The plugin page: an APK picked from the vault is inspected, a module is installed, listed, enabled, saved, launched and uninstalled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class PluginsTest {
    private static final String MODULE = "<meta-data android:name=\"xposedmodule\" android:value=\"true\"/>";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Nothing in the program adds the plugin page (XPluginFragment) to a screen: it is added to the main screen
     * by its tag, as the main screen holds its other pages.
     */
    private static PluginFragment openPluginPage(MainActivity main) {
        PluginFragment page = new PluginFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, page.getFragmentTag()).commitNow();
        return page;
    }

    private static MainActivity startMain() {
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The vault's picker returns the APK the user picked (the picker itself is the vault's screen). */
    private static void pick(MainActivity main, File apk) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.find(main, "Install app").performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FileSelectActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("type_app", open.getStringExtra("type_arg_file_type"));
        FilePickerIntents.items.add(new PrivacyFileInfo(apk.getName(), apk.getPath(), apk.getPath(), "type_app", 0L, apk.length()));
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, null);
    }

    private static SwitchCompat rowSwitch(View row) {
        return (SwitchCompat) ((android.view.ViewGroup) row).getChildAt(2);
    }

    /** A new process: the plugin cache is not loaded yet (as after PluginInfoCache's static initializer). */
    private static void newProcess() throws Exception {
        Object lazy = PluginInfoCache.pluginCache;
        Field initializer = lazy.getClass().getDeclaredField("initializer");
        initializer.setAccessible(true);
        initializer.set(lazy, new hiddenapi.reflect.ServiceRefSupplier(11));
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
    }

    /**
     * From the empty plugin page: an app APK is refused, a module APK goes to the install screen and, installed,
     * shows in the list; enabling it saves the list, and the next start reads it back.
     */
    @Test
    public void aPickedModuleIsInstalledListedEnabledAndKeptOverARestart() throws Exception {
        File notes = Apks.build("com.example.notes", "Notes");
        File hook = Apks.build("com.example.hook", "Hook", MODULE);
        MainActivity main = startMain();
        PluginFragment page = openPluginPage(main);
        Screens.until(() -> Screens.texts(main).contains("No plugins yet"));

        // An app that is not a module: only a toast.
        pick(main, notes);
        Screens.until(() -> "This APK is not an Xposed module".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // The module goes to the install screen, which installs the APK file into the virtual space.
        pick(main, hook);
        Screens.until(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppInstallActivity.class.getName(), install.getComponent().getClassName());
        AppInfo picked = install.getParcelableExtra("key_launcher_application_info");
        assertEquals("Hook", picked.appName);
        assertEquals("com.example.hook", picked.packageName);
        assertEquals(hook.getPath(), picked.appFilePath);
        AppInstallActivity installer = Robolectric.buildActivity(AppInstallActivity.class, install).setup().get();
        Screens.until(installer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(installer).getResultCode());
        shadowOf(main).receiveResult(install, Activity.RESULT_OK, shadowOf(installer).getResultIntent());
        Screens.until(() -> Screens.texts(main).containsAll(java.util.List.of("Hook", "com.example.hook")));
        View row = (View) Screens.find(main, "Hook").getParent().getParent();
        Screens.until(() -> ((ImageView) ((android.view.ViewGroup) row).getChildAt(0)).getDrawable() != null);
        assertFalse(rowSwitch(row).isChecked());

        // Enabling it saves the list as JSON in MMKV.
        rowSwitch(row).performClick();
        Screens.until(() -> String.valueOf(PluginInfoCache.kvStore.getString("x_plugins_info_list", null))
                .matches(".*\"package_name\":\"com.example.hook\".*\"enable\":true.*"));
        Screens.png(main, "plugins");

        // The next start: the splash preloads the saved list, and the page shows the module enabled.
        newProcess();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.until(() -> PluginInfoCache.pluginCache.isInitialized());
        AppInfo saved = (AppInfo) ((Map) PluginInfoCache.pluginCache.getValue()).get("com.example.hook");
        assertTrue(saved.enable);
        MainActivity restarted = startMain();
        openPluginPage(restarted);
        Screens.until(() -> Screens.texts(restarted).contains("Hook"));
        assertTrue(rowSwitch((View) Screens.find(restarted, "Hook").getParent().getParent()).isChecked());
    }

    /** A tap on a plugin opens it through the launch screen; its menu uninstalls it from the virtual space and the list. */
    @Test
    public void aPluginLaunchesAndUninstalls() throws Exception {
        AppInfo tweak = new AppInfo("Tweak", "com.example.tweak", Apks.build("com.example.tweak", "Tweak", MODULE).getPath(), null, false, 56);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new InstallAppAction(tweak, 8, false, app, new AppLauncherViewModel(), null));
        MainActivity main = startMain();
        openPluginPage(main);
        Screens.until(() -> Screens.texts(main).contains("Tweak"));
        View row = (View) Screens.find(main, "Tweak").getParent().getParent();
        rowSwitch(row).performClick();
        Screens.until(() -> String.valueOf(PluginInfoCache.kvStore.getString("x_plugins_info_list", null)).contains("com.example.tweak"));

        row.performClick();
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(AppLauncherActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("com.example.tweak", ((AppInfo) launch.getParcelableExtra("key_launcher_application_info")).packageName);

        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Uninstall").performClick();
        Screens.until(() -> Screens.texts(main).contains("No plugins yet"));
        assertFalse(AccountManagerHolder.packageQueryClient.isPackageEnabled(0, "com.example.tweak"));
        Screens.until(() -> !PluginInfoCache.kvStore.getString("x_plugins_info_list", "").contains("com.example.tweak"));
        assertFalse(((Map) PluginInfoCache.pluginCache.getValue()).containsKey("com.example.tweak"));
    }

    /** The apps home reads an APK as an app only when its meta-data does not mark it as a module. */
    @Test
    public void theAppsHomeTellsAppsFromModules() throws Exception {
        AppsViewModel apps = new AppsViewModel();
        File module = Apks.build("com.example.hook", "Hook", MODULE);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new LoadAppInfoAction(app, module.getPath(), apps, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(apps.appInfo.getValue());

        File notes = Apks.build("com.example.notes", "Notes");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new LoadAppInfoAction(app, notes.getPath(), apps, null));
        shadowOf(Looper.getMainLooper()).idle();
        AppInfo info = apps.appInfo.getValue();
        assertNotNull(info);
        assertEquals("Notes", info.appName);
        assertEquals("com.example.notes", info.packageName);
        assertEquals(notes.getPath(), info.appFilePath);
    }
}
