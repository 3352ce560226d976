package app.selratix;

import android.content.Intent;
import android.os.Binder;

/** A started guest service; the binder is its token, matched when the guest publishes it. */
public final class ServiceRecord extends Binder {
    public final Intent intent;

    public ServiceRecord(Intent intent) {
        this.intent = intent;
    }
}
