/*
 * Shared static helper that swaps a leading String argument for the host package name before
 * forwarding. MediaSessionHandler delegates several calls here.
 */
package app.hook;

import app.context.AppContextHolder;

import java.lang.reflect.Method;

public final class PackageArgHook extends ProxyHandlerBase {
  public static final PackageArgHook INSTANCE = new PackageArgHook();

  public static Object replacePackageArg(Object thisObject, Method method, Object[] args) {
    if (args != null && args.length != 0 && args[0] instanceof String) {
      args[0] = AppContextHolder.packageName;
    }
    return invokeOriginal(thisObject, method, args);
  }
}
