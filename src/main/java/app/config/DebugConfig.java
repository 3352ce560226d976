package app.config;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.context.AppContextHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Global switches and small helpers shared by the whole app: the logging flags, the hidden-API
 * reflection lookups, toasts and two coroutine intrinsics. Holder classes extend it only to share
 * the lookups; the int handed to the constructor tells the holders apart.
 */
public class DebugConfig {

    // Release build: every log switch is off. They stay mutable so a debug session can turn them on.
    public static boolean debug = false;
    public static boolean DEBUG = debug;
    public static boolean enabled = debug;
    public static boolean logEnabled = debug;
    public static boolean loggingEnabled = debug;
    public static boolean debugLog = debug;
    public static boolean isDebug = debug;

    // Set by DecimalPower when it meets the matching edge case, read by the calculator.
    public static boolean zeroBase;
    public static boolean exponentOverflow;
    public static boolean invalidNegativeBase;

    public final int kind;

    protected DebugConfig(int kind) {
        this.kind = kind;
    }

    /** The named class, or null when this platform has no such class. */
    public static Class findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The method declared by the class or one of its superclasses, made accessible; null if none. */
    public static Method findMethod(Class clazz, String name, Class... parameterTypes) {
        for (Class current = clazz; current != null; current = current.getSuperclass()) {
            try {
                Method method = current.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (Throwable e) {
                // Not declared here: look in the superclass.
            }
        }
        return null;
    }

    /** The field declared by the class or one of its superclasses, made accessible; null if none. */
    public static Field findField(Class clazz, String name) {
        for (Class current = clazz; current != null; current = current.getSuperclass()) {
            try {
                Field field = current.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (Throwable e) {
                // Not declared here: look in the superclass.
            }
        }
        return null;
    }

    /** Shows a short toast; callers off the main thread get it posted there. */
    public static void showToast(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextHolder.get(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppContextHolder.get(), message, Toast.LENGTH_SHORT).show());
        }
    }

    /** Like showToast, but a failure (no context yet, no window) is logged instead of thrown. */
    public static void showToastSafely(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Toast.makeText(AppContextHolder.get(), message, Toast.LENGTH_SHORT).show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public static <T> Continuation<T> intercepted(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** A not yet started coroutine running the suspend block on the receiver. */
    public static <R, T> Continuation<kotlin.Unit> createCoroutine(Continuation<? super T> completion,
            Function2<? super R, ? super Continuation<? super T>, ?> block, R receiver) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }
}
