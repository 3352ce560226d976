package time;

import android.os.SystemClock;

import javax.inject.Provider;

/** Provides the uptime clock: milliseconds since boot, not counting deep sleep. */
public final class UptimeClockFactory implements Provider<TimeSource> {

    @Override
    public TimeSource get() {
        return SystemClock::uptimeMillis;
    }

    /** The one shared factory. */
    public static final class Holder {
        public static final UptimeClockFactory INSTANCE = new UptimeClockFactory();

        private Holder() {
        }
    }
}
