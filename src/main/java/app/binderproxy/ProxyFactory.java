package app.binderproxy;

import android.os.IBinder;

import app.proxy.ForwardingBinder;

/** Wraps a service's binder before the client that bound the service receives it. */
public interface ProxyFactory {

    ForwardingBinder wrap(IBinder binder);
}
