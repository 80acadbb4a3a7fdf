package unnamed;

import java.util.Collections;
import java.util.Map;

/** The tutorial (öğretici) registry; PatronActivity reads its entries only as a class-init marker. */
public final class TutorialRegistry {
    public static final Map entries = Collections.emptyMap();
}
