/*
 * Mutable holder of a running flag and its start timestamp.
 */
package unnamed;

public final class TimerState {
    public boolean running;
    public long startedAt;
}
