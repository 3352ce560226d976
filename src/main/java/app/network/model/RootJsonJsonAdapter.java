/*
 * Moshi adapter for RootJson<T>, built with the concrete type argument so that the data value can
 * be handed to Moshi's adapter for that type. Reading accepts the keys meta and data in any order
 * and skips unknown keys. Any absent field stays null, because neither key is required. Writing
 * emits meta, then data, through the same two adapters.
 */
package app.network.model;

import java.io.IOException;
import java.lang.reflect.Type;

import androidx.annotation.NonNull;
import java.util.Collections;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class RootJsonJsonAdapter<T> extends JsonAdapter {
    @NonNull
    public final JsonReader.Options options = JsonReader.Options.of("meta", "data");
    public final JsonAdapter<Meta> metaAdapter;
    public final JsonAdapter<T> dataAdapter;

    public RootJsonJsonAdapter(@NonNull Moshi moshi, @NonNull Type[] types) {
        int length = types.length;
        // Exactly one type argument must be supplied, for T. For example, a lookup with zero types
        // fails here with IllegalArgumentException.
        if (length != 1) {
            String message = "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received " + length;
            throw new IllegalArgumentException(message.toString());
        } else {
            metaAdapter = moshi.adapter(Meta.class, Collections.emptySet(), "meta");
            // types[0] is the concrete T, and it decides how the data value is parsed.
            dataAdapter = moshi.adapter(types[0], Collections.emptySet(), "data");
        }
    }

    @Override
    @NonNull
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Meta meta = null;
        // Held as Object because the payload's runtime type comes from dataAdapter, not from this
        // class.
        Object dataRealType = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    meta = metaAdapter.fromJson(reader);
                    break;
                case 1:
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    dataRealType = dataAdapter.fromJson(reader);
                    break;
                default:
                    break;
            }
        }
        reader.endObject();
        // Example: {"meta":{"code":0}} gives RootJson(Meta(0, null), null).
        return new RootJson<Object>(meta, dataRealType);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        RootJson<T> value1 = (RootJson<T>) value;
        // Null is rejected, so wrap this adapter with nullSafe() to allow null.
        if (value1 == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("meta");
            metaAdapter.toJson(writer, value1.meta);
            writer.name("data");
            dataAdapter.toJson(writer, value1.data);
            writer.endObject();
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(RootJson)";
    }

}
