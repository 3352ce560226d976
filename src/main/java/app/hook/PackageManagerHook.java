/*
 * Static handlers for intercepted package-manager calls. Each takes the proxied object, the Method
 * and its argument array, and returns the value handed back to the caller. Most first check
 * argument types, then ask the virtual package service reached through
 * AccountManagerHolder.packageQuery on behalf of the virtual user from VApplicationThread.Current.
 * A usable answer is returned; otherwise the call falls through to
 * ProxyHandlerBase.invokeOriginal. Failed virtual queries are printed and treated as no answer.
 * The two permission-list handlers instead run the real call first and merge in virtual entries by
 * name.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.ixbevia.cat.vsystem.core.system.entity.pm.VParceledListSlice;

import app.context.AppContextHolder;
import app.ipc3.VApplicationThread;
import app.core.AccountManagerHolder;
import app.compat.OsVersionChecker;
import app.packages.SystemPackages;
import app.patch.AppInfoPatcher;
import app.systemservice.PackageQueryClient;
import app.view.ViewHelper;
import hiddenapi.access.ClipboardRefs;
import hiddenapi.access.ParcelFieldRefs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PackageManagerHook extends ProxyHandlerBase {
  public static final PackageManagerHook INSTANCE = new PackageManagerHook();

  /**
   * Compares the signing certificates two packages have for a virtual user, as
   * PackageManager.checkSignatures does: SIGNATURE_MATCH, SIGNATURE_NO_MATCH, or
   * SIGNATURE_UNKNOWN_PACKAGE when the virtual side does not know either package.
   */
  public static int checkSignatures(int userId, String firstPackage, String secondPackage)
      throws android.os.RemoteException {
    // Both lookups ask the virtual package service with GET_SIGNATURES. A null from either lookup
    // ends in SIGNATURE_UNKNOWN_PACKAGE before any signature is read.
    PackageInfo first = AccountManagerHolder.packageQuery.getPackageManagerService()
        .getPackageInfo(userId, android.content.pm.PackageManager.GET_SIGNATURES, firstPackage);
    PackageInfo second = AccountManagerHolder.packageQuery.getPackageManagerService()
        .getPackageInfo(userId, android.content.pm.PackageManager.GET_SIGNATURES, secondPackage);
    if (first == null || second == null) {
      return android.content.pm.PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
    }
    // Order does not matter to the framework either: the two sets must be equal.
    java.util.Set<android.content.pm.Signature> firstSet = first.signatures == null
        ? java.util.Collections.emptySet() : new java.util.HashSet<>(java.util.Arrays.asList(first.signatures));
    java.util.Set<android.content.pm.Signature> secondSet = second.signatures == null
        ? java.util.Collections.emptySet() : new java.util.HashSet<>(java.util.Arrays.asList(second.signatures));
    // The empty checks run before comparison, so two unsigned packages give
    // SIGNATURE_NEITHER_SIGNED rather than a match of two empty sets. A null signatures array
    // counts as empty.
    if (firstSet.isEmpty() && secondSet.isEmpty()) {
      return android.content.pm.PackageManager.SIGNATURE_NEITHER_SIGNED;
    }
    if (firstSet.isEmpty()) {
      return android.content.pm.PackageManager.SIGNATURE_FIRST_NOT_SIGNED;
    }
    if (secondSet.isEmpty()) {
      return android.content.pm.PackageManager.SIGNATURE_SECOND_NOT_SIGNED;
    }
    // Set equality ignores order and repeats. Signatures [A, B] and [B, A, A] give
    // SIGNATURE_MATCH, while [A] and [A, B] give SIGNATURE_NO_MATCH.
    return firstSet.equals(secondSet) ? android.content.pm.PackageManager.SIGNATURE_MATCH
        : android.content.pm.PackageManager.SIGNATURE_NO_MATCH;
  }

  /**
   * When the first argument names a package the virtual service reports as enabled for the current
   * user, the call is swallowed and null is returned without reaching the real service. Every
   * other call is forwarded unchanged.
   */
  public static Object blockHiddenPackage(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length != 0 && args[0] instanceof String) {
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      if (packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(),
          (String) args[0])) {
        return null;
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * For a package enabled in the virtual user, clears its cache through the virtual service and
   * notifies a callback argument instead of calling the real service. It needs at least two
   * arguments with a String first; other calls are forwarded.
   */
  public static Object hidePackage(Object thisObject, Method method, Object[] args)
      throws IllegalAccessException, InvocationTargetException {
    if (args != null && args.length > 1 && args[0] instanceof String) {
      String packageName = (String) args[0];
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      if (packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(),
          packageName)) {
        int userId = VApplicationThread.Current.getUserId();
        try {
          packageQuery.getPackageManagerService().deleteApplicationCacheFiles(userId, packageName);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        // The callback type and its method come from ClipboardRefs. If the type cannot be
        // resolved, no callback is made, but null is still returned.
        Class<?> camera = (Class<?>) ClipboardRefs.clipboardStubRefs.getValue();
        if (camera != null) {
          // An index of -1 means no argument of that type. A found, non-null callback receives the
          // package name and true.
          int index = ProxyHandlerBase.indexOfInstance(camera, args);
          if (index > -1) {
            Object bound = args[index];
            if (bound != null) {
              ((Method) ClipboardRefs.clipboardRefs.getValue())
                  .invoke(bound, new Object[]{packageName, Boolean.TRUE});
            }
          }
        }
        return null;
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Runs the real call first. When the arguments are a String and an Integer, it merges in the
   * permission groups the virtual service reports for the current app's package; otherwise it
   * returns the real result as is.
   */
  public static Object getAllPermissionGroups(Object thisObject, Method method, Object[] args) {
    Object originalResult = ProxyHandlerBase.invokeOriginal(thisObject, method, args);
    Object remoteResult = null;
    // The real result is unwrapped only if it is an instance of the list class ParcelFieldRefs
    // exposes. A null result, another type or a missing class leaves originalGroups null.
    List<Parcelable> originalGroups =
        (originalResult == null || ParcelFieldRefs.getListClass() == null ||
            !ParcelFieldRefs.getListClass().isInstance(originalResult))
            ? null
            : ParcelFieldRefs.getList(originalResult);

    if (args != null && args.length >= 2 && args[0] instanceof String && args[1] instanceof Integer) {
      String packageName = VApplicationThread.Current.getPackageName();
      int userId = VApplicationThread.Current.getUserId();
      List remoteGroups = null;
      try {
        remoteGroups = AccountManagerHolder.packageQuery.getPackageManagerService()
            .queryPermissionGroups(userId, packageName);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // A failed or null virtual query becomes an empty list, so the merge below still yields the
      // real groups.
      if (remoteGroups == null) {
        remoteGroups = kotlin.collections.CollectionsKt.emptyList();
      }

      // Real groups are inserted first, and virtual ones only under new names, in insertion order.
      // Real [a, b] plus virtual [b, c] give [a, b, c], with b taken from the real list.
      if (originalGroups != null && !originalGroups.isEmpty()) {
        Map<String, PermissionGroupInfo> grouped = new LinkedHashMap<String, PermissionGroupInfo>();
        for (PermissionGroupInfo group : (List<PermissionGroupInfo>) (List) originalGroups) {
          grouped.put(group.name, group);
        }
        for (PermissionGroupInfo group : (List<PermissionGroupInfo>) remoteGroups) {
          if (!grouped.containsKey(group.name)) {
            grouped.put(group.name, group);
          }
        }
        remoteResult = ParcelFieldRefs.newList(kotlin.collections.CollectionsKt.toList(grouped.values()));
      } else {
        // With no real groups, the virtual list alone is wrapped, even when it is empty.
        remoteResult = ParcelFieldRefs.newList(remoteGroups);
      }
    } else {
      remoteResult = originalResult;
    }
    return remoteResult;
  }

  /**
   * Takes flags as Integer or Long and widens them to long through their decimal text, so Integer
   * 128 becomes 128L. A virtual answer is returned directly. If the virtual service has none and
   * SystemPackages marks the name as a system package, null is returned without asking the real
   * service. Anything else is forwarded.
   */
  public static Object getApplicationInfo(Object thisObject, Method method, Object[] args) {
    if (args != null && args[0] instanceof String
        && (args[1] instanceof Long || args[1] instanceof Integer)) {
      long flags = Long.parseLong(String.valueOf(args[1]));
      ApplicationInfo applicationInfo = AccountManagerHolder.packageQuery
          .getApplicationInfo(VApplicationThread.Current.getInstance().clientInfo.userId, flags,
              (String) args[0]);
      if (applicationInfo != null) {
        return applicationInfo;
      } else if (SystemPackages.isSystemPackage((String) args[0])) {
        return null;
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Swaps the first String argument for the host package name only when that name is enabled in
   * the virtual user, then always forwards. Other names pass through unchanged.
   */
  public static Object replaceCallingPackage(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length != 0 && args[0] instanceof String
        && AccountManagerHolder.packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(),
        (String) args[0])) {
      args[0] = AppContextHolder.packageName;
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Routes a size request for a virtually enabled package to the virtual service, which reports to
   * the IPackageStatsObserver found among the arguments. It then returns null without calling the
   * real service.
   */
  public static Object getPackageSize(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length != 0) {
      Object packageArg = args[0];
      if (packageArg instanceof String) {
        String packageName = (String) args[0];
        int observerIndex = ProxyHandlerBase.indexOfInstance(IPackageStatsObserver.class, args);
        PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
        // The observer must sit after position 0, which holds the package name. An index of 0 or
        // below falls through to the real call.
        if (observerIndex > 0 && packageQuery.isPackageEnabled(
            VApplicationThread.Current.getUserId(), packageName)) {
          int userId = VApplicationThread.Current.getUserId();
          IPackageStatsObserver observer = (IPackageStatsObserver) args[observerIndex];
          try {
            packageQuery.getPackageManagerService().getPackageSizeInfo(packageName, userId, observer);
          } catch (Throwable e) {
            e.printStackTrace();
          }
          return null;
        }
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * For a virtually enabled package, returns the uid the virtual service reports for the given
   * flags as a boxed Integer. If that query fails, 0 is returned instead of forwarding.
   */
  public static Object getPackageIntValue(Object thisObject, Method method, Object[] args) {
    if (args != null && args[0] instanceof String
        && (args[1] instanceof Long || args[1] instanceof Integer)) {
      long flags = Long.parseLong(String.valueOf(args[1]));
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      if (packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(),
          (String) args[0])) {
        int userId = VApplicationThread.Current.getUserId();
        int value = 0;
        try {
          value = packageQuery.getPackageManagerService().getPackageUid(userId, flags, (String) args[0]);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return value;
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * The real answer wins: only a null real result leads to the virtual query. That query needs a
   * String name and Integer flags, and uses the current app's package as the caller.
   */
  public static Object getPermissionInfo(Object thisObject, Method method, Object[] args) {
    Object originalResult = ProxyHandlerBase.invokeOriginal(thisObject, method, args);
    if (originalResult != null) {
      return originalResult;
    }
    Object remoteResult = null;
    if (args != null) {
      // With other argument types, the null real result is returned as is. Null args also end in
      // null at the bottom.
      if (args.length < 2 || !(args[0] instanceof String) || !(args[1] instanceof Integer)) {
        return remoteResult;
      }
      String packageName = VApplicationThread.Current.getPackageName();
      // The int flags widen to long for the virtual service. A failed query leaves the result
      // null.
      long flags = ((Integer) args[1]).intValue();
      int userId = VApplicationThread.Current.getUserId();
      try {
        remoteResult = AccountManagerHolder.packageQuery.getPackageManagerService()
            .getPermissionInfo((String) args[0], packageName, flags, userId);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return remoteResult;
  }

  /**
   * Expects (String, String, Integer). If the second String equals the host package name, the real
   * call is tried first and a non-null result is returned.
   */
  public static Object getPermissionInfoChecked(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length >= 3 &&
        args[0] instanceof String &&
        args[1] instanceof String &&
        args[2] instanceof Integer) {
      String permission = (String) args[1];
      if (ViewHelper.equalsNullSafe(permission, AppContextHolder.packageName)) {
        Object originalResult = ProxyHandlerBase.invokeOriginal(thisObject, method, args);
        if (originalResult != null) {
          return originalResult;
        }
      }
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      // If the second String names a package enabled in the virtual user, the virtual service
      // answers, even with null after a failure, and the real call is skipped. Otherwise the call
      // is forwarded, which for the host package means a second real call.
      if (packageQuery.isPackageEnabled(VApplicationThread.Current.getUserId(), permission)) {
        PermissionInfo permissionInfo = null;
        long flags = ((Integer) args[2]).intValue();
        int userId = VApplicationThread.Current.getUserId();
        try {
          permissionInfo = packageQuery.getPackageManagerService().getPermissionInfo((String) args[0],
              (String) args[1], flags, userId);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        return permissionInfo;
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Returns the virtual persistent applications for the given flags, wrapped by
   * ParcelFieldRefs.newList. A null or empty list, or a failed query, falls back to the real call.
   */
  public static Object getPackageInfoList(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length != 0 && (args[0] instanceof Integer || args[0] instanceof Long)) {
      // Integer or Long flags are parsed from their decimal text into an int. A Long outside the
      // int range makes parseInt throw NumberFormatException.
      int flags = Integer.parseInt(String.valueOf(args[0]));
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      int userId = VApplicationThread.Current.getUserId();

      ArrayList<PackageInfo> packageInfoList;
      try {
        packageInfoList = packageQuery.getPackageManagerService().getPersistentApplications(flags, userId);
      } catch (Throwable e) {
        e.printStackTrace();
        packageInfoList = null;
      }

      if (packageInfoList != null && !packageInfoList.isEmpty()) {
        return ParcelFieldRefs.newList(packageInfoList);
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  public static Object clearPackageFlag(Object thisObject, Method method, Object[] args) {
    // Needs at least three arguments; otherwise the call is forwarded unchanged.
    if (args != null && args.length >= 3) {
      // Drops flag bit 0x400000 from the flags argument.
      Object flags = args[1];
      if (flags instanceof Integer) {
        // Only a set bit rewrites the argument: flags 0x400001 become 0x000001, while 0x1 is left
        // as the same object.
        if ((((Integer) flags) & 0x400000) != 0) {
          flags = ((Integer) flags) & ~0x400000;
          args[1] = flags;
        }
      } else if (flags instanceof Long && (((Long) flags) & 0x400000L) != 0L) {
        flags = ((Long) flags) & ~0x400000L;
        args[1] = flags;
      }

      // On versions OsVersionChecker accepts, a String first argument is also replaced with the
      // host package name before forwarding.
      if (OsVersionChecker.isSupportedVersion()) {
        if (args[0] instanceof String) {
          args[0] = AppContextHolder.packageName;
        }
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Asks the virtual service for the named package's uid in the current user. Only a positive uid
   * is returned, so 0 after a failure, or any value not above 0, forwards to the real service.
   */
  public static Object getPackageUid(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length != 0 && args[0] instanceof String) {
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      int userId = VApplicationThread.Current.getUserId();
      int uid = 0;
      try {
        uid = packageQuery.getPackageManagerService().getPackageUid(userId, (String) args[0]);
      } catch (Throwable e) {
        e.printStackTrace();
      }

      if (uid > 0) {
        return uid;
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Expects (String, any, Integer or Long flags). The String is passed to the virtual service as
   * the process name, together with the current process id from VApplicationThread.
   */
  public static Object queryContentProviders(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length >= 3 && args[0] instanceof String &&
        (args[2] instanceof Integer || args[2] instanceof Long)) {
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      String processName = (String) args[0];
      int processId = VApplicationThread.Current.getProcessId();
      long flags = Long.parseLong(String.valueOf(args[2]));
      int userId = VApplicationThread.Current.getUserId();
      VParceledListSlice providerList = null;
      try {
        VParceledListSlice result = packageQuery.getPackageManagerService().queryContentProviders(
            processName, processId, flags, userId);
        if (result != null) {
          List resultItems = result.list;
          if (resultItems != null && !resultItems.isEmpty()) {
            // Only the first provider's ApplicationInfo is patched for the virtual user through
            // AppInfoPatcher; the other entries are returned as the service built them.
            ApplicationInfo applicationInfo =
                ((ProviderInfo) kotlin.collections.CollectionsKt.first(resultItems)).applicationInfo;
            if (applicationInfo != null) {
              AppInfoPatcher.patch(applicationInfo, userId);
            }
          }
          providerList = result;
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // A non-empty virtual list is wrapped with ParcelFieldRefs.newList. An empty or missing
      // list, or a failure, falls through to the real call.
      if (providerList != null && providerList.list != null && !providerList.list.isEmpty()) {
        return ParcelFieldRefs.newList((List<?>) providerList.list);
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Reads the Intent at position 3, a nullable resolved type at 4 and flags at 5, so more than
   * five arguments are required. The earlier arguments are ignored. A non-empty virtual
   * queryIntentActivities result is returned; otherwise the call is forwarded.
   */
  public static Object queryIntentProviders(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length > 5 && args[3] instanceof Intent && (args[4] == null ||
        args[4] instanceof String) && (args[5] instanceof Integer || args[5] instanceof Long)) {
      VParceledListSlice parceledListSlice = AccountManagerHolder.packageQuery
          .queryIntentActivities(VApplicationThread.Current.getUserId(),
              Long.parseLong(String.valueOf(args[5])), (Intent) args[3], (String) args[4]);
      if (parceledListSlice != null && parceledListSlice.list != null &&
          !parceledListSlice.list.isEmpty()) {
        return ParcelFieldRefs.newList((List<?>) parceledListSlice.list);
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Expects (Intent, nullable resolved type, Integer or Long flags) and answers from the virtual
   * queryIntentContentProviders result when it is non-empty.
   */
  public static Object queryIntentServices(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length > 2 && args[0] instanceof Intent &&
        (args[1] == null || args[1] instanceof String) && (args[2] instanceof Integer ||
        args[2] instanceof Long)) {
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      Intent intent = (Intent) args[0];
      long flags = Long.parseLong(String.valueOf(args[2]));
      String resolvedType = (String) args[1];
      int userId = VApplicationThread.Current.getUserId();
      VParceledListSlice parceledListSlice = null;
      try {
        // A content-provider query: only its ResolveInfos carry a providerInfo.
        VParceledListSlice result = packageQuery.getPackageManagerService().queryIntentContentProviders(
            userId, flags, intent, resolvedType);
        if (result != null) {
          List resultItems = result.list;
          if (resultItems != null && !resultItems.isEmpty()) {
            // Only the first entry's provider ApplicationInfo is patched. A first entry without
            // providerInfo leaves every entry as it is.
            ProviderInfo providerInfo = ((ResolveInfo) kotlin.collections.CollectionsKt.first(resultItems)).providerInfo;
            if (providerInfo != null) {
              ApplicationInfo applicationInfo = providerInfo.applicationInfo;
              if (applicationInfo != null) {
                AppInfoPatcher.patch(applicationInfo, userId);
              }
            }
          }
          parceledListSlice = result;
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
      // Empty or failed virtual results fall back to the real call.
      if (parceledListSlice != null && parceledListSlice.list != null &&
          !parceledListSlice.list.isEmpty()) {
        return ParcelFieldRefs.newList((List<?>) parceledListSlice.list);
      }
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }

  /**
   * Runs the real call, then for (String group, Integer flags) adds the virtual permissions of
   * that group by name, keeping the real entry on a clash. The caller package sent along is the
   * current app's.
   */
  public static Object getPermissionsByGroup(Object thisObject, Method method, Object[] args) {
    Object originalResult = ProxyHandlerBase.invokeOriginal(thisObject, method, args);
    List<Parcelable> originalPermissions = null;
    Object mergedResult = originalResult;
    if (originalResult != null) {
      Class<?> listClass = ParcelFieldRefs.getListClass();
      if (listClass != null && listClass.isInstance(originalResult)) {
        originalPermissions = ParcelFieldRefs.getList(originalResult);
      }
    }
    if (args != null) {
      // Null args, or arguments of other types, return the real result untouched.
      if (args.length < 2 || !(args[0] instanceof String) || !(args[1] instanceof Integer)) {
        return mergedResult;
      }
      String callerPackage = VApplicationThread.Current.getPackageName();
      long flags = ((Integer) args[1]).intValue();
      int userId = VApplicationThread.Current.getUserId();
      List extendedPermissions = null;
      try {
        extendedPermissions = AccountManagerHolder.packageQuery.getPackageManagerService().queryPermissionsByGroup(
            (String) args[0], callerPackage, flags, userId);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      if (extendedPermissions == null) {
        extendedPermissions = kotlin.collections.CollectionsKt.emptyList();
      }
      // When no real list could be unwrapped, only the virtual permissions are returned. This
      // includes a real result of another type, which is then replaced.
      if (originalPermissions == null || originalPermissions.isEmpty()) {
        mergedResult = ParcelFieldRefs.newList((List<?>) extendedPermissions);
        return mergedResult;
      }
      // Insertion order keeps the real entries first: real [p1] and virtual [p1, p2] give [p1,
      // p2], with the real p1.
      LinkedHashMap<String, PermissionInfo> merged = new LinkedHashMap<>();
      for (PermissionInfo permissionInfo : (List<PermissionInfo>) (List) originalPermissions) {
        merged.put(permissionInfo.name, permissionInfo);
      }
      for (PermissionInfo permissionInfo : (List<PermissionInfo>) extendedPermissions) {
        if (!merged.containsKey(permissionInfo.name)) {
          merged.put(permissionInfo.name, permissionInfo);
        }
      }
      mergedResult = ParcelFieldRefs.newList(kotlin.collections.CollectionsKt.toList(merged.values()));
    }
    return mergedResult;
  }

  /**
   * A List first argument is handed to the virtual service's setComponentEnabledSettings for the
   * current user and null is returned. The real call is skipped even after a failure; other calls
   * are forwarded.
   */
  public static Object updateServiceList(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length != 0 && args[0] instanceof List) {
      PackageQueryClient packageQuery = AccountManagerHolder.packageQuery;
      List<PackageInfo> packageInfoList = (List<PackageInfo>) args[0];
      int userId = VApplicationThread.Current.getUserId();
      try {
        packageQuery.getPackageManagerService().setComponentEnabledSettings(userId, packageInfoList);
      } catch (Throwable e) {
        e.printStackTrace();
      }
      return null;
    }
    return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
  }
}
