package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import am.TaskManagerService;
import app.am.IVActivityManager;
import app.core.AccountManagerHolder;
import app.ipc3.VApplicationThread;
import hiddenapi.access.ClipboardRefs;
import hiddenapi.access.ParcelFieldRefs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity starts and task queries of a guest. A guest's activities run in stub activities, so
 * the system knows neither their callers nor their tasks: starts of guest activities go to the
 * virtual activity manager, and the caller and task queries are answered by the virtual task
 * manager. Whatever the virtual side cannot handle goes on to the system.
 */
public final class IntentHook extends ProxyHandlerBase {
    public static final IntentHook INSTANCE = new IntentHook();

    private IntentHook() {
    }

    /**
     * startActivity and its variants: the intent is followed by resolvedType, resultTo,
     * resultWho, requestCode and flags on every release. An intent the virtual package manager
     * cannot resolve (a negative result) is started by the system.
     */
    public Object startActivity(Object target, Method method, Object[] args) {
        int intentIndex = indexOfInstance(Intent.class, args);
        // Only calls answered by a start code can be answered here; startActivityAndWait wants a
        // WaitResult the virtual side does not make.
        if (intentIndex >= 0 && method.getReturnType() == int.class) {
            try {
                IVActivityManager service = AccountManagerHolder.activityManager.getService();
                if (service != null) {
                    int result = service.startActivity(VApplicationThread.Current.getUserId(), (Intent) args[intentIndex],
                            argAt(args, intentIndex + 1, String.class), argAt(args, intentIndex + 2, IBinder.class),
                            argAt(args, intentIndex + 3, String.class), intAt(args, intentIndex + 4, -1),
                            intAt(args, intentIndex + 5, 0), lastBundle(args));
                    if (result >= 0) {
                        return result;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(target, method, args);
    }

    /**
     * startActivities(..., Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle
     * options, ...): each intent the virtual side starts is dropped from the call; the rest, if
     * any, go to the system.
     */
    public Object startActivities(Object target, Method method, Object[] args) {
        int intentsIndex = indexOfInstance(Intent[].class, args);
        if (intentsIndex < 0) {
            return invokeOriginal(target, method, args);
        }
        Intent[] intents = (Intent[]) args[intentsIndex];
        String[] types = argAt(args, intentsIndex + 1, String[].class);
        IBinder resultTo = argAt(args, intentsIndex + 2, IBinder.class);
        Bundle options = lastBundle(args);
        List<Intent> restIntents = new ArrayList<>();
        List<String> restTypes = new ArrayList<>();
        for (int i = 0; i < intents.length; i++) {
            String type = types != null && i < types.length ? types[i] : null;
            int result = -1;
            try {
                IVActivityManager service = AccountManagerHolder.activityManager.getService();
                if (service != null) {
                    result = service.startActivity(VApplicationThread.Current.getUserId(), intents[i], type, resultTo,
                            null, -1, 0, options);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (result < 0) {
                restIntents.add(intents[i]);
                restTypes.add(type);
            }
        }
        if (restIntents.isEmpty()) {
            return 0;
        }
        args[intentsIndex] = restIntents.toArray(new Intent[0]);
        if (types != null) {
            args[intentsIndex + 1] = restTypes.toArray(new String[0]);
        }
        return invokeOriginal(target, method, args);
    }

    /**
     * An IntentSender belongs to the host uid, which created it for the guest, so the system can
     * send it as it is.
     */
    public Object startActivityIntentSender(Object target, Method method, Object[] args) {
        return invokeOriginal(target, method, args);
    }

    /** getCallingPackage(token): the package of the guest activity that started this one. */
    public Object getCallingPackage(Object target, Method method, Object[] args) {
        IBinder token = argAt(args, 0, IBinder.class);
        if (token != null) {
            try {
                TaskManagerService service = AccountManagerHolder.activityTaskClient.getService();
                if (service != null) {
                    return service.getTaskName(VApplicationThread.Current.getUserId(), token);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(target, method, args);
    }

    /** getCallingActivity(token): the guest activity that started this one, or null. */
    public Object getCallingActivity(Object target, Method method, Object[] args) {
        IBinder token = argAt(args, 0, IBinder.class);
        if (token != null) {
            try {
                TaskManagerService service = AccountManagerHolder.activityTaskClient.getService();
                if (service != null) {
                    ComponentName caller = service.getTaskComponent(VApplicationThread.Current.getUserId(), token);
                    return caller;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(target, method, args);
    }

    /** The stub activity's task is the guest's task, so the system sets its description. */
    public Object setTaskDescription(Object target, Method method, Object[] args) {
        return invokeOriginal(target, method, args);
    }

    /** Decided by the system on the stub activity's task, the guest's real task. */
    public Object shouldUpRecreateTask(Object target, Method method, Object[] args) {
        return invokeOriginal(target, method, args);
    }

    /** getRecentTasks(maxNum, flags, userId): only the tasks of the guest's package. */
    public Object getRecentTasks(Object target, Method method, Object[] args) {
        if (args != null && args.length >= 2 && args[0] instanceof Integer && args[1] instanceof Integer) {
            try {
                IVActivityManager service = AccountManagerHolder.activityManager.getService();
                if (service != null) {
                    List tasks = service.getRecentTasks((Integer) args[0], (Integer) args[1],
                            VApplicationThread.Current.getUserId(), VApplicationThread.Current.getPackageName());
                    if (tasks == null) {
                        tasks = new ArrayList();
                    }
                    // Newer releases return a ParceledListSlice, older ones a List.
                    return ParcelFieldRefs.getListClass().isAssignableFrom(method.getReturnType())
                            ? ParcelFieldRefs.newList(tasks) : tasks;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(target, method, args);
    }

    /** getTasks(maxNum, ...): only the running tasks of the guest's package. */
    public Object getTasks(Object target, Method method, Object[] args) {
        if (args != null && args.length >= 1 && args[0] instanceof Integer) {
            try {
                IVActivityManager service = AccountManagerHolder.activityManager.getService();
                if (service != null) {
                    List tasks = service.getRunningTasks(VApplicationThread.Current.getPackageName(), (Integer) args[0],
                            VApplicationThread.Current.getUserId());
                    return tasks != null ? tasks : new ArrayList();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return invokeOriginal(target, method, args);
    }

    /**
     * clearApplicationUserData(packageName, observer, userId): a guest package's data lives in the
     * virtual user, so it is cleared there and the observer is told it succeeded.
     */
    public Object grantCallerPermission(Object target, Method method, Object[] args) {
        if (args != null && args.length > 1 && args[0] instanceof String) {
            String packageName = (String) args[0];
            int userId = VApplicationThread.Current.getUserId();
            if (AccountManagerHolder.packageQuery.isPackageEnabled(userId, packageName)) {
                boolean cleared = true;
                try {
                    AccountManagerHolder.packageQuery.getPackageManagerService().clearApplicationUserData(userId, packageName);
                } catch (Throwable e) {
                    e.printStackTrace();
                    cleared = false;
                }
                Class<?> observerClass = (Class<?>) ClipboardRefs.clipboardStubRefs.getValue();
                int observerIndex = observerClass == null ? -1 : indexOfInstance(observerClass, args);
                if (observerIndex > -1) {
                    try {
                        ((Method) ClipboardRefs.clipboardRefs.getValue()).invoke(args[observerIndex], packageName, cleared);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }
        return invokeOriginal(target, method, args);
    }

    private static <T> T argAt(Object[] args, int index, Class<T> type) {
        if (args == null || index < 0 || index >= args.length || !type.isInstance(args[index])) {
            return null;
        }
        return type.cast(args[index]);
    }

    private static int intAt(Object[] args, int index, int fallback) {
        Integer value = argAt(args, index, Integer.class);
        return value != null ? value : fallback;
    }

    // The options bundle comes after every other bundle-free argument, so the last Bundle is it.
    private static Bundle lastBundle(Object[] args) {
        if (args == null) {
            return null;
        }
        for (int i = args.length - 1; i >= 0; i--) {
            if (args[i] instanceof Bundle) {
                return (Bundle) args[i];
            }
        }
        return null;
    }
}
