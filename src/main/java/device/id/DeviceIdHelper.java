package device.id;

import android.content.Context;

import app.file.list.CompositeCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Reads the device's advertising id (OAID) from the vendor id services the app knows. */
public final class DeviceIdHelper {

    private DeviceIdHelper() {
    }

    /**
     * Calls back once: with the id, or with null when no known service is on this device or it
     * gave no id. The Flyme OpenID provider is the service the app carries a supplier for; the
     * supplier reads only its context (kind is not used by it).
     */
    public static void getOaid(Context context, Function1<? super String, Unit> callback) {
        IdSupplier supplier = new CompositeCallback(0, context.getApplicationContext());
        if (!supplier.isSupported()) {
            callback.invoke(null);
            return;
        }
        supplier.request(new IdCallback() {
            @Override
            public void onSuccess(String id) {
                callback.invoke(id);
            }

            @Override
            public void onFailure(Exception e) {
                callback.invoke(null);
            }
        });
    }
}
