package unnamed;

/** Kotlin's mapOf over pairs, under the name CourierTaskCallback gave it; MapBuilder holds the logic. */
public final class MapsKt {
    public static java.util.LinkedHashMap mapOf(vs0... pairs) {
        return MapBuilder.mapOf(pairs);
    }
}
