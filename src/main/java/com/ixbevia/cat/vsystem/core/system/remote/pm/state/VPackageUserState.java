package com.ixbevia.cat.vsystem.core.system.remote.pm.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.storage.FilePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * State of one package for one virtual user: the package flags and the enabled setting of each
 * component whose setting differs from the default. Saved to package_state_<user>.conf.
 */
public final class VPackageUserState implements Parcelable {

    public final VPackageState state = new VPackageState();
    /** Component class name -> COMPONENT_ENABLED_STATE_* value. */
    public final LinkedHashMap<String, Integer> componentStates = new LinkedHashMap<>();

    public VPackageUserState() {
    }

    private VPackageUserState(Parcel in) {
        state.enabledState = in.readInt();
        state.installed = in.readInt() != 0;
        state.stopped = in.readInt() != 0;
        state.hidden = in.readInt() != 0;
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            componentStates.put(in.readString(), in.readInt());
        }
    }

    /** 0 (COMPONENT_ENABLED_STATE_DEFAULT) for a component never set. */
    public final int getComponentEnabledSetting(String className) {
        Integer setting = componentStates.get(className);
        return setting == null ? 0 : setting.intValue();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state.enabledState);
        dest.writeInt(state.installed ? 1 : 0);
        dest.writeInt(state.stopped ? 1 : 0);
        dest.writeInt(state.hidden ? 1 : 0);
        dest.writeInt(componentStates.size());
        for (Map.Entry<String, Integer> entry : componentStates.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeInt(entry.getValue().intValue());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VPackageUserState> CREATOR = new Parcelable.Creator<VPackageUserState>() {
        @Override
        public VPackageUserState createFromParcel(Parcel source) {
            return new VPackageUserState(source);
        }

        @Override
        public VPackageUserState[] newArray(int size) {
            return new VPackageUserState[size];
        }
    };

    /**
     * Records the state in the shared manager and writes it to the package's state file for the
     * user. A write error leaves the in-memory state in place.
     */
    public static void save(String packageName, int userId, VPackageUserState userState) {
        VPackageStateManager.Companion.getInstance().put(packageName, userId, userState);
        Parcel parcel = Parcel.obtain();
        try {
            userState.writeToParcel(parcel, 0);
            File file = FilePaths.packageStateFile(userId, packageName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(parcel.marshall());
            }
        } catch (Throwable ignored) {
        } finally {
            parcel.recycle();
        }
    }

    /** Reads a saved state file; null when it is missing or unreadable. */
    static VPackageUserState load(File file) {
        if (!file.isFile() || file.length() == 0L) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] data = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) {
                        return null;
                    }
                    off += n;
                }
            }
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } catch (Throwable ignored) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
