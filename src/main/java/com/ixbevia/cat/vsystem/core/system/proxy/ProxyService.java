package com.ixbevia.cat.vsystem.core.system.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ipc3.VApplicationThread;

/**
 * The stub service of slot N, declared in process :pN: a guest's service intent is sent here
 * (UserState.resolveIntent), and a bind gets the binder of the guest's own service for the target
 * intent from the guest side of the process.
 */
public abstract class ProxyService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        Intent target = intent.getParcelableExtra("_V_|_target_Intent");
        return VApplicationThread.Current.getInstance().bindServiceForBinder(target);
    }

    public static final class P0 extends ProxyService {}
    public static final class P1 extends ProxyService {}
    public static final class P2 extends ProxyService {}
    public static final class P3 extends ProxyService {}
    public static final class P4 extends ProxyService {}
    public static final class P5 extends ProxyService {}
    public static final class P6 extends ProxyService {}
    public static final class P7 extends ProxyService {}
    public static final class P8 extends ProxyService {}
    public static final class P9 extends ProxyService {}
    public static final class P10 extends ProxyService {}
    public static final class P11 extends ProxyService {}
    public static final class P12 extends ProxyService {}
    public static final class P13 extends ProxyService {}
    public static final class P14 extends ProxyService {}
    public static final class P15 extends ProxyService {}
    public static final class P16 extends ProxyService {}
    public static final class P17 extends ProxyService {}
    public static final class P18 extends ProxyService {}
    public static final class P19 extends ProxyService {}
    public static final class P20 extends ProxyService {}
    public static final class P21 extends ProxyService {}
    public static final class P22 extends ProxyService {}
    public static final class P23 extends ProxyService {}
    public static final class P24 extends ProxyService {}
    public static final class P25 extends ProxyService {}
    public static final class P26 extends ProxyService {}
    public static final class P27 extends ProxyService {}
    public static final class P28 extends ProxyService {}
    public static final class P29 extends ProxyService {}
    public static final class P30 extends ProxyService {}
    public static final class P31 extends ProxyService {}
    public static final class P32 extends ProxyService {}
    public static final class P33 extends ProxyService {}
    public static final class P34 extends ProxyService {}
    public static final class P35 extends ProxyService {}
    public static final class P36 extends ProxyService {}
    public static final class P37 extends ProxyService {}
    public static final class P38 extends ProxyService {}
    public static final class P39 extends ProxyService {}
    public static final class P40 extends ProxyService {}
    public static final class P41 extends ProxyService {}
    public static final class P42 extends ProxyService {}
    public static final class P43 extends ProxyService {}
    public static final class P44 extends ProxyService {}
    public static final class P45 extends ProxyService {}
    public static final class P46 extends ProxyService {}
    public static final class P47 extends ProxyService {}
    public static final class P48 extends ProxyService {}
    public static final class P49 extends ProxyService {}
}
