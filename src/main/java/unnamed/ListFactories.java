package unnamed;

/** Kotlin's listOf over an array, under the name CourierBoard gave it. */
public final class ListFactories {
    public static java.util.List listOf(Object[] items) {
        return ArrayOps.listOf(items);
    }
}
