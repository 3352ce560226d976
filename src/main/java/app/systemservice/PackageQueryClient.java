/*
 * Client for the package manager service reached through a binder. Each query first obtains the
 * service through getPackageManagerService, which caches the interface and rebinds once the binder
 * dies. Results that carry an ApplicationInfo are patched for the requesting userId before being
 * returned. Any failure, including a null service when none is registered, is printed and turned
 * into a default: null, 0 or false.
 */
package app.systemservice;

import app.patch.AppInfoPatcher;
import kotlin.collections.CollectionsKt;
import app.core.AccountManagerHolder;
import vsystem.pm.aidl.PackageManagerApi;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ixbevia.cat.vsystem.core.system.entity.pm.VParceledListSlice;

import java.util.List;

public final class PackageQueryClient {
   /**
    * Null until first bound, and set back to null by the death recipient. It is read and written
    * under this object's lock.
    */
   public PackageManagerApi packageManager;

   public final ActivityInfo getActivityInfo(ComponentName name, long flags, int userId) {
      try {
         ActivityInfo info = this.getPackageManagerService().getActivityInfo(name, flags, userId);
         if (info != null) {
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null) {
               // Passed with the caller's userId to AppInfoPatcher before the info is returned;
               // the patcher's return value is not used.
               AppInfoPatcher.patch(applicationInfo, userId);
            }
         }

         return info;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Argument order here is userId, flags, packageName, unlike getActivityInfo, which takes the
    * user last.
    */
   public final ApplicationInfo getApplicationInfo(int userId, long flags, String packageName) {
      try {
         ApplicationInfo info = this.getPackageManagerService().getApplicationInfo(userId, flags, packageName);
         if (info != null) {
            AppInfoPatcher.patch(info, userId);
         }

         return info;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   public final int getComponentEnabledSetting(ComponentName name, int userId) {
      try {
         return this.getPackageManagerService().getComponentEnabledSetting(name, userId);
      } catch (Throwable e) {
         e.printStackTrace();
         // 0 is returned both on failure and for Android's default enabled state, so callers
         // cannot tell the two apart.
         return 0;
      }
   }

   public final List getInstalledApplications(int userId, long flags) {
      try {
         return this.getPackageManagerService().getInstalledApplications(userId, flags);
      } catch (Throwable e) {
         e.printStackTrace();
         // Failure yields null, not an empty list, so callers must check for it.
         return null;
      }
   }

   public final synchronized PackageManagerApi getPackageManagerService() throws RemoteException {
      IInterface current = this.packageManager;
      // The cached binder is reused only if both pingBinder and isBinderAlive pass; otherwise it
      // is looked up again.
      if (current != null && current.asBinder().pingBinder() && this.packageManager.asBinder().isBinderAlive()) {
         return this.packageManager;
      }
      IBinder binder = AccountManagerHolder.serviceManager.getServiceBinder("package_manager");
      int stubCode = PackageManagerApi.PackageManagerStub.defaultFlags;
      PackageManagerApi bound;
      if (binder == null) {
         bound = null;
      } else {
         // When the service lives in this process, queryLocalInterface gives the object itself;
         // otherwise the binder is wrapped in a proxy that sends calls across processes.
         IInterface local = binder.queryLocalInterface("com.ixbevia.cat.vsystem.core.system.pm.IVPackageManagerService");
         if (local instanceof PackageManagerApi) {
            bound = (PackageManagerApi) local;
         } else {
            PackageManagerApi.PackageManagerStub.PackageManagerProxy proxy = new PackageManagerApi.PackageManagerStub.PackageManagerProxy();
            proxy.remote = binder;
            bound = proxy;
         }
      }
      // A null is stored too, so the next call tries the lookup again.
      this.packageManager = bound;
      // No such service (the server is not up): nothing to watch or return.
      if (bound == null) {
         return null;
      }
      // linkToDeath throws RemoteException if the binder is already dead. The field then still
      // holds that binder, so the next call's liveness check fails and it rebinds.
      bound.asBinder().linkToDeath(new IBinder.DeathRecipient() {
         @Override
         public final void binderDied() {
            PackageQueryClient client = PackageQueryClient.this;
            // Unlink the dead binder and clear the field only if it still holds it. The
            // next call then rebinds.
            bound.asBinder().unlinkToDeath(this, 0);
            synchronized (client) {
               // The identity check keeps a late notice for an old binder from clearing a newer
               // one bound since.
               if (client.packageManager == bound) {
                  client.packageManager = null;
               }
            }
         }
      }, 0);
      // Re-enter so the freshly bound service passes the liveness check
      return this.getPackageManagerService();
   }

   public final ServiceInfo getServiceInfo(ComponentName name, long flags, int userId) {
      try {
         ServiceInfo info = this.getPackageManagerService().getServiceInfo(name, flags, userId);
         if (info != null) {
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null) {
               AppInfoPatcher.patch(applicationInfo, userId);
            }
         }

         return info;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   public final boolean isPackageEnabled(int userId, String packageName) {
      try {
         // The answer is the service's isPackageAvailable result; a failure reads as false.
         return this.getPackageManagerService().isPackageAvailable(userId, packageName);
      } catch (Throwable e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Only a non-empty list is touched, and only the first ResolveInfo is patched.
    * Other entries come back exactly as the service sent them.
    */
   public final VParceledListSlice queryIntentActivities(int userId, long flags, Intent intent, String resolvedType) {
      try {
         VParceledListSlice slice = this.getPackageManagerService().queryIntentActivities(userId, flags, intent, resolvedType);
         if (slice != null) {
            List list = slice.list;
            // The empty check is needed because first throws on an empty list.
            if (list != null && !list.isEmpty()) {
               ActivityInfo activityInfo = ((ResolveInfo) CollectionsKt.first(list)).activityInfo;
               if (activityInfo != null) {
                  ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                  if (applicationInfo != null) {
                     AppInfoPatcher.patch(applicationInfo, userId);
                  }
               }
            }
         }

         return slice;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   public final ProviderInfo getProviderInfo(int userId, long flags, String name) {
      try {
         // The lookup is by a name string rather than a ComponentName, with the user first.
         ProviderInfo info = this.getPackageManagerService().getProviderInfo(userId, flags, name);
         if (info != null) {
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null) {
               AppInfoPatcher.patch(applicationInfo, userId);
            }
         }

         return info;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }

   public final ResolveInfo resolveService(int userId, long flags, Intent intent, String resolvedType) {
      try {
         ResolveInfo info = this.getPackageManagerService().resolveService(userId, flags, intent, resolvedType);
         if (info != null) {
            // Only serviceInfo is patched; a ResolveInfo without one comes back unchanged.
            ServiceInfo serviceInfo = info.serviceInfo;
            if (serviceInfo != null) {
               ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
               if (applicationInfo != null) {
                  AppInfoPatcher.patch(applicationInfo, userId);
               }
            }
         }

         return info;
      } catch (Throwable e) {
         e.printStackTrace();
         return null;
      }
   }
}
