package app.lazy;

import app.selratix.ServiceFactory;
import app.config.DebugConfig;

import core.Lazy;

import hiddenapi.stubs.ServiceStubProvider;

public final class LazyHolder extends DebugConfig {
    
    /**
     * Both are created once, in the static initialiser, and shared by every caller.
     */
    public static final Lazy firstLazy;
    public static final Lazy secondLazy;
    
    protected LazyHolder() {
        super(0);
    }
    
    static {
        firstLazy = new Lazy(new ServiceFactory(3));
        secondLazy = new Lazy(new ServiceStubProvider(4));
    }
    
}
