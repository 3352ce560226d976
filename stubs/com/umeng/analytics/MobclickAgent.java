// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which is not served.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Records custom events; this stand-in writes each event to the log instead of sending it. */
public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        Log.i(TAG, eventId + " " + properties);
    }
}
