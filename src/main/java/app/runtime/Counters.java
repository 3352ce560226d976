/*
 * Mutable holder of three int counters, each starting at zero, with no synchronization of its own.
 */
package app.runtime;

public final class Counters {
    public int tagCount = 0;
    public int channelCount = 0;
    public int groupCount = 0;
}
