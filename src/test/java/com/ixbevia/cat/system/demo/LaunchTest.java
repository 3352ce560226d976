package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.servertransaction.ClientTransaction;
import android.app.servertransaction.LaunchActivityItem;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.window.ActivityWindowInfo;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.system.demo.ui.act.MainActivity;
import com.ixbevia.cat.system.demo.ui.act.vsys.AppLauncherActivity;
import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;
import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

import org.junit.After;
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

import app.core.AccountManagerHolder;
import app.hook.IntentRedirectCallback;
import app.ipc3.VApplicationThread;
import app.process.AppThread;
import app.process.ProcessManager;
import app.process.ProcessRecord;
import app.selratix.ActivityRecord;
import app.selratix.TaskManagerService;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.InstallAppAction;

/**
 * Launching an app of the virtual space: from home's grid through the launch screen and the activity
 * manager to the stub activity of the guest's process slot, and the stub swapped for the guest activity
 * in the launch transaction. The guest's own code cannot run here (the test app has no dex), and the
 * guest side that spawns its process and assigns the guest to it is not in the tree: the test stands
 * in for those two steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class LaunchTest {
    private static final String PKG = "com.example.notes";
    private static final int ICON = 0xE65100;

    private final Application host = RuntimeEnvironment.getApplication();
    private ProcessRecord process;

    /** The guest's process as the server reaches it: counts the preloads it is asked for. */
    private static final class GuestProcess implements AppThread {
        int starts;

        @Override
        public void performStart() {
            starts++;
        }

        @Override
        public void finishActivity(int userId, IBinder token) {
        }

        @Override
        public IBinder getContentProvider(String authority) {
            return null;
        }

        @Override
        public void bindService(Intent intent) {
        }

        @Override
        public IBinder bindServiceForBinder(Intent intent) {
            return null;
        }

        @Override
        public void publishService(Intent intent, int serviceId) {
        }

        @Override
        public void deliverBroadcast(Intent intent, ActivityInfo info, PendingResultWrapper pendingResult) {
        }

        @Override
        public List<ComponentName> getComponentNames() {
            return new ArrayList<>();
        }
    }

    /** Work runs on background threads and lands on the main thread: waits up to 10 s for what it should do. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Installs the APK into the virtual space as the install screen does; returns it. */
    private File install(String packageName, String label, int icon) throws Exception {
        File apk = Apks.build(packageName, label, icon);
        AppLauncherViewModel launcher = new AppLauncherViewModel();
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new InstallAppAction(new AppInfo(label, packageName, apk.getPath(), null, false, 56), 8, false, host, launcher, null));
        return apk;
    }

    @After
    public void stopAndUninstall() throws Exception {
        if (process != null) {
            ProcessManager.Companion.getInstance().removeProcess(process);
        }
        VApplicationThread.Current.getInstance().packageName = null;
        VApplicationThread.Current.getInstance().clientInfo = null;
        AccountManagerHolder.packageQueryClient.getPackageManagerService().uninstallPackage(0, PKG);
    }

    @Test
    public void anAppTappedInTheGridStartsInItsStubAndIsSwappedIn() throws Exception {
        File apk = install(PKG, "Notes", ICON);
        // The guest's process, up and attached under the process name the virtual package manager
        // gives its launcher activity.
        ApplicationInfo notes = AccountManagerHolder.packageQueryClient.getApplicationInfo(0, 0L, PKG);
        Intent launch = AccountManagerHolder.packageQueryClient.getPackageManagerService().getLaunchIntent(0, PKG);
        String processName = AccountManagerHolder.packageQueryClient.getPackageManagerService()
                .resolveActivity(0, 0L, launch, null).activityInfo.processName;
        GuestProcess guest = new GuestProcess();
        process = ProcessManager.Companion.getInstance().attachProcess(notes, processName, 0, notes.uid, Process.myUid(), Process.myPid(), guest);

        // Home's grid: the tap opens the launch screen for the app.
        prefs.PrefsHolder.store.putBoolean("key_install_app_guide", false);
        prefs.PrefsHolder.store.putBoolean("key_manager_app_guide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> Screens.texts(main).contains("Notes"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) Screens.find(main, "Notes").getParent()).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppLauncherActivity.class.getName(), open.getComponent().getClassName());

        // The launch screen shows the name on the icon's colour (60% alpha) and text colour, preloads
        // the app in its process, starts it through the activity manager and closes.
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class, open).setup().get();
        assertTrue(Screens.texts(launcher).contains("Notes"));
        until(() -> ((ColorDrawable) launcher.getBinding().getRoot().getBackground()).getColor() != Color.WHITE);
        int background = ((ColorDrawable) launcher.getBinding().getRoot().getBackground()).getColor();
        assertEquals(153, Color.alpha(background));
        assertTrue(Integer.toHexString(background), Math.abs(Color.red(background) - Color.red(ICON)) < 16
                && Math.abs(Color.green(background) - Color.green(ICON)) < 16 && Math.abs(Color.blue(background) - Color.blue(ICON)) < 16);
        int text = launcher.getBinding().title.getCurrentTextColor();
        assertEquals(text, launcher.getBinding().appIdText.getCurrentTextColor());
        assertNotEquals(0xFF888888, text);
        Screens.png(launcher, "launch-notes");
        until(launcher::isFinishing);
        assertEquals(1, guest.starts);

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
        // The guest side assigns the guest to its process; its package context is made from the
        // phone's copy of the app (VApplicationThread), so the phone has it too.
        PackageInfo phone = new PackageInfo();
        phone.packageName = PKG;
        phone.applicationInfo = new ApplicationInfo();
        phone.applicationInfo.packageName = PKG;
        phone.applicationInfo.sourceDir = apk.getPath();
        shadowOf(host.getPackageManager()).installPackage(phone);
        VApplicationThread.Current.getInstance().packageName = PKG;
        VApplicationThread.Current.getInstance().clientInfo = new VClientInfo(0, notes.uid);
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
}
