/*
 * Static helpers for a slider snapping calculation, URL decoding, ASCII-only case comparison and
 * conversion, running a coroutine block and resolving its completion state, and Parcel writers
 * that frame each non-null field with a header and a back-filled byte length. Every framed Parcel
 * writer brackets its payload between beginWrite and endWrite, which must be called as a pair.
 * Null values write nothing, not even a header. The class also implements ActivityCallbacks with
 * an empty visibility hook and has an instance method that names files by MD5.
 */
package app.lifecycle;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.Symbol;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixbevia.cat.system.demo.App;
import com.ixbevia.cat.system.demo.bean.AppInfo;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

/**
 * 应用工具类
 */
public class AppUtils implements ActivityCallbacks {

    /**
     * Created on the first call to getSnappedValue and reused by all later calls; formats to at
     * most two decimals.
     */
    public static DecimalFormat decimalFormat;

    /**
     * @param increment 跳跃增量，步频，0.01 代表，一次按压移动一个长度1% 的位置
     * 具体步长计算为，无论多长，都在0-1做递增,比如增量是0.01，递增计算为 0.00 ,0.01 --- 1.00 一共101次
     */
    public static float getSnappedValue(View seek, float increment, float eventX) {
        // English symbols with '.' as the separator keep the formatted text readable by
        // Float.parseFloat whatever the device locale.
        if (decimalFormat == null) {
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(java.util.Locale.ENGLISH);
            decimalFormatSymbols.setDecimalSeparator('.');
            decimalFormat = new DecimalFormat("#.##", decimalFormatSymbols);
        }
        // Touch position as a fraction of the view's width, then cut to two decimals; with left 0,
        // width 200 and eventX 130 this gives 0.65.
        float percent = ((eventX - seek.getLeft()) / seek.getWidth());
        percent = Float.parseFloat(decimalFormat.format(percent));
        // Snaps to the nearest multiple of increment; with increment 0.05, 0.65 / 0.05 rounds to
        // 13, giving 0.65 again.
        float increment_position = Math.round(percent / increment) * increment;
        // 对阶梯位置 进行偏移（也就是最大值移动重新设置max，左边不动）
        int max = (int) seek.getTag();
        // Shifts the 0..1 position so that 1 lands on max; with max 5 and position 0.65 this is 5
        // - 0.35 = 4.65, and the final format trims float noise.
        float curr_position = max - (1 - increment_position);
        return Float.parseFloat(decimalFormat.format(curr_position));
    }

    /**
     * Decodes percent escapes and '+' as UTF-8; the checked encoding exception is wrapped as
     * unchecked, since every Java platform supports UTF-8.
     */
    public static String decodeUrl(String url) {
        try {
            String decoded = URLDecoder.decode(url, "utf-8");
            return decoded;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error decoding url", e);
        }
    }

    /**
     * Compares ASCII letters without regard to case; every other character must match exactly.
     * length() is called before the identity test, so a null first argument throws even when both
     * are null.
     */
    public static boolean equalsIgnoreCase(CharSequence charSequence, CharSequence other) {
        int count = charSequence.length();
        if (charSequence == other) {
            return true;
        } else if (count != other.length()) {
            return false;
        } else {
            for (int i = 0; i < count; ++i) {
                char first = charSequence.charAt(i);
                char second = other.charAt(i);
                if (first != second) {
                    // Map ASCII letters of either case to 0..25; anything else falls outside that range
                    first = (char) ((first | 32) - 97);
                    second = (char) ((second | 32) - 97);
                    // Example: 'A' and 'a' both become 0 and match, while '[' maps to 26 and '0'
                    // wraps to a large char, so both are rejected. Only first needs the range
                    // test, because a match forces second to the same value.
                    if (first >= 26 || first != second) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Invokes block with receiver and the coroutine as its continuation, turning any thrown
     * exception into an unhandled CompletedExceptionally. It returns the suspension marker if the
     * block suspends or the job is already completing, rethrows the cause on failure, and
     * otherwise returns the unboxed final state.
     */
    public static final Object runCoroutineBlock(ScopeCoroutine coroutine, ScopeCoroutine receiver, Function2 block) {
        Object value;
        try {
            // Verifies that block can be treated as a two-argument function before it is invoked.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            value = block.invoke(receiver, coroutine);
        } catch (Throwable e) {
            value = new CompletedExceptionally(e, false);
        }
        // A suspended block has not finished, so completion is not attempted yet.
        if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        } else {
            Object afterResume;
            // If the job is already completing, this reports suspension. Otherwise a failed state
            // is rethrown unchecked, and a boxed incomplete state is unwrapped to its inner state.
            // kotlinx keeps its COMPLETING_ALREADY marker private, so it is recognised by name.
            afterResume = coroutine.makeCompletingOnce$kotlinx_coroutines_core(value);
            if (!(afterResume instanceof Symbol && "COMPLETING_ALREADY".equals(((Symbol) afterResume).symbol))) {
                if (afterResume instanceof CompletedExceptionally) {
                    // Rethrows the original cause unchanged, even a checked one, through
                    // sneakyThrow.
                    throw sneakyThrow(((CompletedExceptionally) afterResume).cause);
                } else {
                    return JobSupportKt.unboxState(afterResume);
                }
            } else {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
    }

    /**
     * Builds an AppInfo from the loaded label, package name and source path; App.instance must
     * already be set, since its package manager loads the label.
     */
    public static AppInfo toAppInfo(ApplicationInfo resolveInfo) {
        AppInfo appInfo = new AppInfo
                (resolveInfo.loadLabel(App.instance.getPackageManager()).toString(),
                        resolveInfo.packageName,
                        resolveInfo.sourceDir,
                        null,
                        false,
                        56);
        return appInfo;
    }

    /**
     * Returns the same String when it has no 'A'..'Z'; otherwise copies it once and converts from
     * the first uppercase letter on.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt < 'A' || charAt > 'Z') {
                continue;
            }
            // Nothing before index i was uppercase, so conversion starts here. Flipping bit 0x20
            // lowers A..Z only: "aBc" becomes "abc", and non-ASCII letters stay as they are.
            char[] chars = str.toCharArray();
            while (i < length) {
                char c = chars[i];
                if (c >= 'A' && c <= 'Z') {
                    chars[i] = (char) (c ^ 0x20);
                }
                i++;
            }
            return String.valueOf(chars);
        }
        return str;
    }

    /**
     * Mirror of toLowerAscii for 'a'..'z' with the same bit flip; "aBc" becomes "ABC", and input
     * with no lowercase letters comes back as the same instance.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt < 'a' || charAt > 'z') {
                continue;
            }
            char[] chars = str.toCharArray();
            while (i < length) {
                char c = chars[i];
                if (c >= 'a' && c <= 'z') {
                    chars[i] = (char) (c ^ 0x20);
                }
                i++;
            }
            return String.valueOf(chars);
        }
        return str;
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        } else {
            int start = beginWrite(parcel, id);
            parcel.writeBundle(bundle);
            endWrite(parcel, start);
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder iBinder) {
        if (iBinder == null) {
            return;
        } else {
            int start = beginWrite(parcel, id);
            parcel.writeStrongBinder(iBinder);
            endWrite(parcel, start);
        }
    }

    public static void writeIntArray(Parcel parcel, int id, int[] values) {
        if (values == null) {
            return;
        } else {
            int start = beginWrite(parcel, id);
            parcel.writeIntArray(values);
            endWrite(parcel, start);
        }
    }

    public static void writeLongArray(Parcel parcel, int id, long[] values) {
        if (values == null) {
            return;
        } else {
            int start = beginWrite(parcel, id);
            parcel.writeLongArray(values);
            endWrite(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        } else {
            int start = beginWrite(parcel, id);
            parcelable.writeToParcel(parcel, flags);
            endWrite(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int id, String string) {
        if (string == null) {
            return;
        }
        int start = beginWrite(parcel, id);
        parcel.writeString(string);
        endWrite(parcel, start);
    }

    /**
     * Takes id before parcel, unlike most writers here.
     */
    public static void writeStringList(int id, Parcel parcel, List list) {
        if (list == null) {
            return;
        } else {
            int start = beginWrite(parcel, id);
            parcel.writeStringList(list);
            endWrite(parcel, start);
        }
    }

    /**
     * Writes the element count, then for each element either 0 for null or the element's byte
     * length followed by its data.
     */
    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = beginWrite(parcel, id);
        int count = parcelables.length;
        parcel.writeInt(count);
        for (int i = 0; i < count; i++) {
            Parcelable parcelable = parcelables[i];
            if (parcelable == null) {
                parcel.writeInt(0);
                continue;
            }
            // The 1 written here is only a placeholder: once writeToParcel has run it is
            // overwritten with the measured length, and the position returns to dataEnd so the
            // next element follows this one.
            int headerPos = parcel.dataPosition();
            parcel.writeInt(1);
            int dataStart = parcel.dataPosition();
            parcelable.writeToParcel(parcel, flags);
            int dataEnd = parcel.dataPosition();
            parcel.setDataPosition(headerPos);
            parcel.writeInt(dataEnd - dataStart);
            parcel.setDataPosition(dataEnd);
        }
        endWrite(parcel, start);
    }

    /**
     * Same layout as writeParcelableArray, but elements are written with flags 0 and every item
     * must be a Parcelable or the cast throws.
     */
    public static void writeParcelableList(int id, Parcel parcel, List list) {
        if (list == null) {
            return;
        } else {
            int start = beginWrite(parcel, id);
            int count = list.size();
            parcel.writeInt(count);
            for (int i = 0; i < count; i++) {
                Parcelable parcelable = (Parcelable) list.get(i);
                if (parcelable == null) {
                    parcel.writeInt(0);
                    continue;
                }
                int headerPos = parcel.dataPosition();
                parcel.writeInt(1);
                int dataStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int dataEnd = parcel.dataPosition();
                parcel.setDataPosition(headerPos);
                parcel.writeInt(dataEnd - dataStart);
                parcel.setDataPosition(dataEnd);
            }
            endWrite(parcel, start);
        }
    }

    // Writes a field header with a placeholder length and returns where the payload starts
    public static int beginWrite(Parcel parcel, int id) {
        // The high 16 bits become all ones and the low 16 carry the id, so only the low 16 bits of
        // id survive.
        parcel.writeInt(id | (-65536));
        parcel.writeInt(0);
        // The returned position lies just past the zero length slot, which endWrite finds at start
        // - 4.
        return parcel.dataPosition();
    }

    // Fills in the payload length left open by beginWrite
    public static void endWrite(Parcel parcel, int start) {
        // Example: a header at bytes 0 to 7 gives start 8; a 12-byte payload ends at 20, so 12 is
        // written at position 4 and the position goes back to 20.
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Packs id into the low 16 bits and size into the high 16 in one int, with no separate length
     * slot; id 3 with size 8 gives 0x00080003. An id above 0xFFFF would overlap size.
     */
    public static void writeUnsignedShortPair(Parcel parcel, int id, int size) {
        parcel.writeInt(id | (size << 16));
    }

    @Override
    public void onActivityVisible(Activity activity) {

    }


    /**
     * Names a file by the MD5 of the whole string, encoded with the platform default charset, as
     * 32 lowercase hex digits, keeping the extension only when the last dot follows the last slash
     * and at most four characters follow it.
     */
    public String md5FileName(String str) {
        int index = str.lastIndexOf('.');
        int index2 = str.lastIndexOf('/');
        // index + 6 > length means fewer than five characters follow the dot: "a/b.jpeg" keeps
        // "jpeg", "x.backup" keeps nothing, and "dir.v/file" keeps nothing because its dot comes
        // before the slash.
        String suffix = index != -1 && index > index2 && index + 6 > str.length() ? str.substring(index + 1) : "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits; negative bytes print as their unsigned value.
                builder.append(String.format("%02x", b));
            }
            String hex = builder.toString();
            return !TextUtils.isEmpty(suffix) ? hex + '.' + suffix : hex;
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is wrapped as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void onValueChanged(View slider, float value, float time) {
        throw null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
