package unnamed;

import java.util.Map;

/** The builder's text, then the map's value under key, then the suffix (an inlined string template). */
public final class TextBuilder {
    public static String appendValue(Map map, String key, StringBuilder builder, String suffix) {
        return builder.append(map.get(key)).append(suffix).toString();
    }
}
