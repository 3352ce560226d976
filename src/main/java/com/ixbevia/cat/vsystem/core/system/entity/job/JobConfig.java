package com.ixbevia.cat.vsystem.core.system.entity.job;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

/**
 * How a guest job is run on the host: the guest JobService class, the job's extras, and the id
 * of the host job that stands for it (scheduled against ProxyJobService).
 */
public final class JobConfig implements Parcelable {

    public String className;
    public PersistableBundle extras;
    public int proxyJobId;

    public JobConfig() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(proxyJobId);
        dest.writeInt(extras != null ? 1 : 0);
        if (extras != null) {
            extras.writeToParcel(dest, flags);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JobConfig> CREATOR = new Parcelable.Creator<JobConfig>() {
        @Override
        public JobConfig createFromParcel(Parcel in) {
            JobConfig config = new JobConfig();
            config.className = in.readString();
            config.proxyJobId = in.readInt();
            if (in.readInt() != 0) {
                config.extras = PersistableBundle.CREATOR.createFromParcel(in);
            }
            return config;
        }

        @Override
        public JobConfig[] newArray(int size) {
            return new JobConfig[size];
        }
    };
}
