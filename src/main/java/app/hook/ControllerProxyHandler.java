/*
 * Wraps a binder interface so that the interface returned by its getController call is itself
 * wrapped. The constructor stores the target before createProxy. invokeTarget lets every other
 * method go to the inherited handling. For getController it invokes the original method directly.
 * A non-null IInterface result is replaced by a MediaSessionHandler proxy, other results pass
 * through, and null stays null.
 */
package app.hook;

import android.os.IInterface;

import app.proxy.ForwardingBinder;
import app.view.ViewHelper;

import java.lang.reflect.Method;

/**
 * Wraps the controller binder returned by getController.
 */
public final class ControllerProxyHandler extends ForwardingBinder {
    /**
     * The wrapped interface; getTarget returns it, and it is set before createProxy runs.
     */
    public final IInterface target3;

    /**
     * target3 is assigned before createProxy runs, so getTarget already returns the wrapped
     * interface during that call.
     */
    public ControllerProxyHandler(IInterface target) {
        super(target.asBinder());
        this.target3 = target;
        createProxy();
    }

    @Override
    public final Object getTarget() {
        return target3;
    }

    @Override
    public final Object invokeTarget(Object m, Method method, Object[] args) {
        Object result;
        // The null-safe comparison sends a call with a null name down the inherited path.
        if (!ViewHelper.equalsNullSafe(method.getName(), "getController")) {
            return super.invokeTarget(m, method, args);
        }
        result = null;
        Object originalResult = ProxyHandlerBase.invokeOriginal(m, method, args);
        if (originalResult != null) {
            if (originalResult instanceof IInterface) {
                // Each getController call builds a new MediaSessionHandler, so repeated calls
                // return separate proxies.
                result = new MediaSessionHandler((IInterface) originalResult).getProxy();
            } else {
                result = originalResult;
            }
        }
        return result;
    }
}
