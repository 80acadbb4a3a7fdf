// gap: generated declaration, not yet written
package unnamed;

public class CredentialCall implements java.util.concurrent.Callable<java.lang.Object> {
    public java.lang.Object call() {
        throw new UnsupportedOperationException("gap");
    }
    public CredentialCall(java.lang.Object a0, java.lang.Object a1, byte a2) {
        throw new UnsupportedOperationException("gap");
    }
}
