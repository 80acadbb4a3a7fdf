package unnamed;

/**
 * A one-argument function (the built app's name for Kotlin's Function1, method a). The recovered
 * implementers name their one method differently (a, invoke, apply, call, edit, handle, onResult,
 * accept); each name forwards to the next, so a caller may use any of them and reaches the one that
 * the class overrides.
 */
public interface y10 {
    public default java.lang.Object a(java.lang.Object value) {
        return invoke(value);
    }
    default Object invoke(Object value) {
        return apply(value);
    }

    default Object apply(Object value) {
        return handle(value);
    }

    default Object handle(Object value) {
        return call(value);
    }

    default Object call(Object value) {
        return edit(value);
    }

    default Object edit(Object value) {
        return accept(value);
    }

    default Object accept(Object value) {
        return onResult(value);
    }

    default Object onResult(Object value) {
        return a(value);
    }
}
