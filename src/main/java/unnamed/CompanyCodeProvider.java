// gap: generated declaration, not yet written
package unnamed;

public class CompanyCodeProvider {
    public CompanyCodeProvider(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T get() {
        throw new UnsupportedOperationException("gap");
    }
}
