package app.systemservice;

import app.setting.ISettingsProvider;
import app.core.AccountManagerHolder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Holds one cached binding to the "settings_provider" service and drops it when the remote process
 * dies.
 */
public final class SettingsProviderClient {
   public ISettingsProvider service;

   /**
    * Synchronized so concurrent callers share one binding. The cached one is reused only while its
    * binder answers a ping and still reports alive.
    */
   public final synchronized ISettingsProvider getService() throws RemoteException {
      IInterface current = this.service;
      if (current != null && current.asBinder().pingBinder() && this.service.asBinder().isBinderAlive()) {
         return this.service;
      }
      IBinder binder = AccountManagerHolder.serviceManager.getServiceBinder("settings_provider");
      int stubCode = ISettingsProvider.Stub.TRANSACTION_BASE;
      ISettingsProvider bound;
      if (binder == null) {
         bound = null;
      } else {
         // In the service's own process this yields the object itself. Elsewhere a proxy wraps the
         // raw binder.
         IInterface local = binder.queryLocalInterface("com.ixbevia.cat.vsystem.core.system.setting.IVSettingsProviderService");
         if (local instanceof ISettingsProvider) {
            bound = (ISettingsProvider) local;
         } else {
            ISettingsProvider.Stub.Proxy2 proxy = new ISettingsProvider.Stub.Proxy2();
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
            SettingsProviderClient client = SettingsProviderClient.this;
            // Unlink the dead binder and clear the field only if it still holds it. The
            // next call then rebinds.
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
