package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.vsystem.api.pm.InstallResult;
import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountManagerHolder;
import vsystem.pm.aidl.PackageManagerApi;
import app.process.ProcessManager;
import app.storage.FilePaths;
import app.systemservice.PackageQueryClient;
import app.systemservice.SettingsProviderClient;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.BasicModeViewModel;
import app.viewmodel.ClearApkAction;
import app.viewmodel.ForceStopAppAction;
import app.viewmodel.InstallAppAction;
import app.viewmodel.LoadInstalledPackagesAction;
import app.viewmodel.UninstallApkAction;
import settings.provider.SettingsProviderService;

/**
 * The virtual package manager, reached as the app reaches it: its view-model actions and
 * PackageQueryClient ask the registry (RemoteServerProvider, created with the application from the
 * manifest) for "package_manager" and install, list, query, clear, stop and uninstall a small APK
 * that the test builds with aapt and signs.
 */
@RunWith(RobolectricTestRunner.class)
public final class VirtualPackagesTest {
    private static final String PKG = "com.example.tiny";
    private static File apk;

    private final PackageQueryClient client = AccountManagerHolder.packageQueryClient;
    private final BasicModeViewModel basicMode = new BasicModeViewModel();

    /** A guest app with a label, a launcher activity and a second activity, signed (v2). */
    private static synchronized File tinyApk() throws Exception {
        if (apk != null) {
            return apk;
        }
        apk = Apks.build(PKG, "Tiny Notes");
        return apk;
    }

    /** Runs an action of the app's view models as launchOnUI does, then delivers what it posted. */
    private static <T> T act(kotlin.jvm.functions.Function2 action, LiveData<T> posted) throws InterruptedException {
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, action);
        shadowOf(Looper.getMainLooper()).idle();
        return posted.getValue();
    }

    /** Installs as the app's install screen does for an APK file (install flags 8, user 0). */
    private static InstallResult install(String path) throws InterruptedException {
        AppLauncherViewModel launcher = new AppLauncherViewModel();
        AppInfo info = new AppInfo("Tiny Notes", PKG, path, null, false, 56);
        return act(new InstallAppAction(info, 8, false, RuntimeEnvironment.getApplication(), launcher, null), launcher.installResult);
    }

    private List<AppInfo> listed() throws InterruptedException {
        return act(new LoadInstalledPackagesAction(basicMode, null), basicMode.appList);
    }

    private static AppInfo tiny() {
        return new AppInfo("Tiny Notes", PKG, null, null, false, 56);
    }

    @After
    public void uninstallLeftovers() throws Exception {
        client.getPackageManagerService().uninstallPackage(0, PKG);
    }

    @Test
    public void installedApkIsListedWithItsLabelAndActivities() throws Exception {
        InstallResult result = install(tinyApk().getPath());
        assertTrue(result.message, result.success);

        List<AppInfo> apps = listed();
        assertEquals(1, apps.size());
        assertEquals("Tiny Notes", apps.get(0).appName);
        assertEquals(PKG, apps.get(0).packageName);
        // The APK was copied into the virtual system's own app folder.
        File copied = new File(apps.get(0).appFilePath);
        assertEquals(new File(FilePaths.baseDir(), "data/app/" + PKG), copied.getParentFile());
        assertTrue(copied.isFile());

        PackageInfo info = client.getPackageManagerService().getPackageInfo(0, PackageManager.GET_ACTIVITIES, PKG);
        assertEquals("1.3", info.versionName);
        List<String> activities = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            activities.add(activity.name);
        }
        assertTrue(activities.toString(), activities.contains(PKG + ".MainActivity"));
        assertTrue(activities.toString(), activities.contains(PKG + ".EditActivity"));
    }

    @Test
    public void launcherActivityResolves() throws Exception {
        install(tinyApk().getPath());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo found = client.getPackageManagerService().resolveActivity(0, 0L, home, null);
        assertEquals(PKG + ".MainActivity", found.activityInfo.name);

        Intent launch = client.getPackageManagerService().getLaunchIntent(0, PKG);
        assertEquals(new ComponentName(PKG, PKG + ".MainActivity"), launch.getComponent());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags());
    }

    @Test
    public void clearingDataEmptiesTheAppsFoldersAndKeepsItInstalled() throws Exception {
        install(tinyApk().getPath());
        File notes = new File(FilePaths.userDataDir(0, PKG), "notes.db");
        assertTrue(notes.createNewFile());

        assertEquals(PKG, act(new ClearApkAction(tiny(), basicMode, null), basicMode.apkCleared).packageName);
        assertFalse(notes.exists());
        assertEquals(1, listed().size());
        assertTrue(client.isPackageEnabled(0, PKG));
    }

    @Test
    public void forceStopKillsOnlyThatAppsProcesses() throws Exception {
        install(tinyApk().getPath());
        ApplicationInfo tinyApp = client.getApplicationInfo(0, 0L, PKG);
        ApplicationInfo other = new ApplicationInfo();
        other.packageName = "com.example.other";
        // Guest processes as they attach to the server (their own side is not in this part).
        ProcessManager processes = ProcessManager.Companion.getInstance();
        processes.attachProcess(tinyApp, PKG, 0, tinyApp.uid, 0, 4242, null);
        processes.attachProcess(other, other.packageName, 0, 10099, 0, 4343, null);

        act(new ForceStopAppAction(tiny(), basicMode, null), basicMode.forceStopped);
        assertTrue(ShadowProcess.wasKilled(4242));
        assertTrue(processes.getProcessesForPackage(0, PKG).isEmpty());
        assertFalse(ShadowProcess.wasKilled(4343));
        assertEquals(1, processes.getProcessesForPackage(0, other.packageName).size());
        processes.removeProcess(processes.getProcessesForPackage(0, other.packageName).get(0));
    }

    @Test
    public void uninstallRemovesTheAppAndItsFiles() throws Exception {
        install(tinyApk().getPath());
        File data = FilePaths.userDataDir(0, PKG);

        act(new UninstallApkAction(tiny(), basicMode, null), basicMode.uninstalledApk);
        assertTrue(listed().isEmpty());
        assertFalse(data.exists());
        assertFalse(new File(FilePaths.baseDir(), "data/app/" + PKG).exists());
        assertNull(client.getPackageManagerService().getLaunchIntent(0, PKG));
        assertFalse(client.isPackageEnabled(0, PKG));
    }

    @Test
    public void uninstallKeepsTheUsersSettings() throws Exception {
        install(tinyApk().getPath());
        SettingsProviderClient settings = new SettingsProviderClient();
        settings.getService().putSetting("screen_brightness", 0, 0, "80");

        act(new UninstallApkAction(tiny(), basicMode, null), basicMode.uninstalledApk);
        // The settings of the user's other apps stay saved: a new service reads them back.
        assertEquals("80", new SettingsProviderService().getSetting("screen_brightness", 0, 0));
    }

    @Test
    public void restartRestoresTheInstalledState() throws Exception {
        install(tinyApk().getPath());
        int uid = client.getPackageManagerService().getPackageUid(0, PKG);

        // A new service instance and state manager read what the first one saved.
        PackageManagerService restarted = new PackageManagerService();
        restarted.packageRegistry.loadPackages();
        assertTrue(VPackageStateManager.create().isInstalled(0, PKG));
        assertEquals(uid, restarted.getPackageUid(0, PKG));
        assertEquals(Integer.valueOf(uid), restarted.packageRegistry.appIds.get(PKG));
        ApplicationInfo app = restarted.getApplicationInfo(0, 0L, PKG);
        assertEquals("Tiny Notes", app.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString());
        assertTrue(new File(app.sourceDir).isFile());
        assertEquals(PKG + ".MainActivity", restarted.getPackageInfo(0, PackageManager.GET_ACTIVITIES, PKG).activities[0].name);
    }

    @Test
    public void componentEnabledStateIsSavedForTheUser() throws Exception {
        install(tinyApk().getPath());
        ComponentName edit = new ComponentName(PKG, PKG + ".EditActivity");
        // As a guest's setComponentEnabledSetting reaches the service through the hooks.
        client.getPackageManagerService().setComponentEnabledState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0, edit);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, client.getComponentEnabledSetting(edit, 0));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                VPackageStateManager.create().getUserState(0, PKG).getComponentEnabledSetting(edit.getClassName()));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, client.getComponentEnabledSetting(edit, 1));
    }

    @Test
    public void guestProcessReachesThePackageManagerThroughTheBinderProxy() throws Exception {
        // Another process gets the raw binder and wraps it in the contract's proxy.
        PackageManagerApi.PackageManagerStub.PackageManagerProxy remote = new PackageManagerApi.PackageManagerStub.PackageManagerProxy();
        remote.remote = AccountManagerHolder.serviceManager.getServiceBinder("package_manager");
        InstallResult result = remote.installPackage(tinyApk().getPath(), 8, 0, PKG);
        assertTrue(result.message, result.success);
        assertEquals(PKG, result.packageName);
        assertEquals(PKG + ".MainActivity", remote.getLaunchIntent(0, PKG).getComponent().getClassName());
        assertEquals(remote.getPackageUid(0, PKG), remote.getApplicationInfo(0, 0L, PKG).uid);
        assertEquals(PKG, remote.getPackagesForUid(remote.getPackageUid(0, PKG), 0)[0]);
    }

    @Test
    public void badApkPathGivesTheInstallError() throws Exception {
        InstallResult result = install("/no/such/tiny.apk");
        assertFalse(result.success);
        assertEquals("check native lib error", result.message);
        assertNotNull(listed());
        assertTrue(listed().isEmpty());
    }
}
