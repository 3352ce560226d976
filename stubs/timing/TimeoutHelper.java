// Stand-in for an unidentified library's timeout helper built with a time unit (library not served).
package timing;

import java.util.concurrent.TimeUnit;

/** Holds the time unit its timeouts are counted in. */
public final class TimeoutHelper {
    public final TimeUnit unit;

    public TimeoutHelper(TimeUnit unit) {
        this.unit = unit;
    }
}
