/*
 * Thread that drops to the lowest scheduling priority and then blocks on its own monitor until
 * interrupted, so it stays alive without doing any work.
 */
package app.runtime;

import android.os.Process;

public final class IdleThread extends Thread {
    public IdleThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
        synchronized (this) {
            try {
                while (true) {
                    // The loop sends the thread back to waiting after any notify or spurious
                    // wakeup; only an interrupt ends run.
                    this.wait();
                }
            } catch (InterruptedException err) {
                // Interrupted by another thread, let the thread finish
            }
        }
    }
}
