/*
 * Runnable with two jobs chosen by type. Type 0 cancels a notification through the
 * NotificationManager of the target foreground service. Any other type reports a failed font fetch
 * to the callback held by a TypefaceLoader.CallbackAdapter target. The stored int serves as the
 * notification id in the first case and as the failure reason passed to onFontRetrievalFailed in
 * the second.
 */
package app.tasks;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.work.impl.foreground.SystemForegroundService;

import typeface.TypefaceLoader;

public final class NotificationCancelTask implements Runnable {
    public final int type;
    public final Object target;
    public final int notificationId;

    public NotificationCancelTask(int notificationId, int type, Object target) {
        this.type = type;
        this.target = target;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((NotificationManager) ((SystemForegroundService) this.target).getSystemService(Context.NOTIFICATION_SERVICE)).cancel(this.notificationId);
                return;
            default:
                // Here the target must be a CallbackAdapter or the cast fails; a null fontCallback
                // means the failure is silently dropped.
                ResourcesCompat.FontCallback callback = ((TypefaceLoader.CallbackAdapter) (FontRequestCallback) this.target).fontCallback;
                if (callback != null) {
                    callback.onFontRetrievalFailed(this.notificationId);
                    return;
                }
                return;
        }
    }
}
