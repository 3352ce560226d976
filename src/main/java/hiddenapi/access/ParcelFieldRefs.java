package hiddenapi.access;

import android.content.pm.ParceledListSlice;
import android.os.Parcelable;

import java.util.List;

/** ParceledListSlice, the list type the system's binder calls take and return. */
public final class ParcelFieldRefs {
    private ParcelFieldRefs() {
    }

    public static Class getListClass() {
        return ParceledListSlice.class;
    }

    /** The items of a ParceledListSlice. */
    public static List<Parcelable> getList(Object slice) {
        return ((ParceledListSlice) slice).getList();
    }

    public static Object newList(List list) {
        return new ParceledListSlice<Parcelable>((List<Parcelable>) list);
    }
}
