/** The sound choices shown in the sound picker: the same list as Settings2.options. */
package unnamed;

import java.util.List;

public class OptionCatalog {
    public static final List<Pair2> choices = Settings2.options;
}
