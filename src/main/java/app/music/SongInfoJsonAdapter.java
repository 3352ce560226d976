/*
 * A Moshi adapter that reads and writes PrivacySongInfo as a JSON object with six named fields.
 * fromJson matches each name by index against options and keeps the value in a local. It then
 * builds the object with the six-argument constructor when songId was present, or otherwise
 * through a reflected constructor that also takes a bit mask and a marker. toJson writes the same
 * six names in order and rejects a null value instead of writing it.
 */
package app.music;

import java.lang.reflect.Constructor;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class SongInfoJsonAdapter extends JsonAdapter<Object> {
    /**
     * Filled on the first use of the reflected path and reused afterwards; volatile, so a value
     * stored by one thread is seen by the others, and a race only repeats the lookup.
     */
    public volatile Constructor<PrivacySongInfo> constructorCache;
    /**
     * The index of each name here is the case number selectName returns, so reordering the names
     * means renumbering the switch.
     */
    public final JsonReader.Options options = JsonReader.Options.of("filePath", "fileName", "songId", "title", "artist", "duration");
    /**
     * Shared by filePath, fileName and songId; title and artist share titleAdapter.
     */
    public final JsonAdapter<String> filePathAdapter;
    public final JsonAdapter<String> titleAdapter;
    public final JsonAdapter<Long> durationAdapter;

    public SongInfoJsonAdapter(Moshi codec) {
        this.filePathAdapter = codec.adapter(String.class, Util.NO_ANNOTATIONS, "filePath");
        this.titleAdapter = codec.adapter(String.class, Util.NO_ANNOTATIONS, "title");
        this.durationAdapter = codec.adapter(Long.class, Util.NO_ANNOTATIONS, "duration");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        try {
            reader.beginObject();
            String filePath = null;
            String fileName = null;
            String songId = null;
            String title = null;
            String artist = null;
            Long duration = null;
            // Bit mask for the reflected constructor: it starts with every bit set (-1), and
            // reading songId clears bit 2 (value 4), which gives -5.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // -1 means the name is not in options; the name and its whole value are
                    // skipped, so unknown fields do not cause an error.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        filePath = this.filePathAdapter.fromJson(reader);
                        // An explicit JSON null for a required string fails at once; a name that
                        // is missing is caught only after endObject.
                        if (filePath == null) {
                            throw Util.unexpectedNull("filePath", "filePath", reader);
                        }
                        break;
                    case 1:
                        fileName = this.filePathAdapter.fromJson(reader);
                        if (fileName == null) {
                            throw Util.unexpectedNull("fileName", "fileName", reader);
                        }
                        break;
                    case 2:
                        songId = this.filePathAdapter.fromJson(reader);
                        if (songId == null) {
                            throw Util.unexpectedNull("songId", "songId", reader);
                        }
                        mask = -5;
                        break;
                    case 3:
                        // title, artist and duration accept null, so no check follows them.
                        title = this.titleAdapter.fromJson(reader);
                        break;
                    case 4:
                        artist = this.titleAdapter.fromJson(reader);
                        break;
                    case 5:
                        duration = this.durationAdapter.fromJson(reader);
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // -5 means songId was read, so all six values come from the JSON and the plain
            // constructor is called without reflection.
            if (mask == -5) {
                if (filePath == null) {
                    throw Util.missingProperty("filePath", "filePath", reader);
                }
                if (fileName == null) {
                    throw Util.missingProperty("fileName", "fileName", reader);
                }
                return new PrivacySongInfo(filePath, fileName, songId, title, artist, duration);
            }
            Constructor<PrivacySongInfo> constructor = this.constructorCache;
            // Looked up by the Kotlin synthetic constructor signature: the six fields, an int mask
            // and the DefaultConstructorMarker type.
            if (constructor == null) {
                Class cls = Integer.TYPE;
                constructor = PrivacySongInfo.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, String.class, Long.class, cls, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorCache = constructor;
            }
            if (filePath == null) {
                throw Util.missingProperty("filePath", "filePath", reader);
            }
            if (fileName == null) {
                throw Util.missingProperty("fileName", "fileName", reader);
            }
            Constructor<PrivacySongInfo> localConstructor = constructor;
            Object[] objArr = new Object[8];
            objArr[0] = filePath;
            objArr[1] = fileName;
            objArr[2] = songId;
            objArr[3] = title;
            objArr[4] = artist;
            objArr[5] = duration;
            // Mask -1 marks every argument to take its declared default where one exists;
            // arguments without a default use the value passed. The marker slot stays null.
            objArr[6] = Integer.valueOf(mask);
            objArr[7] = null;
            // An exception thrown by the constructor arrives wrapped in InvocationTargetException,
            // and the catch below rethrows that wrapper unchanged.
            PrivacySongInfo newInstance = localConstructor.newInstance(objArr);
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws java.io.IOException {
        PrivacySongInfo privacySongInfo = (PrivacySongInfo) obj;
        // Null values are refused here; wrapping the adapter with nullSafe handles them before
        // this method is reached.
        if (privacySongInfo != null) {
            writer.beginObject();
            writer.name("filePath");
            this.filePathAdapter.toJson(writer, privacySongInfo.filePath);
            writer.name("fileName");
            this.filePathAdapter.toJson(writer, privacySongInfo.fileName);
            writer.name("songId");
            this.filePathAdapter.toJson(writer, privacySongInfo.songId);
            writer.name("title");
            this.titleAdapter.toJson(writer, privacySongInfo.title);
            writer.name("artist");
            this.titleAdapter.toJson(writer, privacySongInfo.artist);
            writer.name("duration");
            this.durationAdapter.toJson(writer, privacySongInfo.duration);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    public final String toString() {
        // 37 is the exact length of GeneratedJsonAdapter(PrivacySongInfo): 21 + 15 + 1 characters.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PrivacySongInfo");
        sb.append(')');
        return sb.toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original throwable leaves unchanged;
        // the RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
