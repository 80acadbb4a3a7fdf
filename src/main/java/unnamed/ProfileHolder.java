/** Holds the settings screen's connection/profile list and redraws it when a new list is set. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProfileHolder {
    public final ArrayList profiles = new ArrayList();
    /** Draws the list; the screen sets it when it builds the section. */
    public y10 render;

    public void set(List profiles) {
        this.profiles.clear();
        this.profiles.addAll(profiles);
        if (this.render != null) {
            this.render.a(this.profiles);
        }
    }
}
