// gap: generated declaration, not yet written
package unnamed;

public class Settings2 {
    public static unnamed.Settings2 INSTANCE;
    public static java.lang.Object channels;
    public static java.util.List options;
    public <T> T play(java.lang.Object a0, int a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T resetChannels(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T updateButton(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2) {
        throw new UnsupportedOperationException("gap");
    }
}
