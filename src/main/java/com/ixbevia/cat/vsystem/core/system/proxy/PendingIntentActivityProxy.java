/*
 * Activity trampoline that relaunches a wrapped intent carried in its own extras and then closes.
 * onCreate unpacks the target intent, its original flags, optional launch options and an optional
 * fill-in intent, merges the fill-in when allowed, sets forward-result and the virtual
 * application's class loader, starts the target and always calls finish. The fifty empty
 * subclasses P0 to P49 share this final onCreate and differ only as separate component classes.
 */
package com.ixbevia.cat.vsystem.core.system.proxy;

import app.config.DebugConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import app.ipc3.VApplicationThread;

public abstract class PendingIntentActivityProxy extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing launch intent skips everything except finish, so the proxy still closes.
        if (getIntent() != null) {
            Intent intent = getIntent();
            int userId = intent.getIntExtra("_V_|_target_user_id", 0);
            Intent extra = intent.getParcelableExtra("_V_|_target_Intent");
            // Defaults to -1 when absent, and since -1 has every bit set, the 0x4000000 test below
            // then blocks any fill-in.
            int flags = intent.getIntExtra("_V_|_target_origin_flags", -1);
            Bundle options = intent.getBundleExtra("_V_|_target_options");
            Intent fillIntent = intent.getParcelableExtra("_V_|_target_fill_intent");
            Bundle resultToBundle = intent.getBundleExtra("_V_|_target_result_to");
            IBinder resultTo = null;
            if (resultToBundle != null) {
                resultTo = resultToBundle.getBinder("_V_|_target_result_to_key");
            }
            if (DebugConfig.DEBUG) {
                Log.d("PendingIntentActivityProxy", extra.toString());
            }
            if (fillIntent != null && (flags & 0x4000000) == 0) {
                // fillIn copies fields from fillIntent into the target only where the target field
                // is empty or the flags allow overwriting, and it changes extra in place.
                extra.fillIn(fillIntent, flags);
            }
            // FLAG_ACTIVITY_FORWARD_RESULT hands this proxy's result target to the started
            // activity, so a caller expecting a result gets it from the target rather than from
            // this proxy, which finishes at once.
            extra.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            // Extras are unparcelled with the virtual application's class loader once it exists,
            // so custom Parcelable values in them resolve to the app's classes; before creation
            // the default loader stays.
            if (VApplicationThread.Current.getInstance().isApplicationCreated()) {
                Context context = VApplicationThread.Current.getInstance().context;
                extra.setExtrasClassLoader(context.getClassLoader());
            }
            // Launch options are passed through only when the sender supplied a bundle.
            if (options != null) {
                startActivity(extra, options);
            } else {
                startActivity(extra);
            }
        }
        // finish runs on every path so the trampoline leaves no activity of its own behind.
        finish();
    }

    /**
     * Identical subclasses give distinct class names for the same behaviour; nothing in this code
     * chooses among them.
     */
    public static final class P0 extends PendingIntentActivityProxy{}
    public static final class P1 extends PendingIntentActivityProxy{}
    public static final class P2 extends PendingIntentActivityProxy{}
    public static final class P3 extends PendingIntentActivityProxy{}
    public static final class P4 extends PendingIntentActivityProxy{}
    public static final class P5 extends PendingIntentActivityProxy{}
    public static final class P6 extends PendingIntentActivityProxy{}
    public static final class P7 extends PendingIntentActivityProxy{}
    public static final class P8 extends PendingIntentActivityProxy{}
    public static final class P9 extends PendingIntentActivityProxy{}
    public static final class P10 extends PendingIntentActivityProxy{}
    public static final class P11 extends PendingIntentActivityProxy{}
    public static final class P12 extends PendingIntentActivityProxy{}
    public static final class P13 extends PendingIntentActivityProxy{}
    public static final class P14 extends PendingIntentActivityProxy{}
    public static final class P15 extends PendingIntentActivityProxy{}
    public static final class P16 extends PendingIntentActivityProxy{}
    public static final class P17 extends PendingIntentActivityProxy{}
    public static final class P18 extends PendingIntentActivityProxy{}
    public static final class P19 extends PendingIntentActivityProxy{}
    public static final class P20 extends PendingIntentActivityProxy{}
    public static final class P21 extends PendingIntentActivityProxy{}
    public static final class P22 extends PendingIntentActivityProxy{}
    public static final class P23 extends PendingIntentActivityProxy{}
    public static final class P24 extends PendingIntentActivityProxy{}
    public static final class P25 extends PendingIntentActivityProxy{}
    public static final class P26 extends PendingIntentActivityProxy{}
    public static final class P27 extends PendingIntentActivityProxy{}
    public static final class P28 extends PendingIntentActivityProxy{}
    public static final class P29 extends PendingIntentActivityProxy{}
    public static final class P30 extends PendingIntentActivityProxy{}
    public static final class P31 extends PendingIntentActivityProxy{}
    public static final class P32 extends PendingIntentActivityProxy{}
    public static final class P33 extends PendingIntentActivityProxy{}
    public static final class P34 extends PendingIntentActivityProxy{}
    public static final class P35 extends PendingIntentActivityProxy{}
    public static final class P36 extends PendingIntentActivityProxy{}
    public static final class P37 extends PendingIntentActivityProxy{}
    public static final class P38 extends PendingIntentActivityProxy{}
    public static final class P39 extends PendingIntentActivityProxy{}
    public static final class P40 extends PendingIntentActivityProxy{}
    public static final class P41 extends PendingIntentActivityProxy{}
    public static final class P42 extends PendingIntentActivityProxy{}
    public static final class P43 extends PendingIntentActivityProxy{}
    public static final class P44 extends PendingIntentActivityProxy{}
    public static final class P45 extends PendingIntentActivityProxy{}
    public static final class P46 extends PendingIntentActivityProxy{}
    public static final class P47 extends PendingIntentActivityProxy{}
    public static final class P48 extends PendingIntentActivityProxy{}
    public static final class P49 extends PendingIntentActivityProxy{}
}
