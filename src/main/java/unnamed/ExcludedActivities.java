package unnamed;

import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.RegisterActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The sign-in screens, which get no access gate. Call sites read the set under three names, often
 * only to initialise the class.
 */
public final class ExcludedActivities {
    public static final Set classes = Collections.unmodifiableSet(
            new LinkedHashSet(Arrays.asList(GirisActivity.class, RegisterActivity.class)));
    public static final Set NAMES = classes;
    public static final Set activities = classes;

    private ExcludedActivities() {
    }
}
