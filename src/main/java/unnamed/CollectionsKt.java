package unnamed;

/** The app-side name for Kotlin's listOf(vararg) that SettingsAction and CourierTaskCallback call. */
public final class CollectionsKt {
    public static java.util.List listOf(Object[] items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }
}
