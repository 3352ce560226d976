package com.ixbevia.cat.vsystem.core.system.entity.pm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of parcelable results (ResolveInfo, PackageInfo, ProviderInfo, InstalledPackage, ...)
 * carried across the binder in one piece. Each item is written with its class name, so mixed
 * item types read back as written.
 */
public final class VParceledListSlice<T> implements Parcelable {

    public final List<T> list;

    public VParceledListSlice(List<T> list) {
        this.list = list;
    }

    @SuppressWarnings("unchecked")
    private VParceledListSlice(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            list = null;
            return;
        }
        list = new ArrayList<>(size);
        ClassLoader loader = VParceledListSlice.class.getClassLoader();
        for (int i = 0; i < size; i++) {
            list.add((T) in.readValue(loader));
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (list == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(list.size());
        for (T item : list) {
            dest.writeValue(item);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<VParceledListSlice> CREATOR = new Parcelable.Creator<VParceledListSlice>() {
        @Override
        public VParceledListSlice createFromParcel(Parcel source) {
            return new VParceledListSlice(source);
        }

        @Override
        public VParceledListSlice[] newArray(int size) {
            return new VParceledListSlice[size];
        }
    };
}
