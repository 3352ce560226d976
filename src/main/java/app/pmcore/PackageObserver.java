package app.pmcore;

/** Told by the virtual package manager when a package is installed for a user or removed. */
public interface PackageObserver {

    void onPackageInstalled(int userId, String packageName);

    void onPackageRemoved(String packageName);
}
