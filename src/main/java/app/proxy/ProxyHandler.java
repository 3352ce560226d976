/*
 * Builds a dynamic proxy over a target object and routes each call on it either to an interceptor
 * registered under the method's name or to the target itself. createProxy must run first: it
 * fetches the target, collects its interfaces, creates the proxy, then lets the subclass react and
 * fill the handler map. Until then proxy is null and getProxy returns EmptyValue.INSTANCE. A null
 * target is replaced by EmptyValue.INSTANCE both for interface discovery and when calls are
 * dispatched.
 */
package app.proxy;

import android.os.IInterface;

import app.runtime.ClassInterfaceCollector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import lang.EmptyValue;

public abstract class ProxyHandler implements InvocationHandler, ProxyController {
    public Object proxy;
    public Object target;
    /**
     * Keys are plain method names, so one interceptor covers every overload sharing that name.
     */
    public final LinkedHashMap handlers = new LinkedHashMap();

    public final boolean shouldBypass() {
        return false;
    }

    public final void createProxy() {
        Object obj = getTarget();
        this.target = obj;
        if (obj == null) {
            obj = EmptyValue.INSTANCE;
        }
        Set interfaceSet = new HashSet();
        // The proxy will implement every interface ClassInterfaceCollector finds on the target's
        // class; with a null target, EmptyValue's class is scanned instead.
        ClassInterfaceCollector.collectInterfaces(obj.getClass(), interfaceSet);
        Class[] clsArr = new Class[interfaceSet.size()];
        interfaceSet.toArray(clsArr);
        Object obj2 = this.target;
        if (obj2 == null) {
            obj2 = EmptyValue.INSTANCE;
        }
        // The proxy is defined in the class loader of the target's class, and this handler
        // receives every call made on it.
        this.proxy = Proxy.newProxyInstance(obj2.getClass().getClassLoader(), clsArr, this);
        obj2 = this.target;
        if (obj2 == null) {
            obj2 = EmptyValue.INSTANCE;
        }
        obj = this.proxy;
        if (obj == null) {
            obj = EmptyValue.INSTANCE;
        }
        // onProxyCreated runs before registerHandlers, so the handler map is still empty during
        // that callback.
        onProxyCreated(obj);
        // Subclasses fill the map in place; invoke reads it on every call, so later additions also
        // take effect.
        registerHandlers(this.handlers);
    }

    public final Object getProxy() {
        Object obj = this.proxy;
        return obj == null ? EmptyValue.INSTANCE : obj;
    }

    public abstract Object getTarget();

    public void onProxyCreated(Object obj) {
    }

    public Object invokeTarget(Object obj, Method method, Object[] objArr) {
        try {
            // The argument array is copied before the call, so the target cannot alter the
            // caller's array; a null array means a method with no arguments.
            return objArr == null ? method.invoke(obj, null) : method.invoke(obj, Arrays.copyOf(objArr, objArr.length));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public void registerHandlers(Map<String, MethodInterceptor> map) {
    }

    public Object invoke(Object obj, Method method, Object[] objArr) {
        try {
            // For example, an entry under "transact" catches every transact call whatever its
            // parameter types.
            MethodInterceptor methodInterceptor = (MethodInterceptor) this.handlers.get(method.getName());
            Object obj2;
            if (methodInterceptor != null) {
                obj2 = this.target;
                if (obj2 == null) {
                    obj2 = EmptyValue.INSTANCE;
                }
                return methodInterceptor.intercept(obj2, method, objArr);
            }
            obj2 = this.target;
            if (obj2 == null) {
                obj2 = EmptyValue.INSTANCE;
            }
            // With no interceptor the call goes through invokeTarget, which subclasses may
            // override.
            return invokeTarget(obj2, method, objArr);
        } catch (Throwable e) {
            // Reflective failures are unwrapped so callers see the original exception.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                // An InvocationTargetException with no cause is rethrown itself.
                throw sneakyThrow(cause != null ? cause : e);
            }
            throw sneakyThrow(e);
        }
    }

    public IInterface queryLocalInterface(String str) {
        // Returns the proxy whatever descriptor is asked for.
        return (IInterface) getProxy();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
