/*
 * Broadcast trampoline that unpacks a wrapped intent from the received extras, applies the
 * optional fill-in intent and rebroadcasts the result from the receiver's context.
 */
package com.ixbevia.cat.vsystem.core.system.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public final class PendingIntentReceiverProxy extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and the rebroadcast uses only the target intent after fill-in,
        // without the options bundle or a permission.
        if (intent != null) {
            int userId = intent.getIntExtra("_V_|_target_user_id", 0);
            Intent extra = intent.getParcelableExtra("_V_|_target_Intent");
            int flags = intent.getIntExtra("_V_|_target_origin_flags", -1);
            Bundle options = intent.getBundleExtra("_V_|_target_options");
            Intent fillIntent = intent.getParcelableExtra("_V_|_target_fill_intent");
            Bundle resultToBundle = intent.getBundleExtra("_V_|_target_result_to");
            IBinder resultTo = null;
            if (resultToBundle != null) {
                resultTo = resultToBundle.getBinder("_V_|_target_result_to_key");
            }
            // As in PendingIntentActivityProxy, an immutable (0x4000000) intent takes no fill-in.
            if (fillIntent != null && (flags & 0x4000000) == 0) {
                extra.fillIn(fillIntent, flags);
            }
            // The target goes out through sendBroadcast as an ordinary unordered broadcast.
            context.sendBroadcast(extra);
        }
    }
}
