// gap: generated declaration, not yet written
package unnamed;

public class AlertBuilder {
    public java.lang.Object params;
    public AlertBuilder(java.lang.Object a0) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T negativeButton(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T positiveButton(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T setItems(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T setNegativeButton(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public <T> T setPositiveButton(java.lang.Object a0, java.lang.Object a1) {
        throw new UnsupportedOperationException("gap");
    }
    public static <T> T show() {
        throw new UnsupportedOperationException("gap");
    }
}
