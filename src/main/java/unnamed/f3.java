// gap: generated declaration, not yet written
package unnamed;

public class f3 {
    public java.lang.Object d;
    public f3(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T d(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T e(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T f(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T g() {
        throw new UnsupportedOperationException("gap");
    }
}
