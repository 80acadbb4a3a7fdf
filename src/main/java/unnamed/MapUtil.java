package unnamed;

/** Kotlin's mapOf over pairs, under the name AssistantCallbacks gave it; MapBuilder holds the logic. */
public final class MapUtil {
    public static java.util.LinkedHashMap mapOf(vs0... pairs) {
        return MapBuilder.mapOf(pairs);
    }
}
