package app.systemservice;

import app.os.IStorageManager;
import app.core.AccountManagerHolder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Holds one cached binding to the "storage_manager_service" service and drops it when the remote
 * process dies.
 */
public final class StorageManagerClient {
   public IStorageManager service;

   /**
    * Synchronized so concurrent callers share one binding. The cached one is reused only while its
    * binder answers a ping and still reports alive.
    */
   public final synchronized IStorageManager getService() throws RemoteException {
      IInterface current = this.service;
      if (current != null && current.asBinder().pingBinder() && this.service.asBinder().isBinderAlive()) {
         return this.service;
      }
      IBinder binder = AccountManagerHolder.serviceManager.getServiceBinder("storage_manager_service");
      int stubCode = IStorageManager.Stub.TRANSACTION_BASE;
      IStorageManager bound;
      if (binder == null) {
         bound = null;
      } else {
         // In the service's own process this yields the object itself. Elsewhere a proxy wraps the
         // raw binder.
         IInterface local = binder.queryLocalInterface("com.ixbevia.cat.vsystem.core.system.os.IVStorageManager");
         if (local instanceof IStorageManager) {
            bound = (IStorageManager) local;
         } else {
            IStorageManager.Stub.Proxy2 proxy = new IStorageManager.Stub.Proxy2();
            proxy.remote = binder;
            bound = proxy;
         }
      }
      this.service = bound;
      // No such service (the server is not up): nothing to watch or return.
      if (bound == null) {
         return null;
      }
      bound.asBinder().linkToDeath(new IBinder.DeathRecipient() {
         @Override
         public final void binderDied() {
            StorageManagerClient client = StorageManagerClient.this;
            // Unlink the dead binder and clear the field only if it still holds it. The
            // next call rebinds.
            bound.asBinder().unlinkToDeath(this, 0);
            synchronized (client) {
               if (client.service == bound) {
                  client.service = null;
               }
            }
         }
      }, 0);
      // Re-enter so the freshly bound service passes the liveness check
      return this.getService();
   }
}
