/*
 * Writes one map entry per call as its key string followed by the list in ParcelUtils.writeList
 * form, so keys must be Strings and values lists of Parcelables.
 */
package job.ipc;

import android.os.Parcel;

import java.util.List;
import java.util.function.BiConsumer;

public final class StringListWriter implements BiConsumer {
    public final Parcel parcel;

    public StringListWriter(Parcel p) {
        this.parcel = p;
    }

    @Override
    public final void accept(Object key, Object value) {
        List list = (List) value;
        Parcel p = this.parcel;
        p.writeString((String) key);
        IJobScheduler.ParcelUtils.writeList(p, list);
    }
}
