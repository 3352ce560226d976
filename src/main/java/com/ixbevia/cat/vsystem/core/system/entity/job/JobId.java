package com.ixbevia.cat.vsystem.core.system.entity.job;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/** Identity of a guest job: the id the guest gave it, within its package, user and namespace. */
public final class JobId implements Parcelable {

    public final String packageName;
    public final int jobId;
    public final int userId;
    public final String namespace;

    public JobId(String packageName, int jobId, int userId, String namespace) {
        this.packageName = packageName;
        this.jobId = jobId;
        this.userId = userId;
        this.namespace = namespace;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JobId)) {
            return false;
        }
        JobId that = (JobId) other;
        return jobId == that.jobId && userId == that.userId
                && Objects.equals(packageName, that.packageName) && Objects.equals(namespace, that.namespace);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(packageName, jobId, userId, namespace);
    }

    @Override
    public final String toString() {
        return "JobId(packageName=" + packageName + ", jobId=" + jobId + ", userId=" + userId + ", namespace=" + namespace + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(jobId);
        dest.writeInt(userId);
        dest.writeString(namespace);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<JobId> CREATOR = new Parcelable.Creator<JobId>() {
        @Override
        public JobId createFromParcel(Parcel in) {
            return new JobId(in.readString(), in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public JobId[] newArray(int size) {
            return new JobId[size];
        }
    };
}
