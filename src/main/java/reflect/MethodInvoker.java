package reflect;

import java.lang.reflect.Method;

/**
 * Calls a method found by name and parameter types on targetClass. With no target object set the
 * method is called as a static one.
 */
public final class MethodInvoker {
    public Class<?> targetClass;
    public Object target;
    private Method method;

    /** Looks the method up (public or declared) and remembers it for invoke. */
    public Method findMethod(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        try {
            method = targetClass.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            method = targetClass.getDeclaredMethod(name, parameterTypes);
        }
        method.setAccessible(true);
        return method;
    }

    public Object invoke(Object... args) throws ReflectiveOperationException {
        if (method == null) {
            throw new IllegalStateException("findMethod must be called before invoke");
        }
        return method.invoke(target, args);
    }
}
