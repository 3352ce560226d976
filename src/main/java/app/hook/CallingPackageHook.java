/*
 * Rewrites one package-name argument of an intercepted call to the host package name held in
 * AppContextHolder, then forwards the call through ProxyHandlerBase.invokeOriginal. This happens
 * only when the virtual app targets an SDK below 29 or the device runs below 29. On a device at 29
 * or above, with a target of 29 or above, the call is dropped and null is returned.
 */
package app.hook;

import android.os.Build;

import app.context.AppContextHolder;
import app.ipc3.VApplicationThread;

import java.lang.reflect.Method;

public final class CallingPackageHook extends ProxyHandlerBase {
  public static final CallingPackageHook INSTANCE = new CallingPackageHook();

  public final Object replaceFirstArgPackage(Object thisObject, Method method, Object[] args) {
    if ((VApplicationThread.Current.getTargetSdkVersion() < 29) ||
        !(Build.VERSION.SDK_INT >= 29)) {
      // A null or empty argument array is forwarded unchanged.
      if (args != null && args.length != 0) {
        args[0] = AppContextHolder.packageName;
      }
      return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
    }
    return null;
  }

  public static Object replaceLastArgPackage(Object thisObject, Method method, Object[] args) {
    if ((VApplicationThread.Current.getTargetSdkVersion() < 29) ||
        !(Build.VERSION.SDK_INT >= 29)) {
      if (args != null && args.length != 0) {
        args[args.length - 1] = AppContextHolder.packageName;
      }
      return ProxyHandlerBase.invokeOriginal(thisObject, method, args);
    }
    return null;
  }
}
