package app.music;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Moshi finds the adapter of a @JsonClass type by this name; the song codec itself is
 * SongInfoJsonAdapter.
 */
public final class PrivacySongInfoJsonAdapter extends JsonAdapter<Object> {
    private final SongInfoJsonAdapter codec;

    public PrivacySongInfoJsonAdapter(Moshi moshi) {
        this.codec = new SongInfoJsonAdapter(moshi);
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return codec.fromJson(reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        codec.toJson(writer, value);
    }
}
