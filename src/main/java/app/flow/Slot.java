/*
 * Abstract slot whose subclasses decide, through accept, whether to take a Flow.
 */
package app.flow;

public abstract class Slot<F> {
    public abstract boolean accept(kotlinx.coroutines.flow.Flow flow);
}
