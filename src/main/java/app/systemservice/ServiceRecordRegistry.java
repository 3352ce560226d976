/*
 * Keeps one process-wide map from service component to its ServiceConnections record, created
 * lazily on the first Holder.getInstance call. stopRecordService drops a record and asks the
 * activity manager to stop that service.
 */
package app.systemservice;

import kotlin.Lazy;
import kotlin.LazyKt;
import tasks.DismissTipTask;
import app.ipc3.VApplicationThread;
import app.service.ServiceConnections;
import app.core.AccountManagerHolder;

import android.content.ComponentName;
import android.content.Intent;
import android.util.ArrayMap;

public final class ServiceRecordRegistry {
   public static final Lazy instances;
   public final ArrayMap<ComponentName, ServiceConnections> records = new ArrayMap<>();

   static {
      instances = LazyKt.lazy(ServiceRecordRegistry::new);
   }

   public final ServiceConnections getRecord(ComponentName name) {
      return this.records.get(name);
   }

   public final void stopRecordService(Intent intent) {
      ComponentName component = intent.getComponent();
      // Only intents with an explicit component can match a record.
      if (component == null) {
         return;
      }
      ServiceConnections record = this.getRecord(component);
      if (record == null) {
         return;
      }
      // Only stop a service that no connection still holds
      if (record.mBinderRef.get() == 0 && record.mBinderId.get() >= 0) {
         try {
            VApplicationThread thread = VApplicationThread.Current.getInstance();
            // This runs only when no binder is held and one was handed out. The teardown goes
            // to the main thread, so it runs after this method returns.
            thread.mainHandler.post(new DismissTipTask(12, record));
            // The record is removed before the remote stop, so a failing stopService still leaves
            // it gone. If getting the thread or posting throws, the record stays.
            this.records.remove(component);
            ActivityManagerClient activityManager = AccountManagerHolder.activityManager;
            int userId = VApplicationThread.Current.getUserId();
            try {
               // getService may return null when the manager is not registered; the resulting
               // exception is printed by the inner catch.
               activityManager.getService().stopService(intent, userId);
            } catch (Throwable e1) {
               e1.printStackTrace();
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
   }

   public static final class Holder {
      public static ServiceRecordRegistry getInstance() {
         return (ServiceRecordRegistry) ServiceRecordRegistry.instances.getValue();
      }
   }
}
