package com.ixbevia.cat.system.demo.bean;

import androidx.annotation.NonNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Collections;

/**
 * The adapter AppInfo's @JsonClass(generateAdapter = true) makes Moshi look for (the saved plugin
 * list). Names follow AppInfo's @Json names; firstLetter has none, so its field name is used.
 */
public final class AppInfoJsonAdapter extends JsonAdapter<AppInfo> {
    private static final String[] NAMES = {"app_name", "package_name", "app_file_path", "app_desc", "enable", "firstLetter"};
    private final JsonReader.Options options = JsonReader.Options.of(NAMES);
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public AppInfoJsonAdapter(@NonNull Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "appName");
        this.booleanAdapter = moshi.adapter(boolean.class, Collections.emptySet(), "enable");
    }

    @Override
    public AppInfo fromJson(JsonReader reader) throws IOException {
        String[] values = new String[6];
        boolean enable = false;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index < 0) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 4) {
                Boolean value = booleanAdapter.fromJson(reader);
                enable = value != null && value;
            } else {
                values[index] = stringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new AppInfo(values[0], values[1], values[2], values[3], enable, values[5]);
    }

    @Override
    public void toJson(JsonWriter writer, AppInfo value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("app_name");
        stringAdapter.toJson(writer, value.appName);
        writer.name("package_name");
        stringAdapter.toJson(writer, value.packageName);
        writer.name("app_file_path");
        stringAdapter.toJson(writer, value.appFilePath);
        writer.name("app_desc");
        stringAdapter.toJson(writer, value.appDesc);
        writer.name("enable");
        booleanAdapter.toJson(writer, value.enable);
        writer.name("firstLetter");
        stringAdapter.toJson(writer, value.firstLetter);
        writer.endObject();
    }

    @NonNull
    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AppInfo)";
    }
}
