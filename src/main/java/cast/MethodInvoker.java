package cast;

import android.os.IInterface;

/** An object handed to the cast framework module across the binder, as its binder. */
public interface MethodInvoker extends IInterface {
}
