package unnamed;

/**
 * A function without arguments (the built app's name for Kotlin's Function0, method b()). The
 * recovered implementers name their one method differently (b, invoke, run, execute, onComplete,
 * supply); each name forwards to the next, so a caller may use any of them and reaches the one
 * that the class overrides.
 */
public interface n10 {
    public default java.lang.Object b() {
        return invoke();
    }
    public default java.lang.Object invoke() {
        return run();
    }
    public default java.lang.Object run() {
        return execute();
    }
    public default java.lang.Object execute() {
        return onComplete();
    }
    public default java.lang.Object onComplete() {
        return supply();
    }
    public default java.lang.Object supply() {
        return b();
    }
    /** A handle that undoes a registration (DispatchTask kind 8, 12, 13) undoes it when cancelled. */
    public default <T> T cancel() {
        invoke();
        return null;
    }
}
