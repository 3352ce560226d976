package app.util;

import app.config.AllViewsCoroutine;
import app.config.CoroutineIntrinsics;
import app.config.StringUtils;

import app.session.ContextElement;
import app.session.QueryCancel;
import app.session.QueryTask;
import app.session.SerialExecutor;
import app.session.TransactionTask;

import app.media.bridge.ImageItem;
import app.media.bridge.ItemLoader;

import app.db.CollectionHelpers;
import app.db.CollectionsKt;

import bytes.BufferWriter;

import cache.CacheEntry;

import card.CardViewDelegate;
import card.RoundRectBackground;
import card.ShadowPaddingCalculator;

import context.ContinuationInterceptor;
import context.CoroutineContext;
import context.EmptyCoroutineContext;

import continuation.Continuation;

import coroutine.CancellableContinuation;
import coroutine.ContextMerger;
import coroutine.CoroutineBuilders;
import coroutine.CoroutineDispatcher;
import coroutine.CoroutineStart;
import coroutine.DefaultDispatchers;
import coroutine.ExecutorBackedDispatcher;
import coroutine.ExecutorDispatcher;
import coroutine.StandaloneCoroutine;

import encoder.EncodeOptions;
import encoder.MediaItemBuilder;

import format.Messages;

import future.PendingResult;

import host.HostActivity;

import image.BitmapLoader;

import listener.ClickHandler;

import loader.CacheRequest;
import loader.ImageLoader;
import loader.LoadCallback;

import local.LocalMediaLoader;

import match.RegexOption;

import mediatype.MediaType;

import metadata.MediaMetadataMapper;

import model.WorkGenerationalId;
import model.WorkSpecRecord;

import pooling.DetachAction;
import pooling.DetachActionList;

import progress.FlushableContainer;
import progress.WorkData;

import ranges.IntRange;

import regex.CompiledRegex;

import remote.RemoteWorkClient;

import scheduler.BackgroundScheduler;

import sequence.MappedSequence;
import sequence.OnceSequence;
import sequence.SequenceBuilderIterator;
import sequence.SequencesKt;

import storage.MmkvHolder;

import stream.CloseableSource;

import strings.StringBuilders;

import text.CodecAdapter;
import text.MatchNext;
import text.MatchSequence;
import text.TextReplacer;

import unsigned.UByteArray;
import unsigned.UIntArray;
import unsigned.ULongArray;
import unsigned.UShortArray;

import work.WorkManagerProvider;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import com.ixbevia.cat.system.demo.R;
import com.ixbevia.cat.system.demo.ui.act.file.db.GlobalDataBase;

import java.io.ByteArrayOutputStream;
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
public class AppUtils implements BitmapLoader, ClickHandler, LocalMediaLoader, MediaMetadataMapper, MediaItemBuilder, FlushableContainer {
    public static CacheEntry entry;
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
    public void onConfirm(String key) {
        // Turns the guide flag off for any key.
        MmkvHolder.mmkv.putBoolean("key_manager_app_guide", false);
    }

    @Override
    public void onCancel(String key) {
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
            ContextElement contextElement = (ContextElement) continuation.getContext().get(ContextElement.KEY);
            Map<String, Object> backingFieldMap = globalDataBase.backingFieldMap;
            // The dispatcher is created on first use and cached in backingFieldMap under
            // "QueryDispatcher", so every later query on the same database reuses it.
            Object dispatcher = backingFieldMap.get("QueryDispatcher");
            if (dispatcher == null) {
                Executor executor = globalDataBase.queryExecutor;
                boolean isExecutorDispatcher = executor instanceof ExecutorBackedDispatcher;
                dispatcher = new ExecutorDispatcher(executor);
                backingFieldMap.put("QueryDispatcher", dispatcher);
            }
            CoroutineContext dispatcherContext = (CoroutineDispatcher) dispatcher;
            CancellableContinuation cancellableContinuation = new CancellableContinuation<>(1, CoroutineIntrinsics.intercepted(continuation));
            cancellableContinuation.initCancellability();
            QueryTask queryTask = new QueryTask(callable, cancellableContinuation, null);
            CoroutineStart start = CoroutineStart.DEFAULT;
            CoroutineContext mergedContext = ContextMerger.merge(EmptyCoroutineContext.INSTANCE, dispatcherContext, true);
            BackgroundScheduler defaultDispatcher = DefaultDispatchers.DEFAULT;
            // Falls back to the default dispatcher when no interceptor is present
            CoroutineContext context = mergedContext != defaultDispatcher && mergedContext.get(ContinuationInterceptor.Key.INSTANCE) == null
                    ? mergedContext.plus(defaultDispatcher) : mergedContext;
            StandaloneCoroutine standaloneCoroutine = new StandaloneCoroutine(context, true);
            standaloneCoroutine.start(start, standaloneCoroutine, queryTask);
            // Registered after the coroutine starts. Cancelling the continuation hands both the
            // cancellation signal and the started coroutine to QueryCancel.
            cancellableContinuation.invokeOnCancellation(new QueryCancel(cancellationSignal, standaloneCoroutine));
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
            ContextElement contextElement = (ContextElement) continuation.getContext().get(ContextElement.KEY);
            Map<String, Object> backingFieldMap = globalDataBase.backingFieldMap;
            // Cached under its own key, so query and transaction work never share a dispatcher
            // instance.
            Object dispatcher = backingFieldMap.get("TransactionDispatcher");
            if (dispatcher == null) {
                SerialExecutor executor = globalDataBase.transactionExecutor;
                dispatcher = new ExecutorDispatcher(executor);
                backingFieldMap.put("TransactionDispatcher", dispatcher);
            }
            return CoroutineBuilders.withContext((CoroutineDispatcher) dispatcher, new TransactionTask(callable, null), continuation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Kind 9 gives a TreeSet, and every other kind gives a ConcurrentHashMap.
     */
    @Override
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
        CompiledRegex regex = new CompiledRegex("(\\d+\\" + separator + "\\d+)|(\\d+\\" + separator + ")|(\\" + separator + "\\d+)|(\\" + separator + ")|(\\d+)");
        if (s.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + s.length());
        }
        MatchSequence matchSequence = new MatchSequence(regex, s, 0);
        MatchNext next = MatchNext.INSTANCE;
        OnceSequence onceSequence = new OnceSequence<>(matchSequence);
        RegexOption valueMapper = new RegexOption();
        return SequencesKt.toList(new MappedSequence<>(onceSequence, valueMapper));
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
        throw new NoSuchMethodException(StringBuilders.of("Method ", methodName, " with parameters ")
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
        throw new NoSuchMethodException(StringBuilders.of("Method ", methodName, " with parameters ")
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
        String stripped = TextReplacer.replace(s, decimalSeparator, "");
        Iterable tokens = tokenize(stripped, groupingSeparator);
        ArrayList arrayList = new ArrayList(CollectionHelpers.sizeOrDefault(tokens));
        for (String string : (Iterable<String>) tokens) {
            if (CodecAdapter.contains(string, groupingSeparator, false)) {
                if (string.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                // A token that starts with groupingSeparator, such as ".5" when the separator is
                // ".", is left unchanged.
                if (string.charAt(0) != groupingSeparator.charAt(0)) {
                    String integerPart = string.substring(0, CodecAdapter.indexOf(string, groupingSeparator, 0, false, 6));
                    String fractionPart = string.substring(CodecAdapter.indexOf(string, groupingSeparator, 0, false, 6) + 1);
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
                CollectionHelpers.throwIndexOverflow();
                throw null;
            }
            String token = (String) obj;
            String replacement = (String) arrayList.get(i);
            // Searches from index 0 of the partly rewritten string each time, and replaces only
            // the first occurrence. A token that is not found is skipped.
            int index = CodecAdapter.indexOf(stripped, token, 0, false, 2);
            if (index >= 0) {
                int length = token.length() + index;
                if (length < index) {
                    throw new IndexOutOfBoundsException(Messages.compose(length, "End index (", index, ") is less than start index (", ")."));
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
        return new StringBuilder(CollectionsKt.joinToString(arrayList, separator, null, null, null, 62)).reverse().toString();
    }

    public static final WorkGenerationalId toSnapshot(WorkSpecRecord workSpecRecord) {
        return new WorkGenerationalId(workSpecRecord.id, workSpecRecord.generation);
    }

    /**
     * Rebuilds the bounds and redraws only when the elevation or one of the two padding flags
     * changed. The padding is recomputed on every call.
     */
    public void setCardElevation(CardViewDelegate cardViewDelegate, float f) {
        RoundRectBackground imageItemHolder = getCardBackground(cardViewDelegate);
        CardView$a cardViewDelegateImpl = (CardView$a) cardViewDelegate;

        boolean useCompatPadding = cardViewDelegateImpl.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cardViewDelegateImpl.this$0.getPreventCornerOverlap();
        if (f != imageItemHolder.elevation || imageItemHolder.useCompatPadding != useCompatPadding || imageItemHolder.preventCornerOverlap != preventCornerOverlap) {
            imageItemHolder.elevation = f;
            imageItemHolder.useCompatPadding = useCompatPadding;
            imageItemHolder.preventCornerOverlap = preventCornerOverlap;
            imageItemHolder.updateBounds(null);
            imageItemHolder.invalidateSelf();
        }
        updateCardPadding(cardViewDelegate);
    }

    /**
     * Without compat padding, the padding is zero on every side.
     */
    public void updateCardPadding(CardViewDelegate cardViewDelegate) {
        CardView$a cardViewDelegateImpl = (CardView$a) cardViewDelegate;
        if (!cardViewDelegateImpl.this$0.getUseCompatPadding()) {
            cardViewDelegateImpl.a(0, 0, 0, 0);
            return;
        }
        float elevation = getCardBackground(cardViewDelegate).elevation;
        float cornerRadius = getCardBackground(cardViewDelegate).cornerRadius;
        CardView cardView = cardViewDelegateImpl.this$0;
        // Rounded up, so the padding never ends up smaller than the computed shadow size. For
        // example, 3.2 becomes 4.
        int horizontal = (int) Math.ceil(ShadowPaddingCalculator.horizontalPadding(elevation, cornerRadius, cardView.getPreventCornerOverlap()));
        int vertical = (int) Math.ceil(ShadowPaddingCalculator.verticalPadding(elevation, cornerRadius, cardView.getPreventCornerOverlap()));
        cardViewDelegateImpl.a(horizontal, vertical, horizontal, vertical);
    }

    public static RoundRectBackground getCardBackground(CardViewDelegate cardViewDelegate) {
        return (RoundRectBackground) ((CardView$a) cardViewDelegate).a;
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
        return key.startsWith("<v_group>") && CodecAdapter.contains(key, "|", false) && CodecAdapter.split(key, new String[]{"|"}).size() >= 4;
    }

    public static final boolean isChannelKey(String key) {
        return key.startsWith("<v_channel>") && CodecAdapter.contains(key, "|", false) && CodecAdapter.split(key, new String[]{"|"}).size() >= 4;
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
        AllViewsCoroutine allViews = new AllViewsCoroutine(view, null);
        SequenceBuilderIterator iterator = new SequenceBuilderIterator<>();
        iterator.nextStep = CoroutineIntrinsics.createCoroutine(iterator, allViews, iterator);
        while (iterator.hasNext()) {
            View view2 = (View) iterator.next();
            DetachActionList actionList = (DetachActionList) view2.getTag(R.id.tag_on_detach);
            if (actionList == null) {
                actionList = new DetachActionList();
                view2.setTag(R.id.tag_on_detach, actionList);
            }
            ArrayList<DetachAction> arrayList = actionList.actions;
            int index = CollectionHelpers.lastIndex(arrayList);
            while (-1 < index) {
                arrayList.get(index).run();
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
        StringBuilder message = Messages.builder(i, "radix ", " was not in valid range ");
        message.append(new IntRange(2, 36, 1));
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * A null closeable is ignored. Only IOException is swallowed, so other exceptions propagate.
     */
    public static void closeQuietly(CloseableSource closeable) {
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
        arrayList.remove(CollectionHelpers.lastIndex(arrayList));
    }

    public static final void checkRange(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException(Messages.compose(i, "toIndex (", i2, ") is greater than size (", ")."));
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
    public void bind(
            HostActivity context,
            androidx.lifecycle.r_2 lifecycleOwner,
            ImageItem item,
            ItemLoader callback
    ) {
        String model;
        // Videos load from their video source, and everything else loads from the plain source.
        if (item.media.getMediaType() == MediaType.VIDEO) {
            model = item.media.getVideoSource();
        } else {

            model = item.media.getSource();
        }

        ImageLoader.INSTANCE.getClass();

        callback.setLoading(false);

        Context appContext = context.getApplicationContext();

        // ===== 生成唯一 ID =====
        String requestId = UUID.randomUUID().toString();

        // ===== 保存回调 =====
        HashMap<String, ItemLoader> jobs =
                new HashMap<>();

        // The map is created fresh for each call and shared by the lifecycle observer and the load
        // callback. The random requestId keys this one callback.
        jobs.put(requestId, callback);

        // ===== 生命周期绑定 =====
        lifecycleOwner
                .A()
                .a(
                        new CacheRequest(
                                jobs,
                                model
                        )
                );

        // ===== 构建 Glide 下载请求 =====
        com.bumptech.glide.l_2 request =
                ((com.bumptech.glide.l_2) com.bumptech.glide.b_2.b(context)
                        .c(context)
                        .l(File.class)
                        .a(com.bumptech.glide.m_2.m)
                        .q(true))
                        .D(model);

        // ===== 提交请求 =====
        request.A(
                new LoadCallback(
                        jobs,
                        requestId,
                        appContext,
                        item
                ),
                request
        );
    }

    /**
     * Double-checked locking: the second null check inside the lock keeps two threads from both
     * running initMultiProcessSupport.
     */
    @Override
    public PendingResult createRemoteWorker(Context context,
                                            UUID uuid,
                                            WorkData cutTime) {

        WorkManagerProvider workManagerProvider = WorkManagerProvider.getInstance(context);
        if (workManagerProvider.remoteWorkClient == null) {
            synchronized (WorkManagerProvider.LOCK) {
                if (workManagerProvider.remoteWorkClient == null) {
                    workManagerProvider.initMultiProcessSupport();
                    // A client that is still null while a process name is configured is reported
                    // as a configuration error.
                    if (workManagerProvider.remoteWorkClient == null && !TextUtils.isEmpty(workManagerProvider.configuration.processName)) {
                        throw new IllegalStateException("Invalid multiprocess configuration. Define an `implementation` dependency on :work:work-multiprocess library");
                    }
                }
            }
        }
        RemoteWorkClient remoteWorkClient = workManagerProvider.remoteWorkClient;
        if (remoteWorkClient == null) {
            throw new IllegalStateException("Unable to initialize RemoteWorkManager");
        }
        return remoteWorkClient.setProgress(
                uuid.toString(),
                cutTime
        );
    }

    /**
     * data must be a ByteBuffer. A write failure returns false and is logged only when debug
     * logging is enabled for the tag.
     */
    @Override
    public boolean writeBuffer(Object data, File file, EncodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) data;
        boolean success = true;

        try {
            BufferWriter.writeToFile(buffer, file);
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
