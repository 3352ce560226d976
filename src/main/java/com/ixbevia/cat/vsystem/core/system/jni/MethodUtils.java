/*
 * Builds JVM type and method descriptors from reflection objects. toDescriptor maps a class to its
 * descriptor, using toPrimitiveDescriptor for the primitive letters and recursing on array
 * components, and getDesc joins the parameter descriptors in parentheses followed by the return
 * descriptor; the @Keep methods keep their names under shrinking.
 */
package com.ixbevia.cat.vsystem.core.system.jni;

import androidx.annotation.Keep;

import java.lang.reflect.Method;

public class MethodUtils {

    public static String toDescriptor(Class<?> type) {
        if (type.isPrimitive()) {
            return toPrimitiveDescriptor(type);
        }
        if (type.isArray()) {
            // Each array dimension adds one '[' before the component, so String[][] becomes
            // [[Ljava/lang/String;.
            return "[" + toDescriptor(type.getComponentType());
        }
        StringBuilder sb = new StringBuilder();
        sb.append('L');
        sb.append( type.isArray() ? ("[" + toDescriptor(type.getComponentType())) : type.isPrimitive() ? toPrimitiveDescriptor(type) : type.getName().replaceAll("\\.", "/"));
        sb.append(';');
        return sb.toString();
    }



    public static String toPrimitiveDescriptor(Class<?> type) {
        if (int.class.equals(type)) {
            return "I";
        }
        if (void.class.equals(type)) {
            return "V";
        }
        if (boolean.class.equals(type)) {
            return "Z";
        }
        if (char.class.equals(type)) {
            return "C";
        }
        if (byte.class.equals(type)) {
            return "B";
        }
        if (short.class.equals(type)) {
            return "S";
        }
        if (float.class.equals(type)) {
            return "F";
        }
        if (long.class.equals(type)) {
            return "J";
        }
        if (double.class.equals(type)) {
            return "D";
        }
        // Reached only for non-primitive input; toDescriptor calls this only for types where
        // isPrimitive is true.
        throw new IllegalStateException("Type: " + type.getCanonicalName() + " is not a primitive type");
    }

    @Keep
    public static String getDeclaringClass(Method method) {
        // Gives the binary name with slashes, so a nested class keeps its $, as in
        // java/util/Map$Entry.
        return method.getDeclaringClass().getName().replace(".", "/");
    }

    @Keep
    public static String getDesc(Method method) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("(");
        Class<?>[] parameterTypes = method.getParameterTypes();
        // Parameters are appended in declaration order with no separators, e.g. (int, String)
        // returning void gives (ILjava/lang/String;)V.
        for (int i = 0; i < parameterTypes.length; i++) {
            stringBuffer.append(toDescriptor(parameterTypes[i]));
        }
        stringBuffer.append(")");
        stringBuffer.append(toDescriptor(method.getReturnType()));
        return stringBuffer.toString();
    }


    @Keep
    public static String getMethodName(Method method) {
        return method.getName();
    }
}
