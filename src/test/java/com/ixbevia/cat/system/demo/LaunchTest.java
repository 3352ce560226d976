package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.PendingIntent;
import android.app.servertransaction.ClientTransaction;
import android.app.servertransaction.LaunchActivityItem;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.window.ActivityWindowInfo;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppLauncherActivity;
import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;
import com.ixbevia.cat.vsystem.core.system.jni.VsysCore;
import com.ixbevia.cat.vsystem.core.system.proxy.PendingIntentActivityProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;
import app.core.AccountManagerHolder;
import app.hook.IntentRedirectCallback;
import app.ipc3.VApplicationThread;
import app.process.ProcessManager;
import app.process.ProcessRecord;
import app.redirect.MethodInvoker;
import app.selratix.ActivityRecord;
import app.selratix.TaskManagerService;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.InstallAppAction;

/**
 * Launching an app of the virtual space: from home's grid through the launch screen and the activity
 * manager to the stub activity of the guest's process slot, and the stub swapped for the guest activity
 * in the launch transaction. The preload starts the guest's process as the program does; under
 * Robolectric that process is this one, and the guest APK has no code of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class LaunchTest {
    private static final String PKG = "com.example.notes";
    private static final int ICON = 0xE65100;

    private final Application host = RuntimeEnvironment.getApplication();
    private ProcessRecord process;

    /** Installs the APK into the virtual space as the install screen does; returns it. */
    private File install(String packageName, String label, int icon) throws Exception {
        File apk = Apks.build(packageName, label, icon);
        AppLauncherViewModel launcher = new AppLauncherViewModel();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new InstallAppAction(new AppInfo(label, packageName, apk.getPath(), null, false, 56), 8, false, host, launcher, null));
        return apk;
    }

    /** A new start of the app's process: the host context the virtual services start stubs with. */
    @Before
    public void startHost() {
        AppContextHolder.init(host);
    }

    @After
    public void stopAndUninstall() throws Exception {
        if (process != null) {
            ProcessManager.Companion.getInstance().removeProcess(process);
        }
        // The guest's process ends with its hooks and state (here the test's own process).
        Apks.endProcesses(PKG);
        AccountManagerHolder.packageQueryClient.getPackageManagerService().uninstallPackage(0, PKG);
    }

    @Test
    public void anAppTappedInTheGridStartsInItsStubAndIsSwappedIn() throws Exception {
        File apk = install(PKG, "Notes", ICON);
        // The app was picked from the phone's apps: the phone has it too.
        Apks.onPhone(apk);

        // Home's grid: a tap on the app opens the launch screen for it.
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        prefs.PrefsHolder.store.putBoolean("key_manager_app_guide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> Screens.texts(main).contains("Notes"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View grid = main.getHomeFragment().getChildFragmentManager().findFragmentByTag("f0").getView();
        // The grid's first cell adds an app: it opens the picker.
        prefs.PrefsHolder.store.putBoolean("need_show_privacy_policy", false);
        ((View) Screens.find(grid, "Add app").getParent()).performClick();
        assertEquals(PhoneInstalledListActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ((View) Screens.find(grid, "Notes").getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppLauncherActivity.class.getName(), open.getComponent().getClassName());

        // The launch screen shows the name on the icon's colour (60% alpha) and text colour, preloads
        // the app in its process, starts it through the activity manager and closes.
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class, open).setup().get();
        assertTrue(Screens.texts(launcher).contains("Notes"));
        Screens.until(() -> ((ColorDrawable) launcher.getBinding().getRoot().getBackground()).getColor() != Color.WHITE);
        int background = ((ColorDrawable) launcher.getBinding().getRoot().getBackground()).getColor();
        assertEquals(153, Color.alpha(background));
        assertTrue(Integer.toHexString(background), Math.abs(Color.red(background) - Color.red(ICON)) < 16
                && Math.abs(Color.green(background) - Color.green(ICON)) < 16 && Math.abs(Color.blue(background) - Color.blue(ICON)) < 16);
        int text = launcher.getBinding().title.getCurrentTextColor();
        assertEquals(text, launcher.getBinding().appIdText.getCurrentTextColor());
        assertNotEquals(0xFF888888, text);
        Screens.png(launcher, "launch-notes");
        Screens.until(launcher::isFinishing);
        // The preload started the guest's process: its guest side attached in a stub slot, took the
        // guest in and created its Application (android.app.Application: Notes names none).
        process = ProcessManager.Companion.getInstance().getProcessesForPackage(0, PKG).get(0);
        Application notes = VApplicationThread.Current.getInstance().application;
        assertEquals(Application.class, notes.getClass());
        assertEquals(PKG, notes.getPackageName());
        assertEquals(PKG, VApplicationThread.Current.getPackageName());

        // The host starts the stub activity of the guest's slot with the guest's intent, activity and user.
        Intent stub = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixbevia.cat.vsystem.core.system.proxy.ProxyActivity$P" + process.slot, stub.getComponent().getClassName());
        ComponentName guestMain = new ComponentName(PKG, PKG + ".MainActivity");
        assertEquals(guestMain, stub.<Intent>getParcelableExtra("_V_|_target_Intent").getComponent());
        assertEquals(PKG + ".MainActivity", stub.<ActivityInfo>getParcelableExtra("_V_|_target_activity_info").name);
        assertEquals(0, stub.getIntExtra("_V_|_target_user_id", -1));

        // Where the stub runs before the hooks are in, it puts them in and starts the guest's intent again.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> stubClass = (Class<? extends Activity>) Class.forName(stub.getComponent().getClassName());
        Activity stubActivity = Robolectric.buildActivity(stubClass, stub).create().get();
        assertTrue(stubActivity.isFinishing());
        assertEquals(guestMain, shadowOf(stubActivity).getNextStartedActivity().getComponent());
        Handler mH = ReflectionHelpers.getField(ActivityThread.currentActivityThread(), "mH");
        Handler.Callback callback = ReflectionHelpers.getField(mH, "mCallback");
        assertTrue(String.valueOf(callback), callback instanceof IntentRedirectCallback);

        // The system's launch of the stub, in the guest's process: the guest activity takes its place,
        // with the guest's application for the user, and the task manager records it in the stub's task.
        Binder token = new Binder();
        LaunchActivityItem item = LaunchActivityItem.obtain(token, stub, 0, host.getPackageManager().getActivityInfo(stub.getComponent(), 0),
                new Configuration(), new Configuration(), 0, null, null, 0, null, null, null, null, null,
                true, null, null, null, null, false, null, null, new ActivityWindowInfo());
        ClientTransaction transaction = ClientTransaction.obtain(ActivityThread.currentActivityThread().getApplicationThread());
        transaction.addTransactionItem(item);
        callback.handleMessage(Message.obtain(mH, 159, transaction));
        assertEquals(guestMain, ReflectionHelpers.<Intent>getField(item, "mIntent").getComponent());
        ActivityInfo swapped = ReflectionHelpers.getField(item, "mInfo");
        assertEquals(PKG + ".MainActivity", swapped.name);
        assertEquals(PKG, swapped.applicationInfo.packageName);
        ActivityRecord record = TaskManagerService.Companion.getInstance().findRecordByToken(0, token);
        assertEquals(guestMain, record.getComponentName());
        assertSame(process, record.getProcessRecord());
        android.util.SparseArray<?> tasks = TaskManagerService.Companion.getInstance().getTasksForPackage(0, PKG);
        assertEquals(1, tasks.size());
        assertSame(record.task, tasks.valueAt(0));
    }

    /**
     * What the native side asks for file paths in a guest process: a path under a redirected
     * directory goes to the same place under the sandbox, anything else stays.
     */
    @Test
    public void theNativeSideGetsGuestPathsRedirected() {
        VsysCore.init(35);
        VsysCore.enableRedirect();
        File sandbox = new File(host.getFilesDir(), "vsystem/data/user/0/" + PKG);
        MethodInvoker.instance.addRule("/data/data/" + PKG + "/", sandbox.getPath());

        assertEquals(sandbox.getPath() + "/files/notes.db", VsysCore.redirectPath("/data/data/" + PKG + "/files/notes.db"));
        assertEquals(sandbox.getPath(), VsysCore.redirectPath("/data/data/" + PKG));
        assertEquals(new File(sandbox, "shared_prefs/p.xml"), VsysCore.redirectPath(new File("/data/data/" + PKG + "/shared_prefs/p.xml")));
        // Only whole path segments match: another app's directory with a longer name stays.
        assertEquals("/data/data/" + PKG + "2/files/a", VsysCore.redirectPath("/data/data/" + PKG + "2/files/a"));
        assertEquals("/sdcard/Download/a.txt", VsysCore.redirectPath("/sdcard/Download/a.txt"));
    }

    /**
     * What the native side asks for the binder's calling uid in a guest process: the host's uid is
     * replaced by the guest's own uid when the server calls, by the caller's uid when another guest
     * process calls; other uids, and any uid before the guest's application is up, stay.
     */
    @Test
    public void theNativeSideGetsTheCallingGuestsUid() throws Exception {
        int hostUid = AppContextHolder.hostUid;
        assertEquals(hostUid, VsysCore.getCallingUid(hostUid));

        VApplicationThread.Current.getInstance().clientInfo = new VClientInfo(2, 10057);
        VApplicationThread.Current.getInstance().application = host;
        try {
            assertEquals(1000, VsysCore.getCallingUid(1000));
            assertEquals(2 * 100000 + 10057, VsysCore.getCallingUid(hostUid));
            ApplicationInfo other = new ApplicationInfo();
            other.packageName = "com.example.bank";
            // Another guest's process, elsewhere: only its pid is asked about.
            process = ProcessManager.Companion.getInstance().attachProcess(other, other.packageName, 0, 10061, 10061, 4321, null);
            org.robolectric.shadows.ShadowBinder.setCallingPid(4321);
            assertEquals(10061, VsysCore.getCallingUid(hostUid));
            org.robolectric.shadows.ShadowBinder.setCallingPid(4322);
            assertEquals(hostUid, VsysCore.getCallingUid(hostUid));
        } finally {
            VApplicationThread.Current.getInstance().application = null;
            org.robolectric.shadows.ShadowBinder.reset();
        }
    }

    /** The stub of a guest's activity PendingIntent for the given fill-in and the PendingIntent's flags; returns what it starts. */
    private static Intent sendThroughStub(Intent fillIn, int originFlags) {
        Intent target = new Intent("com.example.notes.EDIT").setClassName(PKG, PKG + ".EditActivity").putExtra("note", 7);
        Intent stub = new Intent().setClassName(RuntimeEnvironment.getApplication(), PendingIntentActivityProxy.P3.class.getName())
                .putExtra("_V_|_target_Intent", target).putExtra("_V_|_target_user_id", 0)
                .putExtra("_V_|_target_origin_flags", originFlags).putExtra("_V_|_target_fill_intent", fillIn);
        PendingIntentActivityProxy.P3 activity = Robolectric.buildActivity(PendingIntentActivityProxy.P3.class, stub).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A guest's activity PendingIntent sent with a fill-in intent: its stub fills the fill-in into the
     * guest's intent unless the PendingIntent is immutable, and starts it passing any result on.
     */
    @Test
    public void aPendingIntentStubFillsInUnlessImmutable() {
        Intent fillIn = new Intent().putExtra("line", "buy milk");
        Intent mutable = sendThroughStub(fillIn, PendingIntent.FLAG_MUTABLE);
        assertEquals(new ComponentName(PKG, PKG + ".EditActivity"), mutable.getComponent());
        assertEquals(7, mutable.getIntExtra("note", 0));
        assertEquals("buy milk", mutable.getStringExtra("line"));
        assertTrue((mutable.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        Intent immutable = sendThroughStub(fillIn, PendingIntent.FLAG_IMMUTABLE);
        assertEquals(7, immutable.getIntExtra("note", 0));
        assertTrue(!immutable.hasExtra("line"));
    }
}
