/*
 * Produces one value chosen by an integer kind, so that a single Function0 class can back many
 * Kotlin lazy properties. A kind can yield a new service object, or a class, method or field from
 * platform internals looked up through the DebugConfig find helpers. VActivityManagerStub uses
 * kind 0 to create its singleton. Because kind is final, each instance always produces the same
 * kind of value. Several lookups first read another lazy holder for the class they search, so
 * calling invoke can trigger that holder's initialisation.
 */
package app.selratix;

import android.os.IBinder;

import app.autofill.AutofillMethods;
import app.config.DebugConfig;
import app.hiddenapi.ActivityManagerRefs;
import app.hiddenapi.ActivityRefs;
import app.hiddenapi.ActivityThreadHolder;
import app.hiddenapi.DefaultSingletonRefs;
import app.hiddenapi.PackageManagerRefs;
import app.hiddenapi.ServiceHolderRefs;
import app.inputmethod.InputMethodServiceMethod;
import app.installed2.ContainerFragment;
import app.lazy.LazyHolder;
import app.telephony.PhoneServiceMethod;

import com.ixbevia.cat.vsystem.core.system.remote.pm.PackageManagerService;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;

public final class ServiceFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 each have a case. Any other value, including a negative one, falls through
        // to the lookup of the ContextImpl class.
        switch (kind) {
            // Creates a new stub on each call, so only the lazy wrapper keeps it a singleton.
            case 0: return new VActivityManagerStub();
            case 1: return DebugConfig.findClass("android.view.IGraphicsStats$Stub");
            // Looks up the static asInterface(IBinder) converter on the class held by the lazy
            // holder. Kinds 5, 7 and 8 use the same pattern with other holders.
            case 2: return DebugConfig.findMethod((Class) AutofillMethods.lazyClass.getValue(), "asInterface", IBinder.class);
            case 3: return DebugConfig.findClass("com.android.internal.app.IAppOpsService$Stub");
            case 4: return new ContainerFragment();
            case 5: return DebugConfig.findMethod((Class) LazyHolder.firstLazy.getValue(), "asInterface", IBinder.class);
            case 6: return DebugConfig.findClass("com.android.internal.telephony.ISms$Stub");
            case 7: return DebugConfig.findMethod((Class) PhoneServiceMethod.lazyClass.getValue(), "asInterface", IBinder.class);
            case 8: return DebugConfig.findMethod((Class) InputMethodServiceMethod.lazyClass.getValue(), "asInterface", IBinder.class);
            case 9: return new PackageManagerService();
            // Returns whatever VPackageStateManager.create gives, with no caching here beyond the
            // caller's lazy wrapper.
            case 10: return VPackageStateManager.create();
            case 11: {
                try {
                    // Unlike the other kinds, this uses Class.forName directly and turns any
                    // Throwable into null, so callers of kind 11 must handle a null class.
                    return Class.forName("android.content.res.AssetManager");
                } catch (Throwable e) {
                    return null;
                }
            }
            // Kinds 12 to 28 mostly resolve hidden fields and methods on classes supplied by the
            // hiddenapi reference holders.
            case 12: return DebugConfig.findField(ActivityRefs.getRefClass(), "mParent");
            case 13: return DebugConfig.findClass("android.app.ActivityClient");
            case 14: return DebugConfig.findField((Class) ActivityManagerRefs.lazyClass.getValue(), "IActivityManagerSingleton");
            case 15: return DebugConfig.findMethod((Class) DefaultSingletonRefs.lazyClass.getValue(), "getDefault");
            case 16: return DebugConfig.findField(ActivityThreadHolder.getRefClass(), "mAppThread");
            case 17: return DebugConfig.findMethod(ActivityThreadHolder.getRefClass(), "currentActivityThread");
            case 18: return DebugConfig.findField(ActivityThreadHolder.getRefClass(), "mBoundApplication");
            case 19: return DebugConfig.findField(ActivityThreadHolder.getRefClass(), "mProviderMap");
            case 20: return DebugConfig.findMethod(ActivityThreadHolder.getRefClass(), "getProcessName");
            case 21: return DebugConfig.findClass("android.app.ActivityThread$ActivityClientRecord");
            case 22: return DebugConfig.findField(ActivityThreadHolder.ActivityClientRecordRefs.getRefClass(), "token");
            case 23: return DebugConfig.findField((Class) ActivityThreadHolder.AppBindDataRefs.lazyClass.getValue(), "instrumentationName");
            case 24: return DebugConfig.findField(ActivityThreadHolder.RecordInfoRefs.getRefClass(), "info");
            case 25: return DebugConfig.findField((Class) ActivityThreadHolder.HandlerRefs.lazyClass.getValue(), "EXECUTE_TRANSACTION");
            case 26: return DebugConfig.findField((Class) ActivityThreadHolder.ProviderRecordRefs.lazyClass.getValue(), "mProvider");
            case 27: return DebugConfig.findField((Class) ServiceHolderRefs.lazyClass.getValue(), "mService");
            case 28: return DebugConfig.findField((Class) PackageManagerRefs.lazyClass.getValue(), "mPM");
            default: return DebugConfig.findClass("android.app.ContextImpl");
        }
    }
}
