package cast;

import android.os.IBinder;
import android.os.IInterface;

/** A cast framework object created by the framework module, reached through its binder. */
public interface ICastFramework extends IInterface {

    final class Stub {

        private Stub() {
        }

        /** Wraps the binder a create call returned; a null binder gives null. */
        public static ICastFramework asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements ICastFramework {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
