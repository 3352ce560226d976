package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.os.Binder;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import androidx.lifecycle.LiveData;

import com.ixbevia.cat.system.demo.bean.AppInfo;
import com.ixbevia.cat.vsystem.api.pm.InstallResult;
import com.ixbevia.cat.vsystem.core.system.proxy.ProxyBroadcastReceiver;
import com.ixbevia.cat.vsystem.core.system.proxy.ProxyJobService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ipc3.VApplicationThread;
import app.process.AppThread;
import app.selratix.TaskManagerService;
import app.selratix.VActivityManagerStub;
import app.context.AppContextHolder;
import app.am.IVActivityManager;
import app.core.AccountManagerHolder;
import app.jobs.JobSchedulerStub;
import app.process.ProcessManager;
import app.process.ProcessRecord;
import app.viewmodel.AppLauncherViewModel;
import app.viewmodel.InstallAppAction;
import app.viewmodel.PreloadAppAction;

/**
 * The virtual activity and task managers through ActivityManagerClient and ActivityTaskClient, with
 * the arguments their callers (the host's proxy receiver, the launcher's preload, the guest hooks)
 * pass, for a small guest APK the test builds and installs as the app does, and the proxy job service
 * relaying the phone's start of a guest job. The guest's process is started and attached as the
 * program does it (under Robolectric it is this process); its receiver, service and provider are
 * classes the test holds, standing for the guest app's own code.
 */
@RunWith(RobolectricTestRunner.class)
public final class VirtualActivityManagerTest {
    private static final String PKG = "com.example.pager";
    private static final String PING = PKG + ".PING";
    private static final String NOTES = PKG + ".notes";
    private static final String ECHO = EchoService.class.getName();
    private static File apk;

    private final Context context = RuntimeEnvironment.getApplication();
    /** The phone's activity manager and the host context the services were started with. */
    private final ActivityManager phone = TaskManagerService.Companion.getInstance().activityManager;
    private Application host;
    private ProcessRecord process;

    /** A guest app with a launcher activity, a receiver, a service and one requested permission. */
    private static synchronized File pagerApk() throws Exception {
        if (apk != null) {
            return apk;
        }
        apk = Apks.fromManifest(
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + PKG + "\">"
                        + "<uses-sdk android:minSdkVersion=\"24\" android:targetSdkVersion=\"29\"/>"
                        + "<uses-permission android:name=\"android.permission.VIBRATE\"/>"
                        + "<application android:label=\"Pager\">"
                        + "<activity android:name=\".MainActivity\" android:exported=\"true\"><intent-filter>"
                        + "<action android:name=\"android.intent.action.MAIN\"/>"
                        + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter></activity>"
                        + "<activity android:name=\".DetailActivity\"/>"
                        + "<receiver android:name=\"" + PingReceiver.class.getName() + "\" android:exported=\"true\"><intent-filter>"
                        + "<action android:name=\"" + PING + "\"/></intent-filter></receiver>"
                        + "<service android:name=\"" + ECHO + "\"/>"
                        + "<provider android:name=\"" + NotesProvider.class.getName() + "\" android:authorities=\"" + NOTES + "\"/>"
                        + "<service android:name=\"" + SyncJob.class.getName() + "\" android:permission=\"android.permission.BIND_JOB_SERVICE\"/>"
                        + "</application></manifest>");
        return apk;
    }

    private static <T> T act(kotlin.jvm.functions.Function2 action, LiveData<T> posted) throws InterruptedException {
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, action);
        shadowOf(Looper.getMainLooper()).idle();
        return posted.getValue();
    }

    /** Installs as the app's install screen does (the app was picked from the phone's, which keeps it). */
    private void install() throws Exception {
        AppLauncherViewModel launcher = new AppLauncherViewModel();
        InstallResult result = act(new InstallAppAction(new AppInfo("Pager", PKG, pagerApk().getPath(), null, false, 56),
                8, false, context, launcher, null), launcher.installResult);
        assertTrue(result.message, result.success);
        Apks.onPhone(pagerApk());
    }

    /** Installs, and starts the guest's process as the activity manager does. */
    private void installAndRun() throws Exception {
        install();
        process = ProcessManager.Companion.getInstance().startProcess(0, PKG, PKG);
        assertEquals(PKG, VApplicationThread.Current.getPackageName());
    }

    /** The guest's receiver: records what it gets; goes async when the broadcast asks it to. */
    public static final class PingReceiver extends BroadcastReceiver {
        static final List<Intent> received = new ArrayList<>();
        static Context context;

        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
            PingReceiver.context = context;
            if (intent.getBooleanExtra("async", false)) {
                goAsync();
            }
        }
    }

    /** The guest's service: records its binds and starts. */
    public static final class EchoService extends Service {
        static final List<Intent> bound = new ArrayList<>();
        static final List<Integer> starts = new ArrayList<>();
        static final Binder binder = new Binder();

        @Override
        public IBinder onBind(Intent intent) {
            bound.add(intent);
            return binder;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            starts.add(startId);
            return START_NOT_STICKY;
        }
    }

    /** The guest's provider. */
    public static final class NotesProvider extends ContentProvider {
        static NotesProvider created;

        @Override
        public boolean onCreate() {
            created = this;
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The guest's job service: records the jobs it starts, which go on until it reports them finished. */
    public static final class SyncJob extends JobService {
        static final List<JobParameters> started = new ArrayList<>();

        @Override
        public boolean onStartJob(JobParameters params) {
            started.add(params);
            return true;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            return false;
        }
    }

    /** A new start of the app's process: the host context the services start guests with. */
    @Before
    public void startHost() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        host = RuntimeEnvironment.getApplication();
        PingReceiver.received.clear();
        EchoService.bound.clear();
        EchoService.starts.clear();
        SyncJob.started.clear();
    }

    @After
    public void stopAndUninstall() throws Exception {
        if (process != null) {
            ProcessManager.Companion.getInstance().removeProcess(process);
        }
        Apks.endProcesses(PKG);
        AccountManagerHolder.jobScheduler.getService().cancelJobs(0, PKG);
        AccountManagerHolder.packageQuery.getPackageManagerService().uninstallPackage(0, PKG);
    }

    private static IVActivityManager am() throws Exception {
        return AccountManagerHolder.activityManager.getService();
    }

    /** Sends what a guest broadcasts as the host's proxy receiver gets it; returns the finished ones. */
    private List<Intent> broadcast(Intent guestIntent) throws Exception {
        Intent proxy = am().getBroadcastIntent(guestIntent, null, 0);
        assertEquals(ProxyBroadcastReceiver.class.getName(), proxy.getComponent().getClassName());
        List<Intent> finished = new ArrayList<>();
        context.sendOrderedBroadcast(proxy, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                finished.add(intent);
            }
        }, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return finished;
    }

    @Test
    public void broadcastRunsTheGuestReceiverWhichFinishesIt() throws Exception {
        installAndRun();
        List<Intent> finished = broadcast(new Intent(PING).putExtra("n", 3));

        // The guest's receiver ran in its process, on the guest's context, and the broadcast ended with it.
        assertEquals(3, PingReceiver.received.get(0).getIntExtra("n", 0));
        assertEquals(PKG, PingReceiver.context.getPackageName());
        assertEquals(1, finished.size());
        // Its time-out is dropped: no second finish when the 9 seconds are up (it would throw).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void broadcastAGuestReceiverHoldsTimesOut() throws Exception {
        installAndRun();
        List<Intent> finished = broadcast(new Intent(PING).putExtra("async", true));

        // The guest's receiver went async and has not finished it: the host holds the broadcast for 9 seconds.
        assertEquals(1, PingReceiver.received.size());
        assertTrue(finished.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(finished.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, finished.size());
    }

    @Test
    public void broadcastNoGuestReceiverTakesIsFinishedAtOnce() throws Exception {
        installAndRun();
        assertEquals(1, broadcast(new Intent(PKG + ".NOBODY")).size());
        assertTrue(PingReceiver.received.isEmpty());
    }

    @Test
    public void failedDispatchFinishesTheBroadcastAndDropsItsTimeOut() throws Exception {
        installAndRun();
        // The guest's process dies: every call to it fails.
        ProcessManager.Companion.getInstance().removeProcess(process);
        process = ProcessManager.Companion.getInstance().attachProcess(process.appInfo, PKG, 0, process.uid, Process.myUid(), Process.myPid(),
                (AppThread) java.lang.reflect.Proxy.newProxyInstance(AppThread.class.getClassLoader(), new Class<?>[]{AppThread.class}, (p, m, a) -> {
                    throw new RemoteException("guest process died");
                }));
        assertEquals(1, broadcast(new Intent(PING)).size());
        // No second finish when the 9 seconds are up (a second finish would throw).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static ActivityManager.RunningTaskInfo running(int taskId) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        info.taskId = taskId;
        return info;
    }

    private static ActivityManager.RecentTaskInfo recent(int taskId) {
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.taskId = taskId;
        return info;
    }

    private static List<Integer> taskIds(List<?> tasks) {
        return tasks.stream().map(t -> ((android.app.TaskInfo) t).taskId).toList();
    }

    @Test
    public void startedGuestActivityIsRecordedInItsTaskAndListed() throws Exception {
        installAndRun();
        assertEquals(0, am().startActivity(0, new Intent().setClassName(PKG, PKG + ".MainActivity"), null, null, null, -1, 0, null));

        // The host starts the stub activity of the guest's process slot, carrying the activity record.
        Intent stub = shadowOf(host).getNextStartedActivity();
        assertEquals("com.ixbevia.cat.vsystem.core.system.proxy.ProxyActivity$P" + process.slot, stub.getComponent().getClassName());
        IBinder record = stub.getBundleExtra("_V_|_target_activity_record").getBinder("_V_|_target_activity_record_binder");

        // The phone put the stub activity in task 12; the guest side attaches the record there.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(recent(12));
        shadowOf(phone).setAppTasks(List.of(task));
        shadowOf(phone).setTasks(List.of(running(12), running(13)));
        shadowOf(phone).setRecentTasks(List.of(recent(13), recent(12)));
        am.TaskManagerService tasks = AccountManagerHolder.activityTaskClient.getService();
        Binder token = new Binder();
        tasks.attachTask(0, 12, token, record);

        // The guest's task queries (as its hook asks them) see only its own task.
        assertEquals(List.of(12), taskIds(am().getRunningTasks(PKG, 10, 0)));
        assertEquals(List.of(12), taskIds(am().getRecentTasks(10, 0, 0, PKG)));
        assertTrue(am().getRunningTasks(PKG, 10, 1).isEmpty());

        // Once its only activity is destroyed the task is gone.
        tasks.onActivityDestroyed(0, token);
        assertTrue(am().getRunningTasks(PKG, 10, 0).isEmpty());
    }

    /** Starts a guest activity for the caller's token and attaches its record, as the stub activity does. */
    private Binder startAndAttach(String activity, IBinder caller) throws Exception {
        assertEquals(0, am().startActivity(0, new Intent().setClassName(PKG, PKG + activity), null, caller, null, -1, 0, null));
        Intent stub = shadowOf(host).getNextStartedActivity();
        Binder token = new Binder();
        AccountManagerHolder.activityTaskClient.getService().attachTask(0, 12, token,
                stub.getBundleExtra("_V_|_target_activity_record").getBinder("_V_|_target_activity_record_binder"));
        return token;
    }

    @Test
    public void activityStartedByAnotherKnowsItsCaller() throws Exception {
        installAndRun();
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(recent(12));
        shadowOf(phone).setAppTasks(List.of(task));
        Binder main = startAndAttach(".MainActivity", null);
        Binder detail = startAndAttach(".DetailActivity", main);

        // getCallingActivity / getCallingPackage of the guest, as its hook asks them.
        am.TaskManagerService tasks = AccountManagerHolder.activityTaskClient.getService();
        assertEquals(new ComponentName(PKG, PKG + ".MainActivity"), tasks.getTaskComponent(0, detail));
        assertEquals(PKG, tasks.getTaskName(0, detail));
        // An activity the launcher started has no caller: the host stands in for it.
        assertNull(tasks.getTaskComponent(0, main));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), tasks.getTaskName(0, main));
    }

    @Test
    public void guestProcessIsListedUnderItsOwnNameUntilKilled() throws Exception {
        installAndRun();
        shadowOf(phone).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo(context.getPackageName() + ":p0", Process.myPid(), null),
                new ActivityManager.RunningAppProcessInfo("com.example.elsewhere", 4242, null)));
        List<?> running = am().getRunningAppProcesses(0, PKG);
        assertEquals(1, running.size());
        assertEquals(PKG, ((ActivityManager.RunningAppProcessInfo) running.get(0)).processName);

        // The native side reports the guest's kill of its own pid.
        am().setProcessLimit(Process.myPid());
        assertTrue(am().getRunningAppProcesses(0, PKG).isEmpty());
    }

    @Test
    public void activityNoGuestAppTakesIsNotStarted() throws Exception {
        installAndRun();
        assertEquals(-91, am().startActivity(0, new Intent(PKG + ".NOWHERE"), null, null, null, -1, 0, null));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void launcherPreloadStartsTheGuestProcess() throws Exception {
        install();
        AppLauncherViewModel launcher = new AppLauncherViewModel();
        Intent launch = act(new PreloadAppAction(PKG, launcher, null), launcher.launchIntent);
        assertEquals(PKG + ".MainActivity", launch.getComponent().getClassName());
        // The process was started in a stub slot; its guest side attached and created the guest's Application.
        process = ProcessManager.Companion.getInstance().getProcess(0, PKG, PKG);
        assertSame(VApplicationThread.Current.getInstance(), process.getAppThread());
        assertEquals(PKG, VApplicationThread.Current.getInstance().application.getPackageName());
        assertEquals(0, VApplicationThread.Current.getUserId());
    }

    @Test
    public void providerLookupStartsTheGuestProcessAndMakesItsProvider() throws Exception {
        install();
        List<?> provider = am().getContentProviders(AccountManagerHolder.packageQuery.getProviderInfo(0, 0L, NOTES), 0);
        process = ProcessManager.Companion.getInstance().getProcess(0, PKG, PKG);
        assertSame(NotesProvider.created.getIContentProvider().asBinder(), provider.get(0));
        assertEquals(process.slot, provider.get(1));
        assertEquals(PKG, NotesProvider.created.getContext().getPackageName());
    }

    @Test
    public void guestServiceIsStartedThroughItsStubAndBound() throws Exception {
        installAndRun();
        Intent echo = new Intent().setClassName(PKG, ECHO);
        am().startServiceIntent(echo, null, false, 0);
        Intent stub = shadowOf(host).getNextStartedService();
        assertEquals("com.ixbevia.cat.vsystem.core.system.proxy.ProxyService$P" + process.slot, stub.getComponent().getClassName());
        assertEquals(echo.getComponent(), ((Intent) stub.getParcelableExtra("_V_|_target_Intent")).getComponent());

        // Bound, the guest's service is created in its process and binds once; a peek gets its binder.
        am().bindService(echo, null, 0);
        assertEquals(List.of(echo), EchoService.bound);
        assertSame(EchoService.binder, am().peekService(echo, null, 0));
        assertEquals(1, EchoService.bound.size());
        // Published under its start id, the service gets its start.
        IBinder token = ((VActivityManagerStub) VActivityManagerStub.instance.getValue()).getUserState(0).records.get(new Intent.FilterComparison(echo));
        am().publishService(echo.getComponent(), token, 0, 7);
        assertEquals(List.of(7), EchoService.starts);

        // The phone's running services list the guest's service under its own name.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.pid = Process.myPid();
        shadowOf(phone).setServices(List.of(running));
        assertEquals(echo.getComponent(), ((ActivityManager.RunningServiceInfo) am().getRunningServices(0, PKG).get(0)).service);
    }

    @Test
    public void finishedGuestActivityIsFinishedInItsProcess() throws Exception {
        installAndRun();
        Activity guestActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(recent(12));
        shadowOf(phone).setAppTasks(List.of(task));
        assertEquals(0, am().startActivity(0, new Intent().setClassName(PKG, PKG + ".MainActivity"), null, null, null, -1, 0, null));
        TaskManagerService tasks = TaskManagerService.Companion.getInstance();
        tasks.attachTask(0, 12, guestActivity.getActivityToken(), shadowOf(host).getNextStartedActivity()
                .getBundleExtra("_V_|_target_activity_record").getBinder("_V_|_target_activity_record_binder"));
        tasks.onFinishActivity(0, guestActivity.getActivityToken());
        tasks.dispatchFinishedActivities();
        assertTrue(guestActivity.isFinishing());
    }

    @Test
    public void guestPermissionsFollowWhatItRequestsAndTheHostsRules() throws Exception {
        installAndRun();
        int pid = Process.myPid();
        assertEquals(PackageManager.PERMISSION_GRANTED, am().checkPermission2(pid, process.uid, 0, Manifest.permission.VIBRATE));
        assertEquals(PackageManager.PERMISSION_DENIED, am().checkPermission2(pid, process.uid, 0, Manifest.permission.NFC));
        // The host's own device-admin binding is refused to a guest; the system uid gets everything.
        assertEquals(PackageManager.PERMISSION_DENIED, am().checkPermission2(pid, process.uid, 0, Manifest.permission.BIND_DEVICE_ADMIN));
        assertEquals(PackageManager.PERMISSION_GRANTED, am().checkPermission2(pid, 1000, 0, Manifest.permission.INSTALL_PACKAGES));
    }

    /** The phone's side of a started job: what the proxy job service reports back. */
    private static final class PhoneJobCallback extends IJobCallback.Stub {
        final List<String> reports = new ArrayList<>();

        @Override
        public void acknowledgeStartMessage(int jobId, boolean ongoing) {
            reports.add("started " + jobId);
        }

        @Override
        public void jobFinished(int jobId, boolean reschedule) {
            reports.add("finished " + jobId);
        }

        @Override
        public void acknowledgeStopMessage(int jobId, boolean ongoing) {
        }

        @Override
        public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) {
        }

        @Override
        public JobWorkItem dequeueWork(int jobId) {
            return null;
        }

        @Override
        public boolean completeWork(int jobId, int workId) {
            return true;
        }

        @Override
        public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long down, long up) {
        }

        @Override
        public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long down, long up) {
        }

        @Override
        public void setNotification(int jobId, int notificationId, android.app.Notification notification, int policy) {
        }
    }

    /** Schedules the guest's job 5 through the client; returns the phone's job id for it. */
    private static int scheduleSync() throws Exception {
        ComponentName sync = new ComponentName(PKG, SyncJob.class.getName());
        AccountManagerHolder.jobScheduler.getService().schedule2(0, null, new JobInfo.Builder(5, sync).setMinimumLatency(60_000L).build());
        return ((JobSchedulerStub) JobSchedulerStub.sLazyHelper.getValue()).getOrAssignJobId(0, null, new JobInfo.Builder(5, sync).build());
    }

    /** The phone starts the host job: it binds the proxy job service and calls startJob. */
    private static void phoneStarts(int hostJobId, PhoneJobCallback callback) throws Exception {
        ProxyJobService proxy = Robolectric.buildService(ProxyJobService.class).create().get();
        IJobService.Stub.asInterface(proxy.onBind(new Intent())).startJob(new JobParameters(callback, null, hostJobId,
                new PersistableBundle(), new Bundle(), null, 0, false, false, false, null, null, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneJobStartIsRelayedToTheGuestsJobServiceUnderItsOwnId() throws Exception {
        installAndRun();
        int hostJobId = scheduleSync();
        PhoneJobCallback phoneSide = new PhoneJobCallback();
        // The phone's part of the bind: it creates the stub service the bound intent names (here,
        // in this process) and connects with that stub's onBind binder.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            phoneStarts(hostJobId, phoneSide);
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
        assertEquals(5, SyncJob.started.get(0).getJobId());
        // The guest's reports reach the phone under the host job's id (Robolectric's JobService
        // keeps jobFinished to itself, so the report is sent as its engine would).
        SyncJob.started.get(0).getCallback().jobFinished(5, false);
        assertEquals(List.of("started " + hostJobId, "finished " + hostJobId), phoneSide.reports);
    }

    @Test
    public void jobOfAGuestThatIsNotRunningIsFinishedAtOnce() throws Exception {
        installAndRun();
        ProcessManager.Companion.getInstance().removeProcess(process);
        int hostJobId = scheduleSync();
        PhoneJobCallback phoneSide = new PhoneJobCallback();
        phoneStarts(hostJobId, phoneSide);
        assertEquals(List.of("started " + hostJobId, "finished " + hostJobId), phoneSide.reports);
    }
}
