package unnamed;

/** Kotlin's listOf over an array, under the name ActionTask4 gave it. */
public final class ListHelper {
    public static java.util.List of(Object[] items) {
        return ArrayOps.listOf(items);
    }
}
