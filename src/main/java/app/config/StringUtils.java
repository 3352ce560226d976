package app.config;

import java.lang.reflect.Method;

/** Small string joins shared by the app; the int-first forms put the number after the text. */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** prefix followed by the number. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    /** prefix followed by the number. */
    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** A manifest name such as ".Search" is relative to the package; others are already full. */
    public static String resolveClassName(String packageName, String className) {
        return className.startsWith(".") ? packageName + className : className;
    }

    /** The instruction set this runtime executes ("arm", "arm64", "x86", "x86_64"), or null. */
    public static String getInstructionSet() {
        try {
            Method method = DebugConfig.findMethod(DebugConfig.findClass("dalvik.system.VMRuntime"), "getCurrentInstructionSet");
            return method == null ? null : (String) method.invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
