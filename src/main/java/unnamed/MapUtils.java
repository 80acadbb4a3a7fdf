package unnamed;

/** Kotlin's mapOf over pairs, under the name SiparislerActivity and DeviceUtils gave it; MapBuilder holds the logic. */
public final class MapUtils {
    public static java.util.LinkedHashMap mapOf(vs0... pairs) {
        return MapBuilder.mapOf(pairs);
    }
}
