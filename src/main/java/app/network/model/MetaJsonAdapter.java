/*
 * Moshi adapter that reads and writes Meta as a JSON object. Reading walks the keys once and
 * matches each against the prepared options. It keeps the last code and message seen, skips
 * unknown keys, and builds a Meta only after the closing brace. Code is required, while message
 * may be absent or null. Writing emits code, then message.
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

public final class MetaJsonAdapter extends JsonAdapter {
    /**
     * The option indexes drive the switch below, with 0 for code and 1 for message. selectName
     * returns -1 for any other key.
     */
    public final JsonReader.Options options = JsonReader.Options.of("code", "message");
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<String> stringAdapter;

    public MetaJsonAdapter(
            Moshi moshi) {
        intAdapter = moshi.adapter(Integer.TYPE, Collections.emptySet(), "code");
        stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "message");
    }

    @Override
    @NonNull
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer intResult = null;
        String stringResult = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    // Unknown keys are consumed and dropped, so extra fields in the object do not
                    // stop parsing.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    intResult = intAdapter.fromJson(reader);
                    // An explicit JSON null for code is rejected at once with a JsonDataException
                    // that names code.
                    if (intResult == null) {
                        throw Util.unexpectedNull("code", "code", reader);
                    }
                    break;
                case 1:
                    stringResult = stringAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // A missing code fails here, after the whole object has been consumed. For example,
        // {"message":"ok"} throws, while {"code":0} yields Meta(0, null).
        if (intResult == null) {
            throw Util.missingProperty("code", "code", reader);
        } else {
            int code = intResult;
            return new Meta(code, stringResult);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object v) throws IOException {
        Meta value = (Meta) v;
        // Casts the value and forwards it to the typed overload, so a non-Meta value throws
        // ClassCastException.
        toJson(writer, value);
    }

    public void toJson(JsonWriter writer, Meta value) throws IOException {
        // Null is rejected here, so a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("code");
            intAdapter.toJson(writer, value.code);
            writer.name("message");
            stringAdapter.toJson(writer, value.message);
            writer.endObject();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Meta)";
    }

}
