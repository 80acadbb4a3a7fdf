// gap: generated declaration, not yet written
package unnamed;

public class RequestBuilder {
    public java.lang.Object handler;
    public RequestBuilder(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T schedule(java.lang.Object a0, int a1, boolean a2) {
        throw new UnsupportedOperationException("gap");
    }
}
