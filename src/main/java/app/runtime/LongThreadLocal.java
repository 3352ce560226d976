/*
 * ThreadLocal whose value in each thread starts as a boxed Long zero until that thread sets its
 * own.
 */
package app.runtime;

public final class LongThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return 0L;
    }
}
