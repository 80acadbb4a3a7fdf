/** Set builders as Kotlin's setOf: ordered for several elements, a singleton for one. */
package unnamed;

import java.util.Collections;
import java.util.Set;

public class SetHelper {
    public static Set setOf(Object[] items) {
        return ListUtils.setOf(items);
    }
    public static Set singletonSet(Object item) {
        return Collections.singleton(item);
    }
}
