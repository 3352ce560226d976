package app.util;

import app.config.AllViewsCoroutineKt;
import app.config.StringUtils;

import card.ShadowPaddingCalculator;

import loader.CacheRequest;
import loader.LoadCallback;

import androidx.customview.poolingcontainer.PoolingContainerListener;
import androidx.customview.poolingcontainer.PoolingContainerListenerHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.RoomDatabase;
import androidx.work.Data;
import androidx.work.ProgressUpdater;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.multiprocess.RemoteWorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.DownloadMediaHelper;
import com.flyjingfish.openimagelib.listener.OnDownloadMediaListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.xuexiang.xui.widget.guidview.DismissListener;

import kotlin.ResultKt;
import kotlin.UByteArray;
import kotlin.UIntArray;
import kotlin.ULongArray;
import kotlin.UShortArray;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import prefs.PrefsHolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.ui.act.file.db.GlobalDataBase;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Groups unrelated helpers. The instance methods implement the listed interfaces, and
 * FlushableContainerKind only affects createContainer.
 */
public class AppUtils implements DownloadMediaHelper, DismissListener, ProgressUpdater, Encoder<ByteBuffer> {
    public static Object entry;
    public final int FlushableContainerKind;

    public AppUtils(int flushableContainerKind) {
        this.FlushableContainerKind = flushableContainerKind;
    }

    /**
     * Fields are joined with '|' and no escaping.
     */
    public static final String buildChannelKey(int s, String id, String callingPackage) {
        return "<v_channel>|" + s + "|" + id + "|" + callingPackage;
    }

    public static final String buildGroupKey(int userId, String pkg, String group) {
        return "<v_group>|" + userId + "|" + pkg + "|" + group;
    }

    @Override
    public void onDismiss(String key) {
        // Turns the guide flag off for any key.
        PrefsHolder.store.putBoolean("key_manager_app_guide", false);
    }

    @Override
    public void onSkipped(String key) {
    }

    public static final boolean charsMatch(char expected, char actual, boolean ignoreCase) {
        return expected == actual || (ignoreCase && (Character.toUpperCase(expected) == Character.toUpperCase(actual) || Character.toLowerCase(Character.toUpperCase(expected)) == Character.toLowerCase(Character.toUpperCase(actual))));
    }

    /**
     * Runs callable as a cancellable coroutine on the database's query dispatcher. If the writable
     * database is already inside a transaction, the callable runs directly on the calling thread
     * and is never dispatched.
     */
    public static final Object executeQuery(GlobalDataBase globalDataBase, CancellationSignal cancellationSignal, Callable callable, Continuation continuation) {
        try {
            if (globalDataBase.isOpen() && globalDataBase.getOpenHelper().getWritableDatabase().inTransaction()) {
                return callable.call();
            }
            // Room keeps this map package-private; it is reached through findMethod.
            Map<String, Object> backingFieldMap = (Map<String, Object>) findMethod(RoomDatabase.class, "getBackingFieldMap").invoke(globalDataBase);
            // The dispatcher is created on first use and cached in backingFieldMap under
            // "QueryDispatcher", so every later query on the same database reuses it.
            Object dispatcher = backingFieldMap.get("QueryDispatcher");
            if (dispatcher == null) {
                Executor executor = globalDataBase.getQueryExecutor();
                // from() reuses the dispatcher behind an executor that already wraps one.
                dispatcher = ExecutorsKt.from(executor);
                backingFieldMap.put("QueryDispatcher", dispatcher);
            }
            CoroutineContext dispatcherContext = (CoroutineDispatcher) dispatcher;
            CancellableContinuationImpl<Object> cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
            cancellableContinuation.initCancellability();
            // Runs the query and hands its result, or its failure, to the waiting continuation.
            Function2<CoroutineScope, Continuation<? super Unit>, Object> queryTask = (scope, cont) -> {
                try {
                    cancellableContinuation.resumeWith(callable.call());
                } catch (Throwable t) {
                    cancellableContinuation.resumeWith(ResultKt.createFailure(t));
                }
                return Unit.INSTANCE;
            };
            CoroutineStart start = CoroutineStart.DEFAULT;
            CoroutineContext mergedContext = CoroutineContextKt.newCoroutineContext(EmptyCoroutineContext.INSTANCE, dispatcherContext);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Falls back to the default dispatcher when no interceptor is present
            CoroutineContext context = mergedContext != defaultDispatcher && mergedContext.get(ContinuationInterceptor.Key) == null
                    ? mergedContext.plus(defaultDispatcher) : mergedContext;
            Job standaloneCoroutine = BuildersKt.launch(GlobalScope.INSTANCE, context, start, queryTask);
            // Registered after the coroutine starts. Cancelling the continuation hands both the
            // cancellation signal and the started coroutine to the handler, which cancels both.
            cancellableContinuation.invokeOnCancellation(cause -> {
                if (cancellationSignal != null) {
                    cancellationSignal.cancel();
                }
                standaloneCoroutine.cancel(null);
                return Unit.INSTANCE;
            });
            return cancellableContinuation.getResult();
        } catch (Throwable throwable) {
            // Any failure, checked or not, reaches the caller unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes the same short-cut as executeQuery inside an open transaction. Otherwise the callable
     * runs through withContext on a dispatcher built over transactionExecutor.
     */
    public static final Object executeTransaction(GlobalDataBase globalDataBase, Callable callable, Continuation continuation) {
        try {
            if (globalDataBase.isOpen() && globalDataBase.getOpenHelper().getWritableDatabase().inTransaction()) {
                return callable.call();
            }
            Map<String, Object> backingFieldMap = (Map<String, Object>) findMethod(RoomDatabase.class, "getBackingFieldMap").invoke(globalDataBase);
            // Cached under its own key, so query and transaction work never share a dispatcher
            // instance.
            Object dispatcher = backingFieldMap.get("TransactionDispatcher");
            if (dispatcher == null) {
                Executor executor = globalDataBase.getTransactionExecutor();
                dispatcher = ExecutorsKt.from(executor);
                backingFieldMap.put("TransactionDispatcher", dispatcher);
            }
            Function2<CoroutineScope, Continuation<? super Object>, Object> transactionTask = (scope, cont) -> {
                try {
                    return callable.call();
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            };
            return BuildersKt.withContext((CoroutineDispatcher) dispatcher, transactionTask, continuation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Kind 9 gives a TreeSet, and every other kind gives a ConcurrentHashMap.
     */
    public Object createContainer() {
        switch (FlushableContainerKind) {
            case 9:
                return new TreeSet();
            default:
                return new ConcurrentHashMap();
        }
    }

    /**
     * The alternatives are tried in order: digits-separator-digits, digits-separator,
     * separator-digits, separator alone, then plain digits. Only the first character of separator
     * is escaped in the pattern.
     */
    public static List tokenize(String s, String separator) {
        Regex regex = new Regex("(\\d+\\" + separator + "\\d+)|(\\d+\\" + separator + ")|(\\" + separator + "\\d+)|(\\" + separator + ")|(\\d+)");
        if (s.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + s.length());
        }
        Sequence<MatchResult> matchSequence = regex.findAll(s, 0);
        Function1<MatchResult, MatchResult> next = MatchResult::next;
        Sequence<MatchResult> onceSequence = SequencesKt.constrainOnce(matchSequence);
        Function1<MatchResult, String> valueMapper = MatchResult::getValue;
        return SequencesKt.toList(SequencesKt.map(onceSequence, valueMapper));
    }

    /**
     * Walks from clazz up through its superclasses and returns the first declared match, made
     * accessible. The constructor may therefore belong to a superclass, and invoking it builds
     * that superclass type.
     */
    public static Constructor findConstructor(Class clazz, Class<?>... paramTypes) throws NoSuchMethodException {

        Class current = clazz;
        while (current != null) {
            try {
                Constructor constructor = current.getDeclaredConstructor(paramTypes);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
                return constructor;
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Constructor with parameters "
                + Arrays.asList(paramTypes)
                + " not found in "
                + clazz);
    }

    /**
     * The most-derived declaration wins, so an override is returned before the method it
     * overrides.
     */
    public static Method findMethod(Class clazz, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {

        Class current = clazz;
        while (current != null) {
            try {
                Method method = current.getDeclaredMethod(methodName, paramTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchMethodException(new StringBuilder("Method ").append(methodName).append(" with parameters ")
                .append(Arrays.asList(paramTypes))
                .append(" not found in ")
                .append(clazz)
                .toString());
    }

    /**
     * The search starts at the runtime class of instance, not at a declared type.
     */
    public static Method findMethodOf(Object instance, String methodName, Class<?>... paramTypes)
            throws NoSuchMethodException {

        Class<?> current = instance.getClass();
        while (current != null) {
            try {
                Method method = current.getDeclaredMethod(methodName, paramTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchMethodException(new StringBuilder("Method ").append(methodName).append(" with parameters ")
                .append(Arrays.asList(paramTypes))
                .append(" not found in ")
                .append(instance.getClass())
                .toString());
    }

    /**
     * First removes every occurrence of decimalSeparator. Each token found around
     * groupingSeparator then has decimalSeparator inserted every three digits into the part before
     * the first groupingSeparator. The part after that separator is kept as is.
     */
    public static String formatGroupedNumbers(String s, String groupingSeparator, String decimalSeparator) {
        String stripped = StringsKt.replace(s, decimalSeparator, "", false);
        Iterable tokens = tokenize(stripped, groupingSeparator);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tokens, 10));
        for (String string : (Iterable<String>) tokens) {
            if (StringsKt.contains(string, groupingSeparator, false)) {
                if (string.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                // A token that starts with groupingSeparator, such as ".5" when the separator is
                // ".", is left unchanged.
                if (string.charAt(0) != groupingSeparator.charAt(0)) {
                    String integerPart = string.substring(0, StringsKt.indexOf(string, groupingSeparator, 0, false));
                    String fractionPart = string.substring(StringsKt.indexOf(string, groupingSeparator, 0, false) + 1);
                    string = groupThousands(integerPart, decimalSeparator) + groupingSeparator + fractionPart;
                }
            } else {
                string = groupThousands(string, decimalSeparator);
            }
            arrayList.add(string);
        }
        int i = 0;
        for (Object obj : tokens) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String token = (String) obj;
            String replacement = (String) arrayList.get(i);
            // Searches from index 0 of the partly rewritten string each time, and replaces only
            // the first occurrence. A token that is not found is skipped.
            int index = StringsKt.indexOf(stripped, token, 0, false);
            if (index >= 0) {
                int length = token.length() + index;
                if (length < index) {
                    throw new IndexOutOfBoundsException("End index (" + length + ") is less than start index (" + index + ").");
                }
                StringBuilder sb = new StringBuilder();
                sb.append((CharSequence) stripped, 0, index);
                sb.append((CharSequence) replacement);
                sb.append((CharSequence) stripped, length, stripped.length());
                stripped = sb.toString();
            }
            i = i2;
        }
        return stripped;
    }

    /**
     * Reversing first makes the groups of three count from the right. For example, "1234567"
     * reverses to "7654321", splits into "765", "432", "1", joins to "765,432,1" and reverses back
     * to "1,234,567". Empty input returns an empty string.
     */
    public static String groupThousands(String value, String separator) {
        String string = new StringBuilder(value).reverse().toString();
        int length = string.length();
        // Capacity is ceil(length / 3): 7 characters give 3 groups.
        ArrayList arrayList = new ArrayList((length / 3) + (length % 3 == 0 ? 0 : 1));
        int i = 0;
        while (i >= 0 && i < length) {
            int i2 = i + 3;
            // Clamps the last, shorter group. It also stops the loop if i + 3 overflows int.
            if (i2 < 0 || i2 > length) {
                i2 = length;
            }
            arrayList.add(string.subSequence(i, i2).toString());
            i = i2;
        }
        return new StringBuilder(CollectionsKt.joinToString(arrayList, separator, "", "", -1, "...", null)).reverse().toString();
    }

    // WorkManager 2.7 has no work generations, so a spec is keyed by its id alone.
    public static final String toSnapshot(WorkSpec workSpecRecord) {
        return workSpecRecord.id;
    }

    /**
     * Rebuilds the bounds and redraws only when the elevation changed. The padding is recomputed
     * on every call.
     */
    public void setCardElevation(CardView cardViewDelegate, float f) {
        Drawable imageItemHolder = getCardBackground(cardViewDelegate);
        CardView cardViewDelegateImpl = cardViewDelegate;

        boolean useCompatPadding = cardViewDelegateImpl.getUseCompatPadding();
        boolean preventCornerOverlap = cardViewDelegateImpl.getPreventCornerOverlap();
        // The background's copies of the two padding flags are private to cardview, so only the
        // elevation is compared; setMaxCardElevation stores all three and rebuilds the bounds.
        if (f != cardViewDelegateImpl.getMaxCardElevation()) {
            cardViewDelegateImpl.setMaxCardElevation(f);
            imageItemHolder.invalidateSelf();
        }
        updateCardPadding(cardViewDelegate);
    }

    /**
     * Without compat padding, the padding is zero on every side.
     */
    public void updateCardPadding(CardView cardViewDelegate) {
        CardView cardViewDelegateImpl = cardViewDelegate;
        // The shadow-padding setter is private to cardview; content padding is the public one.
        if (!cardViewDelegateImpl.getUseCompatPadding()) {
            cardViewDelegateImpl.setContentPadding(0, 0, 0, 0);
            return;
        }
        float elevation = cardViewDelegateImpl.getMaxCardElevation();
        float cornerRadius = cardViewDelegateImpl.getRadius();
        CardView cardView = cardViewDelegateImpl;
        // Rounded up, so the padding never ends up smaller than the computed shadow size. For
        // example, 3.2 becomes 4.
        int horizontal = (int) Math.ceil(ShadowPaddingCalculator.horizontalPadding(elevation, cornerRadius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowPaddingCalculator.verticalPadding(elevation, cornerRadius, cardView.getPreventCornerOverlap()));
        cardViewDelegateImpl.setContentPadding(horizontal, vertical, horizontal, vertical);
    }

    public static Drawable getCardBackground(CardView cardViewDelegate) {
        return cardViewDelegate.getBackground();
    }

    /**
     * Returns the 52 stored mantissa bits, plus the implicit leading bit 2^52 for normal values.
     * For example, 1.0 gives 0x10000000000000. Zero and subnormals report exponent -1023, and for
     * them the stored bits are shifted left by one instead.
     */
    public static long toMantissaBits(double value) {
        // Only NaN and infinity are rejected. Zero and subnormals pass this check.
        if (!isNormal(value)) {
            throw new IllegalArgumentException("not a normal value");
        }
        int exponentBits = Math.getExponent(value);
        long mantissaBits = Double.doubleToRawLongBits(value) & 0xfffffffffffffL;
        return exponentBits == -1023 ? mantissaBits << 1 : mantissaBits | 0x10000000000000L;
    }

    /**
     * Uses reflection, so off-device, where Looper is absent, this returns false instead of
     * failing to load.
     */
    public static boolean isMainLooperAvailable() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooper.invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException |
                 NoSuchMethodException |
                 IllegalAccessException |
                 InvocationTargetException ignored) {
            return false;
        }
    }

    /**
     * A key built by buildGroupKey, such as "<v_group>|0|pkg|g", splits into exactly 4 parts. A
     * '|' inside any field adds parts and still passes the check.
     */
    public static final boolean isGroupKey(String key) {
        return key.startsWith("<v_group>") && StringsKt.contains(key, "|", false) && StringsKt.split(key, new String[]{"|"}, false, 0).size() >= 4;
    }

    public static final boolean isChannelKey(String key) {
        return key.startsWith("<v_channel>") && StringsKt.contains(key, "|", false) && StringsKt.split(key, new String[]{"|"}, false, 0).size() >= 4;
    }

    public static boolean isNormal(double value) {
        // Excludes NaN and infinity
        return Math.getExponent(value) <= 1023;
    }

    /**
     * Returns 0, without throwing, when glCreateShader fails. On a compile failure the log is read
     * before the shader is deleted, and then the method throws.
     */
    public static int compileShader(int shaderType, String source)
    {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            return shader;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader " + shaderType + ":" + log);
        }
        return shader;
    }

    /**
     * A single read may return fewer bytes, so the loop repeats until numBytes bytes have arrived.
     * End of stream before that throws. numBytes 0 returns an empty array.
     */
    public static byte[] readFully(InputStream inputStream, int numBytes) throws IOException {
        byte[] bytes = new byte[numBytes];
        int totalBytesRead = 0;
        while (totalBytesRead < numBytes) {
            int numBytesRead = inputStream.read(bytes, totalBytesRead, numBytes - totalBytesRead);
            if (numBytesRead < 0) {
                throw new IllegalStateException(StringUtils.concat(numBytes, "Not enough bytes to read: "));
            }
            totalBytesRead += numBytesRead;
        }
        return bytes;
    }

    /**
     * Goes by what the code does: the loop stops once expectedUncompressedSize bytes have been
     * read from the stream. compressedSize is the capacity of the returned array, which keeps its
     * full length even if less was inflated.
     */
    public static byte[] inflateFully(FileInputStream inputStream, int expectedUncompressedSize, int compressedSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[compressedSize];
            int outputBytes = 0;
            int totalBytesRead = 0;
            byte[] buffer = new byte[2048];
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < expectedUncompressedSize) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. Expected " + expectedUncompressedSize + " bytes");
                }
                inflater.setInput(buffer, 0, bytesRead);
                try {
                    outputBytes += inflater.inflate(output, outputBytes, compressedSize - outputBytes);
                    totalBytesRead += bytesRead;
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            // Reads happen in chunks of up to 2048 bytes. Consuming more or fewer bytes than
            // expectedUncompressedSize fails here, even when the inflated data is complete.
            if (totalBytesRead != expectedUncompressedSize) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. " + "expected=" + expectedUncompressedSize + " actual=" + totalBytesRead);
            }
            // Input that ends before the deflate data is complete is rejected here.
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return output;
        } finally {
            // Releases the inflater's native memory on both success and failure.
            inflater.end();
        }
    }

    /**
     * Byte i goes to bits 8*i and up. For example, {0x34, 0x12} gives 0x1234. Masking with 0xFF
     * stops sign extension. Meaningful for byteSize 1 to 8 only, because Java shift counts wrap at
     * 64.
     */
    public static long readLittleEndianLong(InputStream inputStream, int byteSize) throws IOException {
        byte[] longBytes = readFully(inputStream, byteSize);
        long value = 0L;
        for (int i = 0; i < byteSize; i++) {
            value += (long) (longBytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /**
     * SystemProperties is reached through reflection. Any failure, or a null result, returns ""
     * rather than defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String SystemPropertiesProxyclassName ="android.os.SystemProperties";
        String methodName ="get";
        String value = null;
        try {

            Class<?> SystemPropertiesProxyclass = null;
            SystemPropertiesProxyclass = Class.forName(SystemPropertiesProxyclassName);
            Method getMethod = SystemPropertiesProxyclass.getMethod(methodName, String.class, String.class);
            value = (String)(getMethod.invoke(SystemPropertiesProxyclass, key, defaultValue));
        } catch(Exception e) {
            e.toString();
        }
        return value == null ? "" : value;
    }

    /**
     * Writes the low byte first. For example, 0x1234 with size 2 writes {0x34, 0x12}. Bits above
     * byteSize * 8 are dropped.
     */
    public static void writeLittleEndian(ByteArrayOutputStream byteArrayOutputStream, long input, int byteSize) throws IOException {
        byte[] outputBytes = new byte[byteSize];
        for (int i = 0; i < byteSize; i++) {
            outputBytes[i] = (byte) ((input >> (8 * i)) & 0xFFL);
        }
        byteArrayOutputStream.write(outputBytes);
    }

    public static void writeShort(ByteArrayOutputStream byteArrayOutputStream, int input) throws IOException {
        writeLittleEndian(byteArrayOutputStream, input, 2);
    }

    /**
     * At most one weight is non-zero. For example, f = 0.25 gives {0.5, 0} and f = 0.75 gives {0,
     * 0.5}. f is not clamped, so f = -0.5 gives weights[0] = 2.0.
     */
    public static void fillAlphaPair(float[] weights, float f) {
        if (f <= 0.5f) {
            weights[0] = 1.0f - (f * 2.0f);
            weights[1] = 0.0f;
            return;
        }
        weights[0] = 0.0f;
        weights[1] = (f * 2.0f) - 1.0f;
    }

    /**
     * Visits each view the sequence yields and runs its detach actions from last to first. A view
     * with no list gets an empty one attached, and the actions stay in the list after running.
     */
    public static final void runDetachActions(View view) {
        Function2<SequenceScope<? super View>, Continuation<? super Unit>, Object> allViews = (scope, cont) -> AllViewsCoroutineKt.allViews(scope, view, cont);
        // The stdlib sequence iterator starts the coroutine and steps it on each hasNext.
        Iterator<View> iterator = SequencesKt.iterator(allViews);
        while (iterator.hasNext()) {
            View view2 = (View) iterator.next();
            PoolingContainerListenerHolder actionList = (PoolingContainerListenerHolder) view2.getTag(R.id.tag_on_detach);
            if (actionList == null) {
                actionList = new PoolingContainerListenerHolder();
                view2.setTag(R.id.tag_on_detach, actionList);
            }
            ArrayList<PoolingContainerListener> arrayList = actionList.listeners;
            int index = CollectionsKt.getLastIndex(arrayList);
            while (-1 < index) {
                arrayList.get(index).onRelease();
                index--;
            }
        }
    }

    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * glGetError returns one pending error per call, so only that one error is reported.
     */
    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    public static void requireNotNullWithMessage(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The accepted range is 2 to 36 inclusive.
     */
    public static void checkRadix(int i) {
        if (2 <= i && i < 37) {
            return;
        }
        StringBuilder message = new StringBuilder("radix ").append(i).append(" was not in valid range ");
        message.append(new IntRange(2, 36));
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * A null closeable is ignored. Only IOException is swallowed, so other exceptions propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Keeps the IOException handler valid even though close() does not declare it
                if (false) {
                    throw (IOException) null;
                }
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static byte[] compress(byte[] input) throws IOException {
        // The stream does not create this deflater, so it is ended explicitly in finally.
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(outputStream, deflater)) {
            deflaterStream.write(input);
        } finally {
            // Must run after the stream is closed. Try-with-resources closes the stream first, and
            // that close still uses the deflater to write the remaining compressed data.
            deflater.end();
        }
        return outputStream.toByteArray();
    }

    /**
     * progress is clamped to [0, 1], and each channel is interpolated linearly with truncation.
     * For example, black to white at 0.5 gives 0xFF7F7F7F.
     */
    public static int interpolateColor(float progress, int from, int to) {
        float clamped = Math.max(Math.min(progress, 1.0f), 0.0f);
        int bAlpha = Color.alpha(from);
        int ieAlpha = (int) (clamped * (Color.alpha(to) - bAlpha)) + bAlpha;
        int bRed = Color.red(from);
        int ieRed = (int) (clamped * (Color.red(to) - bRed)) + bRed;
        int bGreen = Color.green(from);
        int ieGreen = (int) (clamped * (Color.green(to) - bGreen)) + bGreen;
        int bBlue = Color.blue(from);
        int ieBlue = (int) (clamped * (Color.blue(to) - bBlue));
        return Color.argb(ieAlpha, ieRed, ieGreen, ieBlue + bBlue);
    }

    /**
     * arrayList holds the arrays on the current recursion path. An array that contains itself
     * prints "[...]" instead of recursing forever.
     */
    public static final void appendArrayContents(Object[] array, StringBuilder sb, ArrayList arrayList) {
        if (arrayList.contains(array)) {
            sb.append("[...]");
            return;
        }
        arrayList.add(array);
        sb.append('[');
        int length = array.length;
        for (int i2 = 0; i2 < length; i2++) {
            if (i2 != 0) {
                sb.append(", ");
            }
            Object obj = array[i2];
            if (obj == null) {
                sb.append("null");
            } else if (obj instanceof Object[]) {
                appendArrayContents((Object[]) obj, sb, arrayList);
            } else if (obj instanceof byte[]) {
                sb.append(Arrays.toString((byte[]) obj));
            } else if (obj instanceof short[]) {
                sb.append(Arrays.toString((short[]) obj));
            } else if (obj instanceof int[]) {
                sb.append(Arrays.toString((int[]) obj));
            } else if (obj instanceof long[]) {
                sb.append(Arrays.toString((long[]) obj));
            } else if (obj instanceof float[]) {
                sb.append(Arrays.toString((float[]) obj));
            } else if (obj instanceof double[]) {
                sb.append(Arrays.toString((double[]) obj));
            } else if (obj instanceof char[]) {
                sb.append(Arrays.toString((char[]) obj));
            } else if (obj instanceof boolean[]) {
                sb.append(Arrays.toString((boolean[]) obj));
            } else if (obj instanceof UByteArray) {
                throw null;
            } else if (obj instanceof UShortArray) {
                throw null;
            } else if (obj instanceof UIntArray) {
                throw null;
            } else if (obj instanceof ULongArray) {
                throw null;
            } else {
                sb.append(obj.toString());
            }
        }
        sb.append(']');
        // Popping on exit means the same array appearing twice as siblings is printed in full both
        // times.
        arrayList.remove(CollectionsKt.getLastIndex(arrayList));
    }

    public static final void checkRange(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    /**
     * Copies source[i, i2) to the start of target.
     */
    public static void copyBytes(byte[] source, byte[] target, int i, int i2) {
        System.arraycopy(source, i, target, 0, i2 - i);
    }

    /**
     * Copies original[from, oldSize) into result starting at index newSize.
     */
    public static void copyInts(int newSize, int oldSize, int from, int[] original, int[] result) {
        System.arraycopy(original, from, result, newSize, oldSize - from);
    }

    public static void copyObjects(int newSize, int oldSize, int from, Object[] original, Object[] result) {
        System.arraycopy(original, from, result, newSize, oldSize - from);
    }

    /**
     * Bit 4 of flags resets from to 0, and bit 8 sets to to source.length. The range [from, to) is
     * copied to the start of copy.
     */
    public static void copyObjectsRange(int from, int to, int flags, Object[] source, Object[] copy) {
        if ((flags & 4) != 0) {
            from = 0;
        }
        if ((flags & 8) != 0) {
            to = source.length;
        }
        System.arraycopy(source, from, copy, 0, to - from);
    }

    @Override
    public void download(
            FragmentActivity context,
            LifecycleOwner lifecycleOwner,
            OpenImageUrl item,
            OnDownloadMediaListener callback
    ) {
        String model;
        // Videos load from their video source, and everything else loads from the plain source.
        if (item.getType() == MediaType.VIDEO) {
            model = item.getVideoUrl();
        } else {

            model = item.getImageUrl();
        }

        callback.onDownloadStart(false);

        Context appContext = context.getApplicationContext();

        // ===== 生成唯一 ID =====
        String requestId = UUID.randomUUID().toString();

        // ===== 保存回调 =====
        HashMap<String, OnDownloadMediaListener> jobs =
                new HashMap<>();

        // The map is created fresh for each call and shared by the lifecycle observer and the load
        // callback. The random requestId keys this one callback.
        jobs.put(requestId, callback);

        // ===== 生命周期绑定 =====
        lifecycleOwner
                .getLifecycle()
                .addObserver(
                        new CacheRequest(
                                jobs,
                                model
                        )
                );

        // ===== 构建 Glide 下载请求 =====
        RequestBuilder<File> request =
                Glide.with(context)
                        .downloadOnly()
                        .skipMemoryCache(true)
                        .load(model);

        // ===== 提交请求 =====
        request.into(
                new LoadCallback(
                        jobs,
                        requestId,
                        appContext,
                        item
                )
        );
    }

    /**
     * Sends a worker's progress through the multi-process client.
     */
    @Override
    public ListenableFuture<Void> updateProgress(Context context,
                                            UUID uuid,
                                            Data cutTime) {

        WorkManagerImpl workManagerProvider = WorkManagerImpl.getInstance(context);
        // WorkManager's lock and client field are private: getRemoteWorkManager() runs this same
        // locked set-up once, and throws the configuration error when a process name is set but
        // no client could be made.
        RemoteWorkManager remoteWorkClient = workManagerProvider.getRemoteWorkManager();
        if (remoteWorkClient == null) {
            throw new IllegalStateException("Unable to initialize RemoteWorkManager");
        }
        return remoteWorkClient.setProgress(
                uuid,
                cutTime
        );
    }

    /**
     * data must be a ByteBuffer. A write failure returns false and is logged only when debug
     * logging is enabled for the tag.
     */
    @Override
    public boolean encode(ByteBuffer data, File file, Options options) {
        ByteBuffer buffer = (ByteBuffer) data;
        boolean success = true;

        try {
            ByteBufferUtil.toFile(buffer, file);
        } catch (IOException e) {
            success = false;
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
        }

        return success;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type lets callers write throw
        // sneakyThrow(t), so the compiler treats that path as ending there.
        throw (T) thrown;
    }
}
