/*
 * A no-argument supplier for Kotlin Lazy fields: the index fixed at construction picks one
 * reflective lookup done through DebugConfig's findClass, findMethod and findField helpers. Class
 * cases read a holder's Lazy field without requesting its value, then look a class up by a fixed
 * name. Method cases take a class from another holder's Lazy or getter and look up a method by
 * name and exact parameter types. Field cases do the same for fields. Indices 0 to 25 each have
 * their own case, and every other index falls to the default.
 */
package app.services.hidden;

import app.config.DebugConfig;

import android.os.IBinder;

/**
 * ✨ 按编号延迟查找隐藏 API 的类、方法和字段
 */
public final class ServiceSupplier implements kotlin.jvm.functions.Function0<Object> {

    public final int index;

    public ServiceSupplier(int index ) {
        this.index = index;
    }


    @Override
    public final Object invoke() {
        // Nothing is cached inside this method; each call repeats the lookup for its index.
        switch (this.index) {
            case 0: {
                // 读取静态字段以触发所属类的初始化
                kotlin.Lazy classLazy = ServiceRoot.lookupFirst;
                return DebugConfig.findClass("android.os.UserManager");
            }
            case 1: {
                // getValue here may first run the other holder's own supplier, so one lookup can
                // set off a chain of resolutions; the method must take exactly one IBinder.
                return DebugConfig.findMethod((Class) stubs.ServiceStubRefs.lookupFirst.getValue(), "asInterface", IBinder.class);
            }
            case 2: {
                // Integer.TYPE is the primitive int, so only getVolumeList(int, int) matches, not
                // a version with boxed Integer parameters.
                return DebugConfig.findMethod((Class) storagerefs.StorageManagerRefs.lookupFirst.getValue(), "getVolumeList", Integer.TYPE, Integer.TYPE);
            }
            case 3: {
                return DebugConfig.findMethod((Class) pm.CrossProfileAppsMethod.lookupFirst.getValue(), "asInterface", IBinder.class);
            }
            case 4: {
                // As in case 0, only the Lazy field is read and its value is not requested; the
                // class is then found by its fixed name.
                kotlin.Lazy classLazy = pm.ShortcutServiceRefs.lookupFirst;
                return DebugConfig.findClass("android.content.pm.IShortcutService$Stub");
            }
            case 5: {
                kotlin.Lazy classLazy = hiddenapi.reflect.MiscServiceRefsA.primaryLazy;
                return DebugConfig.findClass("android.provider.Settings$ContentProviderHolder");
            }
            case 6: {
                kotlin.Lazy classLazy = hiddenapi.reflect.MiscServiceRefsB.primaryLazy;
                return DebugConfig.findClass("android.provider.Settings$NameValueCache");
            }
            case 7: {
                kotlin.Lazy classLazy = hiddenapi.reflect.MiscServiceRefsC.primaryLazy;
                return DebugConfig.findClass("android.provider.Settings$System");
            }
            case 8: {
                kotlin.Lazy classLazy = netsecurity.NetworkSecurityConfigRefs.lookupFirst;
                return DebugConfig.findClass("android.security.net.config.NetworkSecurityConfigProvider");
            }
            case 9: {
                kotlin.Lazy classLazy = display.DisplayManagerRefs.lookupFirst;
                return DebugConfig.findClass("android.hardware.display.IDisplayManager$Stub");
            }
            case 10: {
                kotlin.Lazy classLazy = telecom.TelecomManagerRefs.lookupFirst;
                return DebugConfig.findClass("android.telecom.TelecomManager");
            }
            case 11: {
                kotlin.Lazy classLazy = singleton.InstanceHolderRefs.lookupFirst;
                // Unlike the other field cases, the class here comes from classLazy.getValue() rather
                // than from a name.
                return DebugConfig.findField((Class) classLazy.getValue(), "mInstance");
            }
            case 12: {
                return DebugConfig.findMethod((Class) location.LocationMethods.lookupFirst.getValue(), "asInterface", IBinder.class);
            }
            case 13: {
                kotlin.Lazy classLazy = media.MediaRouterServiceRefs.lookupFirst;
                return DebugConfig.findClass("android.media.IMediaRouterService$Stub");
            }
            case 14: {
                // Cases 14 to 18 each look up one named field on the same class returned by
                // getStyleableClass.
                return DebugConfig.findField((Class) styleable.StyleableRefs.getStyleableClass(), "Window_windowIsFloating");
            }
            case 15: {
                return DebugConfig.findField((Class) styleable.StyleableRefs.getStyleableClass(), "AccountAuthenticator_accountPreferences");
            }
            case 16: {
                return DebugConfig.findField((Class) styleable.StyleableRefs.getStyleableClass(), "SyncAdapter_allowParallelSyncs");
            }
            case 17: {
                return DebugConfig.findField((Class) styleable.StyleableRefs.getStyleableClass(), "SyncAdapter_isAlwaysSyncable");
            }
            case 18: {
                return DebugConfig.findField((Class) styleable.StyleableRefs.getStyleableClass(), "Window_windowBackground");
            }
            case 19: {
                return DebugConfig.findMethod((Class) netstats.NetstatsMethods.lookupFirst.getValue(), "asInterface", IBinder.class);
            }
            case 20: {
                return DebugConfig.findField((Class) extras.ExtraFieldRefs.lookupFirst.getValue(), "EXTRA");
            }
            case 21: {
                // No parameter types are given, so only a no-argument isJavaDebuggable matches.
                return DebugConfig.findMethod((Class) runtime.VmRuntimeRefs.getRuntimeClass(), "isJavaDebuggable");
            }
            case 22: {
                // The method's single parameter must be declared exactly as String.
                return DebugConfig.findMethod((Class) runtime.VmRuntimeRefs.getRuntimeClass(), "is64BitAbi", String.class);
            }
            case 23: {
                kotlin.Lazy classLazy = PowerManagerRefs.lookupFirst;
                return DebugConfig.findClass("android.os.IPowerManager$Stub");
            }
            case 24: {
                return DebugConfig.findMethod((Class) servicestubs.VibratorManagerMethods.lookupFirst.getValue(), "asInterface", IBinder.class);
            }
            case 25: {
                return DebugConfig.findMethod((Class) storage.MountMethods.lookupFirst.getValue(), "asInterface", IBinder.class);
            }
            default: {
                // Any index without a case, such as 26 or -1, lands here.
                return DebugConfig.findMethod((Class) permission.PermissionManagerMethod.lookupFirst.getValue(), "asInterface", IBinder.class);
            }
        }
    }
}
