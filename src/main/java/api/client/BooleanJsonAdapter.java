package api.client;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.text.StringsKt;

import app.view.ViewHelper;


public final class BooleanJsonAdapter {

    public static final JsonAdapter booleanAdapter = new JsonAdapter() {
        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            writer.value((Boolean) value);
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            JsonReader.Token token = reader.peek();
            // true/false pass through, any non-zero number is true, and a string is true only if
            // it equals "true" ignoring case or it equals "1"; other strings are false.
            switch (token) {
                case BOOLEAN:
                    return reader.nextBoolean();
                case NUMBER:
                    return (reader.nextInt() != 0);
                case STRING:
                    final String s = reader.nextString();
                    return StringsKt.equals(s, "true", true) || ViewHelper.equalsNullSafe(s, "1");
                default:
                    // Any other token type throws.
                    throw new IllegalArgumentException("Unexpected token: " + reader.peek());
            }
        }

        @Override
        public String toString() {
            return "JsonAdapter(Boolean)";
        }
    };
}
