package com.ixbevia.cat.vsystem.core.system.proxy;

import app.config.DebugConfig;

import helper.ClickHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

import manager.AccountManagerHolder;

import java.util.UUID;

public final class ProxyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent getIntent) {
        if (context == null) return;
        if (getIntent == null) return;

        Intent targetIntent = null;
        if (Build.VERSION.SDK_INT >= 33) {
            targetIntent = (Intent) ClickHandler.getTargetIntent(getIntent);
        } else {
            targetIntent = getIntent.getParcelableExtra("_V_|_target_Intent");
        }
        int userId = getIntent.getIntExtra("_V_|_target_user_id", 0);

        if (targetIntent == null) return;

        if (DebugConfig.enabled) {
            Log.d(ProxyBroadcastReceiver.class.getSimpleName(), "onReceive " + targetIntent);
        }

        PendingResult result = goAsync();
        PendingResultWrapper wrapper = new PendingResultWrapper(result, UUID.randomUUID().toString());
        try {
            try {
                AccountManagerHolder.client.getService().dispatchBroadcast(targetIntent, wrapper, userId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            result.finish();
            try {
                AccountManagerHolder.client.getService().cancelPendingResult(wrapper.token);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }
}
