package autofillrefs;

import app.config.DebugConfig;
import kotlin.Lazy;
import kotlin.LazyKt;

/** The result code that tells an autofill caller it is not the autofill service. */
public final class AutofillFieldRefs {
    public static final Lazy whitelistFlagField = LazyKt.lazy(() -> DebugConfig.findField(DebugConfig.findClass("android.view.autofill.AutofillManager"), "RESULT_CODE_NOT_SERVICE"));

    private AutofillFieldRefs() {
    }
}
