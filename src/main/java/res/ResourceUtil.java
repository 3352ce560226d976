package res;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads styled attributes with defaults taken from dimension resources.
 */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    /** The attribute at index as pixels, or the dimension resource defDimen when it is unset. */
    public static int getDimensionPixelSize(int defDimen, int index, Context context, TypedArray attrs) {
        return attrs.getDimensionPixelSize(index, context.getResources().getDimensionPixelSize(defDimen));
    }
}
