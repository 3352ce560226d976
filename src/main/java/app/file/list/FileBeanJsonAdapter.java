package app.file.list;

import java.lang.reflect.Constructor;
import y8.n_2;
import y8.r_2;
import y8.v_2;
import y8.z_2;
import z8.b_2;

/**
 * JSON adapter for {@link ZFileBean}.
 */
public final class FileBeanJsonAdapter extends n_2 {

    /**
     * The order of these names fixes the switch cases in b: index 0 is file_name and index 7 is
     * fileSuffix. If one is renamed or moved, its case and the writer in f must change with it.
     */
    public final r_2.a_2 options = r_2.a_2.a(
            "file_name", "file_path", "date_time", "original_date",
            "size", "origin_size", "date", "fileSuffix"
    );
    public final n_2<String> stringAdapter;
    public final n_2<Long> longAdapter;

    public FileBeanJsonAdapter(z_2 moshi) {
        this.stringAdapter = moshi.b(String.class, M9.r_2.a, "fileName");
        this.longAdapter = moshi.b(Long.TYPE, M9.r_2.a, "originDate");
    }

    @Override
    public Object b(r_2 jsonReader) {
        try {
            // Both longs start at 0, so the argument array holds a Long for them even when the key
            // is absent. The mask, not this value, records that the key was missing.
            Long originSize = 0L;
            jsonReader.c();
            String fileName = null;
            String filePath = null;
            String dateTime = null;
            Long originDate = originSize;
            String size = null;
            String date = null;
            String fileSuffix = null;
            // Each bit is cleared once its property has been read
            int mask = -1;
            // A repeated key overwrites the earlier value. Its bit is already clear, so the mask
            // does not change.
            while (jsonReader.s()) {
                switch (jsonReader.X(this.options)) {
                    // Index -1 is a name not in options. Nothing is stored and no bit changes.
                    case -1:
                        jsonReader.Y();
                        jsonReader.a0();
                        break;
                    case 0:
                        fileName = (String) this.stringAdapter.b(jsonReader);
                        // A JSON null is rejected here rather than treated as missing. Only an
                        // absent key gets the constructor default.
                        if (fileName == null) {
                            throw b_2.j("fileName", "file_name", jsonReader);
                        }
                        // Each step clears one bit: -2 is ~1 and -3 is ~2, up to -129, which is
                        // ~128, for fileSuffix.
                        mask &= -2;
                        break;
                    case 1:
                        filePath = (String) this.stringAdapter.b(jsonReader);
                        if (filePath == null) {
                            throw b_2.j("filePath", "file_path", jsonReader);
                        }
                        mask &= -3;
                        break;
                    case 2:
                        dateTime = (String) this.stringAdapter.b(jsonReader);
                        if (dateTime == null) {
                            throw b_2.j("dateTime", "date_time", jsonReader);
                        }
                        mask &= -5;
                        break;
                    case 3:
                        originDate = (Long) this.longAdapter.b(jsonReader);
                        if (originDate == null) {
                            throw b_2.j("originDate", "original_date", jsonReader);
                        }
                        mask &= -9;
                        break;
                    case 4:
                        size = (String) this.stringAdapter.b(jsonReader);
                        if (size == null) {
                            throw b_2.j("size", "size", jsonReader);
                        }
                        mask &= -17;
                        break;
                    case 5:
                        originSize = (Long) this.longAdapter.b(jsonReader);
                        if (originSize == null) {
                            throw b_2.j("originSize", "origin_size", jsonReader);
                        }
                        mask &= -33;
                        break;
                    case 6:
                        date = (String) this.stringAdapter.b(jsonReader);
                        if (date == null) {
                            throw b_2.j("date", "date", jsonReader);
                        }
                        mask &= -65;
                        break;
                    case 7:
                        fileSuffix = (String) this.stringAdapter.b(jsonReader);
                        if (fileSuffix == null) {
                            throw b_2.j("fileSuffix", "fileSuffix", jsonReader);
                        }
                        mask &= -129;
                        break;
                }
            }
            jsonReader.i();
            // All properties read: use the primary constructor, otherwise the one that fills in defaults
            if (mask == -256) {
                return new ZFileBean(fileName, filePath, dateTime, originDate.longValue(), size, originSize.longValue(), date, fileSuffix, 1792);
            }
            // The reflective lookup is cached in the volatile field. Two threads may both look it
            // up, and the later write replaces the earlier one.
            Constructor<ZFileBean> constructor = this.constructor;
            if (constructor == null) {
                constructor = ZFileBean.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, Long.TYPE, String.class, Long.TYPE, String.class, String.class, Integer.TYPE, Boolean.TYPE, String.class, Integer.TYPE, b_2.c});
                this.constructor = constructor;
            }
            // The 0, false and null after fileSuffix fill the three parameters this JSON never
            // carries. mask follows them, and the last slot is null.
            return constructor.newInstance(new Object[]{fileName, filePath, dateTime, originDate, size, originSize, date, fileSuffix, 0, false, null, mask, null});
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void f(v_2 jsonWriter, Object obj) {
        ZFileBean bean = (ZFileBean) obj;
        if (bean == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.c();
        // Names and order match options, so output read back clears all eight bits and takes the
        // primary constructor. "fileSuffix" keeps its camel case both here and in options.
        jsonWriter.A("file_name");
        this.stringAdapter.f(jsonWriter, bean.fileName);
        jsonWriter.A("file_path");
        this.stringAdapter.f(jsonWriter, bean.filePath);
        jsonWriter.A("date_time");
        this.stringAdapter.f(jsonWriter, bean.dateTime);
        jsonWriter.A("original_date");
        this.longAdapter.f(jsonWriter, (Long) bean.originDate);
        jsonWriter.A("size");
        this.stringAdapter.f(jsonWriter, bean.size);
        jsonWriter.A("origin_size");
        this.longAdapter.f(jsonWriter, (Long) bean.originSize);
        jsonWriter.A("date");
        this.stringAdapter.f(jsonWriter, bean.date);
        jsonWriter.A("fileSuffix");
        this.stringAdapter.f(jsonWriter, bean.fileSuffix);
        jsonWriter.n();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(" + "ZFileBean" + ")";
    }

    /** Rethrows checked reflection exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown unchanged while
        // the signature declares no checked exception.
        throw (T) thrown;
    }

    public volatile Constructor<ZFileBean> constructor;
}
