/*
 * Immutable request body carrying a device id and the phone's model, ABI and brand. Moshi
 * serializes it under the snake_case keys device_id, phone_model, phone_abi and phone_brand.
 * Equality, hashing and toString are value-based over all four strings.
 */
package app.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class RegisterUserRequest {
    @NonNull
    public final String deviceId;
    @NonNull
    public final String phoneModel;
    @NonNull
    public final String phoneAbi;
    @NonNull
    public final String phoneBrand;

    public RegisterUserRequest(@NonNull @Json(name = "device_id") String deviceId,
                               @NonNull @Json(name = "phone_model") String phoneModel,
                               @NonNull @Json(name = "phone_abi") String phoneAbi,
                               @NonNull @Json(name = "phone_brand") String phoneBrand) {
        this.deviceId = deviceId;
        this.phoneModel = phoneModel;
        this.phoneAbi = phoneAbi;
        this.phoneBrand = phoneBrand;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RegisterUserRequest)) {
            return false;
        } else {
            RegisterUserRequest value = (RegisterUserRequest) other;
            // Fields are compared in declaration order, and the first difference returns false.
            if (!Intrinsics.areEqual(this.deviceId, value.deviceId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneModel, value.phoneModel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneAbi, value.phoneAbi)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneBrand, value.phoneBrand)) {
                return false;
            } else return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // hashCode is called on each field directly, so a request built with a null field throws
        // NullPointerException here instead of hashing that field as 0.
        result = result * 31 + this.deviceId.hashCode();
        result = result * 31 + this.phoneModel.hashCode();
        result = result * 31 + this.phoneAbi.hashCode();
        result = result * 31 + this.phoneBrand.hashCode();
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        // Prints every field, the device id included, in declaration order.
        return "RegisterUserRequest(deviceId=" + this.deviceId + ", phoneModel=" + this.phoneModel + ", phoneAbi=" + this.phoneAbi + ", phoneBrand=" + this.phoneBrand + ")";
    }

}
