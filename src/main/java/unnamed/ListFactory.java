package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Kotlin list builders (listOf, arrayListOf, listOfNotNull) and the overflow errors of its counting loops. */
public final class ListFactory {
    public static ArrayList arrayListOf(Object[] items) {
        return ArrayOps.arrayListOf(items);
    }
    public static List asList(Object[] items) {
        return ArrayOps.listOf(items);
    }
    /**
     * The firm codes linked to the screen: the firm's own code, or none when there is no code
     * (Kotlin's listOfNotNull over the one code).
     */
    public static List linkedCodes(String firmCode) {
        return kotlin.collections.CollectionsKt.listOfNotNull(firmCode);
    }
    /** Kotlin listOf(vararg): a fixed-size list over the array. */
    public static List listOf(Object[] items) {
        return ArrayOps.listOf(items);
    }
    public static ArrayList newList(Object[] items) {
        return ArrayOps.arrayListOf(items);
    }
    public static List of(Object[] items) {
        return ArrayOps.listOf(items);
    }
    public static List singletonList(Object item) {
        return java.util.Collections.singletonList(item);
    }
    /** Kotlin's error for a count that passed Integer.MAX_VALUE. */
    public static void throwCountOverflow() {
        kotlin.collections.CollectionsKt.throwCountOverflow();
    }
    /** Kotlin's error for an index that passed Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
