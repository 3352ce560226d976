/*
 * Static holder of reflection handles, each resolved lazily by a resolver built with a fixed
 * index: a class in serviceManagerClass, a Method in getServiceMethod and a Field in
 * serviceCacheField. getBinder calls that method statically with a name and casts the result to
 * IBinder. getServiceCache reads the field statically and returns its value as a mutable map.
 * Reflection errors from either call reach the caller.
 */
package app.services.hidden;

import app.config.DebugConfig;

import kotlin.jvm.internal.TypeIntrinsics;

import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class ServiceManagerAccess extends DebugConfig {

    public static final kotlin.Lazy lookupThird;
    public static final kotlin.Lazy serviceCacheField;
    public static final kotlin.Lazy serviceManagerClass;
    public static final kotlin.Lazy getServiceMethod;

    static {
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(24);
        serviceManagerClass = kotlin.LazyKt.lazy(packageInfoResolver);
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(23);
        serviceCacheField = kotlin.LazyKt.lazy(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(25);
        lookupThird = kotlin.LazyKt.lazy(fieldResolver);
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(26);
        kotlin.LazyKt.lazy(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(28);
        kotlin.LazyKt.lazy(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver2 = new servicehooks.PackageInfoResolver(25);
        kotlin.LazyKt.lazy(packageInfoResolver2);
        hiddenapi.access.ReflectLookup reflectLookup2 = new hiddenapi.access.ReflectLookup(24);
        getServiceMethod = kotlin.LazyKt.lazy(reflectLookup2);
        servicehooks.ServiceFieldResolver fieldResolver2 = new servicehooks.ServiceFieldResolver(26);
        kotlin.LazyKt.lazy(fieldResolver2);
    }

    public static final Class<?> getServiceManagerClass() {
        // The first call runs the PackageInfoResolver(24) supplier; later calls return the same
        // stored Class.
        Class cls = (Class) serviceManagerClass.getValue();
        return cls;
    }

    public static final IBinder getBinder(String str) throws IllegalAccessException, InvocationTargetException {
        Object obj;
        obj = getServiceMethod.getValue();
        // A null target only works for a static method; an exception thrown inside that method
        // arrives wrapped in InvocationTargetException, and a null result is returned as null.
        return (IBinder) ((Method) obj).invoke(null, str);
    }

    public static final Map<String, IBinder> getServiceCache() throws IllegalAccessException {
        Object obj;
        obj = serviceCacheField.getValue();
        // Reads a static field, using a null target, and views it as a mutable map before
        // returning it.
        Object obj2 = ((Field) obj).get(null);
        // A value that is not a Map fails here with ClassCastException; the same object is
        // returned, so edits change the map held in the field.
        return TypeIntrinsics.asMutableMap(obj2);
    }

    protected ServiceManagerAccess() {
        super(0);
    }
}
