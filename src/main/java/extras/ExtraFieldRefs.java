package extras;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the class whose static EXTRA field ServiceSupplier case 20 reads. Which hidden class that is was not kept with the app,
 * so reading lookupFirst fails until it is named here.
 */
public final class ExtraFieldRefs {
    public static final Lazy lookupFirst = LazyKt.lazy(() -> {
        throw new IllegalStateException("extras.ExtraFieldRefs: hidden class not known");
    });

    private ExtraFieldRefs() {
    }
}
