// gap: generated declaration, not yet written
package unnamed;

public class JsonConvert {
    public static <T> T toJson(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
}
