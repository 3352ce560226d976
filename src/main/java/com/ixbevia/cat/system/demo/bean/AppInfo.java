/*
 * Holds one installed app's display data, which Moshi reads and writes by the JSON names on the
 * six-argument constructor and Android passes through Parcels. The masked constructor fills in
 * defaults and derives firstLetter from the app name. Parcelling writes five fields and rebuilds
 * through that constructor, so firstLetter is computed again on arrival rather than carried.
 * appFilePath and enable are mutable; the other fields are final.
 */
package com.ixbevia.cat.system.demo.bean;

import app.media.bridge.MultiTypeCallback;

import app.oaid.FirstLetterHelper;

import android.os.Parcel;
import android.os.Parcelable;

import app.view.ViewHelper;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import hashing.HashHelper;

@JsonClass(generateAdapter = true)
public final class AppInfo implements Parcelable {
    public final String appName;

    public final String packageName;

    public String appFilePath;

    public final String appDesc;

    public boolean enable;

    public final String firstLetter;

    public AppInfo() {
        // Mask 63 sets every default bit, so all strings become "" and enable becomes false.
        // firstLetter is also "" because the name is empty.
        this(null, null, null, null, false, 63);
    }

    // Set bits in mask replace the matching argument with its default; firstLetter is derived from the app name
    public AppInfo(String appName, String packageName, String appFilePath, String appDesc, boolean enable, int mask) {
        // Example: mask 4 with appName "Maps" keeps the name and replaces appFilePath with "". It
        // then sets firstLetter from FirstLetterHelper.parse("Maps").getFirst(). With bit 1 set,
        // the name is "" and firstLetter is "" without calling the parser. Bit 32 is not tested
        // here, so firstLetter is derived whatever the mask.
        this((mask & 1) != 0 ? "" : appName, (mask & 2) != 0 ? "" : packageName, (mask & 4) != 0 ? "" : appFilePath,
                (mask & 8) != 0 ? "" : appDesc, (mask & 16) != 0 ? false : enable, ((mask & 1) != 0 ? "" : appName).length() != 0 ? (String) FirstLetterHelper.parse((mask & 1) != 0 ? "" : appName).getFirst() : "");
    }

    public AppInfo(@Json(name = "app_name") String appName, @Json(name = "package_name") String packageName, @Json(name = "app_file_path") String appFilePath, @Json(name = "app_desc") String appDesc, @Json(name = "enable") boolean enable, String firstLetter) {
        this.appName = appName;
        this.packageName = packageName;
        this.appFilePath = appFilePath;
        this.appDesc = appDesc;
        this.enable = enable;
        this.firstLetter = firstLetter;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) obj;
        if (!ViewHelper.equalsNullSafe(this.appName, appInfo.appName)) {
            return false;
        }
        if (!ViewHelper.equalsNullSafe(this.packageName, appInfo.packageName)) {
            return false;
        }
        if (!ViewHelper.equalsNullSafe(this.appFilePath, appInfo.appFilePath)) {
            return false;
        }
        if (!ViewHelper.equalsNullSafe(this.appDesc, appInfo.appDesc)) {
            return false;
        }
        if (this.enable != appInfo.enable) {
            return false;
        }
        return ViewHelper.equalsNullSafe(this.firstLetter, appInfo.firstLetter);
    }

    @Override
    public final int hashCode() {
        // Folds appName, packageName, appFilePath, appDesc, enable and firstLetter, in that order,
        // with multiplier 31. These are the same six fields that equals compares, so equal objects
        // give equal hashes. appName and firstLetter are dereferenced directly and must be
        // non-null here.
        return this.firstLetter.hashCode() + (Boolean.hashCode(this.enable) + HashHelper.combine(this.appDesc, HashHelper.combine(this.appFilePath, HashHelper.combine(this.packageName, this.appName.hashCode() * 31, 31), 31), 31)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("AppInfo(appName=");
        sb2.append(this.appName);
        sb2.append(", packageName=");
        sb2.append(this.packageName);
        sb2.append(", appFilePath=");
        sb2.append(this.appFilePath);
        sb2.append(", appDesc=");
        sb2.append(this.appDesc);
        sb2.append(", enable=");
        sb2.append(this.enable);
        sb2.append(", firstLetter=");
        return MultiTypeCallback.appendAndGet(sb2, this.firstLetter, ')');
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order in createFromParcel: four strings, then enable as one
        // byte. firstLetter is left out.
        dest.writeString(this.appName);
        dest.writeString(this.packageName);
        dest.writeString(this.appFilePath);
        dest.writeString(this.appDesc);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    public static final class AppInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            String appName;
            String packageName;
            String appFilePath;
            String appDesc;
            String readName = parcel.readString();
            // A null string read back becomes "", so the four text fields of an AppInfo built from
            // a parcel are never null.
            if (readName == null) {
                appName = "";
            } else {
                appName = readName;
            }
            String readPackage = parcel.readString();
            if (readPackage == null) {
                packageName = "";
            } else {
                packageName = readPackage;
            }
            String readPath = parcel.readString();
            if (readPath == null) {
                appFilePath = "";
            } else {
                appFilePath = readPath;
            }
            String readDesc = parcel.readString();
            if (readDesc == null) {
                appDesc = "";
            } else {
                appDesc = readDesc;
            }
            // firstLetter is not parcelled; mask 32 lets the constructor derive it again
            return new AppInfo(appName, packageName, appFilePath, appDesc, parcel.readByte() != 0, 32);
        }

        @Override
        public final Object[] newArray(int size) {
            return new AppInfo[size];
        }
    }

    public static final AppInfoCreator CREATOR = new AppInfoCreator();
}
