package app.handler;

import app.proxy.MethodInterceptor;

import java.lang.reflect.Method;

/** A method interceptor whose subclasses compute the call's result themselves. */
public abstract class MethodHandlerBase implements MethodInterceptor {

    public abstract Object generateToken(Object target, Method method, Object[] args);

    @Override
    public final Object intercept(Object target, Method method, Object[] args) {
        return generateToken(target, method, args);
    }
}
