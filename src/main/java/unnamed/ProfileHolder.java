/** Holds the settings screen's connection/profile list and redraws it when a new list is set. */
package unnamed;

import java.util.List;

public class ProfileHolder {
    public void set(List profiles) {
        throw new UnsupportedOperationException("gap");
    }
}
