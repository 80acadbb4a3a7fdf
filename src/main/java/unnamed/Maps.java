package unnamed;

/** Kotlin's mapOf over pairs, under the name OrderActionTask gave it; MapBuilder holds the logic. */
public final class Maps {
    public static java.util.LinkedHashMap ofPairs(vs0... pairs) {
        return MapBuilder.mapOf(pairs);
    }
}
