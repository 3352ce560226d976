/*
 * Java side of the vsys_core native library, which the static initializer loads before any native
 * method here can run. Native entry points cover initialisation, dex2oat control and enabling
 * redirection, while the @Keep static methods, whose names stay fixed under shrinking, forward
 * path redirection to MethodInvoker, translate calling uids, turn a signal 9 into a process-limit
 * call and answer reflectionUnseal with a fixed array.
 */
package com.ixbevia.cat.vsystem.core.system.jni;

import app.config.DebugConfig;
import app.config.StringUtils;

import android.os.Binder;
import android.util.Log;

import androidx.annotation.Keep;

import app.context.AppContextHolder;
import app.ipc3.VApplicationThread;
import app.redirect.MethodInvoker;
import app.core.AccountManagerHolder;

import java.io.File;
import java.util.Arrays;

public class VsysCore {
    public static final String[] unsealResult = {"L"};

    static {
        System.loadLibrary("vsys_core");
    }

    @Keep
    public static native void init(int target);

    @Keep
    public static void setIsDex2oatEnabled(boolean enable) {
        // Stays 0 when the instruction set is unrecognised or its lookup throws, and that 0 is
        // passed on to the native overload.
        int currentCode = 0;
        try {
            String abi = StringUtils.getInstructionSet();

            if ("arm".equals(abi)) {
                currentCode = 1;
            } else if ("arm64".equals(abi)) {
                currentCode = 2;
            } else if ("x86".equals(abi)) {
                currentCode = 4;
            } else if ("x86_64".equals(abi)) {
                currentCode = 5;
            } else if ("mips".equals(abi)) {
                currentCode = 6;
            } else if ("mips64".equals(abi)) {
                currentCode = 7;
            }
        } catch (Throwable e) {
            //ignore
        }
        setIsDex2oatEnabled(enable, currentCode);
    }

    @Keep
    public static native void setIsDex2oatEnabled(boolean enable, int target);

    @Keep
    public static File redirectPath(File path) {
        return MethodInvoker.instance.redirectFile(path);
    }

    @Keep
    public static native void enableRedirect();

    @Keep
    public static String redirectPath(String path) {
        return MethodInvoker.instance.redirectPath(path);
    }

    @Keep
    public static int getCallingUid(int origCallingUid) {
        // uids below the application range and above 19999 are passed through unchanged
        if (origCallingUid >= -1 && origCallingUid < 10000) {
            return origCallingUid;
        }
        if (origCallingUid > 19999) {
            return origCallingUid;
        }
        // Only the host uid is remapped, and only once the application is created; otherwise the
        // host uid is returned as is.
        if (origCallingUid == AppContextHolder.hostUid) {
            int callingPid = Binder.getCallingPid();
            if (VApplicationThread.Current.getInstance().isApplicationCreated()) {
                // A call from the pid stored in vsystemPid reports this process's id from
                // VApplicationThread.
                if (callingPid == AppContextHolder.vsystemPid) {
                    return VApplicationThread.Current.getProcessId();
                }
                if (callingPid > 0) {
                    int uid = 0;
                    try {
                        uid = AccountManagerHolder.activityManager.getService().getProcessLimit(callingPid);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // A lookup of 0, or one that threw and left uid at 0, falls through and the
                    // host uid is returned unchanged.
                    if (uid > 0) {
                        return uid;
                    }
                } else {
                    // A non-positive calling pid is replaced by the current process id, which the
                    // final return then yields.
                    origCallingUid = VApplicationThread.Current.getProcessId();
                }
            }
        }
        return origCallingUid;
    }


    @Keep
    public static void sendSignal(int uid, int signal) {
        // Only signal 9 (SIGKILL) is acted on; every other signal is ignored.
        if (signal == 9) {
            String msg = "kill process  " + uid;
            if (DebugConfig.DEBUG) {
                Log.e("PinedHook", msg);
            }
            try {
                AccountManagerHolder.activityManager.getService().setProcessLimit(uid);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Keep
    public static String[] reflectionUnseal(String[] str) {
        String msg = "reflectionUnseal "+Arrays.toString(str);
        if(DebugConfig.DEBUG){
            Log.e("VsysCore", msg);
        }
        // Returns the same shared array for every input; the argument is only logged when DEBUG is
        // set.
        return unsealResult;
    }
}
