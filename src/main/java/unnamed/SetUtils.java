/** Set builders under the names ThemeManager and SiparislerActivity use (Kotlin's setOf). */
package unnamed;

public class SetUtils {
    /** The same set, under the name ThemeManager uses. */
    public static java.util.Set of(java.lang.Object[] items) {
        return setOf(items);
    }
    /** The elements as a set in their order (Kotlin's setOf). */
    public static java.util.LinkedHashSet setOf(java.lang.Object[] items) {
        return ListUtils.setOf(items);
    }
}
