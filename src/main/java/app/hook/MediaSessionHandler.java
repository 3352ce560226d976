/*
 * Wraps a media session binder interface so that calls through its proxy are dispatched by method
 * name in invokeTarget. Most listed calls have a leading String argument replaced with the host
 * package name before forwarding. getPackageName has its String result replaced instead. Names
 * that are not listed go to ForwardingBinder's own handling.
 */
package app.hook;

import android.os.IInterface;

import app.context.AppContextHolder;
import app.proxy.ForwardingBinder;

import java.lang.reflect.Method;

public final class MediaSessionHandler extends ForwardingBinder {
  public final IInterface target;

  public MediaSessionHandler(IInterface target) {
    super(target.asBinder());
    // target is assigned before createProxy, so getTarget already returns it from that point on.
    this.target = target;
    createProxy();
  }

  @Override
  public final Object getTarget() {
    return this.target;
  }

  @Override
  public final Object invokeTarget(Object proxyRef, Method method, Object[] args) {
    switch (method.getName()) {
      case "adjustVolume": {
        // adjustVolume is rewritten only with at least five arguments, and setVolumeTo only with
        // at least four. A shorter call is forwarded untouched.
        if (args != null && args.length >= 5 && args[0] instanceof String) {
          args[0] = AppContextHolder.packageName;
        }
        return ProxyHandlerBase.invokeOriginal(proxyRef, method, args);
      }
      case "setVolumeTo": {
        if (args != null && args.length >= 4 && args[0] instanceof String) {
          args[0] = AppContextHolder.packageName;
        }
        return ProxyHandlerBase.invokeOriginal(proxyRef, method, args);
      }
      case "sendMediaButton":
      case "play":
      case "pause":
      case "stop":
      case "next":
      case "previous":
      case "fastForward":
      case "rewind":
      case "seekTo":
      case "rate":
      case "registerCallback":
      case "prepareFromMediaId":
      case "prepareFromSearch":
      case "prepareFromUri":
      case "playFromMediaId":
      case "playFromSearch":
      case "playFromUri":
      case "skipToQueueItem":
      case "prepare":
        // These calls delegate to PackageArgHook.replacePackageArg, which performs the same
        // first-String rewrite as the neighbouring branches.
        return PackageArgHook.replacePackageArg(proxyRef, method, args);
      case "getPackageName": {
        Object packageNameRef = ProxyHandlerBase.invokeOriginal(proxyRef, method, args);
        // Only a String reply is replaced, so a null reply stays null.
        if (packageNameRef instanceof String) {
          packageNameRef = AppContextHolder.packageName;
        }
        return packageNameRef;
      }
      case "setPlaybackSpeed": {
        return PackageArgHook.replacePackageArg(proxyRef, method, args);
      }
      case "sendCustomAction":
      case "sendCommand": {
        // Unlike the volume calls, one argument is enough here, as long as it is a String.
        if (args != null && args.length != 0 && args[0] instanceof String) {
          args[0] = AppContextHolder.packageName;
        }
        return ProxyHandlerBase.invokeOriginal(proxyRef, method, args);
      }
      default: {
        return super.invokeTarget(proxyRef, method, args);
      }
    }
  }
}
