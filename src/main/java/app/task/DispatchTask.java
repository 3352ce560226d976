/*
 * Runs one of three deferred dispatches chosen by mode, using owner, an int code and value. Mode 0
 * passes code and a serializable value to owner.b.a. Mode 1 delivers an event to each live holder
 * in a listener set. The default branch, which the three-argument constructor selects with mode 2,
 * blocks on a session future and sends the result bundle with its sequence number through the
 * owner's A.
 */
package app.task;

import futures.ResultFuture;

import android.os.RemoteException;

import androidx.media3.session.n_2;

import common.Assertions;
import common.ListenerSet;
import common.Log2;

import java.io.Serializable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;

import results.SessionResult;

public final class DispatchTask implements Runnable {

	public final int mode;
	public final Object owner;
	public final int code;
	public final Object value;

	public DispatchTask(int code, int mode, Object owner, Object value) {
		this.mode = mode;
		this.owner = owner;
		this.code = code;
		this.value = value;
	}

	public DispatchTask(n_2 owner, ResultFuture resultFuture, int sequenceNumber) {
		this.mode = 2;
		this.owner = owner;
		this.value = resultFuture;
		this.code = sequenceNumber;
	}

	@Override
	public final void run() {
		switch (mode) {
			case 0 -> {
				androidx.profileinstaller.b_2 writer = (androidx.profileinstaller.b_2) owner;
				Serializable cacheFileMetadata = (Serializable) value;
				writer.b.a(code, cacheFileMetadata);
			}
			case 1 -> {
				// A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed by
				// invoke don't disturb this loop. Released holders are skipped, code -1 records
				// nothing, and flagged is set before the event runs.
				for (ListenerSet.ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerSet.ListenerHolder>) owner) {
					if (!listenerHolder.released) {
						if (code != -1) {
							listenerHolder.listener.add(code);
						}
						listenerHolder.flagged = true;
						((ListenerSet.Event) value).invoke(listenerHolder.item);
					}
				}
			}
			default -> {
				ResultFuture future = (ResultFuture) value;
				int sequenceNumber = code;
				n_2 owner = (n_2) this.owner;
				SessionResult result;
				try {
					result = (SessionResult) future.get();
					Assertions.checkNotNull(result, "SessionResult must not be null");
				} catch (CancellationException e) {
					Log2.warn("MCImplBase", "Session operation cancelled", e);
					result = new SessionResult(1);
				} catch (ExecutionException | InterruptedException e) {
					Log2.warn("MCImplBase", "Session operation failed", e);
					result = new SessionResult(-1);
				}
				androidx.media3.session.g_2 controller = owner.A;
				// When A is null the result is dropped, and a RemoteException while sending is
				// only logged.
				if (controller != null) {
					try {
						controller.f5(owner.c, sequenceNumber, result.toBundle());
					} catch (RemoteException e) {
						Log2.log("MCImplBase", "Error in sending");
					}
				}
			}
		}
	}
}
