package autofillcompat;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.internal.os.IResultReceiver;

/** Answers an autofill query through the IResultReceiver the caller passed. */
public final class AutofillDispatcher {
    private AutofillDispatcher() {
    }

    /** Sends code and data to receiver; anything that is not a receiver is ignored. */
    public static void dispatch(Object receiver, int code, Object data) {
        if (!(receiver instanceof IResultReceiver)) {
            return;
        }
        try {
            ((IResultReceiver) receiver).send(code, (Bundle) data);
        } catch (RemoteException e) {
            // The caller is gone; there is no one left to answer.
        }
    }
}
