/** The sound choices shown in the sound picker: the same list as SoundSettings.options. */
package unnamed;

import java.util.List;

public class OptionCatalog {
    public static final List<Pair2> choices = SoundSettings.options;
}
