package app.systemservice;

import job.ipc.IJobScheduler;
import app.core.AccountManagerHolder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Holds one cached binding to the "job_scheduler" service and drops it when the remote process
 * dies.
 */
public final class JobSchedulerClient {
   public IJobScheduler service;

   /**
    * Synchronized so concurrent callers share one binding. The cached one is reused only while its
    * binder answers a ping and still reports alive.
    */
   public final synchronized IJobScheduler getService() throws RemoteException {
      IInterface current = this.service;
      if (current != null && current.asBinder().pingBinder() && this.service.asBinder().isBinderAlive()) {
         return this.service;
      }
      IBinder binder = AccountManagerHolder.serviceManager.getServiceBinder("job_scheduler");
      int stubCode = IJobScheduler.JobSchedulerStub.stubVersion;
      IJobScheduler bound;
      if (binder == null) {
         bound = null;
      } else {
         // In the service's own process this yields the object itself. Elsewhere a proxy wraps the
         // raw binder.
         IInterface local = binder.queryLocalInterface("com.ixbevia.cat.vsystem.core.system.job.IVJobScheduler");
         if (local instanceof IJobScheduler) {
            bound = (IJobScheduler) local;
         } else {
            IJobScheduler.JobSchedulerStub.Proxy2 proxy = new IJobScheduler.JobSchedulerStub.Proxy2();
            proxy.remoteBinder = binder;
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
            JobSchedulerClient client = JobSchedulerClient.this;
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
