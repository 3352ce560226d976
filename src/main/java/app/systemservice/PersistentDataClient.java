package app.systemservice;

import persistentdata.IPersistentDataBlockService;
import app.core.AccountManagerHolder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Holds one cached binding to the "persistentdata_block_service" service and drops it when the
 * remote process dies.
 */
public final class PersistentDataClient {
   public IPersistentDataBlockService service;

   /**
    * Synchronized so concurrent callers share one binding. The cached one is reused only while its
    * binder answers a ping and still reports alive.
    */
   public final synchronized IPersistentDataBlockService getService() throws RemoteException {
      IInterface current = this.service;
      if (current != null && current.asBinder().pingBinder() && this.service.asBinder().isBinderAlive()) {
         return this.service;
      }
      IBinder binder = AccountManagerHolder.serviceManager.getServiceBinder("persistentdata_block_service");
      int stubCode = IPersistentDataBlockService.Stub.VERSION;
      IPersistentDataBlockService bound;
      if (binder == null) {
         bound = null;
      } else {
         // In the service's own process this yields the object itself. Elsewhere a proxy wraps the
         // raw binder.
         IInterface local = binder.queryLocalInterface("com.ixbevia.cat.vsystem.core.system.persistentdata.IVPersistentDataBlockService");
         if (local instanceof IPersistentDataBlockService) {
            bound = (IPersistentDataBlockService) local;
         } else {
            IPersistentDataBlockService.Stub.Proxy2 proxy = new IPersistentDataBlockService.Stub.Proxy2();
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
            PersistentDataClient client = PersistentDataClient.this;
            // Unlink before nulling, since the field is the only handle to the dead binder. The
            // next call then rebinds.
            client.service.asBinder().unlinkToDeath(this, 0);
            client.service = null;
         }
      }, 0);
      // Re-enter so the freshly bound service passes the liveness check
      return this.getService();
   }
}
