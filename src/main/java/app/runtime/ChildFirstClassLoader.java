/*
 * PathClassLoader variant whose loading order depends on which constructor built it. Mode 0 tries
 * its own dex first for every class outside java. and android. and then falls back to normal
 * parent delegation. Mode 1 checks already-loaded classes, then the loader of Object, then its own
 * dex, then the parent, and uses the same boot, own, parent order for resources. findClass and
 * findResource behave the same in both modes.
 */
package app.runtime;

import collect.CompoundEnumeration;

import dalvik.system.PathClassLoader;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;

public final class ChildFirstClassLoader extends PathClassLoader {

    // 0: own dex before parent; 1: boot loader, then own dex, then parent
    public final int loadMode;

    /**
     * The two-argument form sets mode 0 with no library search path.
     */
    public ChildFirstClassLoader(ClassLoader parent, String dexPath) {
        super(dexPath, parent);
        this.loadMode = 0;
    }

    /**
     * The three-argument form sets mode 1.
     */
    public ChildFirstClassLoader(String dexPath, String librarySearchPath, ClassLoader parent) {
        super(dexPath, librarySearchPath, parent);
        this.loadMode = 1;
    }

    @Override
    public Class findClass(String name) throws ClassNotFoundException {
        return switch (this.loadMode) {
            case 1 -> super.findClass(name);
            default -> super.findClass(name);
        };
    }

    @Override
    public URL findResource(String name) {
        return switch (this.loadMode) {
            case 1 -> super.findResource(name);
            default -> super.findResource(name);
        };
    }

    @Override
    public URL getResource(String name) {
        return switch (this.loadMode) {
            case 1 -> {
                // Object's loader is asked first, so platform resources win over same-named ones
                // in the dex; a null result falls through to the own dex, then the parent, and
                // null comes back when none has it.
                var resource = Object.class.getClassLoader().getResource(name);
                if (resource == null) {
                    resource = super.findResource(name);
                    if (resource == null) {
                        ClassLoader parent = getParent();
                        resource = (
                                parent == null
                                        ? null
                                        : parent.getResource(name)
                        );
                    }
                }
                yield resource;
            }
            default -> super.getResource(name);
        };
    }

    @Override
    public Enumeration getResources(String name) throws IOException {
        return switch (this.loadMode) {
            case 1 -> {
                // Enumerations are joined in boot, own, parent order; the parent slot is null when
                // there is no parent.
                Enumeration[] enumerations = new Enumeration[]{
                        Object.class.getClassLoader().getResources(name),
                        findResources(name),
                        getParent() == null
                                ? null
                                : getParent().getResources(name)
                };
                var concatenator = new CompoundEnumeration<URL>();
                concatenator.index = 0;
                concatenator.enumerations = enumerations;
                yield concatenator;
            }
            default -> super.getResources(name);
        };
    }

    @Override
    public final Class loadClass(String name, boolean resolve) {
        try {
            return switch (this.loadMode) {
                case 0 -> {
                    // java. and android. names skip the own-dex attempt and are always resolved
                    // through super.loadClass.
                    if (!name.startsWith("java.") && !name.startsWith("android.")) {
                        try {
                            yield this.findClass(name);
                        } catch (ClassNotFoundException ignore) {
                        }
                    }
                    // Reached for platform names or when the dex lacks the class; the swallowed
                    // ClassNotFoundException lets delegation go on.
                    yield super.loadClass(name, resolve);
                }
                default -> {
                    // A class this loader already defined is reused; defining it again from the
                    // dex would fail.
                    var clazz = findLoadedClass(name);
                    if (clazz != null)
                        yield clazz;
                    try {
                        yield Object.class.getClassLoader().loadClass(name);
                    } catch (ClassNotFoundException ignore) {
                    }
                    ClassNotFoundException notFound;
                    try {
                        yield super.findClass(name);
                    } catch (ClassNotFoundException e) {
                        notFound = e;
                    }
                    try {
                        yield getParent().loadClass(name);
                    } catch (ClassNotFoundException ignored) {
                    }
                    // When the parent fails too, the error from the own-dex lookup is thrown, not
                    // the parent's.
                    throw notFound;
                }
            };
        } catch (Throwable error) {
            // loadClass is declared without throws, so a checked ClassNotFoundException leaves
            // through sneakyThrow without a wrapper.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked class loading errors without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
