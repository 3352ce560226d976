/*
 * Service whose onBind always throws Kotlin's NotImplementedError, so any attempt to bind to it
 * fails.
 */
package com.ixbevia.cat.vsystem.core.system.proxy;

import kotlin.NotImplementedError;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class PendingIntentServiceProxy extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
