package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.INotificationManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.IJobScheduler;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.ParceledListSlice;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.vsystem.api.pm.InstallResult;
import com.ixbevia.cat.vsystem.core.system.app.VClientInfo;
import com.ixbevia.cat.vsystem.core.system.proxy.ProxyJobService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;
import app.core.AccountManagerHolder;
import app.hook.HookRegistry;
import app.hook.IntentRedirectCallback;
import app.ipc3.VApplicationThread;
import app.jobs.JobSchedulerStub;
import app.proxy.ProxyHandler;
import app.services.hidden.ServiceManagerAccess;
import app.util.AppUtils;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.InstallAppAction;

/**
 * A guest's calls to the system with the hooks in place as the guest's process start installs them
 * (the guest package bound in this process): the framework's own holders of the package,
 * notification and job services now hand out the hooks, which answer from the virtual services or
 * pass the call to the phone under the host. The phone's notification service is a recorder here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneJobScheduler.class)
public final class GuestHooksTest {
    private static final String PKG = "com.example.tiny";
    private static final ComponentName SYNC = new ComponentName(PKG, PKG + ".SyncService");

    private final Context host = RuntimeEnvironment.getApplication();
    /** What the phone's notification service was asked: method name and arguments. */
    private final List<Object[]> phoneNotifications = new ArrayList<>();
    private INotificationManager phoneNotificationService;
    /** The notification manager's service holder as the test found it. */
    private Object notificationServiceBefore;

    private static <T> T act(kotlin.jvm.functions.Function2 action, LiveData<T> posted) throws InterruptedException {
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, action);
        shadowOf(Looper.getMainLooper()).idle();
        return posted.getValue();
    }

    @Before
    public void startGuest() throws Exception {
        AppContextHolder.init(host);
        notificationServiceBefore = ReflectionHelpers.getStaticField(NotificationManager.class, "sService");
        phoneNotificationService = (INotificationManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{INotificationManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) {
                        Binder binder = new Binder();
                        binder.attachInterface((INotificationManager) proxy, "android.app.INotificationManager");
                        return binder;
                    }
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    phoneNotifications.add(call);
                    return method.getReturnType() == boolean.class ? Boolean.FALSE
                            : method.getReturnType() == int.class ? 0 : null;
                });
        ShadowServiceManager.addBinderService(Context.NOTIFICATION_SERVICE, INotificationManager.class, phoneNotificationService);
        // Robolectric hands out the phone's package manager through the activity thread only; the
        // service manager gets the same one, as on a phone.
        ShadowServiceManager.addBinderService("package", IPackageManager.class, (IPackageManager) ActivityThread.getPackageManager());

        // The guest, installed in the virtual space as the app installs it.
        AppLauncherViewModel launcher = new AppLauncherViewModel();
        InstallResult result = act(new InstallAppAction(new AppInfo("Tiny", PKG, Apks.build(PKG, "Tiny",
                "<service android:name=\".SyncService\" android:permission=\"android.permission.BIND_JOB_SERVICE\"/>").getPath(),
                null, false, 56), 8, false, host, launcher, null), launcher.installResult);
        assertTrue(result.message, result.success);
        ApplicationInfo app = AccountManagerHolder.packageQuery.getPackageManagerService().getApplicationInfo(0, 0L, PKG);

        // The guest side assigns the guest to this process; its package context is made from the
        // phone's copy of the app, so the phone has one (without the version the guest's has).
        PackageInfo phone = new PackageInfo();
        phone.packageName = PKG;
        phone.applicationInfo = new ApplicationInfo();
        phone.applicationInfo.packageName = PKG;
        phone.applicationInfo.sourceDir = app.sourceDir;
        shadowOf(host.getPackageManager()).installPackage(phone);
        VApplicationThread guest = VApplicationThread.Current.getInstance();
        guest.packageName = PKG;
        guest.clientInfo = new VClientInfo(0, app.uid);
        guest.ensurePackageBound();
    }

    @After
    public void stopGuest() throws Exception {
        HookRegistry.uninstall();
        // The undo gives the framework's holder the phone's service: here the test's recorder.
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", notificationServiceBefore);
        VApplicationThread guest = VApplicationThread.Current.getInstance();
        guest.packageName = null;
        guest.clientInfo = null;
        guest.context = null;
        guest.initialized = false;
        AccountManagerHolder.jobScheduler.getService().cancelJobs(0, PKG);
        AccountManagerHolder.packageQuery.getPackageManagerService().uninstallPackage(0, PKG);
    }

    private Object[] phoneCall(String name) {
        for (Object[] call : phoneNotifications) {
            if (call[0].equals(name)) {
                return call;
            }
        }
        throw new AssertionError(name + " did not reach the phone");
    }

    @Test
    public void packageManagerAnswersFromTheVirtualPackageManager() throws Exception {
        // The framework's package manager binders, in the activity thread and the guest's context.
        IPackageManager pm = ReflectionHelpers.getStaticField(ActivityThread.class, "sPackageManager");
        PackageInfo info = pm.getPackageInfo(PKG, 0L, 0);
        assertEquals("1.3", info.versionName);
        IPackageManager contextPm = ReflectionHelpers.getField(host.getPackageManager(), "mPM");
        assertEquals(3, contextPm.getPackageInfo(PKG, 0L, 0).versionCode);
    }

    @Test
    public void notificationGoesThroughTheVirtualNotificationManagerUnderTheHost() throws Exception {
        INotificationManager service = NotificationManager.getService();
        NotificationChannel messages = new NotificationChannel("messages", "Messages", NotificationManager.IMPORTANCE_LOW);
        service.createNotificationChannels(PKG, new ParceledListSlice<>(List.of(messages)));
        Notification notification = new Notification.Builder(host, "messages").setContentTitle("Hello").build();
        service.enqueueNotificationWithTag(PKG, PKG, null, 3, notification, 0);

        // The channel is the virtual manager's, on the phone under the guest's prefixed id.
        assertNotNull(host.getSystemService(NotificationManager.class)
                .getNotificationChannel(AppUtils.buildChannelKey(0, PKG, "messages")));
        // The phone is asked to post under the host, with the host id the virtual manager gave the
        // guest's id 3 and the prefixed channel.
        Object[] posted = phoneCall("enqueueNotificationWithTag");
        assertEquals(host.getPackageName(), posted[1]);
        assertEquals(host.getPackageName(), posted[2]);
        assertEquals(AccountManagerHolder.notificationManager.getService().getImportance(PKG, 0, 3), posted[4]);
        assertEquals(AppUtils.buildChannelKey(0, PKG, "messages"), ((Notification) posted[5]).getChannelId());
        assertTrue(phoneNotifications.stream().noneMatch(call -> call[0].equals("createNotificationChannels")));
    }

    @Test
    public void jobGoesToTheVirtualJobScheduler() throws Exception {
        IJobScheduler scheduler = ReflectionHelpers.getField(host.getSystemService(JobScheduler.class), "mBinder");
        assertEquals(JobScheduler.RESULT_SUCCESS, scheduler.schedule(null, new JobInfo.Builder(5, SYNC).setMinimumLatency(60_000L).build()));

        assertEquals(5, AccountManagerHolder.jobScheduler.getService().getPendingJobsMap(0, PKG).get(null).get(0).getId());
        JobScheduler phone = ((JobSchedulerStub) JobSchedulerStub.sLazyHelper.getValue()).getJobScheduler();
        assertEquals(new ComponentName(host, ProxyJobService.class), phone.getAllPendingJobs().get(0).getService());
        // The guest lists its own job through the hook.
        assertEquals(5, scheduler.getAllPendingJobs().get(null).getList().get(0).getId());
    }

    @Test
    public void guestsCancelAllCancelsOnlyItsOwnJobs() throws Exception {
        IJobScheduler scheduler = ReflectionHelpers.getField(host.getSystemService(JobScheduler.class), "mBinder");
        scheduler.schedule(null, new JobInfo.Builder(5, SYNC).setMinimumLatency(60_000L).build());
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Sync");
        AccountManagerHolder.jobScheduler.getService().schedule2(0, null, new JobInfo.Builder(1, other).setMinimumLatency(60_000L).build());
        JobScheduler phone = ((JobSchedulerStub) JobSchedulerStub.sLazyHelper.getValue()).getJobScheduler();
        assertEquals(2, phone.getAllPendingJobs().size());

        // On the phone every guest's job is the host's: the guest's cancel-all stays in the virtual space.
        scheduler.cancelAll();
        assertTrue(AccountManagerHolder.jobScheduler.getService().getPendingJobsMap(0, PKG).isEmpty());
        assertEquals(1, phone.getAllPendingJobs().size());
        AccountManagerHolder.jobScheduler.getService().cancelJobs(0, "com.example.other");
    }

    @Test
    public void guestsCancelTakesThePostedNotificationAndKeepsItsTag() throws Exception {
        INotificationManager service = NotificationManager.getService();
        Notification notification = new Notification.Builder(host, "messages").setContentTitle("Hello").build();
        service.enqueueNotificationWithTag(PKG, PKG, "chat", 3, notification, 0);
        service.cancelNotificationWithTag(PKG, PKG, "chat", 3, 0);

        Object[] posted = phoneCall("enqueueNotificationWithTag");
        Object[] cancelled = phoneCall("cancelNotificationWithTag");
        assertEquals(host.getPackageName(), cancelled[1]);
        assertEquals("chat", cancelled[3]);
        assertEquals(posted[4], cancelled[4]);
    }

    @Test
    public void packageArgumentIsRewrittenToTheHosts() throws Exception {
        NotificationManager.getService().areNotificationsEnabled(PKG);
        assertEquals(host.getPackageName(), phoneCall("areNotificationsEnabled")[1]);
    }

    @Test
    public void cleanupRemovesWhatWasInstalled() throws Exception {
        Object hooked = NotificationManager.getService();
        ProxyHandler hook = (ProxyHandler) Proxy.getInvocationHandler(hooked);
        assertSame(phoneNotificationService, hook.target);
        assertSame(hook, ServiceManagerAccess.getServiceCache().get(Context.NOTIFICATION_SERVICE));
        Handler mH = ReflectionHelpers.getField(ActivityThread.currentActivityThread(), "mH");
        Handler.Callback launchCallback = ReflectionHelpers.getField(mH, "mCallback");
        assertTrue(launchCallback instanceof IntentRedirectCallback);

        // As the stub activity runs it: the installed hooks go, fresh ones wrap the phone's services.
        HookRegistry.runCleanup();
        ProxyHandler fresh = (ProxyHandler) Proxy.getInvocationHandler(NotificationManager.getService());
        assertNotSame(hook, fresh);
        assertSame(phoneNotificationService, fresh.target);
        assertSame(fresh, ServiceManagerAccess.getServiceCache().get(Context.NOTIFICATION_SERVICE));
        Handler.Callback freshCallback = ReflectionHelpers.getField(mH, "mCallback");
        assertNotSame(launchCallback, freshCallback);
        assertNull(((IntentRedirectCallback) freshCallback).originalCallback);

        // Undone: the phone's service and mH's own callback are back.
        HookRegistry.uninstall();
        assertSame(phoneNotificationService, NotificationManager.getService());
        assertNull(ServiceManagerAccess.getServiceCache().get(Context.NOTIFICATION_SERVICE));
        assertNull(ReflectionHelpers.getField(mH, "mCallback"));
    }
}
