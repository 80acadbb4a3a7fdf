package unnamed;

import java.util.ArrayList;

/** Splits a slash-separated tree-database path into its segments (the built app's xv2). */
public final class PathSegments {
    /** "firmalar//A1/" gives [firmalar, A1]: empty segments are dropped. */
    public static ArrayList<String> of(String path) {
        ArrayList<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }
}
