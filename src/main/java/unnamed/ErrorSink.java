package unnamed;

/** Where a save dialog reports an error it shows (ActionTask4 kind 14). */
public interface ErrorSink {
    void report(Exception error);
}
