/*
 * Immutable record of one package installed for one user, carried across Binder as a Parcelable.
 * writeToParcel emits the package name, the user id and then the nested user state, and the
 * creator reads the same three values back in that order, so any field added must be written and
 * read at the same position in both.
 */
package com.ixbevia.cat.vsystem.core.system.entity.pm;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevia.cat.vsystem.core.system.remote.pm.state.VPackageUserState;

public final class InstalledPackage implements Parcelable {

    public static final InstalledPackageCreator CREATOR = new InstalledPackageCreator();

    public final String packageName;
    public final int userId;
    public final VPackageUserState userState;

    public InstalledPackage(String packageName, int userId, VPackageUserState userState) {
        this.packageName = packageName;
        this.userId = userId;
        this.userState = userState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(userId);
        // The state is written inline with no presence marker, so userState must be non-null and
        // the creator always parses a state right after the user id.
        userState.writeToParcel(dest, flags);
    }

    public static final class InstalledPackageCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            return new InstalledPackage(source.readString(),source.readInt(), VPackageUserState.CREATOR.createFromParcel(source));
        }

        @Override
        public Object[] newArray(int size) {
            return new InstalledPackage[size];
        }
    }

}
