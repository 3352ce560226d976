package app.runtime;

import java.util.Set;

/** Gathers the interfaces a class implements, its superclasses' and the superinterfaces included. */
public final class ClassInterfaceCollector {

    private ClassInterfaceCollector() {
    }

    public static void collectInterfaces(Class clazz, Set<Class> out) {
        for (Class current = clazz; current != null; current = current.getSuperclass()) {
            for (Class iface : current.getInterfaces()) {
                // add is false once seen, which also stops the walk on shared superinterfaces.
                if (out.add(iface)) {
                    collectInterfaces(iface, out);
                }
            }
        }
    }
}
