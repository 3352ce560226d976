/*
 * Describes one app inside the work profile: its name, package, file path and a flag named
 * isAppMarket. It is sent between sides as JSON through Moshi and within a process as a Parcel.
 * Equality and hashing cover all four fields, and the parcel creator reads values back in the
 * order writeToParcel writes them.
 */
package com.ixbevia.cat.system.demo.profile.owner.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ProfileOwnerAppInfo implements Parcelable {
    public final String appName;

    public final String packageName;

    public final String appFilePath;

    public final boolean isAppMarket;

    public ProfileOwnerAppInfo(@Json(name = "app_name") String appName, @Json(name = "package_name") String packageName, @Json(name = "app_file_path") String appFilePath, @Json(name = "is_app_market") boolean isAppMarket) {
        this.appName = appName;
        this.packageName = packageName;
        this.appFilePath = appFilePath;
        this.isAppMarket = isAppMarket;
    }

    /** Equal when every field is (a removed-app command names the app by value). */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileOwnerAppInfo)) return false;
        ProfileOwnerAppInfo that = (ProfileOwnerAppInfo) other;
        // The strings are compared with equals on this side, so they must be non-null.
        // Parcel-built instances meet that, because null strings are read back as empty.
        return isAppMarket == that.isAppMarket && appName.equals(that.appName) && packageName.equals(that.packageName)
                && appFilePath.equals(that.appFilePath);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return java.util.Objects.hash(appName, packageName, appFilePath, isAppMarket);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.packageName);
        dest.writeString(this.appFilePath);
        // The flag goes last as one byte, 1 for true; the creator treats any non-zero byte as
        // true.
        dest.writeByte(this.isAppMarket ? (byte) 1 : (byte) 0);
    }

    public static final class ProfileOwnerAppInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String appName;
            String packageName;
            String readName = parcel.readString();
            // str starts as the shared "" default for a missing name or package. It is then reused
            // to hold the path, which stays "" when null was read.
            String str = "";
            if (readName == null) {
                appName = str;
            } else {
                appName = readName;
            }
            String readPackage = parcel.readString();
            if (readPackage == null) {
                packageName = str;
            } else {
                packageName = readPackage;
            }
            String readPath = parcel.readString();
            if (readPath != null) {
                str = readPath;
            }
            return new ProfileOwnerAppInfo(appName, packageName, str, parcel.readByte() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ProfileOwnerAppInfo[size];
        }
    }

    public static final ProfileOwnerAppInfoCreator CREATOR = new ProfileOwnerAppInfoCreator();
}
