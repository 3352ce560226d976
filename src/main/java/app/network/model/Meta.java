/*
 * Immutable status block with an integer code and an optional message, which Moshi maps to the
 * JSON keys "code" and "message". Equality, hashing and toString are value-based over both fields.
 */
package app.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Meta {
    public final int code;
    @Nullable
    public final String message;

    /**
     * Arguments are stored as given, so any int code and a null message are accepted.
     */
    public Meta(@Json(name = "code") int code, @Nullable @Json(name = "message") String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Meta)) {
            return false;
        } else {
            Meta value = (Meta) other;
            if (this.code != value.code) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, value.message)) {
                return false;
            } else return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // Example: code 5 with a null message gives 0*31+5 = 5, then 5*31+0 = 155.
        result = result * 31 + Integer.hashCode(this.code);
        result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Meta(code=");
        sb.append(this.code);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(')');
        return sb.toString();
    }

}
