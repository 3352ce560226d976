package com.ixbevia.cat.vsystem.core.system.entity.am;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

/**
 * Carries a receiver's goAsync() PendingResult to the virtual activity manager, keyed by token, so
 * that the broadcast can be finished from there. The PendingResult is not parcelable itself: its
 * fields travel and a PendingResult with the same system token is rebuilt on the other side.
 */
public final class PendingResultWrapper implements Parcelable {

    public final BroadcastReceiver.PendingResult result;
    public final String token;

    public PendingResultWrapper(BroadcastReceiver.PendingResult result, String token) {
        this.result = result;
        this.token = token;
    }

    private PendingResultWrapper(Parcel in) {
        token = in.readString();
        int resultCode = in.readInt();
        String resultData = in.readString();
        Bundle resultExtras = in.readBundle(PendingResultWrapper.class.getClassLoader());
        int type = in.readInt();
        boolean ordered = in.readInt() != 0;
        boolean sticky = in.readInt() != 0;
        IBinder systemToken = in.readStrongBinder();
        int sendingUser = in.readInt();
        int flags = in.readInt();
        result = new BroadcastReceiver.PendingResult(resultCode, resultData, resultExtras, type,
                ordered, sticky, systemToken, sendingUser, flags);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(result.getResultCode());
        dest.writeString(result.getResultData());
        dest.writeBundle(result.getResultExtras(false));
        // The delivery details have no public getters.
        dest.writeInt(intField("mType"));
        dest.writeInt(booleanField("mOrderedHint") ? 1 : 0);
        dest.writeInt(booleanField("mInitialStickyHint") ? 1 : 0);
        dest.writeStrongBinder((IBinder) field("mToken"));
        dest.writeInt(result.getSendingUserId());
        dest.writeInt(intField("mFlags"));
    }

    private Object field(String name) {
        try {
            Field field = BroadcastReceiver.PendingResult.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(result);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("PendingResult." + name, e);
        }
    }

    private int intField(String name) {
        return ((Integer) field(name)).intValue();
    }

    private boolean booleanField(String name) {
        return ((Boolean) field(name)).booleanValue();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PendingResultWrapper> CREATOR = new Parcelable.Creator<PendingResultWrapper>() {
        @Override
        public PendingResultWrapper createFromParcel(Parcel source) {
            return new PendingResultWrapper(source);
        }

        @Override
        public PendingResultWrapper[] newArray(int size) {
            return new PendingResultWrapper[size];
        }
    };
}
