package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The assistant answer dialog's inlined steps, under the names its file gave them. */
public final class ViewOutlines {
    /** Adds the view to the layout, then the map's list under key as a new ArrayList (empty when not a list). */
    public static ArrayList addAndGetList(LinearLayout layout, View view, Map map, String key) {
        layout.addView(view);
        Object value = map.get(key);
        return value instanceof List ? new ArrayList((List) value) : new ArrayList();
    }
    /** The builder's text followed by the map's value under key. */
    public static String appendField(Map map, String key, StringBuilder builder) {
        return SharedHelpers.appendField(map, key, builder);
    }
    /** The builder's text, the map's value under key, then the suffix. */
    public static String appendFieldThen(Map map, String key, StringBuilder builder, String suffix) {
        return TextBuilder.appendValue(map, key, builder, suffix);
    }
}
