// gap: generated declaration, not yet written
package unnamed;

public class PerformanceContext {
    public java.lang.Object activity;
    public java.lang.Object firmCode;
}
