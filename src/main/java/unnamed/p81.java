package unnamed;

/** The built app's string-building helpers (see Helpers): r appends map[key] then a suffix, p a piece then reads map[key]. */
public final class p81 {
    public static String r(java.util.Map map, String key, StringBuilder text, String suffix) {
        return Helpers.appendValueAndString(map, key, text, suffix);
    }

    public static String p(StringBuilder text, String piece, java.util.Map map, String key) {
        return Helpers.appendThenString(text, piece, map, key);
    }
}
