package reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Allocates an object without running any constructor, for types that have no usable one. */
public final class ObjectAllocator {
    public static final ObjectAllocator instance = new ObjectAllocator();

    private final Object unsafe;
    private final Method allocateInstance;

    private ObjectAllocator() {
        Object u = null;
        Method m = null;
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            u = f.get(null);
            m = unsafeClass.getMethod("allocateInstance", Class.class);
        } catch (Exception ignored) {
            // Left null: newInstance then reports that it cannot allocate.
        }
        this.unsafe = u;
        this.allocateInstance = m;
    }

    public <T> T newInstance(Class<T> c) throws Exception {
        if (allocateInstance == null) {
            throw new UnsupportedOperationException("Cannot allocate " + c);
        }
        return c.cast(allocateInstance.invoke(unsafe, c));
    }
}
