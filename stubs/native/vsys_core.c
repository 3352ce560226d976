/*
 * Stand-in for libvsys_core.so, the virtual space's native library, which is not in the tree (only its
 * Java side, com.ixbevia.cat.vsystem.core.system.jni.VsysCore, is). In a guest process the real library
 * hooks libc's file calls and the binder's calling uid and asks the Java side for the answers:
 * VsysCore.redirectPath, getCallingUid, sendSignal and reflectionUnseal, with MethodUtils describing
 * methods to it. A JVM has no libc or ART calls to hook, so this library puts in no hooks: it lets
 * VsysCore load and its natives be called, and on load it resolves the Java callbacks as the real
 * library must, so a Java side that no longer offers them fails to load. Built by the build (pom.xml)
 * into target/native, where the tests' JVM finds it.
 */
#include <jni.h>

static int resolve(JNIEnv *env, const char *class_name, const char *const methods[][2], int count) {
    jclass cls = (*env)->FindClass(env, class_name);
    if (cls == NULL) {
        return 0;
    }
    int found = 1;
    for (int i = 0; i < count && found; i++) {
        found = (*env)->GetStaticMethodID(env, cls, methods[i][0], methods[i][1]) != NULL;
    }
    (*env)->DeleteLocalRef(env, cls);
    return found;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    static const char *const core[][2] = {
        {"redirectPath", "(Ljava/lang/String;)Ljava/lang/String;"},
        {"redirectPath", "(Ljava/io/File;)Ljava/io/File;"},
        {"getCallingUid", "(I)I"},
        {"sendSignal", "(II)V"},
        {"reflectionUnseal", "([Ljava/lang/String;)[Ljava/lang/String;"},
    };
    static const char *const utils[][2] = {
        {"getDeclaringClass", "(Ljava/lang/reflect/Method;)Ljava/lang/String;"},
        {"getDesc", "(Ljava/lang/reflect/Method;)Ljava/lang/String;"},
        {"getMethodName", "(Ljava/lang/reflect/Method;)Ljava/lang/String;"},
    };
    (void) reserved;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    if (!resolve(env, "com/ixbevia/cat/vsystem/core/system/jni/VsysCore", core, 5)
            || !resolve(env, "com/ixbevia/cat/vsystem/core/system/jni/MethodUtils", utils, 3)) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}

/* Where the real library sets up its hooks for the guest's target SDK: nothing to hook on a JVM. */
JNIEXPORT void JNICALL Java_com_ixbevia_cat_vsystem_core_system_jni_VsysCore_init(JNIEnv *env, jclass cls, jint target) {
    (void) env; (void) cls; (void) target;
}

/* Where the real library lets ART's dex2oat run or not for the instruction set: no ART here. */
JNIEXPORT void JNICALL Java_com_ixbevia_cat_vsystem_core_system_jni_VsysCore_setIsDex2oatEnabled(JNIEnv *env, jclass cls,
        jboolean enable, jint target) {
    (void) env; (void) cls; (void) enable; (void) target;
}

/* Where the real library starts sending file paths through VsysCore.redirectPath: no libc calls to catch here. */
JNIEXPORT void JNICALL Java_com_ixbevia_cat_vsystem_core_system_jni_VsysCore_enableRedirect(JNIEnv *env, jclass cls) {
    (void) env; (void) cls;
}
