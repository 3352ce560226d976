package app.core;

import app.bind.ObjectHolder;
import app.systemservice.ActivityManagerClient;
import app.systemservice.ActivityTaskClient;
import app.systemservice.ContentServiceClient;
import app.systemservice.JobSchedulerClient;
import app.systemservice.NotificationManagerClient;
import app.systemservice.PackageQueryClient;
import app.systemservice.PersistentDataClient;
import app.systemservice.StorageManagerClient;

/**
 * One client per virtual system service of the server process, shared by the whole process. Each
 * client binds lazily through serviceManager, which fetches and caches the binders by name.
 */
public final class AccountManagerHolder {

    // Type 9 is the binder cache that asks the server provider for unknown names.
    public static final ObjectHolder serviceManager = new ObjectHolder(9);

    public static final ActivityManagerClient activityManager = new ActivityManagerClient();
    // Older callers use this name for the same client.
    public static final ActivityManagerClient activityManagerClient = activityManager;
    public static final ActivityTaskClient activityTaskClient = new ActivityTaskClient();
    public static final ContentServiceClient contentService = new ContentServiceClient();
    public static final JobSchedulerClient jobScheduler = new JobSchedulerClient();
    public static final NotificationManagerClient notificationManager = new NotificationManagerClient();
    public static final PackageQueryClient packageQuery = new PackageQueryClient();
    // Older callers use this name for the same client.
    public static final PackageQueryClient packageQueryClient = packageQuery;
    public static final PersistentDataClient persistentData = new PersistentDataClient();
    public static final StorageManagerClient storageManager = new StorageManagerClient();

    private AccountManagerHolder() {
    }
}
