/*
 * Moshi adapter that reads and writes UnregisterUserRequest as a JSON object. Reading matches keys
 * against the two prepared options, skips unknown keys and rejects explicit nulls at once. After
 * the closing brace, both device_id and user_id must have been seen before the request is built.
 * Writing emits device_id, then user_id.
 */
package app.network.model;

import java.io.IOException;

import androidx.annotation.NonNull;
import java.util.Collections;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class UnregisterUserRequestJsonAdapter extends JsonAdapter {
    @NonNull
    public final JsonReader.Options options = JsonReader.Options.of("device_id", "user_id");
    @NonNull
    public final JsonAdapter<String> stringAdapter;
    @NonNull
    public final JsonAdapter<Long> longAdapter;

    public UnregisterUserRequestJsonAdapter(@NonNull Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "deviceId");
        this.longAdapter = moshi.adapter(Long.TYPE, Collections.emptySet(), "userID");
    }

    @Override
    @NonNull
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String deviceId = null;
        Long userId = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown keys are consumed and dropped, so extra fields in the object do not
                    // stop parsing.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    deviceId = stringAdapter.fromJson(reader);
                    // A JSON null for either field fails immediately with a JsonDataException,
                    // before any remaining keys are read.
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "device_id", reader);
                    }
                    break;
                case 1:
                    userId = longAdapter.fromJson(reader);
                    if (userId == null) {
                        throw Util.unexpectedNull("userID", "user_id", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        reader.endObject();

        // device_id is checked first, so an empty object {} reports device_id as missing even
        // though user_id is absent too.
        if (deviceId == null) {
            throw Util.missingProperty("deviceId", "device_id", reader);
        } else {
            if (userId == null) {
                throw Util.missingProperty("userID", "user_id", reader);
            }
            // Example: {"device_id":"abc","extra":1,"user_id":42} skips extra and yields a request
            // for device "abc" and user 42, with the Long unboxed into the primitive field.
            return new UnregisterUserRequest(
                    deviceId, (long) userId
            );
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        UnregisterUserRequest value1 = (UnregisterUserRequest) value;
        // Null values are rejected, so wrap this adapter with nullSafe() to write null.
        if (value1 == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("device_id");
            stringAdapter.toJson(writer, value1.deviceId);
            writer.name("user_id");
            // The primitive userId is boxed to a Long for the adapter call.
            longAdapter.toJson(writer, value1.userId);
            writer.endObject();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(UnregisterUserRequest)";
    }

}
