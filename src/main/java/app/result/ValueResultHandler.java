package app.result;

import app.proxy.MethodInterceptor;

import java.lang.reflect.Method;

/** Answers the call with a fixed value and never reaches the real service. */
public final class ValueResultHandler implements MethodInterceptor {
    public final Object value;

    public ValueResultHandler(Object value) {
        this.value = value;
    }

    @Override
    public Object intercept(Object target, Method method, Object[] args) {
        return value;
    }
}
