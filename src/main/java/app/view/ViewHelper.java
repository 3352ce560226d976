/*
 * Bundles listener callbacks with stateless static helpers. An instance's kind is fixed at
 * construction and picks the branch in the dismiss and skip callbacks, while invoke depends on
 * target instead. The same instance can act as a Glide encoder and transcoder for GIF data, as a
 * Glide lifecycle that starts each listener at once, and as a layer-fragment factory. The static
 * helpers cover theme and color math, list and array utilities, argument checks, reflection
 * lookups, coroutine start-up and reading a 33-bit clock value from a packet buffer. They share no
 * state, apart from the debugEnabled flag read by logDownload.
 */
package app.view;

import app.config.DebugConfig;

import app.file.list.FilePreviewFragment;

import prefs.PrefsHolder;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.resources.MaterialAttributes;
import com.xuexiang.xui.widget.guidview.DismissListener;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.media3.common.util.ParsableByteArray;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicReference;

public class ViewHelper implements DismissListener, ResourceEncoder, ResourceTranscoder, Lifecycle, Function1, com.flyjingfish.openimagelib.listener.UpperLayerFragmentCreate {

    // kotlinx.coroutines keeps its own CLOSED marker private; this one plays its part here.
    private static final Symbol CLOSED = new Symbol("CLOSED");

    public static Class type;

    public static Context appContext;
    public static Boolean cachedFlag;

    public static boolean flagF;

    /**
     * Fixed per instance; onDismiss and onSkipped switch on it, but invoke ignores it.
     */
    public final int kind;

    public static boolean debugEnabled;

    public static ViewHelper instance;

    /**
     * Leaves target null, so an instance built this way cannot serve as the cleared-app callback,
     * which casts target.
     */
    public ViewHelper(int kind) {
        this.kind = kind;
        this.target = null;
    }

    // Kind 3 observes the apps page's cleared app; its target is that AppsFragment.
    public final Object target;

    public ViewHelper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The cleared app: the loading shown by the confirm sheet ends and a toast names the app. */
    @Override
    public Object invoke(Object cleared) {
        app.installed2.AppsFragment fragment = (app.installed2.AppsFragment) target;
        fragment.renderer.hideLoading();
        // The toast's string resource is formatted with the cleared AppInfo's appName.
        app.config.DebugConfig.showToast(fragment.getString(com.ixbevia.cat.system.demo.R.string.app_data_cleared,
                ((com.ixbevia.cat.system.demo.bean.AppInfo) cleared).appName));
        return Unit.INSTANCE;
    }

    /**
     * Returns null instead of throwing for a null list or an index outside 0..size-1; for a list
     * of size 3, index 3 or -1 gives null.
     */
    public static Object getOrNull(int index, List list) {
        if (list != null && index >= 0 && index < list.size()) {
            return list.get(index);
        }
        return null;
    }

    // Unsupported identifier source: never available.
    public boolean j() {
        return false;
    }

    /**
     * Throws only for the value CLOSED; any other value not of type Segment fails the cast instead.
     */
    public static final Segment toSegment(Object value) {
        if (value == CLOSED) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (Segment) value;
    }

    public static final boolean isPlaceholder(Object value) {
        // Compares by reference, so a different Symbol also named CLOSED does not match.
        return value == CLOSED;
    }

    public static boolean isLightColor(int color) {
        // Color 0 is never treated as light, whatever calculateLuminance would return for it.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * Both axes are checked separately with inclusive bounds, so the test area is a square, not a
     * circle: (0,0) and (2,2) are near with tolerance 2.
     */
    public static boolean isNear(float x1, float y1, float x2, float y2, float tolerance) {
        return Math.abs(x1 - x2) <= tolerance && Math.abs(y1 - y2) <= tolerance;
    }

    public static int withAlpha(float alphaFraction, int baseColor, int overlayColor) {
        // The overlay's own alpha is scaled and rounded before compositing: overlay alpha 200 with
        // fraction 0.5 becomes 100, which is then blended over baseColor.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * alphaFraction)), baseColor);
    }

    public static void logDownload(String message) {
        // Logs only while the static debugEnabled flag is set.
        if (debugEnabled) {
            Log.d("OpenImage", "download---->" + message);
        }
    }

    @Override
    public void onSkipped(String message) {
        switch (kind) {
            case 0:
            default:
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }

    @Override
    public void onDismiss(String s) {
        switch (kind) {
            case 0:
            default:
                // Every kind, including values other than 0 and 1 through default, writes false
                // under key_install_app_guide in the shared MMKV store.
                MMKV prefs = PrefsHolder.store;
                PrefsHolder.store.putBoolean("key_install_app_guide", false);
                break;
            case 1:
                MMKV prefs2 = PrefsHolder.store;
                PrefsHolder.store.putBoolean("key_install_app_guide", false);
        }
    }

    private final void trackTrace(String message) {
    }

    private final void trackTraceEnd(String message) {
    }

    public static int getViewThemeColor(View view, int colorAttr) {
        // A nonzero resourceId means the attribute points at a color resource, resolved against
        // the view's context; otherwise data holds the color value itself.
        TypedValue resolveAttribute = MaterialAttributes.resolve(view.getContext(), colorAttr);
        return resolveAttribute.resourceId != 0 ? ContextCompat.getColor(view.getContext(), resolveAttribute.resourceId) : resolveAttribute.data;
    }

    public Object s() {
        // Returns a fresh sorted, thread-safe map on each call; nothing is shared between callers.
        return new ConcurrentSkipListMap();
    }

    public FilePreviewFragment createLayerFragment() {
        return new FilePreviewFragment();
    }

    public static final Object appendToList(Object current, Object item) {

        // Grows a value from nothing to one item to a list: null returns the item itself, an
        // ArrayList is appended in place and returned, and any other single value is wrapped with
        // the item in a new ArrayList of capacity 4.
        if (current == null) {

        } else if (current instanceof ArrayList) {
            ((ArrayList) current).add(item);
            return current;
        } else {
            ArrayList arrayList = new ArrayList(4);
            arrayList.add(current);
            arrayList.add(item);
            return arrayList;
        }
        return item;
    }

    // Reads the 33-bit clock reference from a packet with the given id; returns -9223372036854775807 when absent.
    public static long parseTimestamp(ParsableByteArray data, int position, int packetId) {

        data.setPosition(position);
        // Fewer than 5 bytes cannot hold the 4-byte header plus the byte read after it.
        if (data.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = data.readInt();

        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        // The header bits masked by 2096896, shifted down by 8, must equal packetId; any other id
        // returns the absent value.
        if (((header & 2096896) >> 8) != packetId) {
            return -9223372036854775807L;
        }

        // When header bit 32 is set, the next byte is read as a length that must be at least 7,
        // and 7 more bytes must remain; that byte is consumed even when a later check fails.
        if ((((header & 32) != 0) && data.readUnsignedByte() >= 7) && data.bytesLeft() >= 7) {
            if ((data.readUnsignedByte() & 16) == 16) {
                byte[] bytes = new byte[6];
                data.readBytes(bytes, 0, 6);

                // Joins 8+8+8+8+1 bits into 33 bits, taking only the top bit of bytes[4]; bytes[5]
                // is read only to move the position. Example: bytes 00 00 00 01 80 give (1<<1)|1 =
                // 3.
                return ((bytes[0] & 255L) << 25) | ((bytes[1] & 255L) << 17) | ((bytes[2] & 255L) << 9) | ((bytes[3] & 255L) << 1) | ((bytes[4] & 255L) >> 7);
            }
        }
        return -9223372036854775807L;
    }

    /**
     * Clears the half-open range [from, to); from >= to changes nothing.
     */
    public static final void fillNull(Object[] array, int from, int to) {
        while (from < to) {
            array[from] = null;
            from++;
        }
    }

    /**
     * Keeps the frames after the last frame whose class name equals endMethodName. For frames [A,
     * B, A, C] and "A" the result is [C]; with no match indexOf stays -1 and the whole trace is
     * kept.
     */
    public static void trimStackTrace(RuntimeException runtimeException, String endMethodName) {
        StackTraceElement[] stackTrace = runtimeException.getStackTrace();
        int length = stackTrace.length;
        int indexOf = -1;
        for (int i = 0; i < length; i++) {
            if (endMethodName.equals(stackTrace[i].getClassName())) {
                indexOf = i;
            }
        }
        runtimeException.setStackTrace((StackTraceElement[]) Arrays.copyOfRange(stackTrace, indexOf + 1, length));
    }

    /**
     * Creates the coroutine from block with receiver and completion, routes it through its
     * dispatcher, and resumes it with Unit.
     */
    public static void runAndReport(Function2 block, AbstractCoroutine receiver, AbstractCoroutine completion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE);
        } catch (Throwable throwable) {
            // A failure during start-up is reported to completion as a failed result and also
            // rethrown to the caller.
            completion.resumeWith(kotlin.ResultKt.createFailure(throwable));
            throw throwable;
        }
    }

    public static String concat(Object value, String prefix) {
        // String concatenation turns a null value into the text "null".
        return prefix + value;
    }

    public static final Object[] resizeArray(int size, Object[] array) {
        // Size 0 returns null rather than an empty array, an equal length returns the same array,
        // and any other size copies it, truncating or padding with nulls.
        return size == 0 ? null : array.length != size ? (Object[]) Arrays.copyOf(array, size) : array;
    }

    /**
     * Compares a slice of the array with the whole list element by element; differing lengths fail
     * at once without reading the array.
     */
    public static final boolean rangeEquals(Object[] array, int offset, int length, List list) {
        if (length != list.size()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!equalsNullSafe(array[offset + i], list.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static final String arrayToString(Object[] array, int offset, int length, Collection collection) {
        // The capacity guesses about three characters per element plus the two brackets; the
        // builder grows if that is too small.
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object element = array[offset + i];
            // An element that is the collection itself prints as a label instead of recursing into
            // its own toString.
            if (element == collection) {
                sb.append("(this Collection)");
            } else {
                sb.append(element);
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static void appendValue(StringBuilder sb, Object valueObject, Function1 handler) throws IOException {
        // A handler, when given, decides the text for every value. Without one, null and
        // CharSequence values are appended directly, a Character is appended as one char, and
        // anything else goes through String.valueOf.
        if (handler != null) {
            CharSequence textResult = (CharSequence) handler.invoke(valueObject);
            ((Appendable) sb).append(textResult);
        } else {

            if ((valueObject == null ? true : (valueObject instanceof CharSequence)) != false) {
                CharSequence charSequence = (CharSequence) valueObject;
                ((Appendable) sb).append(charSequence);
            } else if ((valueObject instanceof Character)) {
                char c = ((Character) valueObject).charValue();
                ((Appendable) sb).append((char) c);
            } else {
                String valueStr = String.valueOf(valueObject);
                ((Appendable) sb).append((CharSequence) valueStr);
            }
        }
    }

    /**
     * Two nulls are equal; a non-null first argument defers to its own equals.
     */
    public static boolean equalsNullSafe(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
    public static void checkTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
    /**
     * Uses a fixed default message.
     */
    public static void checkNotNull(Object valueObject) {
        checkNotNull(valueObject, "Argument must not be null");
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }
    /**
     * Returns exactly -1, 0 or 1, unlike a subtraction, which can overflow.
     */
    public static int compareInts(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }
    public static int scaleAlpha(int color, int alphaPercent) {
        // The alpha is scaled by alphaPercent/255 with integer division: alpha 255 with 128 gives
        // 128, and alpha 100 with 128 gives 50.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alphaPercent) / 255);
    }

    public static ViewModel newInstance2(Class modelClass) {
        try {
            try {
                // Needs a no-argument constructor declared on modelClass; the three reflective
                // failures are wrapped in one RuntimeException that names the class.
                return (ViewModel) modelClass.getDeclaredConstructor(null).newInstance(null);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e2) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e2);
            } catch (IllegalAccessException e3) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e3);
            }
        } catch (Throwable throwable) {

            // The outer catch rethrows everything unchanged, including the wrapped exceptions and
            // any throwable the constructor itself raises.
            throw rethrow(throwable);
        }
    }

    // Looks the method up in the class and then in each superclass.
    public static final Method findMethod(Class clazz, String methodName, Class... argumentTypes) {
        // The argument types are copied once up front, and again for each lookup, so the caller's
        // array is never handed to reflection.
        Class[] argsCopy = (Class[]) Arrays.copyOf(argumentTypes, argumentTypes.length);
        Class currentClass = clazz;
        Method result = null;
        while (currentClass != null) {
            Object found;
            try {
                found = currentClass.getDeclaredMethod(methodName, (Class[]) Arrays.copyOf(argsCopy, argsCopy.length));
            } catch (Throwable ex) {
                // A lookup failure, such as NoSuchMethodException, becomes a Result.Failure, which
                // the check below treats as "try the superclass".
                found = kotlin.ResultKt.createFailure(ex);
            }
            if (!(found instanceof kotlin.Result.Failure)) {
                result = (Method) found;
                break;
            }
            // Only the superclass chain is walked, not interfaces; the loop ends after Object,
            // whose superclass is null, and the method then returns null.
            currentClass = currentClass.getSuperclass();
        }
        if (result != null) {
            // Made accessible so private and protected methods found this way can be invoked.
            result.setAccessible(true);
        }
        return result;
    }

    public static int getThemeColor(Context context, int paletteColorAttr, int defaultValue) {
        // An unresolved attribute returns defaultValue; otherwise a color resource is resolved
        // through ContextCompat, or the raw data is used when there is no resource.
        TypedValue typedValue = MaterialAttributes.resolve(context, paletteColorAttr);
        Integer colorInt = null;
        if (typedValue != null) {
            if (typedValue.resourceId != 0) {
                colorInt = ContextCompat.getColor(context, typedValue.resourceId);
            } else {
                colorInt = typedValue.data;
            }
        }

        return colorInt != null ? colorInt.intValue() : defaultValue;
    }
    public static int getThemeColorByName(Context context, int baseColorAttr, String accentColorName) {

        // Same resolution as getThemeColor but with no fallback, so the attribute must resolve.
        TypedValue typedValue = MaterialAttributes.resolve(context, baseColorAttr);
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        } else {
            return typedValue.data;
        }
    }

    public void e(java.util.function.Consumer<Throwable> callback) {
        // Always reports an UnsupportedOperationException to the callback instead of throwing it.
        callback.accept(new UnsupportedOperationException("Unsupported"));
    }

    @Override
    public void addListener(LifecycleListener listener) {
        // Listeners are started as soon as they are added and are never stopped, since removal
        // does nothing.
        listener.onStart();
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        // Works on a read-only view of the GIF's source bytes, so the drawable's buffer position
        // and contents are left untouched.
        ByteBuffer buffers = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
        byte[] bytes;
        // Only a writable heap buffer exposes its backing array.
        boolean safeArray = !buffers.isReadOnly() && buffers.hasArray();
        // A read-only view never exposes its array, so this branch copies from position 0 up to
        // limit into a new array sized to limit.
        if (!safeArray || buffers.arrayOffset() != 0 || buffers.limit() != buffers.array().length) {

            ByteBuffer bytes2 = buffers.asReadOnlyBuffer();
            bytes = new byte[bytes2.limit()];
            ((Buffer) bytes2).position(0);
            bytes2.get(bytes);
        } else {
            bytes = buffers.array();
        }
        return new BytesResource(bytes);
    }
    /**
     * Casting to the type parameter is erased at runtime, so any throwable, checked or not,
     * escapes undeclared; the RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw ((T) exception);
    }

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE tells Glide to cache the original GIF bytes instead of the decoded frames.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        GifDrawable gifDrawable = (GifDrawable) ((Resource) obj).get();
        try {
            // Writes the GIF's source bytes to the file through a read-only view.
            ByteBufferUtil.toFile(gifDrawable.getBuffer().asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // An IOException results in false, and is logged only when the tag allows warning
            // level (5).
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }
}
