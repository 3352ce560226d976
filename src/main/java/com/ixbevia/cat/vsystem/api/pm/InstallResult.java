package com.ixbevia.cat.vsystem.api.pm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of installing a package into the virtual space; message says why a failed install
 * failed and is null on success.
 */
public final class InstallResult implements Parcelable {

    public final String packageName;
    public final String message;
    public final boolean success;

    public InstallResult(String packageName, String message, boolean success) {
        this.packageName = packageName;
        this.message = message;
        this.success = success;
    }

    private InstallResult(Parcel in) {
        packageName = in.readString();
        message = in.readString();
        success = in.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(message);
        dest.writeInt(success ? 1 : 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "InstallResult(packageName=" + packageName + ", message=" + message + ", success=" + success + ")";
    }

    public static final Parcelable.Creator<InstallResult> CREATOR = new Parcelable.Creator<InstallResult>() {
        @Override
        public InstallResult createFromParcel(Parcel source) {
            return new InstallResult(source);
        }

        @Override
        public InstallResult[] newArray(int size) {
            return new InstallResult[size];
        }
    };
}
