package app.compat;

import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Reads the target extras that the virtual activity manager puts on a stub intent, with the typed
 * getParcelableExtra that API 33 adds (the untyped one is deprecated there).
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    /** The guest intent carried in "_V_|_target_Intent", or null. */
    public static Intent getTargetIntent(Intent intent) {
        return intent.getParcelableExtra("_V_|_target_Intent", Intent.class);
    }

    /** The guest activity carried in "_V_|_target_activity_info", or null. */
    public static ActivityInfo getTargetActivityInfo(Intent intent) {
        return intent.getParcelableExtra("_V_|_target_activity_info", ActivityInfo.class);
    }
}
