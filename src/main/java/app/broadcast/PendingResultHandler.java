package app.broadcast;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixbevia.cat.vsystem.core.system.entity.am.PendingResultWrapper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Broadcasts handed to guest receivers, keyed by the wrapper's token. A message with what 1 and
 * the PendingResult as obj is the timeout: it finishes the broadcast so the sender is not held.
 */
public final class PendingResultHandler {
    public static final kotlin.Lazy instance = kotlin.LazyKt.lazy(PendingResultHandler::new);

    /** Also the lock for both fields. */
    public final Map<String, PendingResultWrapper> pendingResults = new LinkedHashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            BroadcastReceiver.PendingResult result = (BroadcastReceiver.PendingResult) msg.obj;
            synchronized (pendingResults) {
                Iterator<PendingResultWrapper> it = pendingResults.values().iterator();
                while (it.hasNext()) {
                    if (it.next().result == result) {
                        it.remove();
                    }
                }
            }
            result.finish();
        }
    };
}
