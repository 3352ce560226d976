/*
 * Immutable request body naming a device id and a numeric user id, mapped to the JSON keys
 * device_id and user_id. Equality, hashing and toString are value-based over both fields.
 */
package app.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UnregisterUserRequest {
    @NonNull
    public final String deviceId;
    public final long userId;

    public UnregisterUserRequest(@NonNull @Json(name = "device_id") String deviceId, @Json(name = "user_id") long userId) {
        this.deviceId = deviceId;
        this.userId = userId;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UnregisterUserRequest)) {
            return false;
        } else {
            UnregisterUserRequest value = (UnregisterUserRequest) other;
            if (!Intrinsics.areEqual(this.deviceId, value.deviceId)) {
                return false;
            } else return this.userId == value.userId;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        result = result * 31 + this.deviceId.hashCode();
        // Long.hashCode folds the high and low 32 bits. For userId 7 it is 7, which gives
        // (deviceId hash)*31 + 7.
        result = result * 31 + Long.hashCode(this.userId);
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        return "UnregisterUserRequest(deviceId=" + this.deviceId + ", userID=" + this.userId + ")";
    }

}
