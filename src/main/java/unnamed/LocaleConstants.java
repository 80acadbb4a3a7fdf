/*
 * Exposes a zero DEFAULT and builds two Locale objects at class load.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleConstants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        // Pseudo-locales en-XA and ar-XB
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
