package com.ixbevia.cat.vsystem.daemon;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Keep-alive foreground service for the virtual-system process, started by RemoteServerProvider
 * when the daemon is enabled. Being in the foreground keeps the process from being reclaimed.
 */
public final class DaemonService extends Service {

    private static final String CHANNEL_ID = "daemon";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public final void onCreate() {
        super.onCreate();
        goForeground();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // startForegroundService requires startForeground for every start, not only the first.
        goForeground();
        return START_STICKY;
    }

    private void goForeground() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Background", NotificationManager.IMPORTANCE_MIN));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
