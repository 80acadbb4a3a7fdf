/** Receives one result; deliver is the second name callers use for accept. */
package unnamed;

public interface ResultSink {
    void accept(Object value);

    default void deliver(Object value) {
        accept(value);
    }
}
