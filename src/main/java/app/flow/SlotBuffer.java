/*
 * Holds an array of slots plus index and size counters for subclasses.
 */
package app.flow;

public abstract class SlotBuffer<S extends Slot<?>> {

    public int index;
    public int size;
    public S[] slots;
}
