/** PatronActivity's drawer state: the business profile data, the allowed section types and paths, and the views added for them. */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PanelState {
    public ArrayList addedViews = new ArrayList();
    public ArrayList allowedPaths;
    public Set allowedTypes;
    public Map data;
}
