/*
 * Executor whose mode 0 runs each command at once on the calling thread; any other mode drops
 * commands without running them.
 */
package app.task;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

	public final int mode;

	public DirectExecutor(int mode) {
		this.mode = mode;
	}

	private final void discard(Runnable command) {}

	@Override
	public final void execute(Runnable command) {
		switch (mode) {
			case 0 -> command.run();
			default -> {}
		}
	}
}
