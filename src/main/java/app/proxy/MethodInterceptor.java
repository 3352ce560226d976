/*
 * Callback that stands in for a proxied method call, receiving the target, the method and its
 * arguments.
 */
package app.proxy;

import java.lang.reflect.Method;

public interface MethodInterceptor {
    Object intercept(Object obj, Method method, Object[] objArr);
}
