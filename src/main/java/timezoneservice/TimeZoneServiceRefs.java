package timezoneservice;

import android.os.IBinder;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The hidden time-zone-detector service: its static android.app.timezonedetector.ITimeZoneDetectorService.Stub.asInterface(IBinder). */
public final class TimeZoneServiceRefs {
    public static final Lazy getServiceMethod = LazyKt.lazy(() -> DebugConfig.findMethod(DebugConfig.findClass("android.app.timezonedetector.ITimeZoneDetectorService$Stub"), "asInterface", IBinder.class));

    private TimeZoneServiceRefs() {
    }
}
