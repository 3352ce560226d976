/*
 * Converts ZFileBean to and from a JSON object with eight keys, using one String adapter and one
 * primitive-long adapter obtained from Moshi. fromJson reads keys in any order, skips unknown ones
 * and rejects an explicit null for any known key. It records which keys it saw in a bitmask that
 * is then handed to a ZFileBean constructor. toJson writes the same eight keys in a fixed order,
 * so its output reads back through fromJson.
 */
package app.file.list;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.util.Collections;

/**
 * JSON adapter for {@link ZFileBean}.
 */
public final class FileBeanJsonAdapter extends JsonAdapter<Object> {

    /**
     * The order of these names defines the indexes that selectName returns and that fromJson's
     * switch cases use. Reordering them breaks the mapping to fields.
     */
    public final JsonReader.Options options = JsonReader.Options.of(
            "file_name", "file_path", "date_time", "original_date",
            "size", "origin_size", "date", "fileSuffix"
    );
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Long> longAdapter;

    public FileBeanJsonAdapter(Moshi moshi) {
        // The adapters are looked up with no qualifier annotations. The last argument only labels
        // the property in Moshi's error messages.
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "fileName");
        this.longAdapter = moshi.adapter(Long.TYPE, Collections.emptySet(), "originDate");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws java.io.IOException {
        try {
            // A missing original_date or origin_size leaves the value at 0L, and a missing string
            // key leaves its field null. No exception is raised for an absent key, only for an
            // explicit null.
            Long originSize = 0L;
            jsonReader.beginObject();
            String fileName = null;
            String filePath = null;
            String dateTime = null;
            Long originDate = originSize;
            String size = null;
            String date = null;
            String fileSuffix = null;
            // Each bit is cleared once its property has been read
            int mask = -1;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    // An unknown key's name and value are both skipped, so extra fields in the
                    // input are tolerated.
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        fileName = (String) this.stringAdapter.fromJson(jsonReader);
                        if (fileName == null) {
                            throw Util.unexpectedNull("fileName", "file_name", jsonReader);
                        }
                        // Each case clears its own bit: -2 clears bit 0 and -3 clears bit 1, up to
                        // -129 for bit 7. A repeated key clears the same bit again and keeps the
                        // later value.
                        mask &= -2;
                        break;
                    case 1:
                        filePath = (String) this.stringAdapter.fromJson(jsonReader);
                        if (filePath == null) {
                            throw Util.unexpectedNull("filePath", "file_path", jsonReader);
                        }
                        mask &= -3;
                        break;
                    case 2:
                        dateTime = (String) this.stringAdapter.fromJson(jsonReader);
                        if (dateTime == null) {
                            throw Util.unexpectedNull("dateTime", "date_time", jsonReader);
                        }
                        mask &= -5;
                        break;
                    case 3:
                        originDate = (Long) this.longAdapter.fromJson(jsonReader);
                        if (originDate == null) {
                            throw Util.unexpectedNull("originDate", "original_date", jsonReader);
                        }
                        mask &= -9;
                        break;
                    case 4:
                        size = (String) this.stringAdapter.fromJson(jsonReader);
                        if (size == null) {
                            throw Util.unexpectedNull("size", "size", jsonReader);
                        }
                        mask &= -17;
                        break;
                    case 5:
                        originSize = (Long) this.longAdapter.fromJson(jsonReader);
                        if (originSize == null) {
                            throw Util.unexpectedNull("originSize", "origin_size", jsonReader);
                        }
                        mask &= -33;
                        break;
                    case 6:
                        date = (String) this.stringAdapter.fromJson(jsonReader);
                        if (date == null) {
                            throw Util.unexpectedNull("date", "date", jsonReader);
                        }
                        mask &= -65;
                        break;
                    case 7:
                        fileSuffix = (String) this.stringAdapter.fromJson(jsonReader);
                        if (fileSuffix == null) {
                            throw Util.unexpectedNull("fileSuffix", "fileSuffix", jsonReader);
                        }
                        mask &= -129;
                        break;
                }
            }
            jsonReader.endObject();
            // All properties read: use the primary constructor, otherwise the one that fills in defaults
            if (mask == -256) {
                return new ZFileBean(fileName, filePath, dateTime, originDate.longValue(), size, originSize.longValue(), date, fileSuffix, 1792);
            }
            // The mask's set bits are the keys that were missing (and, above bit 7, the transient
            // fields), which is what ZFileBean's defaults constructor takes.
            return new ZFileBean(fileName, filePath, dateTime, originDate.longValue(), size, originSize.longValue(), date, fileSuffix, mask);
        } catch (Throwable thrown) {
            // The caught throwable is rethrown unchanged, so an IOException or a JsonDataException
            // from unexpectedNull reaches the caller as is.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws java.io.IOException {
        ZFileBean bean = (ZFileBean) obj;
        // A null bean is rejected because this adapter always writes an object. Null-capable
        // output needs the nullSafe wrapper named in the message.
        if (bean == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("file_name");
        this.stringAdapter.toJson(jsonWriter, bean.fileName);
        jsonWriter.name("file_path");
        this.stringAdapter.toJson(jsonWriter, bean.filePath);
        jsonWriter.name("date_time");
        this.stringAdapter.toJson(jsonWriter, bean.dateTime);
        jsonWriter.name("original_date");
        this.longAdapter.toJson(jsonWriter, Long.valueOf(bean.originDate));
        jsonWriter.name("size");
        this.stringAdapter.toJson(jsonWriter, bean.size);
        jsonWriter.name("origin_size");
        this.longAdapter.toJson(jsonWriter, Long.valueOf(bean.originSize));
        jsonWriter.name("date");
        this.stringAdapter.toJson(jsonWriter, bean.date);
        jsonWriter.name("fileSuffix");
        this.stringAdapter.toJson(jsonWriter, bean.fileSuffix);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Names the adapter by its target type for debugging output.
        return "GeneratedJsonAdapter(" + "ZFileBean" + ")";
    }

    /** Rethrows checked reflection exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
