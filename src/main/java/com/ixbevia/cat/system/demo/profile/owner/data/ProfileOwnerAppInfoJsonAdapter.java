package com.ixbevia.cat.system.demo.profile.owner.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

/**
 * The JSON form of ProfileOwnerAppInfo (its @JsonClass adapter), in which the commands between the
 * two profiles carry apps: four snake_case keys, all required.
 */
public final class ProfileOwnerAppInfoJsonAdapter extends JsonAdapter<ProfileOwnerAppInfo> {
    // The order fixes the indexes the switch in fromJson matches.
    private final JsonReader.Options options = JsonReader.Options.of("app_name", "package_name", "app_file_path", "is_app_market");
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Boolean> booleanAdapter;

    public ProfileOwnerAppInfoJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "appName");
        this.booleanAdapter = moshi.adapter(boolean.class, Util.NO_ANNOTATIONS, "isAppMarket");
    }

    @Override
    public ProfileOwnerAppInfo fromJson(JsonReader reader) throws IOException {
        String appName = null;
        String packageName = null;
        String appFilePath = null;
        Boolean isAppMarket = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case 0:
                    appName = stringAdapter.fromJson(reader);
                    if (appName == null) throw Util.unexpectedNull("appName", "app_name", reader);
                    break;
                case 1:
                    packageName = stringAdapter.fromJson(reader);
                    if (packageName == null) throw Util.unexpectedNull("packageName", "package_name", reader);
                    break;
                case 2:
                    appFilePath = stringAdapter.fromJson(reader);
                    if (appFilePath == null) throw Util.unexpectedNull("appFilePath", "app_file_path", reader);
                    break;
                case 3:
                    isAppMarket = booleanAdapter.fromJson(reader);
                    if (isAppMarket == null) throw Util.unexpectedNull("isAppMarket", "is_app_market", reader);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (appName == null) throw Util.missingProperty("appName", "app_name", reader);
        if (packageName == null) throw Util.missingProperty("packageName", "package_name", reader);
        if (appFilePath == null) throw Util.missingProperty("appFilePath", "app_file_path", reader);
        if (isAppMarket == null) throw Util.missingProperty("isAppMarket", "is_app_market", reader);
        return new ProfileOwnerAppInfo(appName, packageName, appFilePath, isAppMarket);
    }

    @Override
    public void toJson(JsonWriter writer, ProfileOwnerAppInfo value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("app_name");
        stringAdapter.toJson(writer, value.appName);
        writer.name("package_name");
        stringAdapter.toJson(writer, value.packageName);
        writer.name("app_file_path");
        stringAdapter.toJson(writer, value.appFilePath);
        writer.name("is_app_market");
        booleanAdapter.toJson(writer, value.isAppMarket);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ProfileOwnerAppInfo)";
    }
}
