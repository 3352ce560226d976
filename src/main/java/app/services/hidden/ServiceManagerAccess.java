package app.services.hidden;

import app.config.DebugConfig;

import X9.t_2;

import android.os.IBinder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class ServiceManagerAccess extends DebugConfig {

    public static final L9.g_2 lookupThird;
    public static final L9.g_2 serviceCacheField;
    public static final L9.g_2 serviceManagerClass;
    public static final L9.g_2 getServiceMethod;

    static {
        // Field names do not follow build order. serviceManagerClass, serviceCacheField,
        // lookupThird and getServiceMethod each come from a different resolver index here.
        servicehooks.PackageInfoResolver packageInfoResolver = new servicehooks.PackageInfoResolver(24);
        serviceManagerClass = new L9.g_2<>(packageInfoResolver);
        hiddenapi.access.ReflectLookup reflectLookup = new hiddenapi.access.ReflectLookup(23);
        serviceCacheField = new L9.g_2<>(reflectLookup);
        servicehooks.ServiceFieldResolver fieldResolver = new servicehooks.ServiceFieldResolver(25);
        lookupThird = new L9.g_2<>(fieldResolver);
        servicehooks.ServiceMethodResolver methodResolver = new servicehooks.ServiceMethodResolver(26);
        new L9.g_2<>(methodResolver);
        servicehooks.ComponentResolver componentResolver = new servicehooks.ComponentResolver(28);
        new L9.g_2<>(componentResolver);
        servicehooks.PackageInfoResolver packageInfoResolver2 = new servicehooks.PackageInfoResolver(25);
        new L9.g_2<>(packageInfoResolver2);
        hiddenapi.access.ReflectLookup reflectLookup2 = new hiddenapi.access.ReflectLookup(24);
        getServiceMethod = new L9.g_2<>(reflectLookup2);
        servicehooks.ServiceFieldResolver fieldResolver2 = new servicehooks.ServiceFieldResolver(26);
        new L9.g_2<>(fieldResolver2);
    }

    /**
     * Whatever serviceManagerClass supplies is cast to Class; any other type throws
     * ClassCastException.
     */
    public static final Class<?> getServiceManagerClass() {
        Class cls = (Class) serviceManagerClass.a();
        return cls;
    }

    public static final IBinder getBinder(String str) throws IllegalAccessException, InvocationTargetException {
        Object obj;
        // The method is invoked with a null receiver, so it must be static. str is its only
        // argument, and reflective errors propagate to the caller.
        obj = getServiceMethod.a();
        return (IBinder) ((Method) obj).invoke(null, str);
    }

    public static final Map<String, IBinder> getServiceCache() throws IllegalAccessException {
        Object obj;
        obj = serviceCacheField.a();
        // Reads a static field, using a null target, and passes the value through t_2.b before
        // returning it.
        Object obj2 = ((Field) obj).get(null);
        return t_2.b(obj2);
    }

    protected ServiceManagerAccess() {
        super(0);
    }
}
