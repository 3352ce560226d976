/*
 * Immutable generic envelope holding an optional Meta and an optional payload of type T, mapped to
 * the JSON keys "meta" and "data". Its adapter needs the concrete type of T to parse data.
 * Equality and hashing are value-based over both fields.
 */
package app.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class RootJson<T> {
    @Nullable
    public final Meta meta;
    @Nullable
    public final T data;

    public RootJson(@Nullable @Json(name = "meta") Meta meta, @Nullable @Json(name = "data") T data) {
        this.meta = meta;
        this.data = data;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RootJson<?>)) {
            return false;
        } else {
            RootJson<?> value = (RootJson<?>) other;
            // areEqual compares data through T's own equals, so a payload type that does not
            // override equals is compared by identity.
            if (!Intrinsics.areEqual(this.meta, value.meta)) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, value.data)) {
                return false;
            } else return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        result = result * 31 + (this.meta == null ? 0 : this.meta.hashCode());
        // Either field may be null and then adds 0, so RootJson(null, null) hashes to 0.
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        return "RootJson(meta=" + this.meta + ", data=" + this.data + ")";
    }

}
