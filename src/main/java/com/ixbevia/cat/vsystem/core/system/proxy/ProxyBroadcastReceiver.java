package com.ixbevia.cat.vsystem.core.system.proxy;

import app.config.DebugConfig;

import app.compat.IntentExtras;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

import app.core.AccountManagerHolder;

import java.util.UUID;

public final class ProxyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent getIntent) {
        if (context == null) return;
        if (getIntent == null) return;

        Intent targetIntent = null;
        if (Build.VERSION.SDK_INT >= 33) {
            targetIntent = (Intent) IntentExtras.getTargetIntent(getIntent);
        } else {
            targetIntent = getIntent.getParcelableExtra("_V_|_target_Intent");
        }
        int userId = getIntent.getIntExtra("_V_|_target_user_id", 0);

        // Returning before goAsync lets a broadcast with no target intent end normally when
        // onReceive returns.
        if (targetIntent == null) return;

        if (DebugConfig.enabled) {
            Log.d(ProxyBroadcastReceiver.class.getSimpleName(), "onReceive " + targetIntent);
        }

        // goAsync must be called inside onReceive. The broadcast then stays open until finish is
        // called on this result. The wrapper pairs it with a fresh random UUID string used as its
        // token.
        PendingResult result = goAsync();
        PendingResultWrapper wrapper = new PendingResultWrapper(result, UUID.randomUUID().toString());
        try {
            AccountManagerHolder.activityManager.getService().sendPendingResult(targetIntent, wrapper, userId);
        } catch (Throwable e) {
            // A failed dispatch finishes the broadcast here, so it does not hang until timeout.
            e.printStackTrace();
            result.finish();
            // The same random token given to sendPendingResult is sent here. A second failure is
            // only logged, so onReceive never throws.
            try {
                AccountManagerHolder.activityManager.getService().forceStopPackage(wrapper.token);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }
}
