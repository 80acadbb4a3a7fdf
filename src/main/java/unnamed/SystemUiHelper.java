// gap: generated declaration, not yet written
package unnamed;

public class SystemUiHelper {
    public static <T> T prepare(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
