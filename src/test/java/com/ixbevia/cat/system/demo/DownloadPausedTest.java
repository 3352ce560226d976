package com.ixbevia.cat.system.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.task2.DispatchTask;
import app.task2.DownloadInfo;
import app.task2.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paused download's notification (the download engine's DispatchTask kind 0). */
@RunWith(RobolectricTestRunner.class)
public final class DownloadPausedTest {
    private static NotificationHelper helper(Application app) {
        DownloadInfo info = new DownloadInfo();
        info.url = "http://127.0.0.1/report.pdf";
        info.fileName = "report.pdf";
        info.icon = android.R.drawable.stat_sys_download_done;
        NotificationHelper helper = new NotificationHelper(app, 7, info, "download");
        helper.text = "report.pdf";
        return helper;
    }

    @Test
    public void pausedDownloadSaysSoAndItsDismissalCancelsTheDownload() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = helper(app);
        new DispatchTask(0, helper).run();

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("report.pdf(Paused)", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent cancel = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals(app.getPackageName() + ".com.download.cancelled", cancel.getAction());
        assertEquals("http://127.0.0.1/report.pdf", cancel.getStringExtra("TAG"));
        assertFalse(helper.ready);
    }

    @Test
    public void pausedDownloadKeepsTheDeleteIntentItHas() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper helper = helper(app);
        PendingIntent own = PendingIntent.getBroadcast(app, 1, new Intent("own"), PendingIntent.FLAG_IMMUTABLE);
        helper.builder.getNotification().deleteIntent = own;
        new DispatchTask(0, helper).run();
        assertSame(own, helper.builder.getNotification().deleteIntent);
    }
}
