// Stand-in for the Google Play services Cast analytics event logger (library not served).
package com.google.android.gms.internal.cast;

import android.util.Pair;

import com.google.android.gms.cast.internal.Logger;

import java.util.ArrayList;
import java.util.List;

/** Keeps the events sent, with their type codes, up to a fixed count, and logs each. */
public final class AnalyticsEventSender {
    private static final Logger LOGGER = new Logger("AnalyticsEventSender");
    private static final int MAX_EVENTS = 100;

    public final List<Pair<Integer, F0_2>> sent = new ArrayList<>();

    public synchronized void a(F0_2 event, int type) {
        if (sent.size() == MAX_EVENTS) {
            sent.remove(0);
        }
        sent.add(new Pair<>(type, event));
        LOGGER.debug("event %d, sequence %d", type, event.sequenceNumber);
    }
}
