/*
 * Holds two lazily resolved reflection results. firstLazy gives a Class built by
 * ServiceFactory(3). secondLazy uses DebugConfig to find that class's asInterface(IBinder) method.
 */
package app.lazy;

import app.selratix.ServiceFactory;
import app.config.DebugConfig;

import android.os.IBinder;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LazyHolder extends DebugConfig {
    
    public static final Lazy firstLazy;
    public static final Lazy secondLazy;
    
    protected LazyHolder() {
        super(0);
    }
    
    static {
        // IAppOpsService$Stub, then its static asInterface(IBinder).
        firstLazy = LazyKt.lazy(new ServiceFactory(3));
        // Evaluating secondLazy resolves firstLazy first. Neither runs until its value is
        // requested.
        secondLazy = LazyKt.lazy(() -> DebugConfig.findMethod((Class) firstLazy.getValue(), "asInterface", IBinder.class));
    }
    
}
