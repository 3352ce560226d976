package app.hook;

import android.os.IInterface;

import app.proxy.ForwardingBinder;
import app.proxy.MethodInterceptor;
import app.result.ConstantResultHandler;

import java.util.Map;

/**
 * Wraps the IPackageInstaller a guest gets from the package manager. The installer checks the
 * calling package against the caller's uid, which is the host's, so the installer-package
 * arguments are set to the host package.
 */
public final class PackageInstallerWrapper extends ForwardingBinder {
    public final IInterface installer;

    // installer is assigned before createProxy runs, so getTarget already returns it then.
    public PackageInstallerWrapper(IInterface installer) {
        super(installer.asBinder());
        this.installer = installer;
        createProxy();
    }

    @Override
    public Object getTarget() {
        return installer;
    }

    @Override
    public void registerHandlers(Map<String, MethodInterceptor> map) {
        // createSession(params, installerPackageName, installerAttributionTag, userId)
        map.put("createSession", new ConstantResultHandler(1));
        // getMySessions(installerPackageName, userId)
        map.put("getMySessions", new ConstantResultHandler(0));
        // uninstall(versionedPackage, callerPackageName, flags, statusReceiver, userId)
        map.put("uninstall", new ConstantResultHandler(1));
    }
}
