package installed;

import com.ixbevia.cat.system.demo.ui.act.PhoneInstalledListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows the loading flag of a list screen. Kind 0: the phone's app list, whose loading
 * indicator is shown while the flag is true and hidden when it turns false.
 */
public final class StatusObserver implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public StatusObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object value) {
        if (kind != 0) {
            throw new IllegalStateException("No status observer of kind " + kind);
        }
        PhoneInstalledListActivity activity = (PhoneInstalledListActivity) target;
        if (Boolean.TRUE.equals(value)) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
