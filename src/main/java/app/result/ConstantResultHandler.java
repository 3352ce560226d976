package app.result;

import app.context.AppContextHolder;
import app.hook.ProxyHandlerBase;
import app.proxy.MethodInterceptor;

import java.lang.reflect.Method;

/**
 * Puts the host package into one argument of the call, then runs the real call. The system knows
 * only the host, so a guest's own package there would be refused. The index is fixed per method
 * and SDK; a negative index counts from the end (-1 is the last argument).
 */
public final class ConstantResultHandler implements MethodInterceptor {
    public final int index;

    public ConstantResultHandler(int index) {
        this.index = index;
    }

    @Override
    public Object intercept(Object target, Method method, Object[] args) {
        if (args != null) {
            int position = index < 0 ? args.length + index : index;
            // Only a String slot (or an empty one) is the package; other shapes pass unchanged.
            if (position >= 0 && position < args.length && (args[position] == null || args[position] instanceof String)) {
                args[position] = AppContextHolder.packageName;
            }
        }
        return ProxyHandlerBase.invokeOriginal(target, method, args);
    }
}
