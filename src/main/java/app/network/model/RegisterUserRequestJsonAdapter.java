package app.network.model;

import java.io.IOException;

import androidx.annotation.NonNull;
import java.util.Collections;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

/** The adapter RegisterUserRequest's @JsonClass(generateAdapter = true) makes Moshi look for. */
public final class RegisterUserRequestJsonAdapter extends JsonAdapter<RegisterUserRequest> {
    private static final String[] NAMES = {"device_id", "phone_model", "phone_abi", "phone_brand"};
    private static final String[] PROPERTIES = {"deviceId", "phoneModel", "phoneAbi", "phoneBrand"};
    private final JsonReader.Options options = JsonReader.Options.of(NAMES);
    private final JsonAdapter<String> stringAdapter;

    public RegisterUserRequestJsonAdapter(@NonNull Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "deviceId");
    }

    @Override
    public RegisterUserRequest fromJson(JsonReader reader) throws IOException {
        String[] values = new String[4];
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index < 0) {
                reader.skipName();
                reader.skipValue();
                continue;
            }
            values[index] = stringAdapter.fromJson(reader);
            if (values[index] == null) {
                throw Util.unexpectedNull(PROPERTIES[index], NAMES[index], reader);
            }
        }
        reader.endObject();
        for (int i = 0; i < 4; i++) {
            if (values[i] == null) {
                throw Util.missingProperty(PROPERTIES[i], NAMES[i], reader);
            }
        }
        return new RegisterUserRequest(values[0], values[1], values[2], values[3]);
    }

    @Override
    public void toJson(JsonWriter writer, RegisterUserRequest value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("device_id");
        stringAdapter.toJson(writer, value.deviceId);
        writer.name("phone_model");
        stringAdapter.toJson(writer, value.phoneModel);
        writer.name("phone_abi");
        stringAdapter.toJson(writer, value.phoneAbi);
        writer.name("phone_brand");
        stringAdapter.toJson(writer, value.phoneBrand);
        writer.endObject();
    }

    @NonNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RegisterUserRequest)";
    }
}
