/*
 * Reads one pending-jobs map entry per call, as a key string followed by a JobInfo list, in the
 * layout StringListWriter produces. The index is ignored, so entries are taken strictly in parcel
 * order.
 */
package job.ipc;

import android.app.job.JobInfo;
import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

public final class StringListReader implements IntConsumer {
    public final Parcel parcel;
    public final Map results;

    public StringListReader(Parcel p, HashMap m) {
        this.parcel = p;
        this.results = m;
    }

    @Override
    public final void accept(int index) {
        Parcel p = this.parcel;
        String key = p.readString();
        this.results.put(key, p.createTypedArrayList(JobInfo.CREATOR));
    }
}
