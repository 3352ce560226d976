package servicehooks;

import kotlin.jvm.functions.Function0;

/**
 * Looks up hidden framework members by reflection. The index names the handle; each holder in app.services.hidden wraps one index in a
 * lazy. Indices whose handle is not known here throw when their lazy is first read.
 */
public final class ServiceMethodResolver implements Function0<Object> {
    public final int index;

    public ServiceMethodResolver(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        // No reader of these holders is left in the app, so no index has a known handle yet.
        throw new IllegalArgumentException("no hidden-API handle known for index " + this.index);
    }
}
