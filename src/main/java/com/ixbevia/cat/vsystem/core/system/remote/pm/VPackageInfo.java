/*
 * Wraps a parsed Android package with its app id, install and update times and assigned uid, and
 * stores them as a Parcel that PackageSettingsStore.loadPackages reads back. The parcel form is
 * the package, then each value followed by a marker byte, with 1 after the last. The Parcel
 * constructor stops at the first 1 marker and leaves the remaining fields at their defaults.
 * Package state and Resources are looked up lazily on first use.
 */
package com.ixbevia.cat.vsystem.core.system.remote.pm;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.bind.MiscObjectFactory;

import android.content.pm.PackageParser;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageState;
import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageStateManager;

import app.services.hidden.BinderRefsE;

import hiddenapi.access.PackageRefs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class VPackageInfo implements Parcelable {

    public PackageParser.Package pkg;
    public int appId;
    public long firstInstallTime;
    public long lastUpdateTime;
    /**
     * -1000 means no uid assigned yet; PackageSettingsStore.registerPackage allocates one when it
     * sees this value.
     */
    public int uid = -1000;

    public VPackageInfo(PackageParser.Package pkg, int appId, long firstInstallTime, long lastUpdateTime) {
        this.pkg = pkg;
        this.appId = appId;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
    }

    public static final VPackageInfoCreator CREATOR = new VPackageInfoCreator();

    public static final class VPackageInfoCreator implements Parcelable.Creator<VPackageInfo> {

        @Override
        public VPackageInfo createFromParcel(Parcel parcel) {
            return new VPackageInfo(parcel);
        }

        @Override
        public VPackageInfo[] newArray(int size) {
            return new VPackageInfo[size];
        }
    }

    public final boolean isSystemApp() {
        try {
            // Reads a static int field obtained through PackageRefs.mediaBundleTag by reflection
            // and reports whether any of its bits are set in the application flags; reflection
            // failures are rethrown unchecked.
            if ((pkg.applicationInfo.flags & ((Integer) ((Field) PackageRefs.mediaBundleTag.getValue()).get(null)).intValue()) != 0) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final Lazy<VPackageState> stateLazy = LazyKt.lazy(() -> {
        // Looked up by package name on first access and cached, so a later change to
        // pkg.packageName is not reflected.
        return VPackageStateManager.Companion.getInstance().get(this.pkg.packageName);
    });

    /** The package's own Resources, built from its base APK on first use. */
    public final Lazy<Object> resourcesLazy = LazyKt.lazy(new MiscObjectFactory(7, this));

    public VPackageInfo(Parcel parcel) {
        pkg = (PackageParser.Package) PackageParser.Package.CREATOR.createFromParcel(parcel);
        // Every value is followed by a marker byte; 1 means no further values follow.
        boolean end = parcel.readByte() == 1;
        // Example: a record with marker 1 right after the package leaves appId and both times at 0
        // and uid at -1000.
        if (!end) {
            appId = parcel.readInt();
            end = parcel.readByte() == 1;
        }
        if (!end) {
            firstInstallTime = parcel.readLong();
            end = parcel.readByte() == 1;
        }
        if (!end) {
            lastUpdateTime = parcel.readLong();
            end = parcel.readByte() == 1;
        }
        if (!end) {
            uid = parcel.readInt();
            parcel.readByte();
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Boolean blOld = null;
        try {
            // Captures a Boolean from dest through the reflected lookupSecond method, when it
            // exists, so the value can be passed back after pkg writes itself.
            Method omGet = (Method) BinderRefsE.lookupSecond.getValue();
            blOld = omGet != null ? (Boolean) omGet.invoke(dest, new Object[]{}) : null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        pkg.writeToParcel(dest, flags);
        dest.writeByte((byte) 0);

        try {
            // Passes the captured value back to dest through lookupThird before the remaining
            // fields are written; skipped when either reflected method is missing.
            if (blOld != null) {
                Method method = (Method) BinderRefsE.lookupThird.getValue();
                if (method != null) {
                    method.invoke(dest, new Object[]{blOld});
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        // Order and markers must match the Parcel constructor: marker 0 keeps it reading, and the
        // 1 after uid ends the record.
        dest.writeInt(appId);
        dest.writeByte((byte) 0);
        dest.writeLong(firstInstallTime);
        dest.writeByte((byte) 0);
        dest.writeLong(lastUpdateTime);
        dest.writeByte((byte) 0);
        dest.writeInt(uid);
        dest.writeByte((byte) 1);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, leaves here unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
