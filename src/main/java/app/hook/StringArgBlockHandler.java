/*
 * When there are two or more arguments and the first is a String, the method returns null without
 * invoking the original; otherwise it forwards the call.
 */
package app.hook;

import java.lang.reflect.Method;

public final class StringArgBlockHandler extends ProxyHandlerBase {
    public static final StringArgBlockHandler instance = new StringArgBlockHandler();

    public static Object blockStringArgs(Object m, Method method, Object[] args) {
        if (args != null && args.length > 1 && (args[0] instanceof String)) {
            return null;
        }
        return invokeOriginal(m, method, args);
    }
}
