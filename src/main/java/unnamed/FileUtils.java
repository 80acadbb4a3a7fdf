// gap: generated declaration, not yet written
package unnamed;

public class FileUtils {
    public static <T> T readLines(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
