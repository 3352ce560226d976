// Stand-in for Google Play services' TelemetryData (library not served): a batch of API-call records to log.
package com.google.android.gms.common.internal;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class TelemetryData {
    private final int version;
    private final List<String> records;

    public TelemetryData(int version, List<String> records) {
        this.version = version;
        this.records = records != null ? records : new ArrayList<>();
    }

    /** Writes the version, then the records. */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeStringList(records);
    }
}
