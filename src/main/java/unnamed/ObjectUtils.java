package unnamed;

import kotlin.UninitializedPropertyAccessException;

public final class ObjectUtils {
    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    /** Thrown where a view or field that is set up later is read before it is set. */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static void fail(String name) {
        throwUninitialized(name);
    }

    public static void failMissing(String name) {
        throwUninitialized(name);
    }
}
