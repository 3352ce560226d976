/*
 * Mutable holder pairing an optional error, a Meta block and a typed payload, all of which start
 * as null. Equality and hashing compare all three fields by value, so two instances with the same
 * contents are equal and hash alike. toString prints the three fields in declaration order.
 */
package app.network.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class BaseResponse<T> {
    public Throwable error = null;
    public Meta meta = null;
    public T data = null;

    public BaseResponse() {
        // Delegates to the one-argument constructor with null, and both constructors leave every
        // field at its null default.
        this(null);
    }

    /**
     * The argument is not stored or read, so the result is the same as from the no-argument
     * constructor.
     */
    public BaseResponse(Object marker) {
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BaseResponse<?>)) {
            return false;
        } else {
            BaseResponse<?> value = (BaseResponse<?>) other;
            if (!Intrinsics.areEqual(this.error, value.error)) {
                return false;
            } else if (!Intrinsics.areEqual(this.meta, value.meta)) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, value.data)) {
                return false;
            } else return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        // Standard 31-multiplier fold, where a null field adds 0, so an all-null instance hashes
        // to 0.
        result = result * 31 + (this.error == null ? 0 : this.error.hashCode());
        result = result * 31 + (this.meta == null ? 0 : this.meta.hashCode());
        result = result * 31 + (this.data == null ? 0 : this.data.hashCode());
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        return "BaseResponse(error=" + this.error + ", meta=" + this.meta + ", data=" + this.data + ")";
    }

}
