package com.ixbevia.cat.system.demo;

import androidx.core.app.NotificationCompat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Media3's notification provider sets the foreground-service behaviour through
 * NotificationCompat.Builder.setForegroundServiceBehavior (androidx.core 1.6+); this build links
 * androidx.core 1.3.2 (the newest whose resources aapt 1 takes), which lacks it. The flag only tells
 * the system to show the notification at once, so under test it is left unset.
 */
@Implements(className = "androidx.media3.session.DefaultMediaNotificationProvider$Api31", isInAndroidSdk = false)
public final class ShadowNotificationBehavior {
    @Implementation
    public static void setForegroundServiceBehavior(NotificationCompat.Builder builder) {
    }
}
