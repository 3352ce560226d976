/*
 * Interposes on service connection callbacks. Factory.delegateFor hands out one delegate per
 * connection binder and caches it in delegates until ConnectionDeathRecipient removes it when that
 * binder dies. When a service connects, each connected variant looks up a ProxyFactory for the
 * reported component in ProxyRegistry. If one exists, the service binder is wrapped before it
 * reaches the original connection; otherwise it passes through untouched. The two-argument form
 * reaches the original connection through a reflected method, the three-argument form through its
 * interface.
 */
package app.ipc2;

import app.binderproxy.ProxyFactory;
import app.binderproxy.ProxyRegistry;
import app.proxy.ForwardingBinder;

import app.config.DebugConfig;

import app.hiddenapi.HiddenMethods;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class ServiceConnectionDelegate extends IServiceConnection.Stub {

    public static final Factory factory = new Factory();
    /**
     * Keyed by the connection's binder from asBinder, with ServiceConnectionDelegate values.
     */
    public static final LinkedHashMap delegates = new LinkedHashMap<>();
    public final ComponentName componentName;
    public final IServiceConnection connection;
    public final String uuid;

    public static final class Factory {
      // Returns one delegate per connection binder, dropped again when that binder dies
      public final synchronized ServiceConnectionDelegate delegateFor(final ComponentName componentName, final IServiceConnection iServiceConnection) {
        // A connection that is already a delegate is returned as is, so delegates never wrap each
        // other.
        if (iServiceConnection instanceof ServiceConnectionDelegate) {
          return (ServiceConnectionDelegate) iServiceConnection;
        }
        IBinder binder = iServiceConnection.asBinder();
        LinkedHashMap delegateMap = ServiceConnectionDelegate.delegates;
        IBinder key = iServiceConnection.asBinder();
        Object delegate = delegateMap.get(key);
        if (delegate == null) {
          try {
            // Linked only when a delegate is first made. A failed link is printed and the delegate
            // is still cached, with no death recipient to remove it.
            binder.linkToDeath(new ConnectionDeathRecipient(binder), 0);
          } catch (Throwable e) {
            e.printStackTrace();
          }
          delegate = new ServiceConnectionDelegate(componentName, iServiceConnection);
          delegateMap.put(key, delegate);
        }
        return (ServiceConnectionDelegate) delegate;
      }
    }

    public ServiceConnectionDelegate(ComponentName componentName, IServiceConnection connection) {
        this.componentName = componentName;
        this.connection = connection;
        this.uuid = UUID.randomUUID().toString();
    }

    // Two-argument variant, forwarded through reflection
    public final void connected(ComponentName name, IBinder binder) throws IllegalAccessException,
            InvocationTargetException {
        if (DebugConfig.debug) {
            Log.d("ServiceConnectionDelegate", "" + componentName.toShortString());
        }
        // The factory is looked up by the name the caller reports, but the original connection
        // receives the componentName stored at creation.
        if (binder != null && ProxyRegistry.get(name) != null) {
            ProxyFactory proxyFactory = ProxyRegistry.get(name);
            // The extra null check covers the registry returning null on the second lookup; the
            // reflected call then gets null instead of the binder.
            ForwardingBinder proxy = proxyFactory != null ? proxyFactory.wrap(binder) : null;
            ((Method) HiddenMethods.connectedMethod.getValue()).invoke(connection, componentName, proxy);
        } else {
            ((Method) HiddenMethods.connectedMethod.getValue()).invoke(connection, componentName, binder);
        }
    }

    @Override
    public void connected(ComponentName name, IBinder binder, boolean dead) throws RemoteException {
        if (DebugConfig.debug) {
            Log.d("ServiceConnectionDelegate", "" + componentName.toShortString());
        }
        if (binder != null && ProxyRegistry.get(name) != null) {
            ProxyFactory proxyFactory = ProxyRegistry.get(name);
            // Same wrapping as the two-argument form, with the dead flag passed on unchanged.
            connection.connected(componentName, proxyFactory != null ? proxyFactory.wrap(binder) : null, dead);
        } else {
            // With a null binder or no registered factory, the binder is forwarded as received.
            connection.connected(componentName, binder, dead);
        }
    }
}
